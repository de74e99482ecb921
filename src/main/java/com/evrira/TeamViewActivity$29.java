package com.evrira;

import android.view.View;

/**
 * Submits the logo choice held in team_logo_select at the moment of the tap.
 */
class TeamViewActivity$29 implements View.OnClickListener {
	final TeamViewActivity this$0;
	
	TeamViewActivity$29(final TeamViewActivity this$0) {
		this.this$0 = this$0;
	}
	
	public void onClick(final View view) {
		// A loading dialog shows while the request is pending.
		this.this$0.showLoadingDialog("Updating...");
		this.this$0.application.getApiService().changeTeamLogo(this.this$0.team_logo_select, new TeamViewActivity$29$1(this));
	}
}
