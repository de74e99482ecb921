package com.evrira;

import android.widget.Toast;

import com.google.a.j;
import com.google.a.v;
import com.evrira.models.LeagueMessage;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Reply handler for the team chat. It stores the chat box id, the messages and the more-messages
 * flag, then renders.
 */
class TeamViewActivity$30 implements Callback<v> {
	final TeamViewActivity this$0;
	
	TeamViewActivity$30(final TeamViewActivity this$0) {
		this.this$0 = this$0;
	}
	
	public void success(final v jsonObject, final Response response2) {
		this.this$0.processServerResponse(jsonObject, true, null);
		if (jsonObject.b("status").c().equals("SUCCESS")) {
			// The three fields below are all assigned before renderTalk.
			this.this$0.chat_box_id = jsonObject.b("chat_box_id").f();
			this.this$0.messages = (List<LeagueMessage>) new j().a(jsonObject.b("messages"), new TeamViewActivity$30$1(this).getType());
			this.this$0.has_more_messages = jsonObject.b("has_more_messages").g();
			// A non-SUCCESS reply keeps the earlier messages and does not re-render.
			this.this$0.renderTalk();
		}
	}

	@Override
	public void failure(retrofit.RetrofitError rError) {
		Toast.makeText(this.this$0.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
	}
}
