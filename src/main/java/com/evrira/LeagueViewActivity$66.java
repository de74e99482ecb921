/*
 * Next tutorial step: when popupWindow is non-null, closes it and opens part three; a null
 * popupWindow makes the click a no-op.
 */
package com.evrira;

import android.view.View;

class LeagueViewActivity$66 implements android.view.View.OnClickListener
{
    final LeagueViewActivity activity;

    LeagueViewActivity$66(LeagueViewActivity leagueviewactivity)
    {
        activity = leagueviewactivity;
    }

    public void onClick(View view)
    {
        if (activity.popupWindow != null)
        {
            activity.popupWindow.dismiss();
            activity.showFirstTimePopupPartThree();
        }
    }
}
