/*
 * Gson type token for List<Integer>, which lets a JSON array parse into typed Integer elements.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class LeagueViewActivity$3 extends TypeToken<List<Integer>> {
	
	final LeagueViewActivity activity;
	
	LeagueViewActivity$3(LeagueViewActivity league_view_activity) {
		super();
		activity = league_view_activity;
	}
}
