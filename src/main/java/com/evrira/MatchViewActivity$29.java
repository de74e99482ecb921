package com.evrira;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ChatBoxHelper;
import com.evrira.models.LeagueMessage;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback for a posted league message. On status SUCCESS the returned message is appended to the
 * activity's messages, rendered in the social tab, scrolled into view and announced with the
 * server's notification_popup_text.
 */
class MatchViewActivity$29 implements Callback<JsonObject> {
	final MatchViewActivity activity;

	MatchViewActivity$29( MatchViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success( JsonObject result,  Response response) {
		// Any other status renders nothing and shows no toast.
		if (result.get( "status").getAsString().equals( "SUCCESS")) {
			Gson gson = new Gson();
			LeagueMessage message = gson.fromJson( result.get( "message"),  LeagueMessage.class);
			this.activity.messages.add(message);
			ChatBoxHelper.renderMessage(this.activity.tab_social_view, message, this.activity.getLayoutInflater(),  true, this.activity.authUtil.current_user_data.team_id, this.activity);
			this.activity.ScrollToBottom(this.activity.tab_social_view);
			// starting_message_id is moved to the id of the message just rendered.
			this.activity.starting_message_id = message.id;
			Toast.makeText( this.activity.getApplicationContext(), result.get( "notification_popup_text" ).getAsString(), Toast.LENGTH_SHORT ).show();
		}

	}

	/**
	 * On failure nothing is rendered and a toast tells the user something went wrong.
	 */
	@Override
	public void failure( RetrofitError retrofitError) {
		Toast.makeText( this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_SHORT ).show();
	}
}
