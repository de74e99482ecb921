/*
 * Click handler for the bilateral series button. It disables the tapped view, then either requests
 * the series list or shows the popup from data already cached.
 */
package com.evrira;

import android.view.View;

class TeamViewActivity$26 implements View.OnClickListener {

	final TeamViewActivity activity;

	final View teamHistoryTab;

	TeamViewActivity$26(final TeamViewActivity activity, final View teamHistoryTab) {
		this.activity = activity;
		this.teamHistoryTab = teamHistoryTab;
	}

	public void onClick(final View view) {
		// Disabling the view stops repeated taps from sending duplicate requests.
		view.setClickable(false);
		if (!this.activity.have_bilateral_series_data) {
			this.activity.getBilateralSeriesList(this.teamHistoryTab);
		} else {
			this.activity.showBilateralSeriesPopup(this.teamHistoryTab);
		}
	}
}
