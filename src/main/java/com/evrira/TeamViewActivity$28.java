package com.evrira;

import android.view.View;

/**
 * Sends logo taps to the activity, passing the tapped view along.
 */
class TeamViewActivity$28 implements View.OnClickListener {
	final TeamViewActivity this$0;
	
	TeamViewActivity$28(final TeamViewActivity this$0) {
		this.this$0 = this$0;
	}
	
	public void onClick(final View view) {
		this.this$0.handleLogoClickAction(view);
	}
}
