/*
 * Click listener tied to one all-star player. A tap opens that player's page through gotoPlayer,
 * passing the stored player's player_id.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.AllStarPlayer;

final class LeagueViewActivity$53 implements View.OnClickListener {
	final LeagueViewActivity activity;
	final AllStarPlayer all_star_player;
	
	LeagueViewActivity$53(LeagueViewActivity league_view_activity, AllStarPlayer allstarplayer) {
		super();
		activity = league_view_activity;
		all_star_player = allstarplayer;
	}
	
	@Override
	public void onClick(View view) {
		activity.gotoPlayer(all_star_player.player_id);
	}

}
