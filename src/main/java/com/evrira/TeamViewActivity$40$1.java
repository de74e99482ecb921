/*
 * Redraws the future matches list after the see-all request. On "SUCCESS" it clears the container
 * and turns each match in future_matches into a row tagged "TEAM_LIVE_MATCHES". The loading dialog
 * closes on both the reply and the failure path.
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

class TeamViewActivity$40$1 implements Callback<JsonObject> {
	final TeamViewActivity$40 parent;
	
	TeamViewActivity$40$1(final TeamViewActivity$40 parent) {
		this.parent = parent;
	}
	
	public void success(final JsonObject jsonObject, final Response response2) {
		this.parent.activity.processServerResponse(jsonObject, true, null);
		if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
			// Clearing first stops rows already in the container from being shown twice next to
			// the new list.
			this.parent.teamFutureMatchesContainer.removeAllViews();
			this.parent.activity.future_matches = (List<Match>) new Gson().fromJson(jsonObject.get("future_matches"), new TeamViewActivity$40$1$1(this).getType());
			for (final Match match : this.parent.activity.future_matches) {
				// The team id is read from authUtil.current_user_data when each row is rendered,
				// not captured when the listener was built.
				this.parent.teamFutureMatchesContainer.addView(MatchViewHelper.renderMatch(match, this.parent.inflater, this.parent.activity, null, this.parent.activity.authUtil.current_user_data.team_id, false, "TEAM_LIVE_MATCHES"));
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
