/*
 * Callback for a message submission. On either outcome it first makes the submit button under the
 * root view clickable again. It then shows an error toast on failure, or passes the reply to the
 * activity's submit-response handler on success.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceViewActivity$55 implements Callback<JsonObject> {
	final View root_view;
	final AllianceViewActivity activity;

	AllianceViewActivity$55(
		AllianceViewActivity alliance_view_activity,
		View view
	) {
		activity = alliance_view_activity;
		root_view = view;
	}

	public void failure(RetrofitError error) {
		root_view.findViewById(R.id.league_message_submit).setClickable(true);
		Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
	}

	public void success(JsonObject v_param, Response response) {
		root_view.findViewById(R.id.league_message_submit).setClickable(true);
		activity.handleSubmitMessageResponse(v_param, root_view);
	}
}
