/*
 * Gson type token describing List<LeagueMessage>. The chat callback uses it to parse the
 * "messages" array.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.LeagueMessage;

import java.util.List;

class TeamViewActivity$30$1 extends TypeToken<List<LeagueMessage>> {
	final TeamViewActivity$30 parent;
	
	TeamViewActivity$30$1(final TeamViewActivity$30 parent) {
		this.parent = parent;
	}
}
