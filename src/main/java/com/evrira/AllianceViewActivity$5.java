/*
 * Click handler that switches the activity's tab pager to the page at index 1.
 */
package com.evrira;

import android.view.View;

class AllianceViewActivity$5 implements View.OnClickListener {
	final AllianceViewActivity activity;

	AllianceViewActivity$5(AllianceViewActivity alliance_view_activity) {
		activity = alliance_view_activity;
	}

	public void onClick(View view) {
		activity.tabs_pager.setCurrentItem(1);
	}
}
