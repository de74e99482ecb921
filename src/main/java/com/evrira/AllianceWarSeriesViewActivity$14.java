/*
 * Click handler for one fixture that starts the activity's dialog for the ace player's member,
 * passing ace_player.member.id, so both must be non-null when clicked.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.AllianceWarSeriesFixture;

class AllianceWarSeriesViewActivity$14
	implements android.view.View.OnClickListener
{
	public void onClick(View view) {
		activity.initiateDialog(fixture.ace_player.member.id);
	}

	final AllianceWarSeriesViewActivity activity;
	final AllianceWarSeriesFixture fixture;

	AllianceWarSeriesViewActivity$14(AllianceWarSeriesViewActivity allianceWarSeriesViewActivity, AllianceWarSeriesFixture alliancewarseriesfixture) {
		super();
		activity = allianceWarSeriesViewActivity;
		fixture = alliancewarseriesfixture;
	}
}
