/*
 * Gson type token for a list of league messages, kept so Gson can build typed message lists from a
 * JSON array.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.LeagueMessage;

import java.util.List;

class AllianceViewActivity$57 extends TypeToken<List<LeagueMessage>> {
	final AllianceViewActivity activity;

	AllianceViewActivity$57(AllianceViewActivity alliance_view_activity) {
		activity = alliance_view_activity;
	}
}
