/*
 * Gson type token for List<Match>. It keeps the Match element type for deserializing a JSON array.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.Match;

import java.util.List;

class TeamViewActivity$37 extends TypeToken<List<Match>> {
	final TeamViewActivity activity;
	
	TeamViewActivity$37(final TeamViewActivity activity) {
		this.activity = activity;
	}
}
