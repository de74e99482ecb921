/*
 * Delayed help runnable for the tactics screen. It acts only if the user has not touched tactics,
 * help is on, TACTICS is the current screen and the tactics layout exists. It then slides the help
 * message down over 1.2 seconds and marks help message 3 as shown.
 */
package com.evrira;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class KickassMatchSetOrderActivity$41 implements Runnable
{
    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$41(KickassMatchSetOrderActivity kickassmatchsetorderactivity)
    {
        activity = kickassmatchsetorderactivity;
    }

    public void run()
    {
        if (!activity.lineup_tactics_action_performed && activity.show_help_section && activity.current_screen.equals("TACTICS") && activity.set_tactics_layout != null)
        {
            // Set to invisible first; the start callback sets it visible as the slide-in begins.
            activity.set_tactics_layout.findViewById(R.id.help_message_post_tutorial).setVisibility(View.INVISIBLE);
            YoYo.with(Techniques.SlideInDown).duration(1200L).onStart(new KickassMatchSetOrderActivity$41$1(this)).playOn(activity.set_tactics_layout.findViewById(R.id.help_message_post_tutorial));
            activity.help_message_shown[3] = true;
        }
    }
}
