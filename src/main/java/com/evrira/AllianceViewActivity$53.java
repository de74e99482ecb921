package com.evrira;

import android.widget.ScrollView;

class AllianceViewActivity$53 implements Runnable {
	final ScrollView scrollview;
	final AllianceViewActivity activity;

	AllianceViewActivity$53(
		AllianceViewActivity alliance_view_activity,
		ScrollView scroll_view
	) {
		activity = alliance_view_activity;
		scrollview = scroll_view;
	}

	public void run() {
		// 130 is View.FOCUS_DOWN, so this scrolls to the bottom of the view.
		scrollview.fullScroll(130);
	}
}
