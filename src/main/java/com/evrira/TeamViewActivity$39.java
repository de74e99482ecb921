package com.evrira;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.evrira.models.Season;

/**
 * Loads completed matches whenever the user picks another season.
 */
class TeamViewActivity$39 implements AdapterView.OnItemSelectedListener {
	final TeamViewActivity this$0;
	final LinearLayout val$completedMatchContainer;
	final int val$currentUserDataTeamId;
	int val$dontCallOnChange;
	final LayoutInflater val$inflater;
	final Spinner val$stats_spinner;
	
	TeamViewActivity$39(final TeamViewActivity this$0, final Spinner val$stats_spinner, final LinearLayout val$completedMatchContainer, final LayoutInflater val$inflater, final int val$currentUserDataTeamId) {
		this.this$0 = this$0;
		this.val$stats_spinner = val$stats_spinner;
		this.val$completedMatchContainer = val$completedMatchContainer;
		this.val$inflater = val$inflater;
		this.val$currentUserDataTeamId = val$currentUserDataTeamId;
		// Only whether this counter is at least 1 matters. Every later change therefore sends a
		// request.
		this.val$dontCallOnChange = 0;
	}
	
	public void onItemSelected(final AdapterView<?> adapterView, final View view, final int idx, final long n) {
		// The first call comes from the spinner's initial selection and is skipped
		if (this.val$dontCallOnChange >= 1) {
			final Season season = (Season) this.val$stats_spinner.getSelectedItem();
			// The season id is stored on the activity before the request, so later requests reuse
			// it.
			this.this$0.season_id = season.id;
			this.this$0.showLoadingDialog("Getting Matches");
			// This passes the current show_all_future_matches. After "see all" has been tapped,
			// that value is 1.
			this.this$0.application.getApiService().getTeamMatchesData(this.this$0.team_id, this.this$0.season_id, this.this$0.show_all_future_matches, new TeamViewActivity$39$1(this));
		}
		this.val$dontCallOnChange++;
	}
	
	public void onNothingSelected(final AdapterView<?> view) {
	}
}
