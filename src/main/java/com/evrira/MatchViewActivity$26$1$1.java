package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.TagSuggestion;

import java.util.List;

/**
 * An anonymous subclass keeps List<TagSuggestion> as its generic superclass, which erasure would
 * otherwise lose.
 */
class MatchViewActivity$26$1$1 extends a_2<List<TagSuggestion>> {
	final MatchViewActivity$26$1 callback;

	MatchViewActivity$26$1$1(MatchViewActivity$26$1 callback) {
		super();
		this.callback = callback;
	}
}
