/*
 * Gson type token that turns a JSON array into List<UserAchievement>, keeping the element type at
 * runtime.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.UserAchievement;

import java.util.List;

class TeamViewActivity$3 extends TypeToken<List<UserAchievement>> {
	final TeamViewActivity activity;
	
	TeamViewActivity$3(final TeamViewActivity activity) {
		this.activity = activity;
	}
}
