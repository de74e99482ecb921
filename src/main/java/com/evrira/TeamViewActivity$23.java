/*
 * Callback that shares its logic with the previous handler. On a "SUCCESS" reply it toggles the
 * activity's user_ignored flag and shows the server message. A failed request shows a generic
 * retry toast.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamViewActivity$23 implements Callback<JsonObject> {
	final TeamViewActivity activity;
	
	TeamViewActivity$23(final TeamViewActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The toggle depends on the activity's current value of user_ignored, so this must be the only
	 * change made to that flag for the request. A reply without "SUCCESS" leaves the flag
	 * untouched.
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
	public void failure(retrofit.RetrofitError error) {
		Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
	}
}
