package com.evrira;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for List<String>, keeping the element type at runtime.
 */
class TeamViewActivity$43 extends TypeToken<List<String>> {
	final TeamViewActivity activity;
	
	TeamViewActivity$43(final TeamViewActivity activity) {
		this.activity = activity;
	}
}
