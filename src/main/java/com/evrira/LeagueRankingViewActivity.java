/*
 * Shows league rankings. On creation it loads the division list from the API and adjusts it, then
 * builds a spinner of stat types. Picking a stat type rebuilds the header with a fresh division
 * spinner, and picking a division requests ranking rows for that type and division and draws them
 * into the container. The callbacks share state through fields: divisions must be loaded before
 * any header is built, division_position is set before each request, and user_league_id from the
 * latest response picks the highlighted row. Every switch relies on stat types being positions 0
 * to 5 in the two parallel lists.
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
import com.evrira.models.DivisionStats;
import com.evrira.models.IdValuePair;

import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LeagueRankingViewActivity extends BaseActivity {

	public List<DivisionStats> division_stats;
	public LinearLayout stats_header,stats_container;
	public List<IdValuePair> divisions;
	public Spinner stats_spinner, division_spinner;
	/**
	 * division_position holds the selected division's id, not its spinner position; -1 is also the
	 * id of the added "All Divisions" entry.
	 */
	public int user_league_id,prev_value = 0,division_position = -1;
	/**
	 * Parallel lists: the label at index i is sent as the URL key at index i, and that index is
	 * the statsType passed to every later method.
	 */
	public List<String> stat_types, stat_types_url_type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		inflator_layout_resource = -1;
	    super.onCreate(savedInstanceState);	    
	    setContentView(R.layout.activity_nearest_team_stats_layout);
	    
	    ((TextView) findViewById(R.id.page_header)).setText("League Ranking");

	    stats_header = (LinearLayout) findViewById(R.id.stats_header);
	    stats_container = (LinearLayout) findViewById(R.id.stats_container);

	    findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	    // The loader stays visible until the division list arrives or the request fails.
	    findViewById(R.id.initial_loader).setVisibility(View.VISIBLE);
	    findViewById(R.id.errors).setVisibility(View.GONE);

	    application.getApiService().getSpinnersData(new Callback<JsonObject>() {
			
			@Override
			public void success(JsonObject json, Response arg1) {

				processServerResponse(json, true, null);
				
				if(json.get("status").getAsString().equals("SUCCESS")){

				    // The server list is reshaped in place. For example [A, B, C, D] becomes [B,
				    // C, D] after remove, then [(2, Divisions I & II), C, D] after set, then [(-1,
				    // All Divisions), (2, Divisions I & II), C, D]. The server must return at
				    // least two entries, or set(0) throws.
				    divisions = (List<IdValuePair>)new Gson().fromJson(json.get("divisions"), new TypeToken<List<IdValuePair>>(){}.getType());
				    divisions.remove(0);//remove first element
				    divisions.set(0, IdValuePair.newIdValuePair(2, "Divisions I  & II"));
				    divisions.add(0, IdValuePair.newIdValuePair(-1, "All Divisions"));//add static division
				    // The stat spinner is built only after divisions exist, so every header built
				    // later has a list to bind; on failure no spinner is set up.
				    renderUrlSpinner();
				}
			}
			
			@Override
			public void failure(RetrofitError error) {
				
				Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
				findViewById(R.id.initial_loader).setVisibility(View.GONE);
			}
		});
	}

	public void renderUrlSpinner(){

	    stats_spinner = (Spinner) findViewById(R.id.stats_type_spinner);

	    stat_types = Arrays.asList("Strongest Leagues", "Costliest Leagues", "Top Batting Leagues", "Top Bowling Leagues", "Top Keeper Leagues", "Top Fielding Leagues");
	    stat_types_url_type = Arrays.asList("top_tsi", "top_salary", "top_batting_lineup", "top_bowling_lineup", "top_keeper", "top_fielding_side");

	    stats_spinner.setAdapter(new ArrayAdapter(this, R.layout.stats_spinner_item_1, stat_types));
	    // A Spinner reports its initial selection, so the first stat type loads without user
	    // action.
	    stats_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

	            findViewById(R.id.initial_loader).setVisibility(View.VISIBLE);
	            renderStatsHeader(position);
	        }

	        @Override
	        public void onNothingSelected(AdapterView<?> parent) {
	            
	        }
	    });
	}

	/**
	 * Clears division_position, swaps in the header layout for the stat type, and binds a new
	 * division spinner whose selection starts the data request. Types 0/1, 2/3 and 4/5 share
	 * layouts, and the odd type of each pair relabels some columns.
	 */
	public void renderStatsHeader(final int statsType){

	    View header_view;
	    division_position = -1;

	    stats_header.removeAllViews();

	    switch(statsType){

	        case 0:
	            header_view = getLayoutInflater().inflate(R.layout.league_ranking_top_tsi_header, stats_header, false);
	            division_spinner = (Spinner) header_view.findViewById(R.id.division_spinner);
	            stats_header.addView(header_view);
	            break;
	        case 1:
	            header_view = getLayoutInflater().inflate(R.layout.league_ranking_top_tsi_header, stats_header, false);
	            division_spinner = (Spinner) header_view.findViewById(R.id.division_spinner);
	            
	            ((TextView) header_view.findViewById(R.id.asi)).setText("Total Salary");
	            ((TextView) header_view.findViewById(R.id.asi_per_team)).setText("Average Team Salary");

	            stats_header.addView(header_view);
	            break;
	        case 2:
	            header_view = getLayoutInflater().inflate(R.layout.league_ranking_top_batting_bowling_lineup_header, stats_header, false);
	            division_spinner = (Spinner) header_view.findViewById(R.id.division_spinner);
	            stats_header.addView(header_view);
	            break;
	        case 3:
	            header_view = getLayoutInflater().inflate(R.layout.league_ranking_top_batting_bowling_lineup_header, stats_header, false);
	            
	            ((TextView) header_view.findViewById(R.id.total_ability)).setText("Total Bowling Ability");
	            ((TextView) header_view.findViewById(R.id.players)).setText("Bowlers");
	            ((TextView) header_view.findViewById(R.id.avg_ability)).setText("Average Player Bowling Ability");

	            division_spinner = (Spinner) header_view.findViewById(R.id.division_spinner);
	            stats_header.addView(header_view);
	            break;
	        case 4:
	            header_view = getLayoutInflater().inflate(R.layout.league_ranking_top_keepers_fielders_header, stats_header, false);
	            division_spinner = (Spinner) header_view.findViewById(R.id.division_spinner);
	            stats_header.addView(header_view);
	            break;
	        case 5:
	            header_view = getLayoutInflater().inflate(R.layout.league_ranking_top_keepers_fielders_header, stats_header, false);
	            
	            ((TextView) header_view.findViewById(R.id.total_ability)).setText("Average Team Fielding Ability");

	            division_spinner = (Spinner) header_view.findViewById(R.id.division_spinner);
	            stats_header.addView(header_view);
	            break;
	    }

	    // A new adapter on the new spinner fires its initial selection, so choosing a stat type
	    // immediately loads the first division, All Divisions.
	    division_spinner.setAdapter(new ArrayAdapter(this, R.layout.stats_spinner_item_1, divisions));
	    division_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

	            // Looks up the id by position. Picking "Divisions I & II" sets 2, and picking "All
	            // Divisions" sets -1.
	            division_position = divisions.get(position).id;
	            
	            // statsType is captured from the enclosing call, so each header's spinner always
	            // requests the type it was built for.
	            getLeagueRankingData(statsType);
	        }

	        @Override
	        public void onNothingSelected(AdapterView<?> parent) {
	            
	        }
	    });
	}

	public void getLeagueRankingData(final int statsType){

	    // Old rows are removed before the request, so rows from the previous selection never show
	    // while loading.
	    stats_container.removeAllViews();
	    findViewById(R.id.initial_loader).setVisibility(View.VISIBLE);

	    // A division id of 1 is sent as 2, the id of the merged "Divisions I & II" entry; other
	    // ids, including -1, pass through unchanged. The stat key comes from the parallel list,
	    // for example statsType 3 sends top_bowling_lineup.
	    application.getApiService().getLeagueRankingStats((division_position == 1 ? 2 : division_position), stat_types_url_type.get(statsType), new Callback<JsonObject>() {
	        
	        @Override
	        public void success(JsonObject json, Response arg1) {

	            // Unlike the first request, this call is given the errors view.
	            processServerResponse(json, false, (TextView) findViewById(R.id.errors));
	            
	            if(json.get("status").getAsString().equals("SUCCESS")){

	                division_stats = (List<DivisionStats>)new Gson().fromJson(json.get("division_stats"), new TypeToken<List<DivisionStats>>(){}.getType());
	                // Stored for renderStatsRow, which compares each row's league id against it.
	                user_league_id = json.get("user_league_id").getAsInt();

	                renderStats(statsType);
	            }

	            // The loader is hidden whether the status was SUCCESS or not.
	            findViewById(R.id.initial_loader).setVisibility(View.GONE);
	        }
	        
	        @Override
	        public void failure(RetrofitError error) {		
	            Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
	            findViewById(R.id.initial_loader).setVisibility(View.GONE);
	        }
	    });
	}

	/**
	 * Picks the row layout that matches the header chosen in renderStatsHeader. A statsType
	 * outside 0 to 5 renders no rows.
	 */
	public void renderStats(int statsType){

	    switch(statsType){

	        case 0:
	            renderStatsRows(statsType, R.layout.league_ranking_top_tsi_row);
	            break;
	        case 1:
	            renderStatsRows(statsType, R.layout.league_ranking_top_tsi_row);
	            break;
	        case 2:
	            renderStatsRows(statsType, R.layout.league_ranking_top_batting_bowling_lineup_row);
	            break;
	        case 3:
	            renderStatsRows(statsType, R.layout.league_ranking_top_batting_bowling_lineup_row);
	            break;
	        case 4:
	            renderStatsRows(statsType, R.layout.league_ranking_top_keepers_fielders_row);
	            break;
	        case 5:
	            renderStatsRows(statsType, R.layout.league_ranking_top_keepers_fielders_row);
	            break;
	    }
	}

	public void renderStatsRows(int statsType, int row_layout_id){

	    prev_value = 0;
	    int counter = 0;
	    for(final DivisionStats stats : division_stats){
	        // counter gives each row its position for the zebra striping; the rank is the server's.
	        renderStatsRow(statsType, row_layout_id, counter++, stats.rank, stats);
	    }
	}

	/**
	 * index is the server's rank, and -1 is shown as "#". counter is only the row's position and
	 * drives zebra striping.
	 */
	public void renderStatsRow(final int statsType, int row_layout_id, int counter, int index, final DivisionStats stats){

	    View rowView = getLayoutInflater().inflate(row_layout_id, stats_container, false);

	    ((TextView) rowView.findViewById(R.id.rank)).setText(((index == -1) ? "#" : "" + (index)));
	    ((TextView) rowView.findViewById(R.id.league)).setText(stats.league.name);
	    
	    rowView.findViewById(R.id.league).setOnClickListener(new View.OnClickListener() {
	        
	        @Override
	        public void onClick(View v) {

	            // Rows with league id 0 show a name but do not navigate.
	            if(stats.league.id != 0){

	                gotoLeague(stats.league.id);
	            }
	        }
	    });

	    // Types 0 to 3 put the total in the asi column, whose header reads Total Salary for type
	    // 1.
	    if(statsType == 0 || statsType == 1 || statsType == 2 || statsType == 3){
	            
	        ((TextView) rowView.findViewById(R.id.asi)).setText(ApplicationHelper.formatNumber(stats.total));

	        if(statsType == 2 || statsType == 3){

	            ((TextView) rowView.findViewById(R.id.players)).setText(ApplicationHelper.formatNumber(stats.count));
	            ((TextView) rowView.findViewById(R.id.avg_ability)).setText(ApplicationHelper.getRoundedIntString(stats.power / 20f));
	        }
	    }

	    // The per-team column is total divided by count. For example, total 5000 over count 4
	    // shows 1250.
	    if(statsType == 0 || statsType == 1){

	        ((TextView) rowView.findViewById(R.id.asi_per_team)).setText(ApplicationHelper.formatNumber(stats.total / stats.count));
	        
	        ((TextView) rowView.findViewById(R.id.fan_club)).setText(ApplicationHelper.formatNumber(stats.avg_fan_club));
	        ((TextView) rowView.findViewById(R.id.stadium_size)).setText(ApplicationHelper.formatNumber(stats.avg_stadium_size));	        
	    }

	    // Unlike types 2 and 3, power / 20 is shown here through plain string concatenation, with
	    // no helper formatting.
	    if(statsType == 4 || statsType == 5){

	        ((TextView) rowView.findViewById(R.id.total_ability)).setText("" + stats.power/20);
	    }

	    // The user's own league gets a fixed highlight colour in place of the zebra style, so the
	    // two backgrounds never combine.
	    if(stats.league.id == user_league_id){

	        rowView.findViewById(R.id.wrapper).setBackgroundColor(Color.parseColor("#4db973ff"));

	    }else{

	        setZebraStyle(counter, rowView);
	    }

	    // Rows are appended in the order the server listed them.
	    stats_container.addView(rowView);
	}
}
