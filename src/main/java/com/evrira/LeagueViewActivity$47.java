/*
 * Click listener that starts the all-star instant challenge for the league's all-star team.
 */
package com.evrira;

import android.view.View;

final class LeagueViewActivity$47 implements View.OnClickListener {
	final LeagueViewActivity activity;
	
	LeagueViewActivity$47(LeagueViewActivity league_view_activity) {
		super();
		activity = league_view_activity;
	}
	
	@Override
	public void onClick(View view) {
		
		// The team id is read from activity.league at tap time, not when the listener was built.
		activity.gotoAllStarInstantChallenge(activity.league.all_star_team.id);
		
	}
}
