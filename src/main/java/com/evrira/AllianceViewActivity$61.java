/*
 * Gson type token for a list of alliances, which lets an alliances JSON array parse into typed
 * objects despite erasure.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.Alliance;

import java.util.List;

class AllianceViewActivity$61 extends TypeToken<List<Alliance>> {
	final AllianceViewActivity activity;

	AllianceViewActivity$61(AllianceViewActivity allianceviewactivity) {
		activity = allianceviewactivity;
	}
}
