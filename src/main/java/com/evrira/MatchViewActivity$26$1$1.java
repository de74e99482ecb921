/*
 * Gson type token capturing List<TagSuggestion>, so $26$1 can deserialize the tag_suggestions
 * array with its element type intact.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.TagSuggestion;

import java.util.List;

class MatchViewActivity$26$1$1 extends TypeToken<List<TagSuggestion>> {
	final MatchViewActivity$26$1 callback;

	MatchViewActivity$26$1$1(MatchViewActivity$26$1 callback) {
		super();
		this.callback = callback;
	}
}
