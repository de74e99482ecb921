/*
 * Gson type token for a list of league messages, which lets a JSON array be parsed into typed
 * message objects despite erasure.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.LeagueMessage;

import java.util.List;

class AllianceViewActivity$56 extends TypeToken<List<LeagueMessage>> {
	final AllianceViewActivity activity;

	AllianceViewActivity$56(AllianceViewActivity alliance_view_activity) {
		activity = alliance_view_activity;
	}
}
