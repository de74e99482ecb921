/*
 * Click handler that calls showRatingDialogTwo with "MATCH" and rating_dialog_data, then hides
 * (GONE) the match_one_popup view in the scorecard tab.
 */
package com.evrira;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MatchViewActivity$46 extends BroadcastReceiver {
	final MatchViewActivity activity;
	final boolean render_slow;

	MatchViewActivity$46( MatchViewActivity activity,  boolean render_slow) {
		this.activity = activity;
		this.render_slow = render_slow;
	}

	@Override
	public void onReceive( Context context,  Intent intent) {
		this.activity.downloadLiveMatchEvents(this.render_slow);
	}
}
