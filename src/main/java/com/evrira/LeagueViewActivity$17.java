/*
 * Click listener that switches the fixtures tab to full mode by setting a flag, clearing the tab,
 * showing a loading dialog and requesting the fixtures again.
 */
package com.evrira;

import android.view.View;
import android.widget.LinearLayout;

final class LeagueViewActivity$17
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        // Set before getLeagueFixturesData runs, so the flag is already in place when that request
        // is issued and its response handled.
        activity.show_full_fixtures = true;
        // The old rows are removed first, so the reloaded fixtures do not appear beside the
        // previous ones.
        league_fixtures_tab.removeAllViews();
        activity.showLoadingDialog("Loading full fixtures");
        activity.getLeagueFixturesData();
    }

    LeagueViewActivity$17(LeagueViewActivity leagueviewactivity, LinearLayout linearlayout)
    {
        super();
        activity = leagueviewactivity;
        league_fixtures_tab = linearlayout;
    }

    final LinearLayout league_fixtures_tab;
    final LeagueViewActivity activity;
}
