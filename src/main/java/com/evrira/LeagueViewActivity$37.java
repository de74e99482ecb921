/*
 * Click listener tied to one most-wickets top performer. A tap opens that player's page through
 * gotoPlayer, using the id of the PlayerStats stored when the listener was built.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.PlayerStats;

final class LeagueViewActivity$37 implements View.OnClickListener {
	final LeagueViewActivity activity;
	final PlayerStats most_wickets_top_performer;
	
	LeagueViewActivity$37(LeagueViewActivity league_view_activity, PlayerStats playerstats) {
		super();
		activity = league_view_activity;
		most_wickets_top_performer = playerstats;
	}
	
	@Override
	public void onClick(View view) {
		activity.gotoPlayer(most_wickets_top_performer.id);
	}

}
