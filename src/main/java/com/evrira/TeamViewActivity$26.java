package com.evrira;

import android.view.View;

/**
 * Opens the bilateral series popup and fetches the list first if it is not cached yet.
 */
class TeamViewActivity$26 implements View.OnClickListener {

	final TeamViewActivity this$0;

	final View val$teamHistoryTab;

	TeamViewActivity$26(final TeamViewActivity this$0, final View val$teamHistoryTab) {
		this.this$0 = this$0;
		this.val$teamHistoryTab = val$teamHistoryTab;
	}

	public void onClick(final View view) {
		// Taps are blocked from here on. The fetch callback makes the series button clickable
		// again.
		view.setClickable(false);
		if (!this.this$0.have_bilateral_series_data) {
			this.this$0.getBilateralSeriesList(this.val$teamHistoryTab);
		} else {
			this.this$0.showBilateralSeriesPopup(this.val$teamHistoryTab);
		}
	}
}
