package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.LeagueMessage;

import java.util.List;

/**
 * Captures List<LeagueMessage> as its type argument.
 */
class AllianceViewActivity$56 extends a_2<List<LeagueMessage>> {
	final AllianceViewActivity activity;

	AllianceViewActivity$56(AllianceViewActivity alliance_view_activity) {
		activity = alliance_view_activity;
	}
}
