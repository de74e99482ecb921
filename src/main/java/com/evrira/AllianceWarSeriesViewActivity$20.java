/*
 * Submit handler for the All Star Commander popup that sends the choice only when
 * selected_ast_team_ids holds exactly one id. An empty list or any other count gets the same
 * toast, and nothing is sent.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

class AllianceWarSeriesViewActivity$20 implements android.view.View.OnClickListener {
	public void onClick(View view) {
		if(activity.selected_ast_team_ids.size() > 0) {
			if(activity.selected_ast_team_ids.size() == 1)
				activity.submitAllStarCommanderTeamData();
			else
				Toast.makeText(activity.getApplicationContext(), "Kindly select exactly 1 team as your All Star Commander team", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity.getApplicationContext(), "Kindly select exactly 1 team as your All Star Commander team", Toast.LENGTH_SHORT).show();
		}
	}

	final AllianceWarSeriesViewActivity activity;

	AllianceWarSeriesViewActivity$20(AllianceWarSeriesViewActivity allianceWarSeriesViewActivity) {
		super();
		activity = allianceWarSeriesViewActivity;
	}
}
