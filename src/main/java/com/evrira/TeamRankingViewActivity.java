/*
 * Shows a ranked table of teams for one of six statistics, filtered by division, manager level,
 * region and, for the batting and bowling rankings, pitch type. onCreate loads the filter choices
 * from the server, then renderUrlSpinner fills the statistic spinner. Each choice there rebuilds
 * the filter header through renderStatsHeader, and its spinners call getTeamRankingData. The
 * answer is stored in nearest_team_stats and drawn by renderStats, renderStatsRows and
 * renderStatsRow. The filter lists must exist before any header is built, and the position fields
 * are shared state that the listeners write and the request reads.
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
import com.evrira.models.NearestTeamStats;
import com.evrira.models.StatsLeaderboard;

import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TeamRankingViewActivity extends BaseActivity {
    /**
     * Division choices from the server with an added first entry of id -1 meaning all divisions;
     * regions and pitch_types are built the same way in onCreate.
     */
    public List<IdValuePair> divisions;
    /**
     * Manager level labels; the spinner position itself, not an id, is sent to the server, and
     * position 0 stands for all levels.
     */
    public List<String> manager_levels;
    public List<IdValuePair> regions;
    public List<IdValuePair> pitch_types;
    /**
     * stat_types and stat_types_url_type are parallel, so one spinner position picks both the
     * label and the URL segment, and that position is passed around as stats_type, 0 to 5.
     */
    public List<String> stat_types;
    public List<String> stat_types_url_type;
    public Spinner stats_spinner;
    public Spinner division_spinner;
    public Spinner manager_level_spinner;
    public Spinner region_spinner;
    public LinearLayout stats_header;
    public LinearLayout stats_container;
    /**
     * Latest ranking response; renderStatsRows reads its leaderboard, user_data and user_rank.
     */
    public NearestTeamStats nearest_team_stats;
    public Spinner pitch_type_spinner;
    /**
     * The filter values are -1 before any header exists and -2 right after renderStatsHeader
     * resets them, until that spinner's first automatic callback. Otherwise they hold the selected
     * item's id, or for manager level its position.
     */
    public int division_position = -1;
    public int region_position = -1;
    public int manager_level_position = -1;
    public int pitch_type_position = -1;
    /**
     * Counts ranking requests; each request keeps its own number so that answers to superseded
     * requests can be ignored.
     */
    private int ranking_request_id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inflator_layout_resource = -1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearest_team_stats_layout);
        TextView page_header = (TextView) findViewById(R.id.page_header);
        page_header.setText("Team Ranking");
        stats_header = (LinearLayout) findViewById(R.id.stats_header);
        this.stats_container = (LinearLayout) findViewById(R.id.stats_container);
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        final TextView errors = (TextView) findViewById(R.id.errors);
        // On success the loader stays visible here; it is hidden only when ranking data arrives or
        // fails.
        findViewById(R.id.initial_loader).setVisibility(View.VISIBLE);
        errors.setVisibility(View.GONE);
        application.getApiService().getSpinnersData(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject result, Response response) {
                processServerResponse(result, true, null);
                String status = result.get("status").getAsString();
                if (status.equals("SUCCESS")) {
                    // Arrays.asList gives a fixed-size list, and nothing is added to this one;
                    // position 0 is the all-levels choice that getTeamRankingData turns into -1.
                    manager_levels = Arrays
                            .asList("All manager Lvls",
                                    "Non-Existent", "Horrible", "Hopeless", "Useless",
                                    "Mediocre", "Average", "Reliable", "Accomplished",
                                    "Remarkable", "Brilliant", "Exemplary", "Prodigious",
                                    "Fantastic", "Magnificent", "Masterful", "Supreme",
                                    "Magical", "Legendary", "Wondrous", "Demi-God", "Titan");
                    divisions = new Gson().fromJson(result.get("divisions"), new TypeToken<List<IdValuePair>>() {
                    }.getType());
                    // Inserted at index 0 so the spinner starts on the unfiltered choice, whose id
                    // -1 is the same value sent when a filter is unset.
                    divisions.add(0, IdValuePair.newIdValuePair(-1, "All Divisions"));
                    regions = new Gson().fromJson(result.get("regions"), new TypeToken<List<IdValuePair>>() {
                    }.getType());
                    regions.add(0, IdValuePair.newIdValuePair(-1, "All Regions"));
                    pitch_types = new Gson().fromJson(result.get("pitch_types"), new TypeToken<List<IdValuePair>>() {
                    }.getType());
                    pitch_types.add(0, IdValuePair.newIdValuePair(-1, "All Pitches"));
                    // Runs only after the filter lists are filled, because renderStatsHeader hands
                    // them to spinner adapters.
                    renderUrlSpinner();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The statistic spinner is never set up on failure, so the page stays without
                // data.
                findViewById(R.id.initial_loader).setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Android reports the initial selection of position 0 once the spinner is laid out, so the
     * first header is built without any user action.
     */
    public void renderUrlSpinner() {
        stats_spinner = (Spinner) findViewById(R.id.stats_type_spinner);
        stat_types = Arrays.asList("Strongest Team", "Top Batting Lineup", "Top Bowling Lineup", "Top Keepers", "Top Fielding Side", "Highest Salaries");
        stat_types_url_type = Arrays.asList("top_tsi", "top_batting_lineup", "top_bowling_lineup", "top_keeper", "top_fielding_side", "top_salary");
        stats_spinner.setAdapter(new ArrayAdapter<String>(this,
                R.layout.stats_spinner_item_1, stat_types));

        stats_spinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int stats_type, long id) {
                        findViewById(R.id.initial_loader).setVisibility(View.VISIBLE);
                        renderStatsHeader(stats_type);
                    }

                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

    }

    /**
     * Rebuilds the filter header for stats_type and wires its spinners. All four positions are set
     * to -2 first, so each new spinner's automatic first selection is only recorded, with no
     * request. The division spinner has no such check, so its first callback starts the initial
     * fetch, and later changes on any spinner fetch again. Listeners capture stats_type, and each
     * rebuild inflates new spinners.
     */
    public void renderStatsHeader(final int stats_type) {
        division_position = -2;
        manager_level_position = -2;
        region_position = -2;
        pitch_type_position = -2;
        // Drops the previous header together with its spinners and their listeners.
        stats_header.removeAllViews();
        switch (stats_type) {
            case 0:
                View top_tsi_header = getLayoutInflater().inflate(R.layout.team_ranking_top_tsi_header, stats_header, false);
                division_spinner = (Spinner) top_tsi_header.findViewById(R.id.division_spinner);
                manager_level_spinner = (Spinner) top_tsi_header.findViewById(R.id.manager_level_spinner);
                region_spinner = (Spinner) top_tsi_header.findViewById(R.id.region_spinner);
                stats_header.addView(top_tsi_header);
                break;
            // Batting and bowling (cases 1 and 2) share one header layout that adds a pitch-type
            // spinner.
            case 1:
                View top_batting_bowling_lineup_header = getLayoutInflater().inflate(R.layout.team_ranking_top_batting_bowling_lineup_header, stats_header, false);
                
                // set up select spinners.
                division_spinner = (Spinner) top_batting_bowling_lineup_header.findViewById(R.id.division_spinner);
                manager_level_spinner = (Spinner) top_batting_bowling_lineup_header.findViewById(R.id.manager_level_spinner);
                region_spinner = (Spinner) top_batting_bowling_lineup_header.findViewById(R.id.region_spinner);
                pitch_type_spinner = (Spinner) top_batting_bowling_lineup_header.findViewById(R.id.pitch_type_spinner);
                pitch_type_spinner.setAdapter(new ArrayAdapter<IdValuePair>(this,
                        R.layout.stats_spinner_item_1, pitch_types));
                pitch_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // -2 means this is the spinner's first callback after the header was
                        // rebuilt.
                        if (pitch_type_position == -2) {
                            pitch_type_position = ((IdValuePair) parent.getSelectedItem()).id;
                        } else {
                            pitch_type_position = ((IdValuePair) parent.getSelectedItem()).id;
                            getTeamRankingData(stats_type);
                        }
                    }

                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
                stats_header.addView(top_batting_bowling_lineup_header);
                break;
            case 2:
                // Same layout as case 1, with the column titles changed for bowling.
                View top_bowling_lineup_header = getLayoutInflater().inflate(R.layout.team_ranking_top_batting_bowling_lineup_header, stats_header, false);
                ((TextView) top_bowling_lineup_header.findViewById(R.id.total_ability)).setText("Total Bowling Ability");
                ((TextView) top_bowling_lineup_header.findViewById(R.id.players)).setText("Bowlers") ;
                ((TextView) top_bowling_lineup_header.findViewById(R.id.avg_ability)).setText("Average Ability");
                // set up select spinners.
                division_spinner = (Spinner) top_bowling_lineup_header.findViewById(R.id.division_spinner);
                manager_level_spinner = (Spinner) top_bowling_lineup_header.findViewById(R.id.manager_level_spinner);
                region_spinner = (Spinner) top_bowling_lineup_header.findViewById(R.id.region_spinner);
                pitch_type_spinner = (Spinner) top_bowling_lineup_header.findViewById(R.id.pitch_type_spinner);
                pitch_type_spinner.setAdapter(new ArrayAdapter<IdValuePair>(this,
                        R.layout.stats_spinner_item_1, pitch_types));
                pitch_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (pitch_type_position == -2) {
                            pitch_type_position = pitch_types.get(position).id;
                        } else {
                            pitch_type_position = pitch_types.get(position).id;
                            getTeamRankingData(stats_type);
                        }
                    }

                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
                stats_header.addView(top_bowling_lineup_header);
                break;
            // Cases 0, 3, 4 and 5 have no pitch spinner, so pitch_type_position stays -2 and is
            // sent as -1.
            case 3:
                View top_keeper_header = getLayoutInflater().inflate(R.layout.team_ranking_top_keepers_fielders_header, stats_header, false);
                division_spinner = (Spinner) top_keeper_header.findViewById(R.id.division_spinner);
                manager_level_spinner = (Spinner) top_keeper_header.findViewById(R.id.manager_level_spinner);
                region_spinner = (Spinner) top_keeper_header.findViewById(R.id.region_spinner);
                stats_header.addView(top_keeper_header);
                break;
            case 4:
                // Fielders reuse the keeper layout with a different ability title.
                View top_fielders_header = getLayoutInflater().inflate(R.layout.team_ranking_top_keepers_fielders_header, stats_header, false);
                division_spinner = (Spinner) top_fielders_header.findViewById(R.id.division_spinner);
                manager_level_spinner = (Spinner) top_fielders_header.findViewById(R.id.manager_level_spinner);
                region_spinner = (Spinner) top_fielders_header.findViewById(R.id.region_spinner);
                ((TextView) top_fielders_header.findViewById(R.id.total_ability)).setText("Fielding Ability");
                stats_header.addView(top_fielders_header);
                break;
            case 5:
                // Salaries reuse the strongest-team layout with the tsi column retitled.
                View highest_salaries_header = getLayoutInflater().inflate(R.layout.team_ranking_top_tsi_header, stats_header, false);
                ((TextView) highest_salaries_header.findViewById(R.id.tsi)).setText("Total Salary");
                division_spinner = (Spinner) highest_salaries_header.findViewById(R.id.division_spinner);
                manager_level_spinner = (Spinner) highest_salaries_header.findViewById(R.id.manager_level_spinner);
                region_spinner = (Spinner) highest_salaries_header.findViewById(R.id.region_spinner);
                stats_header.addView(highest_salaries_header);
                break;
        }

        // Each case above assigns these three spinners, so they are filled once after the switch.
        manager_level_spinner.setAdapter(new ArrayAdapter<String>(this,
                R.layout.stats_spinner_item_1, manager_levels));
        region_spinner.setAdapter(new ArrayAdapter<IdValuePair>(this,
                R.layout.stats_spinner_item_1, regions));
        division_spinner.setAdapter(new ArrayAdapter<IdValuePair>(this,
                R.layout.stats_spinner_item_1, divisions));

        manager_level_spinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        // Manager level keeps the position, not an id.
                        if (manager_level_position == -2)
                            manager_level_position = position;
                        else {
                            manager_level_position = position;
                            getTeamRankingData(stats_type);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });

        region_spinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // Stores the region id, so "All Regions" yields -1.
                        if (region_position == -2)
                            region_position = regions.get(position).id;
                        else {
                            region_position = regions.get(position).id;
                            getTeamRankingData(stats_type);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });

        division_spinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // With no -2 check, this runs on the spinner's first automatic selection
                        // too, and that starts the first request for a new header.
                        division_position = divisions.get(position).id;
                        getTeamRankingData(stats_type);
                    }

                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
    }

    /**
     * Sends the filters and the URL segment for stats_type, then draws the answer. -2 (not yet
     * reported) becomes -1 for every filter, and manager level 0 also becomes -1. For example,
     * division -2, manager level 3, pitch -2 and region 7 are sent as -1, 3, -1, 7.
     */
    public void getTeamRankingData(final int stats_type) {
        // Clears the old rows at once, so earlier results are not shown while the request runs.
        this.stats_container.removeAllViews();
        findViewById(R.id.initial_loader).setVisibility(View.VISIBLE);
        // device holds the division value.
        int device = this.division_position;
        if (device == -2)
            device = -1;
        int manager_level = this.manager_level_position;
        if (manager_level == -2 || manager_level == 0)
            manager_level = -1;
        int pitch_type = this.pitch_type_position;
        if (pitch_type == -2)
            pitch_type = -1;
        int region = this.region_position;
        if (region == -2)
            region = -1;
        // The number is taken before the call, and the callbacks compare it with the counter at
        // the time they run.
        final int request_id = ++ranking_request_id;
        application.getApiService().getTeamRankingStats(this.stat_types_url_type.get(stats_type), device, manager_level, pitch_type, region, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject result, Response response) {
                // Drops an answer if a later request has begun. For example, if request 1 answers
                // after request 2 was sent, it is ignored and the loader stays up for request 2.
                if (request_id != ranking_request_id)
                    return;
                processServerResponse(result, false, (TextView) findViewById(R.id.errors));
                String status = result.get("status").getAsString();
                if (status.equals("SUCCESS")) {
                    nearest_team_stats = new Gson().fromJson(result.get("team_stats"), NearestTeamStats.class);
                    renderStats(stats_type);
                }
                // The loader is hidden whatever the status was.
                findViewById(R.id.initial_loader).setVisibility(View.GONE);
            }

            @Override
            public void failure(RetrofitError error) {
                // Only the current request hides the loader, but every failure shows the toast.
                if (request_id == ranking_request_id)
                    findViewById(R.id.initial_loader).setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Picks the row layout: statistics that share a header layout also share a row layout.
     */
    public void renderStats(final int stats_type) {
        switch (stats_type) {
            case 0: // this is also used in the case of top salaries 
            case 5:
                renderStatsRows(stats_type, R.layout.team_ranking_top_tsi_row);
                break;
            case 1:
                renderStatsRows(stats_type, R.layout.team_ranking_top_batting_bowling_lineup_row);
                break;
            case 2:
                renderStatsRows(stats_type, R.layout.team_ranking_top_batting_bowling_lineup_row);
                break;
            case 3:
                renderStatsRows(stats_type, R.layout.team_ranking_top_keepers_fielders_row);
                break;
            case 4:
                renderStatsRows(stats_type, R.layout.team_ranking_top_keepers_fielders_row);
                break;
        }
    }

    /**
     * For the leaderboard, rank is always index plus one. The user's own row, if present, is
     * appended after it with index user_rank - 1, so its zebra shading matches its true place;
     * user_rank 42 gives index 41.
     */
    public void renderStatsRows(final int stats_type, final int inflator_layout_resource) {
        int index = 0, rank = 1;
        for (final StatsLeaderboard data : this.nearest_team_stats.leaderboard) {
            renderStatsRow(stats_type, inflator_layout_resource, index, rank, data);
            index++;
            rank++;
        }
        if (this.nearest_team_stats.user_data != null)
            renderStatsRow(stats_type, inflator_layout_resource, this.nearest_team_stats.user_rank - 1, this.nearest_team_stats.user_rank, this.nearest_team_stats.user_data);

    }

    /**
     * Inflates one row, fills the fields its layout has for stats_type and appends it to
     * stats_container; index only drives zebra styling, and a rank of -1 is shown as "#".
     */
    public void renderStatsRow(final int stats_type, final int inflator_layout_resource, final int index, final int rank, final StatsLeaderboard data) {
        View row = getLayoutInflater().inflate(inflator_layout_resource, this.stats_container, false);
        ((TextView) row.findViewById(R.id.rank)).setText(rank == -1 ? "#" : ("" + rank));
        ((TextView) row.findViewById(R.id.team)).setText(data.team.name);
        row.findViewById(R.id.team).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoTeam(data.team.id);
            }
        });
        ((TextView) row.findViewById(R.id.league)).setText(data.team.league.name);
        row.findViewById(R.id.league).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A league id of 0 gets no navigation.
                if (data.team.league.id != 0) {
                    gotoLeague(data.team.league.id);
                }
            }
        });
        ((TextView) row.findViewById(R.id.manager_level)).setText(data.team.user.manager_level_name);
        ((TextView) row.findViewById(R.id.manager_level)).setTextColor(Color.parseColor(data.team.user.getManagerLevelColor()));
        ((TextView) row.findViewById(R.id.region)).setText(data.team.region_name);
        // Types 0, 1, 2 and 5 show player count and total; keepers and fielders show a total
        // ability instead.
        if (stats_type == 0 || stats_type == 5 || stats_type == 1 || stats_type == 2) {
            ((TextView) row.findViewById(R.id.players)).setText(ApplicationHelper.formatNumber(data.count));
            ((TextView) row.findViewById(R.id.tsi)).setText(ApplicationHelper.formatNumber(data.total));
            if (stats_type == 1 || stats_type == 2) {
                // The average is rounded to one decimal, e.g. total 125, count 11 gives "11.4",
                // and total 120, count 10 gives "12".
                ((TextView) row.findViewById(R.id.avg_ability)).setText(ApplicationHelper.getRoundedIntString(Math.round(data.total * 10f / data.count) / 10f));
                ((TextView) row.findViewById(R.id.pitch_type)).setText(data.pitch_type);
            }
        }            
        // Only the strongest-team and salary rows have fan club and stadium columns.
        if (stats_type == 0 || stats_type == 5) {
            ((TextView) row.findViewById(R.id.fan_club)).setText(ApplicationHelper.formatNumber(data.team.fan_club_size));
			((TextView) row.findViewById(R.id.stadium_size)).setText(ApplicationHelper.formatNumber(data.team.stadium.capacity));
        }
        // Keepers and fielders show total divided by 200 as a float string, for example 1500 gives
        // "7.5" and 400 gives "2.0".
        if (stats_type == 3 || stats_type == 4) 
            ((TextView) row.findViewById(R.id.total_ability)).setText(data.total / 200f + "");
        // The signed-in user's team gets a fixed highlight colour instead of zebra shading; the
        // null checks let rows render when no user data is loaded.
        if (authUtil != null && authUtil.current_user_data != null && data.team.id == authUtil.current_user_data.team_id) {
            row.findViewById(R.id.wrapper).setBackgroundColor(Color.parseColor("#4db973ff"));
        } else {
            setZebraStyle(index, row);
        }
        // Rows are appended in call order, so the user's row always follows the leaderboard.
        this.stats_container.addView(row);
    }

}
