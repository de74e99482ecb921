package com.evrira;

import android.view.View;

import com.a.a.a.b_2;
import com.a.a.a.c_2;

class KickassMatchSetOrderActivity$41 implements Runnable
{
    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$41(KickassMatchSetOrderActivity kickassmatchsetorderactivity)
    {
        activity = kickassmatchsetorderactivity;
    }

    /**
     * Plays the tactics help message only if the user has taken no tactics action and TACTICS is
     * still the current screen.
     */
    public void run()
    {
        if (!activity.lineup_tactics_action_performed && activity.show_help_section && activity.current_screen.equals("TACTICS") && activity.set_tactics_layout != null)
        {
            // Hidden first so it shows only through the 1200 ms slide-in.
            activity.set_tactics_layout.findViewById(R.id.help_message_post_tutorial).setVisibility(View.INVISIBLE);
            c_2.a(b_2.SlideInDown).a(1200L).a(new KickassMatchSetOrderActivity$41$1(this)).a(activity.set_tactics_layout.findViewById(R.id.help_message_post_tutorial));
            // Slot 3 of help_message_shown marks the tactics help.
            activity.help_message_shown[3] = true;
        }
    }
}
