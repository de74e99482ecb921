/*
 * Click handler for a fixture on the opponent alliance's side that opens the ace player's page. It
 * reads ace_player.player.id from the captured fixture at click time and passes it to gotoPlayer.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.AllianceWarSeriesFixture;

class AllianceWarSeriesViewActivity$16
	implements android.view.View.OnClickListener
{
	public void onClick(View view) {
		activity.gotoPlayer(opponent_alliance_member_ace_player.ace_player.player.id);
	}

	final AllianceWarSeriesViewActivity activity;
	final AllianceWarSeriesFixture opponent_alliance_member_ace_player;

	AllianceWarSeriesViewActivity$16(AllianceWarSeriesViewActivity allianceWarSeriesViewActivity, AllianceWarSeriesFixture alliancewarseriesfixture) {
		super();
		activity = allianceWarSeriesViewActivity;
		opponent_alliance_member_ace_player = alliancewarseriesfixture;
	}
}
