/*
 * Submit handler for the home-team popup that calls submitHomeTeamsData only when
 * selected_home_team_ids holds exactly three ids. An empty list, one id or two ids all get the
 * same toast.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

class AllianceWarSeriesViewActivity$25
	implements android.view.View.OnClickListener
{
	public void onClick(View view) {
		if(activity.selected_home_team_ids.size() > 0) {
			if(activity.selected_home_team_ids.size() == 3)
				activity.submitHomeTeamsData();
			else
				Toast.makeText(activity.getApplicationContext(), "Kindly select exactly 3 teams as your home teams", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity.getApplicationContext(), "Kindly select exactly 3 teams as your home teams", Toast.LENGTH_SHORT).show();
		}
	}

	final AllianceWarSeriesViewActivity activity;

	AllianceWarSeriesViewActivity$25(AllianceWarSeriesViewActivity allianceWarSeriesViewActivity) {
		super();
		activity = allianceWarSeriesViewActivity;
	}
}
