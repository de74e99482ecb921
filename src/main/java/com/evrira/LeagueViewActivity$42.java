/*
 * Gson type token for List<PlayerStats>. Its generic superclass carries the element type, so a
 * parsed array becomes PlayerStats objects.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.PlayerStats;

import java.util.List;

final class LeagueViewActivity$42 extends TypeToken<List<PlayerStats>> {
	
	final LeagueViewActivity activity;
	
	LeagueViewActivity$42(LeagueViewActivity league_view_activity) {
		super();
		activity = league_view_activity;
	}
}
