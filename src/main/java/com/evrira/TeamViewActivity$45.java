package com.evrira;

import android.view.View;
import android.widget.AdapterView;

/**
 * Re-sorts the player list when a sort option is chosen.
 */
class TeamViewActivity$45 implements AdapterView.OnItemSelectedListener {
	
	final TeamViewActivity this$0;
	final View val$rootView;
	int val$dontCallOnChange;
	
	TeamViewActivity$45(final TeamViewActivity this$0, final View val$rootView) {
		this.this$0 = this$0;
		this.val$rootView = val$rootView;
		this.val$dontCallOnChange = 0;
	}
	
	public void onItemSelected(AdapterView<?> adapterView, View view, final int idx, long n) {
		// The first call comes from the spinner's initial selection and is skipped
		if (this.val$dontCallOnChange >= 1) {
			// sort_options_values must match the spinner entries index for index. Otherwise
			// get(idx) picks the wrong key or throws.
			this.this$0.sortBySkill(this.this$0.sort_options_values.get(idx), this.val$rootView);
		}
		this.val$dontCallOnChange++;
	}
	
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
