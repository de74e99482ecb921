/*
 * Handles the championship data reply for the selected division. Failure only shows a toast, so
 * the loader stays visible and the round list stays hidden. On "SUCCESS" it stores the parsed
 * rounds on the activity and swaps the loader for the list. It then rebuilds the list with one
 * inflated row per round, titled with the round name and holding a rendered view for each of its
 * matches.
 */
package com.evrira;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.MatchViewHelper;
import com.evrira.models.AllianceChampionshipRound;
import com.evrira.models.Match;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceViewActivity$58$1 implements Callback<JsonObject> {
	final AllianceViewActivity$58 item_listener;

	AllianceViewActivity$58$1(AllianceViewActivity$58 alliance_view_activity$58) {
		item_listener = alliance_view_activity$58;
	}

	public void failure(RetrofitError error) {
		Toast.makeText(item_listener.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
	}

	public void success(JsonObject v_param, Response response) {
		item_listener.activity.processServerResponse(v_param, true, null);
		if (v_param.get("status").getAsString().equals("SUCCESS")) {
			// The views swap only on SUCCESS; any other status leaves the loader showing, as on
			// failure.
			item_listener.loader.setVisibility(View.GONE);
			item_listener.alliance_round_list.setVisibility(View.VISIBLE);
			item_listener.activity.round_matches = (List<AllianceChampionshipRound>) new Gson().fromJson(
				v_param.get("round_matches"),
				(new AllianceViewActivity$58$1$1(this)).getType());
			// Cleared before rebuilding, so rounds from a previously selected division do not pile
			// up; an empty reply leaves the list empty.
			item_listener.alliance_round_list.removeAllViews();
			if (item_listener.activity.round_matches.size() > 0) {
				for (AllianceChampionshipRound alliance_championship_round: item_listener.activity.round_matches) {
					// Inflated with attachToRoot false, so the row gets the list's layout params
					// but is added only after its matches are filled in.
					LinearLayout linearlayout = (LinearLayout) item_listener.inflater
					.inflate(
						R.layout.activity_alliance_championship_row,
						item_listener.alliance_round_list,
						false
					);
					((TextView) linearlayout.findViewById(R.id.round_number)).setText(alliance_championship_round.round_name);
					for (Match match : alliance_championship_round.matches) {
						linearlayout.addView(MatchViewHelper.renderMatch(
							match,
							item_listener.inflater,
							item_listener.activity, 
							null,
							item_listener.current_user_team_id,
							false, 
							""));
					}
				
					item_listener.alliance_round_list.addView(linearlayout);
				}
			}
		}
	}
}
