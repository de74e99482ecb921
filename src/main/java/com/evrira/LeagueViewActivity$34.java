/*
 * Click listener tied to one highest-score top performer. A tap opens that player's page through
 * gotoPlayer, using the id of the PlayerStats stored when the listener was built.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.PlayerStats;

final class LeagueViewActivity$34 implements View.OnClickListener {
	final LeagueViewActivity activity;
	final PlayerStats highest_score_top_performer;
	
	LeagueViewActivity$34(LeagueViewActivity league_view_activity, PlayerStats playerstats) {
		super();
		activity = league_view_activity;
		highest_score_top_performer = playerstats;
	}
	
	@Override
	public void onClick(View view) {
		activity.gotoPlayer(highest_score_top_performer.id);
	}

}
