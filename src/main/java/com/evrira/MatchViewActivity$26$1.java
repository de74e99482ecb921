/*
 * Receives the taggable users for the match chat box and stores them as the activity's
 * tag_suggestions list. The tag_suggestions_retrieve_processing flag, which $26 raises before the
 * request, is cleared on entry and on failure so that a later focus can retry.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class MatchViewActivity$26$1 implements Callback<JsonObject> {
	final MatchViewActivity$26 parent;

	MatchViewActivity$26$1(MatchViewActivity$26 parent) {
		this.parent = parent;
	}

	@Override
	public void success( JsonObject result,  Response response) {
		this.parent.activity.tag_suggestions_retrieve_processing = false;
		this.parent.activity.processServerResponse(result, Boolean.valueOf( true), null);
		if (result.get( "status").getAsString().equals( "SUCCESS")) {
			Gson gson = new Gson();
			this.parent.activity.tag_suggestions = (List)gson.fromJson( result.get( "tag_suggestions"),  new MatchViewActivity$26$1$1( this).getType());
			// Raising the flag again after a SUCCESS load keeps $26 from fetching the list on
			// later focus changes.
			this.parent.activity.tag_suggestions_retrieve_processing = true;
		}

	}

	@Override
	public void failure( RetrofitError retrofitError) {
		Toast.makeText( this.parent.activity.getApplicationContext(), "Something went wrong please try again later!", Toast.LENGTH_LONG).show();
		this.parent.activity.tag_suggestions_retrieve_processing = false;
	}
}
