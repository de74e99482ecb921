/*
 * Gson type token for List<LeagueMessage>, which lets a JSON array parse into typed LeagueMessage
 * elements.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.LeagueMessage;

import java.util.List;

final class LeagueViewActivity$57 extends TypeToken<List<LeagueMessage>> {
	
	final LeagueViewActivity activity;
	
	LeagueViewActivity$57(LeagueViewActivity league_view_activity) {
		super();
		activity = league_view_activity;
	}
}
