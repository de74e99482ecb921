/*
 * Callback for the war alliances request; failure shows a toast, and success passes the reply and
 * the captured root view to handleSearchData.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceViewActivity$59$1 implements Callback<JsonObject> {
	final AllianceViewActivity$59 click_listener;

	AllianceViewActivity$59$1(AllianceViewActivity$59 alliance_view_activity$59) {
		click_listener = alliance_view_activity$59;
	}

	public void failure(RetrofitError error) {
		Toast.makeText(click_listener.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
	}

	public void success(JsonObject v_param, Response response) {
		click_listener.activity.handleSearchData(v_param, click_listener.root_view);
	}
}
