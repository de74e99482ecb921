/*
 * Click handler for a fixture on the opponent alliance's side that opens its team through
 * gotoTeam. The captured field holds the whole fixture, and only its team_id is read on click.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.AllianceWarSeriesFixture;

class AllianceWarSeriesViewActivity$15
	implements android.view.View.OnClickListener
{
	public void onClick(View view) {
		activity.gotoTeam(opponent_alliance_member_ace_player.team_id);
	}

	final AllianceWarSeriesViewActivity activity;
	final AllianceWarSeriesFixture opponent_alliance_member_ace_player;

	AllianceWarSeriesViewActivity$15(AllianceWarSeriesViewActivity allianceWarSeriesViewActivity, AllianceWarSeriesFixture alliancewarseriesfixture) {
		super();
		activity = allianceWarSeriesViewActivity;
		opponent_alliance_member_ace_player = alliancewarseriesfixture;
	}
}
