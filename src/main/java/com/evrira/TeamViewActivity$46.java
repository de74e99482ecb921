package com.evrira;

import android.view.View;

/**
 * Forwards taps to the team players statistics action.
 */
class TeamViewActivity$46 implements View.OnClickListener {
	final TeamViewActivity this$0;
	
	TeamViewActivity$46(final TeamViewActivity this$0) {
		this.this$0 = this$0;
	}
	
	public void onClick(final View view) {
		this.this$0.teamPlayersStatisticsButtonClicked();
	}
}
