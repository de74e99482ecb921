package com.evrira;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.MatchViewHelper;
import com.evrira.models.Match;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Reply handler for "see all future matches". It replaces the future-match list with
 * future_matches.
 */
class TeamViewActivity$40$1 implements Callback<JsonObject> {
	final TeamViewActivity$40 this$1;
	
	TeamViewActivity$40$1(final TeamViewActivity$40 this$1) {
		this.this$1 = this$1;
	}
	
	public void success(final JsonObject jsonObject, final Response response2) {
		this.this$1.this$0.processServerResponse(jsonObject, true, null);
		if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
			// Cleared only on SUCCESS, so a non-SUCCESS reply keeps the shorter list already
			// shown.
			this.this$1.val$teamFutureMatchesContainer.removeAllViews();
			this.this$1.this$0.future_matches = (List<Match>) new Gson().fromJson(jsonObject.get("future_matches"), new TeamViewActivity$40$1$1(this).getType());
			for (final Match match : this.this$1.this$0.future_matches) {
				// The current user's team id is read when the reply arrives, not captured earlier.
				this.this$1.val$teamFutureMatchesContainer.addView(MatchViewHelper.renderMatch(match, this.this$1.val$inflater, this.this$1.this$0, null, this.this$1.this$0.authUtil.current_user_data.team_id, false, "TEAM_LIVE_MATCHES"));
			}
		}
		// Runs after both the SUCCESS and non-SUCCESS paths.
		this.this$1.this$0.dismissLoadingDialog();
	}

	@Override
	public void failure(retrofit.RetrofitError rError) {
		this.this$1.this$0.dismissLoadingDialog();
		Toast.makeText(this.this$1.this$0.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
	}
}
