/*
 * Callback that hands the server result to handleRequestAcceptRejectData with true as its second
 * argument. On a network failure it only shows an error toast.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class MatchViewActivity$37 implements Callback<JsonObject> {
	final MatchViewActivity activity;

	MatchViewActivity$37( MatchViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success( JsonObject result,  Response response) {
		this.activity.handleRequestAcceptRejectData(result, true);
	}

	@Override
	public void failure( RetrofitError retrofitError) {
		Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
	}
}
