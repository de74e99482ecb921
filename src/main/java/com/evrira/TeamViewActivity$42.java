package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.Player;

import java.util.List;

/**
 * Gson type token for List<Player>, letting fromJson build typed player objects from a JSON array.
 */
class TeamViewActivity$42 extends TypeToken<List<Player>> {
	final TeamViewActivity activity;
	
	TeamViewActivity$42(final TeamViewActivity activity) {
		this.activity = activity;
	}
}
