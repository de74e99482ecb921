package com.evrira;

import android.view.View;
import android.widget.Spinner;

import com.evrira.models.IdValuePair;

/**
 * Confirms the chosen bilateral series and closes the selection dialog.
 */
class TeamViewActivity$25 implements View.OnClickListener {
	final TeamViewActivity this$0;
	final Spinner val$selectBilateralSeries;
	
	TeamViewActivity$25(final TeamViewActivity this$0, final Spinner val$selectBilateralSeries) {
		this.this$0 = this$0;
		this.val$selectBilateralSeries = val$selectBilateralSeries;
	}
	
	public void onClick(final View view) {
		// The spinner must hold IdValuePair items and have a selection. Otherwise the cast or the
		// id read throws.
		this.this$0.gotoBilateralSeries(((IdValuePair) this.val$selectBilateralSeries.getSelectedItem()).id);
		this.this$0.select_region_dialog.dismiss();
	}
}
