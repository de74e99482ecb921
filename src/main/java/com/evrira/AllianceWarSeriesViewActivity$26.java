/*
 * Handles the reply to the home teams submission. On SUCCESS it closes the loading dialog, shows
 * the server's message and reloads the activity so the chosen home teams are displayed. Other
 * statuses get only the shared response processing.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceWarSeriesViewActivity$26 implements Callback<JsonObject> {

	AllianceWarSeriesViewActivity$26(AllianceWarSeriesViewActivity allianceWarSeriesViewActivity) {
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
	 * A failed request closes the loading dialog after the toast, so the user can try the
	 * submission again.
	 */
	public void failure(RetrofitError error) {
		Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
		activity.dismissLoadingDialog();
	}

	final AllianceWarSeriesViewActivity activity;
}
