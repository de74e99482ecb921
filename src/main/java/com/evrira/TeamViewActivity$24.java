/*
 * Receives the bilateral series list for a team, caches it on the activity and opens the selection
 * popup. Whatever the outcome, the series button becomes clickable again.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.IdValuePair;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamViewActivity$24 implements Callback<JsonObject> {
	final TeamViewActivity activity;
	final View rootView;
	
	TeamViewActivity$24(final TeamViewActivity activity, final View rootView) {
		this.activity = activity;
		this.rootView = rootView;
	}
	
	public void success(final JsonObject jsonObject, final Response response2) {
		this.activity.processServerResponse(jsonObject, true, null);
		// The button is re-enabled before the status check, so it works again even when the server
		// reports a status other than success.
		this.rootView.findViewById(R.id.team_overview_bilateral_series_button).setClickable(true);
		if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
			this.activity.bilateral_series_list = (List<IdValuePair>) new Gson().fromJson(jsonObject.get("bilateral_series_list"), new TeamViewActivity$24$1(this).getType());
			// Setting this flag makes the button's click handler reuse bilateral_series_list
			// instead of sending a new request.
			this.activity.have_bilateral_series_data = true;
			this.activity.showBilateralSeriesPopup(this.rootView);
		}
	}

	@Override
	public void failure(retrofit.RetrofitError rError) {
		this.rootView.findViewById(R.id.team_overview_bilateral_series_button).setClickable(true);
		Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
	}
}
