/*
 * Retrofit callback for the best-batting-average request: a successful JSON body goes, with the
 * captured root view, to the activity's handleBestBattingAvgData, while a failed request only
 * shows a long toast.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class LeagueViewActivity$29 implements Callback<JsonObject> {
	final LeagueViewActivity activity;
	final View root_view;
	
	LeagueViewActivity$29(LeagueViewActivity league_view_activity, View view) {
		super();
		activity = league_view_activity;
		root_view = view;
	}
	
	@Override
	public void failure(RetrofitError new_error_param) {
		Toast.makeText(activity.getApplicationContext(),"Something went wrong, please try again later!" , Toast.LENGTH_LONG).show();
		

	}

	@Override
	public void success(JsonObject response_json, Response response) {
		// Only the parsed body and the stored root view are passed on; the raw Response is
		// dropped.
		activity.handleBestBattingAvgData(response_json,root_view);
	}
}
