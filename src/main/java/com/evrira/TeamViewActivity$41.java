/*
 * Callback for a player data request. On success it passes the reply, together with the root view
 * captured at construction, to handlePlayerData. A failed request shows the generic retry toast.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamViewActivity$41 implements Callback<JsonObject> {
	final TeamViewActivity activity;
	final View rootView;
	
	TeamViewActivity$41(final TeamViewActivity activity, final View rootView) {
		this.activity = activity;
		this.rootView = rootView;
	}
	
	public void success(final JsonObject jsonObject, final Response response2) {
		// No status check happens here, so handlePlayerData receives every successful reply,
		// including ones whose status is not "SUCCESS".
		this.activity.handlePlayerData(jsonObject, this.rootView);
	}

	@Override
	public void failure(retrofit.RetrofitError rError) {
		Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
	}
}
