/*
 * Retrofit callback for the distribution history request. Failure only shows a toast. Success
 * first passes the reply to the activity's shared response handler. When status is "SUCCESS", it
 * parses the finance and MRP history arrays with the two type tokens and re-renders the history
 * under the captured root view.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.AllianceDistributionHistoryData;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceViewActivity$47 implements Callback<JsonObject> {
	final View root_view;
	final AllianceViewActivity activity;

	AllianceViewActivity$47(
		AllianceViewActivity alliance_view_activity,
		View view
	) {
		activity = alliance_view_activity;
		root_view = view;
	}

	public void failure(RetrofitError error) {
		Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
	}

	public void success(JsonObject v_param, Response response) {
		// Runs before the status check, so the shared handler sees every reply, including
		// non-SUCCESS ones.
		activity.processServerResponse(v_param, true, null);
		if (v_param.get("status").getAsString().equals("SUCCESS")) {
			activity.finance_distribution_history_data = (List<List<AllianceDistributionHistoryData>>) new Gson().fromJson(
				v_param.get("finance_distribution_history_data"),
				(new AllianceViewActivity$47$1(this)).getType()
			);
			activity.mrp_distribution_history_data = (List<List<AllianceDistributionHistoryData>>) new Gson()
				.fromJson(v_param.get("mrp_distribution_history_data"),
				(new AllianceViewActivity$47$2(this)).getType()
			);
			
			activity.renderAllianceDistributionHistoryData(root_view);
		}
	}
}
