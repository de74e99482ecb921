package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.LeagueMessage;

import java.util.List;

/**
 * Keeps List<LeagueMessage> as the generic superclass, which erasure would otherwise lose.
 */
class MatchViewActivity$3 extends a_2<List<LeagueMessage>> {
	final MatchViewActivity activity;

	MatchViewActivity$3( MatchViewActivity activity) {
		super();
		this.activity = activity;
	}
}
