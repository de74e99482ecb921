/*
 * Click handler bound to one history row; it opens that row's team through gotoTeam, using the
 * team_id of the row captured when the listener was built.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.AllianceDistributionHistoryData;

class AllianceViewActivity$48 implements View.OnClickListener {
	final AllianceDistributionHistoryData session_data_row;
	final AllianceViewActivity activity;

	AllianceViewActivity$48(
		AllianceViewActivity alliance_view_activity,
		AllianceDistributionHistoryData data_row
	) {
		activity = alliance_view_activity;
		session_data_row = data_row;
	}

	public void onClick(View view) {
		activity.gotoTeam(session_data_row.team_id);
	}
}
