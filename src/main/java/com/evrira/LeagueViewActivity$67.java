/*
 * Final tutorial step: goes to the dashboard only when popupWindow is non-null, without dismissing
 * popupWindow itself.
 */
package com.evrira;

import android.view.View;

class LeagueViewActivity$67 implements android.view.View.OnClickListener
{
    final LeagueViewActivity activity;

    LeagueViewActivity$67(LeagueViewActivity leagueviewactivity)
    {
        activity = leagueviewactivity;
    }

    public void onClick(View view)
    {
        if (activity.popupWindow != null)
        {
            activity.gotoDashboard();
        }
    }
}
