/*
 * Click handler that makes the clicked view unclickable before submitMessage sends the social
 * tab's message, so repeated taps are ignored meanwhile.
 */
package com.evrira;

import android.view.View;

class MatchViewActivity$25 implements View.OnClickListener {
	final MatchViewActivity activity;

	MatchViewActivity$25( MatchViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view) {
		view.setClickable( false);
		this.activity.submitMessage(this.activity.tab_social_view);
	}
}
