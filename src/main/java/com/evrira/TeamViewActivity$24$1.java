package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.IdValuePair;

import java.util.List;

/**
 * Gson type token that captures List<IdValuePair>, because generic element types are erased at
 * runtime.
 */
class TeamViewActivity$24$1 extends TypeToken<List<IdValuePair>> {
	final TeamViewActivity$24 parent;
	
	TeamViewActivity$24$1(final TeamViewActivity$24 parent) {
		this.parent = parent;
	}
}
