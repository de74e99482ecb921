package com.evrira;

import android.widget.Toast;

import com.google.a.v;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceWarSeriesViewActivity$28 implements Callback<v> {
	AllianceWarSeriesViewActivity$28(AllianceWarSeriesViewActivity allianceWarSeriesViewActivity) {
		activity = allianceWarSeriesViewActivity;
	}
	
	public void success(v jsonObject, Response response) {
		// Shared response handling runs first, whatever the status.
		activity.processServerResponse(jsonObject, Boolean.valueOf(true), null);
		// On SUCCESS this screen finishes before opening the own alliance, so back does not return
		// here.
		if(jsonObject.b("status").c().equals("SUCCESS")) {
			Toast.makeText(activity, jsonObject.b("message").c(), 1).show();
			activity.finish();
			activity.gotoOwnAlliance();
		}
	}

	public void failure(RetrofitError error) {
		Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", 1).show();
	}

	final AllianceWarSeriesViewActivity activity;
}
