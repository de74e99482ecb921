/*
 * Handles the reply to the taggable-users request started by the focus listener, updating the
 * activity flag that listener reads. Failure shows a toast and clears the flag, so the next focus
 * tries again. Success clears the flag and runs the shared handler; on "SUCCESS" it stores the
 * parsed suggestions.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.TagSuggestion;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceViewActivity$49$1 implements Callback<JsonObject> {
	final AllianceViewActivity$49 focus_listener;

	AllianceViewActivity$49$1(AllianceViewActivity$49 alliance_view_activity$49) {
		focus_listener = alliance_view_activity$49;
	}

	public void failure(RetrofitError error) {
		Toast.makeText(focus_listener.activity.getApplicationContext(), "Something went wrong please try again later!", Toast.LENGTH_LONG).show();
		focus_listener.activity.tag_suggestions_retrieve_processing = false;
	}

	public void success(JsonObject v_param, Response response) {
		focus_listener.activity.tag_suggestions_retrieve_processing = false;
		focus_listener.activity.processServerResponse(v_param, true, null);
		if (v_param.get("status").getAsString().equals("SUCCESS")) {
			focus_listener.activity.tag_suggestions = (List<TagSuggestion>) new Gson().fromJson(
				v_param.get("tag_suggestions"),
				(new AllianceViewActivity$49$1$1(this)).getType()
			);
			// The flag is set back to true after a successful load, so later focus events no
			// longer start a fetch.
			focus_listener.activity.tag_suggestions_retrieve_processing = true;
		}
	}
}
