/*
 * Returns from tactics to the bowling lineup. It sets the current screen and clears pending help.
 * If help is on and the bowling-lineup tip has neither been acted on nor shown, it schedules that
 * tip after ten seconds. Then it hides tactics and shows the bowling layout.
 */
package com.evrira;

import android.os.Handler;
import android.view.View;

class KickassMatchSetOrderActivity$42 implements View.OnClickListener
{
    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$42(KickassMatchSetOrderActivity kickassmatchsetorderactivity)
    {
        activity = kickassmatchsetorderactivity;
    }

    public void onClick(View view)
    {
        // Set before scheduling, because delayed help runnables such as the tactics one check
        // current_screen before showing anything.
        activity.current_screen = "BOWLING_LINEUP";
        if (activity.show_help_section)
        {
            activity.removeHelpSectionCallbacks();
        }
        if (activity.show_help_section && !activity.bowling_lineup_action_performed && !activity.help_message_shown[2])
        {
            activity.help_popup_runnable = activity.bowling_lineup_runnable;
            activity.help_popup_handler = new Handler();
            activity.help_popup_handler.postDelayed(activity.help_popup_runnable, 10000L);
        }
        activity.set_tactics_layout.setVisibility(View.GONE);
        activity.set_bowling_order_layout.setVisibility(View.VISIBLE);
    }
}
