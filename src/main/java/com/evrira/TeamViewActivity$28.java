/*
 * Click listener that passes the tapped view on to the activity's handleLogoClickAction.
 */
package com.evrira;

import android.view.View;

class TeamViewActivity$28 implements View.OnClickListener {
	final TeamViewActivity activity;
	
	TeamViewActivity$28(final TeamViewActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(final View view) {
		this.activity.handleLogoClickAction(view);
	}
}
