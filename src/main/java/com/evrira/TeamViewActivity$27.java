package com.evrira;

import android.view.View;
import android.widget.AdapterView;

/**
 * Redraws the club records for the chosen spinner position.
 */
class TeamViewActivity$27 implements AdapterView.OnItemSelectedListener {
	final TeamViewActivity this$0;
	final View val$teamRecordsTab;
	
	TeamViewActivity$27(final TeamViewActivity this$0, final View val$teamRecordsTab) {
		this.this$0 = this$0;
		this.val$teamRecordsTab = val$teamRecordsTab;
	}
	
	public void onItemSelected(final AdapterView<?> spinner, final View view, final int idx, final long n) {
		// The raw position goes through unchanged, so records must be indexed in the spinner's
		// order.
		this.this$0.displayClubRecords(this.val$teamRecordsTab, idx);
	}
	
	/**
	 * Clearing the selection leaves the records shown as they are.
	 */
	public void onNothingSelected(final AdapterView<?> spinner) {
	}
}
