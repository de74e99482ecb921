package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Reply handler with the same toggle logic as the one above. It flips user_ignored only on
 * SUCCESS.
 */
class TeamViewActivity$23 implements Callback<JsonObject> {
	final TeamViewActivity this$0;
	
	TeamViewActivity$23(final TeamViewActivity this$0) {
		this.this$0 = this$0;
	}
	
	public void success(final JsonObject jsonObject, final Response response2) {
		// Runs on every reply, whatever the status.
		this.this$0.processServerResponse(jsonObject, true, null);
		if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
			// Each SUCCESS inverts the current value, so two successful replies restore it.
			this.this$0.user_ignored = !this.this$0.user_ignored;
			final String message = jsonObject.get("message").getAsString();
			Toast.makeText(this.this$0.getApplicationContext(), message, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void failure(retrofit.RetrofitError error) {
		Toast.makeText(this.this$0.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
	}
}
