/*
 * Click handler that only calls gotoF5Pool on the activity.
 */
package com.evrira;

import android.view.View;

class MatchViewActivity$44 implements View.OnClickListener {
	final MatchViewActivity activity;

	MatchViewActivity$44( MatchViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view) {
		this.activity.gotoF5Pool();
	}
}
