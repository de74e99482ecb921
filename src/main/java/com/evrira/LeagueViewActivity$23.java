/*
 * Send listener for a chat tab: each click turns off further clicks on the view, then calls
 * submitMessage with the captured tab layout.
 */
package com.evrira;

import android.view.View;
import android.widget.RelativeLayout;

final class LeagueViewActivity$23
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        // With clickability off, a second tap on the same view does not call submitMessage again
        // until something re-enables it.
        view.setClickable(Boolean.valueOf(false).booleanValue());
        activity.submitMessage(tab_view);
    }

    LeagueViewActivity$23(LeagueViewActivity leagueviewactivity, RelativeLayout relativelayout)
    {
        super();
        activity = leagueviewactivity;
        tab_view = relativelayout;
    }

    final RelativeLayout tab_view;
    final LeagueViewActivity activity;
}
