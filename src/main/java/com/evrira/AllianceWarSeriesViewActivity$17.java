/*
 * Toggles one team in the All Star Commander popup within the activity's shared
 * selected_ast_team_ids list, which is capped at one entry. A click removes the team if it is
 * already chosen, adds it if nothing is chosen yet, or shows a toast. The popup's counter is then
 * rewritten from the list size.
 */
package com.evrira;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evrira.models.AllianceUser;

class AllianceWarSeriesViewActivity$17
	implements android.view.View.OnClickListener
{
	public void onClick(View view) {
		// Removal is checked first, so tapping the chosen team frees the single slot. With team 7
		// chosen, tapping 7 empties the list, while tapping 9 gets the toast.
		if(activity.selected_ast_team_ids.size() > 0 && activity.selected_ast_team_ids.contains(Integer.valueOf(available_ast_team.id))) {
			activity.selected_ast_team_ids.remove(Integer.valueOf(available_ast_team.id));
			activity.renderTeamName(ast_team_name_view, available_ast_team, true, true);
		} else
		if(activity.selected_ast_team_ids.size() < 1) {
			activity.selected_ast_team_ids.add(Integer.valueOf(available_ast_team.id));
			activity.renderTeamName(ast_team_name_view, available_ast_team, true, true);
		} else {
			Toast.makeText(activity.getApplicationContext(), "You are allowed to select only 1 team as your alliance All Star Commander Team.", Toast.LENGTH_SHORT).show();
		}
		((TextView)ast_teams_popup_layout.findViewById(R.id.training_selected_players_count)).setText((new StringBuilder()).append("").append(activity.selected_ast_team_ids.size()).toString());
	}

	final AllianceWarSeriesViewActivity activity;
	final AllianceUser available_ast_team;
	final View ast_team_name_view;
	final View ast_teams_popup_layout;

	AllianceWarSeriesViewActivity$17(AllianceWarSeriesViewActivity allianceWarSeriesViewActivity, AllianceUser allianceuser, View view, View view1) {
		super();
		activity = allianceWarSeriesViewActivity;
		available_ast_team = allianceuser;
		ast_team_name_view = view;
		ast_teams_popup_layout = view1;
	}
}
