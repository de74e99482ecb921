/*
 * Season spinner listener for the matches tab. Starting with the second selection event, it stores
 * the chosen season id on the activity and requests that season's matches. The nested callback
 * then redraws the completed matches list.
 */
package com.evrira;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.evrira.models.Season;

class TeamViewActivity$39 implements AdapterView.OnItemSelectedListener {
	final TeamViewActivity activity;
	final LinearLayout completedMatchContainer;
	final int currentUserDataTeamId;
	/**
	 * Counts selection events. At 0 nothing is requested, and every event from 1 on sends a
	 * request.
	 */
	int dontCallOnChange;
	final LayoutInflater inflater;
	final Spinner stats_spinner;
	
	TeamViewActivity$39(final TeamViewActivity activity, final Spinner stats_spinner, final LinearLayout completedMatchContainer, final LayoutInflater inflater, final int currentUserDataTeamId) {
		this.activity = activity;
		this.stats_spinner = stats_spinner;
		this.completedMatchContainer = completedMatchContainer;
		this.inflater = inflater;
		this.currentUserDataTeamId = currentUserDataTeamId;
		this.dontCallOnChange = 0;
	}
	
	public void onItemSelected(final AdapterView<?> adapterView, final View view, final int idx, final long n) {
		// The first call comes from the spinner's initial selection and is skipped
		if (this.dontCallOnChange >= 1) {
			// The selected item must be a Season, and its id becomes the activity's season_id
			// before the request is built.
			final Season season = (Season) this.stats_spinner.getSelectedItem();
			this.activity.season_id = season.id;
			this.activity.showLoadingDialog("Getting Matches");
			// The request carries the activity's current team_id and show_all_future_matches value
			// along with the new season.
			this.activity.application.getApiService().getTeamMatchesData(this.activity.team_id, this.activity.season_id, this.activity.show_all_future_matches, new TeamViewActivity$39$1(this));
		}
		this.dontCallOnChange++;
	}
	
	public void onNothingSelected(final AdapterView<?> view) {
	}
}
