/*
 * Click handler for seeing all future matches. It copies the loaded team's id into team_id, sets
 * show_all_future_matches to 1, hides the link and requests the matches. Its callback fills the
 * future list.
 */
package com.evrira;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

class TeamViewActivity$40 implements View.OnClickListener {
	final TeamViewActivity activity;
	final LayoutInflater inflater;
	final LinearLayout teamFutureMatchesContainer;
	final View teamMatchesTab;
	
	TeamViewActivity$40(final TeamViewActivity activity, final View teamMatchesTab, final LinearLayout teamFutureMatchesContainer, final LayoutInflater inflater) {
		this.activity = activity;
		this.teamMatchesTab = teamMatchesTab;
		this.teamFutureMatchesContainer = teamFutureMatchesContainer;
		this.inflater = inflater;
	}
	
	public void onClick(final View view) {
		this.activity.team_id = this.activity.team.id;
		this.activity.show_all_future_matches = 1;
		this.activity.showLoadingDialog("Getting Matches");
		// Hiding the link keeps it from starting a second request for the same full list.
		this.teamMatchesTab.findViewById(R.id.see_all_future_matches).setVisibility(View.GONE);
		// This call sends season 0 instead of the activity's season_id.
		this.activity.application.getApiService().getTeamMatchesData(this.activity.team_id, 0, this.activity.show_all_future_matches, new TeamViewActivity$40$1(this));
	}
}
