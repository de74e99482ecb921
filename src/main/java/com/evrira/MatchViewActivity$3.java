/*
 * Gson type token for List<LeagueMessage>, which lets Gson deserialize message arrays with their
 * element type intact.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.LeagueMessage;

import java.util.List;

class MatchViewActivity$3 extends TypeToken<List<LeagueMessage>> {
	final MatchViewActivity activity;

	MatchViewActivity$3( MatchViewActivity activity) {
		super();
		this.activity = activity;
	}
}
