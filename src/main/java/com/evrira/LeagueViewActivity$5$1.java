/*
 * Handles the join-tour-league response. Every success body first goes through
 * processServerResponse. The "status" field then decides the next step: SUCCESS opens the user's
 * own league, while SHOW_MULTIPLE_LEAGUES parses the friends' leagues and shows them on the
 * checklist tab held by the click listener. A failure toasts and dismisses the loading dialog.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class LeagueViewActivity$5$1 implements Callback<JsonObject> {
	final LeagueViewActivity$5 outer;

	LeagueViewActivity$5$1(LeagueViewActivity$5 league_view_activity$5) {
		super();
		outer = league_view_activity$5;
	}

	@Override
	public void failure(RetrofitError new_error_param) {
		Toast.makeText(outer.activity.getApplicationContext(),
				"Something went wrong please try again later!",
				Toast.LENGTH_LONG).show();
		// The dialog opened by the click listener is closed here, so a failed request does not
		// leave it on screen.
		outer.activity.dismissLoadingDialog();
	}

	@Override
	public void success(JsonObject json, Response response) {
		outer.activity.processServerResponse(json, Boolean.valueOf(true), null);
		// Any status other than these two gets no further action here beyond
		// processServerResponse.
		if (json.get("status").getAsString().equals("SUCCESS"))
			outer.activity.gotoOwnLeague();
		else if (json.get("status").getAsString().equals("SHOW_MULTIPLE_LEAGUES")) {
			// The type token makes Gson build FacebookFriendLeague elements. The result is stored
			// on the activity before the list is shown.
			outer.activity.friend_leagues = (List) (new Gson())
					.fromJson(json.get("fb_friends_leagues"),
							new LeagueViewActivity$5$1$1(this).getType());
			outer.activity.showFacebookFriendLeagues(outer.checklist_tab);
		}
	}
}
