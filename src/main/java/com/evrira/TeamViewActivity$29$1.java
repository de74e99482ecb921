package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Reply handler for a team logo change. On SUCCESS it navigates to the user's own team.
 */
class TeamViewActivity$29$1 implements Callback<JsonObject> {
	final TeamViewActivity$29 this$1;
	
	TeamViewActivity$29$1(final TeamViewActivity$29 this$1) {
		this.this$1 = this$1;
	}
	
	public void success(final JsonObject jsonObject, final Response response2) {
		this.this$1.this$0.dismissLoadingDialog();
		this.this$1.this$0.processServerResponse(jsonObject, true, null);
		if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
			// The message is shown before navigating away. It uses the activity as context.
			Toast.makeText(this.this$1.this$0, jsonObject.get("message").getAsString(), Toast.LENGTH_LONG).show();
			this.this$1.this$0.gotoOwnTeam();
		}
	}

	@Override
	public void failure(retrofit.RetrofitError rError) {
		// The loading dialog opened by the click is closed here before the error toast.
		this.this$1.this$0.dismissLoadingDialog();
		Toast.makeText(this.this$1.this$0.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
	}
}
