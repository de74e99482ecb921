/*
 * Callback for the team logo change. It closes the loading dialog first. On "SUCCESS" it shows the
 * server message and then moves to the user's own team, and a failed request shows a retry toast.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamViewActivity$29$1 implements Callback<JsonObject> {
	final TeamViewActivity$29 parent;
	
	TeamViewActivity$29$1(final TeamViewActivity$29 parent) {
		this.parent = parent;
	}
	
	public void success(final JsonObject jsonObject, final Response response2) {
		// The dialog is closed before anything else on both paths, so neither a reply nor an error
		// leaves it open.
		this.parent.activity.dismissLoadingDialog();
		this.parent.activity.processServerResponse(jsonObject, true, null);
		if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
			Toast.makeText(this.parent.activity, jsonObject.get("message").getAsString(), Toast.LENGTH_LONG).show();
			this.parent.activity.gotoOwnTeam();
		}
	}

	@Override
	public void failure(retrofit.RetrofitError rError) {
		this.parent.activity.dismissLoadingDialog();
		Toast.makeText(this.parent.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
	}
}
