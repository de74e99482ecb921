/*
 * Click handler for one opponent alliance home team that opens its team page by passing the
 * team_id from that member's user record to the activity's gotoTeam.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.AllianceUser;

class AllianceWarSeriesViewActivity$10
	implements android.view.View.OnClickListener
{
	public void onClick(View view) {
		activity.gotoTeam(opponent_alliance_home_team.user.team_id);
	}

	final AllianceWarSeriesViewActivity activity;
	final AllianceUser opponent_alliance_home_team;

	AllianceWarSeriesViewActivity$10(AllianceWarSeriesViewActivity allianceWarSeriesViewActivity, AllianceUser allianceuser) {
		super();
		activity = allianceWarSeriesViewActivity;
		opponent_alliance_home_team = allianceuser;
	}
}
