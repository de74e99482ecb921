/*
 * Gson type token for List<Match>, used by the future matches callback to parse "future_matches".
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.Match;

import java.util.List;

class TeamViewActivity$40$1$1 extends TypeToken<List<Match>> {
	final TeamViewActivity$40$1 parent;
	
	TeamViewActivity$40$1$1(final TeamViewActivity$40$1 parent) {
		this.parent = parent;
	}
}
