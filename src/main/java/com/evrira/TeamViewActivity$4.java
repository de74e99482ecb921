package com.evrira;

import android.view.View;

import it.sephiroth.android.library.tooltip.a_2;

/**
 * Shows the message captured at creation as a tooltip above the tapped view.
 */
class TeamViewActivity$4 implements View.OnClickListener {
	final TeamViewActivity this$0;
	final String val$message;
	
	TeamViewActivity$4(final TeamViewActivity this$0, final String val$message) {
		this.this$0 = this$0;
		this.val$message = val$message;
	}
	
	public void onClick(final View view) {
		this.this$0.showTooltip(view, this.val$message, a_2.c_2.TOP);
	}
}
