/*
 * Advances the first-time tutorial: if popupWindow is non-null it is closed and part two is shown;
 * with no popup the click does nothing.
 */
package com.evrira;

import android.view.View;

class LeagueViewActivity$65 implements android.view.View.OnClickListener
{
    final LeagueViewActivity activity;

    LeagueViewActivity$65(LeagueViewActivity leagueviewactivity)
    {
        activity = leagueviewactivity;
    }

    public void onClick(View view)
    {
        if (activity.popupWindow != null)
        {
            activity.popupWindow.dismiss();
            activity.showFirstTimePopupPartTwo();
        }
    }
}
