/*
 * Click listener bound to one match pair. A tap calls gotoMatch with the pair's id and empty
 * strings for the four remaining arguments.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.IdValuePair;

class TeamViewActivity$32 implements View.OnClickListener {
	final TeamViewActivity activity;
	final IdValuePair match;
	
	TeamViewActivity$32(final TeamViewActivity activity, final IdValuePair match) {
		this.activity = activity;
		this.match = match;
	}
	
	public void onClick(final View view) {
		this.activity.gotoMatch(this.match.id, "", "", "", "");
	}
}
