/*
 * Runnable that, when run, moves the captured scroll view to its bottom; fullScroll with
 * FOCUS_DOWN also moves focus to the bottom-most focusable child.
 */
package com.evrira;

import android.view.View;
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
		// This scrolls to the bottom of the view.
		scrollview.fullScroll(View.FOCUS_DOWN);
	}
}
