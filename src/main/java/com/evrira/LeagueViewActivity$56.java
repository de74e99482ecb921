/*
 * Retrofit callback for submitting a league message. The submit view is made clickable again on
 * both paths; then a success body goes, with the root view, to handleSubmitMessageResponse, while
 * a failure toasts.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class LeagueViewActivity$56 implements Callback<JsonObject> {
	final LeagueViewActivity activity;
	final View root_view;
	
	LeagueViewActivity$56(LeagueViewActivity league_view_activity, View view) {
		super();
		activity = league_view_activity;
		root_view = view;
	}
	
	@Override
	public void failure(RetrofitError new_error_param) {
		// The button is re-enabled before the toast, so the user can send again after a failed
		// request.
		root_view.findViewById(R.id.league_message_submit).setClickable(true);
		Toast.makeText(activity.getApplicationContext(),"Something went wrong, please try again later!" , Toast.LENGTH_LONG).show();
		

	}

	@Override
	public void success(JsonObject response_json, Response response) {
		// The button is re-enabled before handing off, so it is already clickable again when the
		// activity handles the response.
		root_view.findViewById(R.id.league_message_submit).setClickable(true);
		activity.handleSubmitMessageResponse(response_json,root_view);
	}
}
