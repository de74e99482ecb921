package com.evrira;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Requests every future match of the viewed team.
 */
class TeamViewActivity$40 implements View.OnClickListener {
	final TeamViewActivity this$0;
	final LayoutInflater val$inflater;
	final LinearLayout val$teamFutureMatchesContainer;
	final View val$teamMatchesTab;
	
	TeamViewActivity$40(final TeamViewActivity this$0, final View val$teamMatchesTab, final LinearLayout val$teamFutureMatchesContainer, final LayoutInflater val$inflater) {
		this.this$0 = this$0;
		this.val$teamMatchesTab = val$teamMatchesTab;
		this.val$teamFutureMatchesContainer = val$teamFutureMatchesContainer;
		this.val$inflater = val$inflater;
	}
	
	public void onClick(final View view) {
		// Resets team_id to the displayed team before the request.
		this.this$0.team_id = this.this$0.team.id;
		// Stored on the activity, so later season requests also ask for all future matches.
		this.this$0.show_all_future_matches = 1;
		this.this$0.showLoadingDialog("Getting Matches");
		// Hidden before the request and never shown again here, even if the request fails.
		this.val$teamMatchesTab.findViewById(R.id.see_all_future_matches).setVisibility(View.GONE);
		// The season argument is fixed at 0 here, and season_id stays as it was.
		this.this$0.application.getApiService().getTeamMatchesData(this.this$0.team_id, 0, this.this$0.show_all_future_matches, new TeamViewActivity$40$1(this));
	}
}
