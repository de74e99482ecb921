/*
 * Click listener tied to one best-bowling-average top performer. A tap opens that player's page
 * through gotoPlayer, using the id of the PlayerStats stored when the listener was built.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.PlayerStats;

final class LeagueViewActivity$40 implements View.OnClickListener {
	final LeagueViewActivity activity;
	final PlayerStats best_bowling_avg_top_performer;
	
	LeagueViewActivity$40(LeagueViewActivity league_view_activity, PlayerStats playerstats) {
		super();
		activity = league_view_activity;
		best_bowling_avg_top_performer = playerstats;
	}
	
	@Override
	public void onClick(View view) {
		activity.gotoPlayer(best_bowling_avg_top_performer.id);
	}

}
