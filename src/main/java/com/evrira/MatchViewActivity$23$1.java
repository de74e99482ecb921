/*
 * Handles the reply to a chatbox subscription toggle. The reply first goes to
 * processServerResponse, and on status SUCCESS the follow button is hidden (GONE) and the unfollow
 * button is shown (VISIBLE) in the social tab.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class MatchViewActivity$23$1 implements Callback<JsonObject> {
	final MatchViewActivity$23 parent;

	MatchViewActivity$23$1( MatchViewActivity$23 parent) {
		this.parent = parent;
	}

	@Override
	public void success( JsonObject result,  Response response) {
		this.parent.activity.processServerResponse(result, Boolean.valueOf( true), null);
		if (result.get( "status").getAsString().equals( "SUCCESS")) {
			this.parent.activity.tab_social_view.findViewById( R.id.follow_button).setVisibility( 8);
			this.parent.activity.tab_social_view.findViewById( R.id.unfollow_button).setVisibility( 0);
		}

		// The loading dialog that $23 showed is dismissed whatever the status, and the failure
		// path dismisses it as well.
		this.parent.activity.dismissLoadingDialog();
	}

	@Override
	public void failure( RetrofitError retrofitError) {
		Toast.makeText( this.parent.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
		this.parent.activity.dismissLoadingDialog();
	}
}
