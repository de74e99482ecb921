/*
 * Gson type token for a single UserChecklist object rather than a list, so JSON parses straight
 * into that model.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.UserChecklist;

final class LeagueViewActivity$4 extends TypeToken<UserChecklist> {
	
	final LeagueViewActivity activity;
	
	LeagueViewActivity$4(LeagueViewActivity league_view_activity) {
		super();
		activity = league_view_activity;
	}
}
