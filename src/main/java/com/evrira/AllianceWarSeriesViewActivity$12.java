/*
 * Click handler bound to one series fixture that opens that fixture's team by handing
 * fixture.team_id to the activity's gotoTeam when the row is tapped.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.AllianceWarSeriesFixture;

class AllianceWarSeriesViewActivity$12
	implements android.view.View.OnClickListener
{
	public void onClick(View view) {
		activity.gotoTeam(fixture.team_id);
	}

	final AllianceWarSeriesViewActivity activity;
	final AllianceWarSeriesFixture fixture;

	AllianceWarSeriesViewActivity$12(AllianceWarSeriesViewActivity allianceWarSeriesViewActivity, AllianceWarSeriesFixture alliancewarseriesfixture) {
		super();
		activity = allianceWarSeriesViewActivity;
		fixture = alliancewarseriesfixture;
	}
}
