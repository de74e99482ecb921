/*
 * Click handler that shows the match's pitch description in a tooltip placed below the clicked
 * view.
 */
package com.evrira;

import android.view.View;

import it.sephiroth.android.library.tooltip.TooltipManager;

class MatchViewActivity$30 implements View.OnClickListener {
	final MatchViewActivity activity;

	MatchViewActivity$30( MatchViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view) {
		this.activity.showTooltip(view, this.activity.match.pitch_description, TooltipManager.Gravity.BOTTOM);
	}
}
