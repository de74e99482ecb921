package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.Alliance;

import java.util.List;

/**
 * Captures List<Alliance> as its type argument.
 */
class AllianceViewActivity$61 extends a_2<List<Alliance>> {
	final AllianceViewActivity activity;

	AllianceViewActivity$61(AllianceViewActivity allianceviewactivity) {
		activity = allianceviewactivity;
	}
}
