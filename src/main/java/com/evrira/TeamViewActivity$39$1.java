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
 * Reply handler for one season's matches. It replaces the completed-match list with ended_matches.
 */
class TeamViewActivity$39$1 implements Callback<JsonObject> {
	final TeamViewActivity$39 this$1;
	
	TeamViewActivity$39$1(final TeamViewActivity$39 this$1) {
		this.this$1 = this$1;
	}
	
	public void success(final JsonObject jsonObject, final Response response2) {
		this.this$1.this$0.processServerResponse(jsonObject, true, null);
		if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
			// Cleared only on SUCCESS, so a non-SUCCESS reply leaves the previous season's matches
			// visible.
			this.this$1.val$completedMatchContainer.removeAllViews();
			this.this$1.this$0.ended_matches = (List<Match>) new Gson().fromJson(jsonObject.get("ended_matches"), new TeamViewActivity$39$1$1(this).getType());
			for (final Match match : this.this$1.this$0.ended_matches) {
				// The team id used here was captured when the season listener was built, not read
				// at reply time.
				this.this$1.val$completedMatchContainer.addView(MatchViewHelper.renderMatch(match, this.this$1.val$inflater, this.this$1.this$0, null, this.this$1.val$currentUserDataTeamId, false, "TEAM_COMPLETED_MATCHES"));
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
