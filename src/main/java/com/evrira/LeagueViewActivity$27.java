package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.PlayerStats;

import java.util.List;

/**
 * Carries the List<PlayerStats> type argument. The captured activity is not used here.
 */
final class LeagueViewActivity$27 extends a_2<List<PlayerStats>> {
	
	final LeagueViewActivity activity;
	
	LeagueViewActivity$27(LeagueViewActivity league_view_activity) {
		super();
		activity = league_view_activity;
	}
}
