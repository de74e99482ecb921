/*
 * Gson type token for a list of championship rounds, which lets the round_matches array parse into
 * typed round objects despite erasure.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.AllianceChampionshipRound;

import java.util.List;

class AllianceViewActivity$58$1$1 extends TypeToken<List<AllianceChampionshipRound>> {
	final AllianceViewActivity$58$1 callback;

	AllianceViewActivity$58$1$1(AllianceViewActivity$58$1 alliance_view_activity$58$1) {
		callback = alliance_view_activity$58$1;
	}
}
