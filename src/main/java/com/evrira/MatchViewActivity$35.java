/*
 * Click handler that passes the current reschedule request's id to rejectRescheduleRequest.
 */
package com.evrira;

import android.view.View;

class MatchViewActivity$35 implements View.OnClickListener {
	final MatchViewActivity activity;

	MatchViewActivity$35( MatchViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view) {
		this.activity.rejectRescheduleRequest(this.activity.reschedule_request.id);
	}
}
