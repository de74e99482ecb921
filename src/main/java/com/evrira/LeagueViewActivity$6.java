/*
 * Click listener that opens the tour map through the activity's gotoTourMap; the clicked view is
 * ignored.
 */
package com.evrira;

import android.view.View;

final class LeagueViewActivity$6 implements View.OnClickListener {
	final LeagueViewActivity activity;
	
	LeagueViewActivity$6(LeagueViewActivity league_view_activity) {
		super();
		activity = league_view_activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.gotoTourMap();
	}
}
