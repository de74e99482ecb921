/*
 * Click listener tied to one most-runs top performer. A tap opens that player's page through the
 * activity's gotoPlayer, using the id of the PlayerStats stored when the listener was built.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.PlayerStats;

final class LeagueViewActivity$28 implements View.OnClickListener {
	final LeagueViewActivity activity;
	final PlayerStats most_runs_top_performer;
	
	LeagueViewActivity$28(LeagueViewActivity league_view_activity, PlayerStats playerstats) {
		super();
		activity = league_view_activity;
		most_runs_top_performer = playerstats;
	}
	
	@Override
	public void onClick(View view) {
		activity.gotoPlayer(most_runs_top_performer.id);
	}

}
