package com.evrira;

import android.view.View;

import it.sephiroth.android.library.tooltip.a_2;

class MatchViewActivity$30 implements View.OnClickListener {
	final MatchViewActivity activity;

	MatchViewActivity$30( MatchViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view) {
		// The tooltip shows pitch_description anchored with BOTTOM.
		this.activity.showTooltip(view, this.activity.match.pitch_description, a_2.c_2.BOTTOM);
	}
}
