/*
 * Callback for a team matches request. It hands every successful reply straight to
 * handleTeamMatchesData without a status check here, and shows a retry toast when the request
 * fails.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamViewActivity$33 implements Callback<JsonObject> {
	final TeamViewActivity activity;
	
	TeamViewActivity$33(final TeamViewActivity activity) {
		this.activity = activity;
	}
	
	public void success(final JsonObject jsonObject, final Response response2) {
		this.activity.handleTeamMatchesData(jsonObject);
	}

	@Override
	public void failure(retrofit.RetrofitError rError) {
		Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
	}
}
