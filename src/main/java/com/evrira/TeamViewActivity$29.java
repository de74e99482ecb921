/*
 * Click handler that opens an "Updating..." dialog and sends the activity's team_logo_select to
 * changeTeamLogo. The nested callback closes the dialog.
 */
package com.evrira;

import android.view.View;

class TeamViewActivity$29 implements View.OnClickListener {
	final TeamViewActivity activity;
	
	TeamViewActivity$29(final TeamViewActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(final View view) {
		this.activity.showLoadingDialog("Updating...");
		this.activity.application.getApiService().changeTeamLogo(this.activity.team_logo_select, new TeamViewActivity$29$1(this));
	}
}
