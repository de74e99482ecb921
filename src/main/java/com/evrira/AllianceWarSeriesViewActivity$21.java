/*
 * Handles the reply to the All Star Commander submission. On SUCCESS it closes the loading dialog,
 * shows the server's message and reloads the activity so the new choice is displayed. Other
 * statuses get only the shared response processing.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceWarSeriesViewActivity$21 implements Callback<JsonObject> {

	AllianceWarSeriesViewActivity$21(AllianceWarSeriesViewActivity allianceWarSeriesViewActivity) {
		activity = allianceWarSeriesViewActivity;
	}
	
	public void success(JsonObject jsonObject, Response response) {
		activity.processServerResponse(jsonObject, Boolean.valueOf(true), null);
		if(jsonObject.get("status").getAsString().equals("SUCCESS")) {
			activity.dismissLoadingDialog();
			Toast.makeText(activity, jsonObject.get("message").getAsString(), Toast.LENGTH_LONG).show();
			activity.reload();
		}
	}

	/**
	 * A failed request also closes the loading dialog, so the screen is not left blocked after the
	 * toast.
	 */
	public void failure(RetrofitError error) {
		Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
		activity.dismissLoadingDialog();
	}

	final AllianceWarSeriesViewActivity activity;
}
