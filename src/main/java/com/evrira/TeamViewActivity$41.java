package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Player data reply. All parsing and rendering go to handlePlayerData together with the captured
 * root view.
 */
class TeamViewActivity$41 implements Callback<JsonObject> {
	final TeamViewActivity this$0;
	final View val$rootView;
	
	TeamViewActivity$41(final TeamViewActivity this$0, final View val$rootView) {
		this.this$0 = this$0;
		this.val$rootView = val$rootView;
	}
	
	public void success(final JsonObject jsonObject, final Response response2) {
		this.this$0.handlePlayerData(jsonObject, this.val$rootView);
	}

	@Override
	public void failure(retrofit.RetrofitError rError) {
		Toast.makeText(this.this$0.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
	}
}
