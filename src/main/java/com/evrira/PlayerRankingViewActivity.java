/*
 * Shows a filterable ranking of players: it loads division and pitch-type choices from the API,
 * fills five spinners and fetches the ranking again whenever a filter changes. onCreate builds the
 * fixed lists and requests the spinner data. Its success path calls renderSpinners, whose
 * listeners call getStats. getStats requests the stats and, on success, passes the parsed list to
 * renderStats, which calls renderStatsRow for each player. The spinner listeners share the
 * position fields, which getStats reads to build the query. stats_request_id lets only the latest
 * request's reply reach the screen.
 */
package com.evrira;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.models.IdValuePair;
import com.evrira.models.PlayerRankingStats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PlayerRankingViewActivity extends BaseActivity {

	public Spinner stats_type_spinner, min_age_spinner, max_age_spinner, pitch_type_spinner, division_spinner;
	public LinearLayout stats_header, stats_container;
	/**
	 * The age lists hold a placeholder label at index 0, then one entry per age from 17 to 34.
	 * stats_type holds the labels and stats_type_url_type holds the matching query value at the
	 * same index, so both lists must keep the same length and order.
	 */
	public List<String> min_age_options = new ArrayList<String>(), max_age_options = new ArrayList<String>(), stats_type, stats_type_url_type;
	/**
	 * Filled from the spinner-data reply, each with a -1 entry inserted at index 0, so the first
	 * spinner choice means no filter.
	 */
	public List<IdValuePair> divisions, pitch_types;
	/**
	 * The last ranking list parsed from the server; each successful getStats reply replaces it,
	 * and renderStats draws it in order.
	 */
	public List<PlayerRankingStats> player_stats;
	// -2 marks a spinner whose initial selection has not been reported yet
	public int divisions_position = -2, min_age_options_position = -2, max_age_options_position = -2, pitch_type_position = -2;
	/**
	 * The query value for the chosen stats type; it stays empty until the stats type spinner
	 * reports its first selection.
	 */
	public String current_stat_type = "";
	/**
	 * Counts getStats calls; each reply compares the id it captured against this field to tell
	 * whether a newer request has started.
	 */
	private int stats_request_id = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the value is already in place when the base class's
		// onCreate runs.
		inflator_layout_resource = -1;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player_ranking_layout);
		((TextView) findViewById(R.id.page_header)).setText("Player Ranking");
		stats_header = (LinearLayout) findViewById(R.id.stats_header);
		stats_container = (LinearLayout) findViewById(R.id.stats_container);
		findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) { finish(); }
	    });
		stats_type_spinner = (Spinner) findViewById(R.id.stats_type_spinner);
		min_age_spinner = (Spinner) findViewById(R.id.min_age_spinner);
		max_age_spinner = (Spinner) findViewById(R.id.max_age_spinner);
		pitch_type_spinner = (Spinner) findViewById(R.id.pitch_type_spinner);
		// The division spinner sits in an inflated header row rather than the activity layout, so
		// it is looked up on header_view; inflating with attachToRoot false and adding the view
		// afterwards keeps stats_header's layout params.
		View header_view = getLayoutInflater().inflate(R.layout.player_ranking_header, stats_header, false);
		division_spinner = (Spinner) header_view.findViewById(R.id.division_spinner);
		stats_header.addView(header_view);
		min_age_options.add("Min Age");
		max_age_options.add("Max Age");
		// The loop fills indexes 1 to 18 with ages 17 to 34 in both lists; getStats relies on this
		// offset of 16 between index and age.
		for(int i=17; i<35; i++){
			min_age_options.add(i + " yrs");
			max_age_options.add(i + " yrs");
		}
		stats_type = Arrays.asList("Top Batsmen", "Top Bowlers", "Top Seamers", "Top spinners");
		stats_type_url_type = Arrays.asList("Batsman", "Bowlers", "Seamer", "Spinner");
		findViewById(R.id.initial_loader).setVisibility(View.VISIBLE);
		application.getApiService().getSpinnersData(new Callback<JsonObject>() {
	        @Override
	        public void success(JsonObject json, Response response) {
	        	processServerResponse(json, true, null);
	        	// Spinners are set up only when the status is SUCCESS; any other status leaves
	        	// them without adapters.
	        	if(json.get("status").getAsString().equals("SUCCESS")){
	        		divisions = new Gson().fromJson(json.get("divisions"), new TypeToken<List<IdValuePair>>() {}.getType());
	        		// Index 0 gets id -1, the same value getStats sends for a spinner that has not
	        		// reported yet, so the "All" choice and an untouched spinner query alike.
	        		divisions.add(0, IdValuePair.newIdValuePair(-1, "All Divisions"));
	        		pitch_types = new Gson().fromJson(json.get("pitch_types"), new TypeToken<List<IdValuePair>>() {}.getType());
	        		pitch_types.add(0, IdValuePair.newIdValuePair(-1, "All Pitches"));
	        		renderSpinners();	
	        		findViewById(R.id.initial_loader).setVisibility(View.GONE);
	        	}
	        }
	        @Override
	        public void failure(RetrofitError error) {
	        	Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!",  Toast.LENGTH_LONG).show();
	        }
	    });
	}
	
	public void renderSpinners(){
		// Setting the adapters makes each spinner report its initial selection once. The -2
		// sentinel in the position fields lets the filter spinners absorb that first report, so
		// only the stats type spinner starts the first fetch.
		stats_type_spinner.setAdapter(new ArrayAdapter(this, R.layout.stats_spinner_item_1, stats_type));
		min_age_spinner.setAdapter(new ArrayAdapter(this, R.layout.stats_spinner_item_1, min_age_options));
		max_age_spinner.setAdapter(new ArrayAdapter(this, R.layout.stats_spinner_item_1, max_age_options));
		pitch_type_spinner.setAdapter(new ArrayAdapter(this, R.layout.stats_spinner_item_1, pitch_types));
		division_spinner.setAdapter(new ArrayAdapter(this, R.layout.stats_spinner_item_1, divisions));
		division_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The first report only records the position; later changes record it and fetch
				// again.
				if(divisions_position == -2){
					divisions_position = position ;
				} else {
					divisions_position = position ;
					getStats();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		stats_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the parallel query list, e.g. position 1, "Top Bowlers",
				// sends "Bowlers". This listener has no sentinel, so the initial selection starts
				// the first ranking request.
				current_stat_type = stats_type_url_type.get(position);
				getStats();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		min_age_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(min_age_options_position == -2){
					min_age_options_position = position ;
				} else {
					min_age_options_position = position ;
					getStats();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		max_age_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(max_age_options_position == -2){
					max_age_options_position = position ;
				} else {
					max_age_options_position = position ;
					getStats();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		pitch_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(pitch_type_position == -2){
					pitch_type_position = position ;
				} else {
					pitch_type_position = position ;
					getStats();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
	}
	
	public void getStats(){
		// A spinner still at -2 sends -1, meaning no filter, the same as choosing its index 0
		// entry.
		int division_id = divisions_position == -2 ? -1 : divisions.get(divisions_position).id;
		// Age index 0 is the placeholder and maps to -1. Any other index plus 16 is the age in
		// years, multiplied by 70: index 1 (17 yrs) gives 1190, and index 18 (34 yrs) gives 2380.
		int min_age = (min_age_options_position == -2 || min_age_options_position == 0) ? -1 : (min_age_options_position + 16) * 70 ;
		int max_age = (max_age_options_position == -2 || max_age_options_position == 0) ? -1 : (max_age_options_position + 16) * 70 ;
		int pitch_type_id = pitch_type_position == -2 ? -1 : pitch_types.get(pitch_type_position).id;
		findViewById(R.id.initial_loader).setVisibility(View.VISIBLE);
		// Old rows are cleared before the request, so results from different filters never mix.
		stats_container.removeAllViews();
		// The callback captures this id. If the user changes a filter again before the reply
		// arrives, the counter moves on and the check below drops the older reply.
		final int request_id = ++stats_request_id;
		application.getApiService().getPlayerRankingStats( division_id, pitch_type_id, min_age, max_age, current_stat_type, new Callback<JsonObject>() {
	        @Override
	        public void success(JsonObject json, Response response) {
	        	if(request_id != stats_request_id) return;
	        	processServerResponse(json, false, (TextView) findViewById(R.id.errors));
	            findViewById(R.id.initial_loader).setVisibility(View.GONE);
	        	if(json.get("status").getAsString().equals("SUCCESS")){
	        		player_stats = new Gson().fromJson(json.get("players"), new TypeToken<List<PlayerRankingStats>>() {}.getType());
	        		findViewById(R.id.initial_loader).setVisibility(View.GONE);
	        		renderStats();
	        	}
	        }
	        @Override
	        public void failure(RetrofitError error) {
	        	Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!",  Toast.LENGTH_LONG).show();
	        }
	    });
	}
	
	public void renderStats(){
		// The row index feeds setZebraStyle, so the stripes alternate by position in the list.
		int row_index = 0;
		for(PlayerRankingStats ps: player_stats){
			renderStatsRow(row_index, ps);
			row_index++;
		}
	}
	
	/**
	 * Builds one ranking row and appends it to stats_container. Tapping the name, team or league
	 * text opens the matching page using this row's ids, which the click listeners capture through
	 * the final parameter.
	 */
	public void renderStatsRow(int row_index, final PlayerRankingStats stats){
		View player_row = getLayoutInflater().inflate(R.layout.player_ranking_row, stats_container, false);
		((TextView) player_row.findViewById(R.id.name)).setText(stats.player.name);
		player_row.findViewById(R.id.name).setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) { gotoPlayer(stats.player.id); }
	    });
		((TextView) player_row.findViewById(R.id.team)).setText(stats.team.name);
		player_row.findViewById(R.id.team).setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) { gotoTeam(stats.team.id); }
	    });
		((TextView) player_row.findViewById(R.id.league)).setText(stats.league.name);
		player_row.findViewById(R.id.league).setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) { if(stats.team.league.id != 0){gotoLeague(stats.league.id);} }
	    });
		((TextView) player_row.findViewById(R.id.age)).setText(stats.player.getdisplayAge());
		((TextView) player_row.findViewById(R.id.si)).setText(ApplicationHelper.formatNumber(stats.player.skill_index));
		// Shown as power / 1000 (integer division), with ".5" appended when the remainder exceeds
		// 500. For example, 7600 gives "7.5", while 7500 and 7400 both give "7".
		String power = (stats.power % 1000) > 500 ? ".5" : "";
		((TextView) player_row.findViewById(R.id.rating)).setText((stats.power / 1000) + power);
		
		// A zero amount is shown as a dash instead of an amount and a date.
		if(stats.last_transfer_amount == 0){
			((TextView) player_row.findViewById(R.id.last_transfer_amount)).setText("-");
		} else {
			((TextView) player_row.findViewById(R.id.last_transfer_amount)).setText(ApplicationHelper.formatNumber(stats.last_transfer_amount) + " (" + stats.last_transfer_date + ")");
		}
		// Rows of the signed-in user's own team get a fixed highlight colour instead of zebra
		// striping; the null checks let the page render when no user data is loaded.
		if(authUtil != null && authUtil.current_user_data != null && stats.team.id == authUtil.current_user_data.team_id){
			player_row.findViewById(R.id.wrapper).setBackgroundColor(Color.parseColor("#4db973ff"));
		} else {
			setZebraStyle(row_index,player_row);
		}
		stats_container.addView(player_row);
	}
}
