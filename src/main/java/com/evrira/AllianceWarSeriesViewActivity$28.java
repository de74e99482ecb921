/*
 * Handles the reply to the opponent selection. On SUCCESS it shows the server's message, finishes
 * this screen and opens the user's own alliance through gotoOwnAlliance. Other statuses get only
 * the shared processing, and a failed request only shows a toast.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceWarSeriesViewActivity$28 implements Callback<JsonObject> {
	AllianceWarSeriesViewActivity$28(AllianceWarSeriesViewActivity allianceWarSeriesViewActivity) {
		activity = allianceWarSeriesViewActivity;
	}
	
	public void success(JsonObject jsonObject, Response response) {
		activity.processServerResponse(jsonObject, Boolean.valueOf(true), null);
		if(jsonObject.get("status").getAsString().equals("SUCCESS")) {
			Toast.makeText(activity, jsonObject.get("message").getAsString(), Toast.LENGTH_LONG).show();
			activity.finish();
			activity.gotoOwnAlliance();
		}
	}

	public void failure(RetrofitError error) {
		Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
	}

	final AllianceWarSeriesViewActivity activity;
}
