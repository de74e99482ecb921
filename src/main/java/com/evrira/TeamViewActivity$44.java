package com.evrira;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for List<String>, used when deserializing a JSON string array.
 */
class TeamViewActivity$44 extends TypeToken<List<String>> {
	final TeamViewActivity activity;
	
	TeamViewActivity$44(final TeamViewActivity activity) {
		this.activity = activity;
	}
}
