package com.evrira;

import android.view.View;

import com.evrira.models.IdValuePair;

/**
 * Opens the player whose id was captured when this listener was made.
 */
class TeamViewActivity$31 implements View.OnClickListener {
	final TeamViewActivity this$0;
	final IdValuePair val$player;
	
	TeamViewActivity$31(final TeamViewActivity this$0, final IdValuePair val$player) {
		this.this$0 = this$0;
		this.val$player = val$player;
	}
	
	public void onClick(final View view) {
		this.this$0.gotoPlayer(this.val$player.id);
	}
}
