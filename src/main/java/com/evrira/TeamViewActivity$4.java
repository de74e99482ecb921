/*
 * Click listener that shows a message, fixed when the listener is built, as a tooltip above the
 * tapped view through the activity's showTooltip.
 */
package com.evrira;

import android.view.View;

import it.sephiroth.android.library.tooltip.TooltipManager;

class TeamViewActivity$4 implements View.OnClickListener {
	final TeamViewActivity activity;
	final String message;
	
	TeamViewActivity$4(final TeamViewActivity activity, final String message) {
		this.activity = activity;
		this.message = message;
	}
	
	public void onClick(final View view) {
		this.activity.showTooltip(view, this.message, TooltipManager.Gravity.TOP);
	}
}
