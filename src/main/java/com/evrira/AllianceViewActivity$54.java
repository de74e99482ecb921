/*
 * Comparator that orders tags by end offset, largest first; it never returns 0, so two tags with
 * equal ends compare as 1 in either order.
 */
package com.evrira;

import com.evrira.models.TagSuggestion;

import java.util.Comparator;

class AllianceViewActivity$54 implements Comparator<TagSuggestion> {
	final AllianceViewActivity activity;

	AllianceViewActivity$54(AllianceViewActivity alliance_view_activity){
		activity = alliance_view_activity;
	}
	
	public int compare(TagSuggestion tag_suggestion, TagSuggestion tag_suggestion1) {
		return tag_suggestion.end > tag_suggestion1.end ? -1 : 1;
	}
}
