/*
 * Gson type token for List<Season>, used so that fromJson builds typed season objects from a JSON
 * array.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.Season;

import java.util.List;

class TeamViewActivity$38 extends TypeToken<List<Season>> {
	final TeamViewActivity activity;
	
	TeamViewActivity$38(final TeamViewActivity activity) {
		this.activity = activity;
	}
}
