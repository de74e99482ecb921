package com.evrira;

import android.widget.Toast;

import com.google.a.j;
import com.google.a.v;
import com.evrira.helpers.ChatBoxHelper;
import com.evrira.models.LeagueMessage;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class MatchViewActivity$29 implements Callback<v> {
	final MatchViewActivity activity;

	MatchViewActivity$29( MatchViewActivity activity) {
		this.activity = activity;
	}

	/**
	 * On SUCCESS the message is appended, rendered and scrolled to. Its id becomes
	 * starting_message_id.
	 */
	@Override
	public void success( v result,  Response response) {
		if (result.b( "status").c().equals( "SUCCESS")) {
			j gson = new j();
			LeagueMessage message = gson.a( result.b( "message"),  LeagueMessage.class);
			this.activity.messages.add(message);
			ChatBoxHelper.renderMessage(this.activity.tab_social_view, message, this.activity.getLayoutInflater(),  true, this.activity.authUtil.current_user_data.team_id, this.activity);
			this.activity.ScrollToBottom(this.activity.tab_social_view);
			this.activity.starting_message_id = message.id;
			Toast.makeText( this.activity.getApplicationContext(), result.b( "notification_popup_text" ).c(), 0 ).show();
		}

	}

	/**
	 * On failure nothing is rendered and a toast tells the user something went wrong.
	 */
	@Override
	public void failure( RetrofitError retrofitError) {
		Toast.makeText( this.activity.getApplicationContext(), "Something went wrong, please try again later!", 0 ).show();
	}
}
