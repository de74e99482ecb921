package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.LeagueMessage;

import java.util.List;

/**
 * Carries the List<LeagueMessage> type argument. The captured activity is not used here.
 */
final class LeagueViewActivity$57 extends a_2<List<LeagueMessage>> {
	
	final LeagueViewActivity activity;
	
	LeagueViewActivity$57(LeagueViewActivity league_view_activity) {
		super();
		activity = league_view_activity;
	}
}
