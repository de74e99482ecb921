/*
 * Click listener that calls the activity's teamPlayersStatisticsButtonClicked and ignores which
 * view was tapped.
 */
package com.evrira;

import android.view.View;

class TeamViewActivity$46 implements View.OnClickListener {
	final TeamViewActivity activity;
	
	TeamViewActivity$46(final TeamViewActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(final View view) {
		this.activity.teamPlayersStatisticsButtonClicked();
	}
}
