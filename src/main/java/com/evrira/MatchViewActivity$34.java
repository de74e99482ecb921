/*
 * Click handler that passes the current reschedule request's id to acceptRescheduleRequest.
 */
package com.evrira;

import android.view.View;

class MatchViewActivity$34 implements View.OnClickListener {
	final MatchViewActivity activity;

	MatchViewActivity$34( MatchViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view) {
		this.activity.acceptRescheduleRequest(this.activity.reschedule_request.id);
	}
}
