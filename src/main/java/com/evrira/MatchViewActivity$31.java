/*
 * Click handler that passes the match's home team id to gotoTeam.
 */
package com.evrira;

import android.view.View;

class MatchViewActivity$31 implements View.OnClickListener {
	final MatchViewActivity activity;

	MatchViewActivity$31( MatchViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view) {
		this.activity.gotoTeam(this.activity.match.home_team_id);
	}
}
