/*
 * Toggles one team in the home-team popup within the activity's shared selected_home_team_ids
 * list, which is capped at three entries. A click removes the team if it is already chosen, adds
 * it while fewer than three are chosen, or shows a toast. The popup's counter is then rewritten
 * from the list size.
 */
package com.evrira;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evrira.models.AllianceUser;

class AllianceWarSeriesViewActivity$22
	implements android.view.View.OnClickListener
{
	public void onClick(View view) {
		// Removal comes first, so a full list can still shrink. With 4, 5 and 6 chosen, tapping 5
		// leaves two ids, while tapping 8 only shows the toast.
		if(activity.selected_home_team_ids.size() > 0 && activity.selected_home_team_ids.contains(Integer.valueOf(available_home_team.id))) {
			activity.selected_home_team_ids.remove(Integer.valueOf(available_home_team.id));
			activity.renderTeamName(team_name_view, available_home_team, true, false);
		} else
		if(activity.selected_home_team_ids.size() < 3) {
			activity.selected_home_team_ids.add(Integer.valueOf(available_home_team.id));
			activity.renderTeamName(team_name_view, available_home_team, true, false);
		} else {
			Toast.makeText(activity.getApplicationContext(), "You are allowed to select only 3 teams as your home teams.", Toast.LENGTH_SHORT).show();
		}
		((TextView)home_teams_popup_layout.findViewById(R.id.training_selected_players_count)).setText((new StringBuilder()).append("").append(activity.selected_home_team_ids.size()).toString());
	}

	final AllianceWarSeriesViewActivity activity;
	final AllianceUser available_home_team;
	final View team_name_view;
	final View home_teams_popup_layout;

	AllianceWarSeriesViewActivity$22(AllianceWarSeriesViewActivity allianceWarSeriesViewActivity, AllianceUser allianceuser, View view, View view1) {
		super();
		activity = allianceWarSeriesViewActivity;
		available_home_team = allianceuser;
		team_name_view = view;
		home_teams_popup_layout = view1;
	}
}
