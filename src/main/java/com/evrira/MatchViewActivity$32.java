/*
 * Click handler that passes the match's away team id to gotoTeam.
 */
package com.evrira;

import android.view.View;

class MatchViewActivity$32 implements View.OnClickListener {
	final MatchViewActivity activity;

	MatchViewActivity$32( MatchViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view) {
		this.activity.gotoTeam(this.activity.match.away_team_id);
	}
}
