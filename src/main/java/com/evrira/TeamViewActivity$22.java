/*
 * Handles the reply to a request whose success flips the activity's user_ignored flag and shows
 * the server's message as a long toast. A failed request shows a fixed retry toast instead.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamViewActivity$22 implements Callback<JsonObject> {
	final TeamViewActivity activity;
	
	TeamViewActivity$22(final TeamViewActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * processServerResponse receives every reply before the status check. user_ignored is inverted
	 * only when status is "SUCCESS", so two successful calls in a row bring the flag back to its
	 * first value.
	 */
	public void success(final JsonObject jsonObject, final Response response2) {
		this.activity.processServerResponse(jsonObject, true, null);
		if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
			this.activity.user_ignored = !this.activity.user_ignored;
			final String message = jsonObject.get("message").getAsString();
			Toast.makeText(this.activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void failure(retrofit.RetrofitError rError) {
		Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
	}
}
