/*
 * Click listener bound to one IdValuePair when it is built. A tap opens that player through
 * gotoPlayer with the pair's id.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.IdValuePair;

class TeamViewActivity$31 implements View.OnClickListener {
	final TeamViewActivity activity;
	final IdValuePair player;
	
	TeamViewActivity$31(final TeamViewActivity activity, final IdValuePair player) {
		this.activity = activity;
		this.player = player;
	}
	
	public void onClick(final View view) {
		this.activity.gotoPlayer(this.player.id);
	}
}
