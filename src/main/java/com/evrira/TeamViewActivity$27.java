/*
 * Spinner listener that redraws the club records in the records tab whenever the user picks an
 * item.
 */
package com.evrira;

import android.view.View;
import android.widget.AdapterView;

class TeamViewActivity$27 implements AdapterView.OnItemSelectedListener {
	final TeamViewActivity activity;
	final View teamRecordsTab;
	
	TeamViewActivity$27(final TeamViewActivity activity, final View teamRecordsTab) {
		this.activity = activity;
		this.teamRecordsTab = teamRecordsTab;
	}
	
	public void onItemSelected(final AdapterView<?> spinner, final View view, final int idx, final long n) {
		// displayClubRecords receives the item's position, not its row id. When the selection is
		// cleared, nothing happens.
		this.activity.displayClubRecords(this.teamRecordsTab, idx);
	}
	
	public void onNothingSelected(final AdapterView<?> spinner) {
	}
}
