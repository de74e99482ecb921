/*
 * Loads an alliance war series into the activity from the server's JSON reply. After the
 * activity's shared response processing, a SUCCESS reply takes one of two paths. When
 * is_new_version is false, it hands the series id to AllianceParticipationSeriesActivity and
 * closes this screen. Otherwise it fills the activity's series, button, role, donatable-player and
 * opponent-team fields and builds the three tabs. Titles, weights and the layout exception are set
 * before initiateTabs, and the overview tab and header are rendered after it.
 */
package com.evrira;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.models.AllianceUser;
import com.evrira.models.AllianceWarSeries;
import com.evrira.models.Player;

import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceWarSeriesViewActivity$1 implements Callback<JsonObject> {

	AllianceWarSeriesViewActivity$1(AllianceWarSeriesViewActivity allianceWarSeriesViewActivity) {
		activity = allianceWarSeriesViewActivity;
	}

	public void success(JsonObject jsonObject, Response response) {
		
		// Runs before the status check, so replies of any status go through the activity's common
		// handling first.
		activity.processServerResponse(jsonObject, Boolean.valueOf(true), null);
		if(jsonObject.get("status").getAsString().equals("SUCCESS")){
			if(!jsonObject.get("is_new_version").getAsBoolean()){
				Intent intent = new Intent(activity.getApplicationContext(), AllianceParticipationSeriesActivity.class);
				// The same series id is forwarded so the other screen opens this series, and
				// finish keeps this screen off the back stack.
				intent.putExtra("id", activity.series_id);
				activity.finish();
				activity.startActivity(intent);
			} else {
				activity.alliance_series_data = (new Gson()).fromJson(jsonObject.get("alliance_series_data"), AllianceWarSeries.class);
				activity.subscribe_button_label = jsonObject.get("subscribe_button_label").getAsString();
				activity.chat_show_subscribe_button = jsonObject.get("chat_show_subscribe_button").getAsBoolean();
				activity.is_founder_or_cofounder = jsonObject.get("is_founder_or_cofounder").getAsBoolean();
				// The TypeToken subclasses keep the generic element type, which Gson needs to
				// build Player and AllianceUser objects rather than plain maps.
				activity.donatable_players = (List<Player>)(new Gson()).fromJson(jsonObject.get("donatable_players"), (new AllianceWarSeriesViewActivity$1$1(this)).getType());
				activity.opponent_alliance_home_teams = (List<AllianceUser>)(new Gson()).fromJson(jsonObject.get("opponent_alliance_home_teams"), (new AllianceWarSeriesViewActivity$1$2(this)).getType());

				activity.tab_titles = Arrays.asList(new String[] { "Overview ", "Matches", "Chat" });
				activity.tab_weights = Arrays.asList(new Integer[] { Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(1) });
				// Page index 2, the Chat tab, gets its own layout instead of the default page
				// layout.
				activity.tab_page_layout_id_exceptions.put(Integer.valueOf(2), Integer.valueOf(R.layout.league_talk_tab));
				activity.initiateTabs();
				activity.renderSeriesOverviewTab(0);
				// Each alliance name is cut by truncateString with a limit of 13 before the two
				// are joined with " vs ".
				activity.renderNewPageHeader((new StringBuilder()).append(ApplicationHelper.truncateString(activity.alliance_series_data.alliance_name, 13)).append(" vs ").append(ApplicationHelper.truncateString(activity.alliance_series_data.opponent_alliance_name, 13)).toString());
			}
		}			
		// Runs after either branch, so opening straight onto the Chat page at index 2 relies on
		// tabs_pager being set up by then.
		if(activity.getIntent().getBooleanExtra("show_chat_box", false))
			activity.tabs_pager.setCurrentItem(2);
	}

	public void failure(RetrofitError error) {
		Toast.makeText(activity, "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
	}

	final AllianceWarSeriesViewActivity activity;
}
