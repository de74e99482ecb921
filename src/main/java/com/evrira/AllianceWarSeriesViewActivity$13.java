/*
 * Click handler bound to one series fixture that opens the ace player's page, following
 * fixture.ace_player.player to its id and passing it to gotoPlayer.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.AllianceWarSeriesFixture;

class AllianceWarSeriesViewActivity$13
	implements android.view.View.OnClickListener
{
	public void onClick(View view) {
		activity.gotoPlayer(fixture.ace_player.player.id);
	}

	final AllianceWarSeriesViewActivity activity;
	final AllianceWarSeriesFixture fixture;

	AllianceWarSeriesViewActivity$13(AllianceWarSeriesViewActivity allianceWarSeriesViewActivity, AllianceWarSeriesFixture alliancewarseriesfixture) {
		super();
		activity = allianceWarSeriesViewActivity;
		fixture = alliancewarseriesfixture;
	}
}
