package com.evrira;

import org.json.JSONException;
import org.json.JSONObject;

class MatchViewActivity$28$1 implements Runnable {
	final MatchViewActivity$28 parent;
	final Object[] args;

	MatchViewActivity$28$1( MatchViewActivity$28 parent, Object[] args) {
		this.parent = parent;
		this.args = args;
	}

	/**
	 * args[0] is a JSONObject, or the bare message id as a String (as TeamViewActivity reads it). Messages
	 * are skipped when the activity is not running, the sender is this subscriber, or qualification is pending.
	 */
	@Override
	public void run() {
		if (!(this.args[0] instanceof JSONObject)) {
			if (this.parent.activity.is_running && !this.parent.activity.isUserLeagueQualificationPending()) this.parent.activity.renderNewChatBoxMessageId(String.valueOf(this.args[0]));
			return;
		}
		JSONObject object = (JSONObject)this.args[0];

		try {
			if (this.parent.activity.is_running && !object.getString( "chatbox_subscriber_id").equals(this.parent.activity.chatbox_subscriber_id) && !this.parent.activity.isUserLeagueQualificationPending()) {
				this.parent.activity.renderNewChatBoxMessageId(object.getString( "message_id"));
			}
		} catch (JSONException e) {
		}

	}
}
