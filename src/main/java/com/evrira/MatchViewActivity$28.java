/*
 * Socket listener that passes each event's arguments to $28$1 through runOnUiThread, so the
 * rendering runs on the UI thread.
 */
package com.evrira;

import io.socket.emitter.Emitter;

class MatchViewActivity$28 implements Emitter.Listener {
	final MatchViewActivity activity;

	MatchViewActivity$28( MatchViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call( Object... args) {
		this.activity.runOnUiThread( new MatchViewActivity$28$1( this, args));
	}
}
