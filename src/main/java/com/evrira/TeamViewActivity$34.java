package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Match data reply. Same handling as the handler above: everything goes to handleTeamMatchesData.
 */
class TeamViewActivity$34 implements Callback<JsonObject> {
	final TeamViewActivity this$0;
	
	TeamViewActivity$34(final TeamViewActivity this$0) {
		this.this$0 = this$0;
	}
	
	public void success(final JsonObject jsonObject, final Response response2) {
		this.this$0.handleTeamMatchesData(jsonObject);
	}

	@Override
	public void failure(retrofit.RetrofitError rError) {
		Toast.makeText(this.this$0.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
	}
}
