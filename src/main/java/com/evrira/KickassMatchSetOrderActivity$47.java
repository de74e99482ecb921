/*
 * Checked-change listener that counts any toggle as tactics activity. The flag it sets keeps the
 * delayed tactics help message from being shown.
 */
package com.evrira;

import android.widget.CompoundButton;

class KickassMatchSetOrderActivity$47 implements CompoundButton.OnCheckedChangeListener
{
    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$47(KickassMatchSetOrderActivity kickassmatchsetorderactivity)
    {
        activity = kickassmatchsetorderactivity;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean is_checked)
    {
        activity.lineup_tactics_action_performed = true;
    }
}
