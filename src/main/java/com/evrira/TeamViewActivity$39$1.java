/*
 * Fills the completed matches list for a newly chosen season. On "SUCCESS" it replaces the
 * container's rows with one rendered view per ended match. The loading dialog opened by the
 * spinner listener closes on both the reply and the failure path.
 */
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

class TeamViewActivity$39$1 implements Callback<JsonObject> {
	final TeamViewActivity$39 parent;
	
	TeamViewActivity$39$1(final TeamViewActivity$39 parent) {
		this.parent = parent;
	}
	
	public void success(final JsonObject jsonObject, final Response response2) {
		this.parent.activity.processServerResponse(jsonObject, true, null);
		if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
			// Old rows are removed before new ones are added, so switching seasons does not stack
			// results from earlier seasons.
			this.parent.completedMatchContainer.removeAllViews();
			this.parent.activity.ended_matches = (List<Match>) new Gson().fromJson(jsonObject.get("ended_matches"), new TeamViewActivity$39$1$1(this).getType());
			for (final Match match : this.parent.activity.ended_matches) {
				// Each row gets the team id captured by the parent listener and the
				// "TEAM_COMPLETED_MATCHES" tag, and is passed to MatchViewHelper.
				this.parent.completedMatchContainer.addView(MatchViewHelper.renderMatch(match, this.parent.inflater, this.parent.activity, null, this.parent.currentUserDataTeamId, false, "TEAM_COMPLETED_MATCHES"));
			}
		}
		this.parent.activity.dismissLoadingDialog();
	}

	@Override
	public void failure(retrofit.RetrofitError rError) {
		this.parent.activity.dismissLoadingDialog();
		Toast.makeText(this.parent.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
	}
}
