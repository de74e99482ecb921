/*
 * Callback for the older-messages request made on pull-to-refresh. Success hands the reply to the
 * activity's handler for the captured tab. Both outcomes clear loading_more_messages and stop the
 * refresh spinner, so a later pull can send a new request even after an error.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceViewActivity$52$1 implements Callback<JsonObject> {
	final AllianceViewActivity$52 refresh_listener;

	AllianceViewActivity$52$1(AllianceViewActivity$52 alliance_view_activity$52) {
		refresh_listener = alliance_view_activity$52;
	}

	public void failure(RetrofitError error) {
		Toast.makeText(refresh_listener.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
		refresh_listener.activity.loading_more_messages = false;
		refresh_listener.activity.refreshLayout.setRefreshing(false);
	}

	public void success(JsonObject v_param, Response response) {
		refresh_listener.activity.handleMoreMessagesResponse(v_param, refresh_listener.tab_view);
		refresh_listener.activity.loading_more_messages = false;
		refresh_listener.activity.refreshLayout.setRefreshing(false);
	}
}
