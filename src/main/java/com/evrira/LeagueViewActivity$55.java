/*
 * Comparator that orders tag suggestions by their end field, from largest to smallest.
 */
package com.evrira;

import com.evrira.models.TagSuggestion;

import java.util.Comparator;

final class LeagueViewActivity$55 implements Comparator<TagSuggestion> {
	final LeagueViewActivity activity;
	
	LeagueViewActivity$55(LeagueViewActivity league_view_activity) {
		super();
		activity = league_view_activity;
	}
	
	@Override
	public int compare(TagSuggestion t1, TagSuggestion t2) {
		// For example, ends 9 and 5 give -1, so the suggestion ending at 9 sorts first; equal ends
		// tie.
		if (t1.end > t2.end)
			return -1;
		if (t1.end == t2.end)
			return 0;
		return 1;
	}
}
