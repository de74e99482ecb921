package com.evrira;

import android.view.View;

import com.evrira.models.IdValuePair;

/**
 * Opens the match captured when this listener was made. The four extra string arguments are always
 * empty.
 */
class TeamViewActivity$32 implements View.OnClickListener {
	final TeamViewActivity this$0;
	final IdValuePair val$match;
	
	TeamViewActivity$32(final TeamViewActivity this$0, final IdValuePair val$match) {
		this.this$0 = this$0;
		this.val$match = val$match;
	}
	
	public void onClick(final View view) {
		this.this$0.gotoMatch(this.val$match.id, "", "", "", "");
	}
}
