/*
 * Gson type token for List<AllStarPlayer>, which lets a JSON array parse into typed AllStarPlayer
 * elements.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.AllStarPlayer;

import java.util.List;

final class LeagueViewActivity$52 extends TypeToken<List<AllStarPlayer>> {
	
	final LeagueViewActivity activity;
	
	LeagueViewActivity$52(LeagueViewActivity league_view_activity) {
		super();
		activity = league_view_activity;
	}
}
