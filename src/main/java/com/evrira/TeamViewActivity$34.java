/*
 * Second callback for team matches, with the same behaviour. Each reply goes unchanged to
 * handleTeamMatchesData, and a failed request produces the generic retry toast.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamViewActivity$34 implements Callback<JsonObject> {
	final TeamViewActivity activity;
	
	TeamViewActivity$34(final TeamViewActivity activity) {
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
