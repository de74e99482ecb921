/*
 * Gson type token for a list of tag suggestions, which lets the suggestions array be parsed into
 * typed objects despite erasure.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.TagSuggestion;

import java.util.List;

class AllianceViewActivity$49$1$1 extends TypeToken<List<TagSuggestion>> {
	final AllianceViewActivity$49$1 callback;

	AllianceViewActivity$49$1$1(AllianceViewActivity$49$1 alliance_view_activity$49$1) {
		callback = alliance_view_activity$49$1;
	}
}
