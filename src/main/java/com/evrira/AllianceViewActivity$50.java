/*
 * Send handler: it makes the pressed view unclickable and then submits the message in the captured
 * tab layout.
 */
package com.evrira;

import android.view.View;
import android.widget.RelativeLayout;

class AllianceViewActivity$50 implements View.OnClickListener {
	final RelativeLayout tab_view;
	final AllianceViewActivity activity;

	AllianceViewActivity$50(
		AllianceViewActivity alliance_view_activity,
		RelativeLayout layout
	) {
		activity = alliance_view_activity;
		tab_view = layout;
	}

	public void onClick(View view) {
		// Disabled first, so a second tap cannot submit the same text again while the request is
		// pending.
		view.setClickable(false);
		activity.submitMessage(tab_view);
	}
}
