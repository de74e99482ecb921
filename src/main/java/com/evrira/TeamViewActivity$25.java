/*
 * Click handler that opens the bilateral series chosen in a spinner and then dismisses the
 * activity's select_region_dialog.
 */
package com.evrira;

import android.view.View;
import android.widget.Spinner;

import com.evrira.models.IdValuePair;

class TeamViewActivity$25 implements View.OnClickListener {
	final TeamViewActivity activity;
	final Spinner selectBilateralSeries;
	
	TeamViewActivity$25(final TeamViewActivity activity, final Spinner selectBilateralSeries) {
		this.activity = activity;
		this.selectBilateralSeries = selectBilateralSeries;
	}
	
	public void onClick(final View view) {
		// The selected spinner item must be an IdValuePair, and its id goes to
		// gotoBilateralSeries.
		this.activity.gotoBilateralSeries(((IdValuePair) this.selectBilateralSeries.getSelectedItem()).id);
		this.activity.select_region_dialog.dismiss();
	}
}
