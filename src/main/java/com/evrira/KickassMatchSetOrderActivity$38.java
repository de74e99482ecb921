/*
 * Switches from the bowling lineup back to the batting lineup by showing the batting layout and
 * hiding the bowling one. It clears pending help callbacks. When help is on and the batting-lineup
 * tip has neither been acted on nor shown, it schedules that tip to appear after ten seconds.
 */
package com.evrira;

import android.os.Handler;
import android.view.View;

class KickassMatchSetOrderActivity$38 implements View.OnClickListener
{
    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$38(KickassMatchSetOrderActivity kickassmatchsetorderactivity)
    {
        activity = kickassmatchsetorderactivity;
    }

    public void onClick(View view)
    {
        activity.set_batting_order_layout.setVisibility(View.VISIBLE);
        activity.set_bowling_order_layout.setVisibility(View.GONE);
        if (activity.show_help_section)
        {
            // Cancels any help popup queued for the screen being left, before a new one may be
            // scheduled below.
            activity.removeHelpSectionCallbacks();
        }
        activity.current_screen = "BATTING_LINEUP";
        if (activity.show_help_section && !activity.batting_lineup_action_performed && !activity.help_message_shown[1])
        {
            activity.help_popup_runnable = activity.batting_lineup_runnable;
            // A new Handler is made on each tap, and postDelayed takes milliseconds, so 10000L is
            // ten seconds.
            activity.help_popup_handler = new Handler();
            activity.help_popup_handler.postDelayed(activity.help_popup_runnable, 10000L);
        }
    }
}
