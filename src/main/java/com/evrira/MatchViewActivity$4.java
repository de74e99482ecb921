package com.evrira;

import com.evrira.models.TagSuggestion;

import java.util.Comparator;

class MatchViewActivity$4 implements Comparator<TagSuggestion> {
	final MatchViewActivity activity;

	MatchViewActivity$4( MatchViewActivity activity) {
		this.activity = activity;
	}

	/**
	 * Orders tags by end offset, largest first. Equal ends compare as 0.
	 */
	@Override
	public int compare( TagSuggestion lhs,  TagSuggestion rhs) {
		return lhs.end > rhs.end ? -1 : (lhs.end < rhs.end ? 1 : 0);
	}
}
