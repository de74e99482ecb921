/*
 * Loads the team chat. On a "SUCCESS" reply it stores the chat box id, the message list and the
 * more-messages flag on the activity, then renders them. A failed request shows a retry toast.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.LeagueMessage;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamViewActivity$30 implements Callback<JsonObject> {
	final TeamViewActivity activity;
	
	TeamViewActivity$30(final TeamViewActivity activity) {
		this.activity = activity;
	}
	
	public void success(final JsonObject jsonObject, final Response response2) {
		this.activity.processServerResponse(jsonObject, true, null);
		if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
			// All three fields are assigned before renderTalk is called, so rendering sees the new
			// chat box id, messages and has_more_messages together.
			this.activity.chat_box_id = jsonObject.get("chat_box_id").getAsInt();
			this.activity.messages = (List<LeagueMessage>) new Gson().fromJson(jsonObject.get("messages"), new TeamViewActivity$30$1(this).getType());
			this.activity.has_more_messages = jsonObject.get("has_more_messages").getAsBoolean();
			this.activity.renderTalk();
		}
	}

	@Override
	public void failure(retrofit.RetrofitError rError) {
		Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
	}
}
