/*
 * Retrofit callback for the league activity feed. It keeps the list layout that will hold the
 * entries and the progress view that goes with it.
 */
package com.evrira;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class LeagueViewActivity$59 implements Callback<JsonObject> {
	final LeagueViewActivity activity;
	final LinearLayout activities_list;
	final View progress_bar;
	
	LeagueViewActivity$59(LeagueViewActivity league_view_activity, LinearLayout linearlayout, View activity_progress_bar) {
		super();
		activity = league_view_activity;
		activities_list = linearlayout;
		progress_bar = activity_progress_bar;
	}
	
	@Override
	public void failure(RetrofitError new_error_param) {
		// On failure only a long toast is shown; neither the list nor the progress view is changed
		// here.
		Toast.makeText(activity.getApplicationContext(),"Something went wrong, please try again later!" , Toast.LENGTH_LONG).show();
		

	}

	@Override
	public void success(JsonObject response_json, Response response) {
		// On success, the body, the list and the progress view go together to
		// handleLeagueActivityData, which fills the list.
		activity.handleLeagueActivityData(response_json,activities_list,progress_bar);
	}
}
