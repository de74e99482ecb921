/*
 * Click handler that shows a loading dialog and then asks the API to toggle the match chatbox
 * subscription, with $24$1 handling the reply.
 */
package com.evrira;

import android.view.View;

class MatchViewActivity$24 implements View.OnClickListener {
	final MatchViewActivity activity;

	MatchViewActivity$24( MatchViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view) {
		this.activity.showLoadingDialog( "Please wait...");
		this.activity.application.getApiService().toggleChatboxSubscription(this.activity.match.chat_box_id,  new MatchViewActivity$24$1( this));
	}
}
