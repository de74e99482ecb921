/*
 * Sort spinner listener that reorders the players by the chosen option, skipping the first
 * selection event.
 */
package com.evrira;

import android.view.View;
import android.widget.AdapterView;

class TeamViewActivity$45 implements AdapterView.OnItemSelectedListener {
	
	final TeamViewActivity activity;
	final View rootView;
	int dontCallOnChange;
	
	TeamViewActivity$45(final TeamViewActivity activity, final View rootView) {
		this.activity = activity;
		this.rootView = rootView;
		this.dontCallOnChange = 0;
	}
	
	public void onItemSelected(AdapterView<?> adapterView, View view, final int idx, long n) {
		// The first call comes from the spinner's initial selection and is skipped
		if (this.dontCallOnChange >= 1) {
			// The position indexes sort_options_values, so that list must be in the same order as
			// the spinner entries. The mapped value goes to sortBySkill together with the root
			// view.
			this.activity.sortBySkill(this.activity.sort_options_values.get(idx), this.rootView);
		}
		this.dontCallOnChange++;
	}
	
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
