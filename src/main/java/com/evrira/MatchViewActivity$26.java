/*
 * Focus listener that requests the taggable users for the match chat box when the view gains
 * focus, unless tag_suggestions_retrieve_processing is already true.
 */
package com.evrira;

import android.view.View;

class MatchViewActivity$26 implements View.OnFocusChangeListener {
	final MatchViewActivity activity;

	MatchViewActivity$26( MatchViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange( View view,  boolean hasFocus) {
		if (!this.activity.tag_suggestions_retrieve_processing && hasFocus) {
			// The flag is raised before the call so that focus changes during the request do not
			// start a second one.
			this.activity.tag_suggestions_retrieve_processing = true;
			this.activity.application.getApiService().getTaggableUsers(this.activity.match.chat_box_id,  new MatchViewActivity$26$1( this));
		}

	}
}
