/*
 * Gson type token for List<PlayerTransfer>, letting fromJson build typed transfer objects from a
 * JSON array.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.PlayerTransfer;

import java.util.List;

class TeamViewActivity$47 extends TypeToken<List<PlayerTransfer>> {
	final TeamViewActivity activity;
	
	TeamViewActivity$47(final TeamViewActivity activity) {
		this.activity = activity;
	}
}
