/*
 * Runnable that asks the API once whether the match has started, with $38$1 handling the answer.
 */
package com.evrira;

class MatchViewActivity$38 implements Runnable {
	final MatchViewActivity activity;

	MatchViewActivity$38( MatchViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.application.getApiService().checkIfMatchStarted(this.activity.match.id,  new MatchViewActivity$38$1( this));
	}
}
