/*
 * Click handler for one opponent alliance home team that asks the activity to confirm choosing it,
 * passing the AllianceUser id rather than the user's team id.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.AllianceUser;

class AllianceWarSeriesViewActivity$11
	implements android.view.View.OnClickListener
{
	public void onClick(View view) {
		activity.showOpponentSelectionConfirmationBox(opponent_alliance_home_team.id);
	}

	final AllianceWarSeriesViewActivity activity;
	final AllianceUser opponent_alliance_home_team;

	AllianceWarSeriesViewActivity$11(AllianceWarSeriesViewActivity allianceWarSeriesViewActivity, AllianceUser allianceuser) {
		super();
		activity = allianceWarSeriesViewActivity;
		opponent_alliance_home_team = allianceuser;
	}
}
