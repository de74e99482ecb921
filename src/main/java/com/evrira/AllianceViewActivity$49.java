/*
 * Focus listener that fetches taggable users for the activity's chat box when the view gains
 * focus, with tag_suggestions_retrieve_processing allowing only one request at a time.
 */
package com.evrira;

import android.view.View;

class AllianceViewActivity$49 implements View.OnFocusChangeListener {
	final AllianceViewActivity activity;

	AllianceViewActivity$49(AllianceViewActivity alliance_view_activity) {
		activity = alliance_view_activity;
	}

	public void onFocusChange(View view, boolean flag) {
		if (!activity.tag_suggestions_retrieve_processing && flag) {
			// Set before the call, so repeated focus changes while the request is pending start no
			// duplicates.
			activity.tag_suggestions_retrieve_processing = true;
			activity.application.getApiService().getTaggableUsers(activity.chat_box_id, new AllianceViewActivity$49$1(this));
		}
	}
}
