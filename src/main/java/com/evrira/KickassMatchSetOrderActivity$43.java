/*
 * Save button handler. When help is on, it cancels pending help and stores
 * match_set_order_select_popup_shown as true in shared preferences, then calls saveOrder.
 */
package com.evrira;

import android.view.View;

class KickassMatchSetOrderActivity$43 implements View.OnClickListener
{
    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$43(KickassMatchSetOrderActivity kickassmatchsetorderactivity)
    {
        activity = kickassmatchsetorderactivity;
    }

    public void onClick(View view)
    {
        if (activity.show_help_section)
        {
            activity.removeHelpSectionCallbacks();
            // apply() writes in the background, so saveOrder runs without waiting for the disk
            // write.
            activity.sharedPref.edit().putBoolean("match_set_order_select_popup_shown", true).apply();
        }
        activity.saveOrder();
    }
}
