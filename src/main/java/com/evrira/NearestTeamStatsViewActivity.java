/*
 * Shows a ranked table comparing teams on one statistic, chosen from a spinner. Each selection
 * clears the table, stamps a new request id and asks the API for that statistic's leaderboard. A
 * response is used only if it belongs to the latest request. A successful result is parsed into
 * nearest_team_stats and then drawn by renderStats: the position picks the header and row layouts,
 * the rows get dense ranks, and the user's own team is appended when it falls below the listed
 * rows.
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

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.models.NearestTeamStats;
import com.evrira.models.StatsLeaderboard;

import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NearestTeamStatsViewActivity extends BaseActivity {
    public NearestTeamStats nearest_team_stats;
    /**
     * stat_types and stat_types_url_type are parallel lists indexed by spinner position. Their
     * order must also match the cases in renderStats, renderStatsHeader and renderStatsRow.
     */
    public List<String> stat_types;
    public List<String> stat_types_url_type;
    /**
     * This holds the previous row's total while ranks are assigned, and is reset at the start of
     * each render.
     */
    public int prev_value = 0;
    public LinearLayout stats_header;
    public LinearLayout stats_container;
    public Spinner stats_spinner;
    /**
     * Only the UI thread touches this counter, from the spinner listener and the Retrofit
     * callbacks.
     */
    private int request_seq = 0;

    protected void onCreate(Bundle savedInstanceState) {
        // With -1, this activity sets its own full layout with setContentView instead of using an
        // inflated activity_layout.
        this.inflator_layout_resource = -1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearest_team_stats_layout);
        ((TextView) findViewById(R.id.page_header)).setText("Compare your team stats");
        this.stats_header = (LinearLayout) findViewById(R.id.stats_header);
        this.stats_container = (LinearLayout) findViewById(R.id.stats_container);
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NearestTeamStatsViewActivity.this.finish();
            }
        });
        this.stats_spinner = (Spinner) findViewById(R.id.stats_type_spinner);
        this.stat_types = Arrays.asList(new String[]{"Strongest Team", "Top Batting Lineup", "Top Bowling Lineup", "Top Keepers", "Top Fielding Side", "Highest Salaries", "Largest Stadium", "Largest Fan Club"});
        this.stat_types_url_type = Arrays.asList(new String[]{"top_tsi", "top_batting_lineup", "top_bowling_lineup", "top_keeper", "top_fielding_side", "top_salary", "top_stadium", "top_fan_club"});
        this.stats_spinner.setAdapter(new ArrayAdapter(this, R.layout.stats_spinner_item_1, this.stat_types));
        this.stats_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long id) {
                NearestTeamStatsViewActivity.this.findViewById(R.id.initial_loader).setVisibility(View.VISIBLE);
                // Example: the user picks item 1, then item 3 before the first reply arrives, so
                // request_seq is 2. When the reply for id 1 comes back, 1 != 2 and it is dropped.
                final int request_id = ++NearestTeamStatsViewActivity.this.request_seq;
                // The old rows are cleared right away, so stale stats are not shown under the
                // loader.
                NearestTeamStatsViewActivity.this.stats_header.removeAllViews();
                NearestTeamStatsViewActivity.this.stats_container.removeAllViews();
                NearestTeamStatsViewActivity.this.application.getApiService().getNearestStats(NearestTeamStatsViewActivity.this.stat_types_url_type.get(position), new Callback<JsonObject>() {
                    public void success(JsonObject data, Response response) {
                        if (request_id != NearestTeamStatsViewActivity.this.request_seq) {
                            return;
                        }
                        NearestTeamStatsViewActivity.this.processServerResponse(data, Boolean.valueOf(false), (TextView) NearestTeamStatsViewActivity.this.findViewById(R.id.errors));
                        NearestTeamStatsViewActivity.this.findViewById(R.id.initial_loader).setVisibility(View.GONE);
                        // On any status other than SUCCESS, the table stays empty and only the
                        // loader is hidden.
                        if (data.get("status").getAsString().equals("SUCCESS")) {
                            Gson gson = new Gson();
                            NearestTeamStatsViewActivity.this.nearest_team_stats = gson.fromJson(data.get("results"), NearestTeamStats.class);
                            NearestTeamStatsViewActivity.this.renderStats(position);
                        }
                    }

                    public void failure(RetrofitError error) {
                        // Only the latest request hides the loader, but the toast shows for any
                        // failed request, stale ones included.
                        if (request_id == NearestTeamStatsViewActivity.this.request_seq) {
                            NearestTeamStatsViewActivity.this.findViewById(R.id.initial_loader).setVisibility(View.GONE);
                        }
                        Toast.makeText(NearestTeamStatsViewActivity.this.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Maps each position to its layouts. The pairs 0/5, 1/2, 3/4 and 6/7 share templates, and the
     * other methods then adjust labels and fields by position. A position outside 0–7 draws
     * nothing.
     */
    public void renderStats(int pos) {
        switch (pos) {
            case 0:
                renderStats(pos, R.layout.nearest_team_stats_top_tsi_header, R.layout.nearest_team_stats_top_tsi_row);
                return;
            case 1:
                renderStats(pos, R.layout.nearest_team_stats_top_batting_bowling_lineup_header, R.layout.nearest_team_stats_top_batting_bowling_lineup_row);
                return;
            case 2:
                renderStats(pos, R.layout.nearest_team_stats_top_batting_bowling_lineup_header, R.layout.nearest_team_stats_top_batting_bowling_lineup_row);
                return;
            case 3:
                renderStats(pos, R.layout.nearest_team_stats_top_keeps_fielders_header, R.layout.nearest_team_stats_top_keeps_fielders_row);
                return;
            case 4:
                renderStats(pos, R.layout.nearest_team_stats_top_keeps_fielders_header, R.layout.nearest_team_stats_top_keeps_fielders_row);
                return;
            case 5:
                renderStats(pos, R.layout.nearest_team_stats_top_tsi_header, R.layout.nearest_team_stats_top_tsi_row);
                return;
            case 6:
                renderStats(pos, R.layout.nearest_team_stats_largest_stadium_fan_club_header, R.layout.nearest_team_stats_largest_stadium_fanclub_row);
                return;
            case 7:
                renderStats(pos, R.layout.nearest_team_stats_largest_stadium_fan_club_header, R.layout.nearest_team_stats_largest_stadium_fanclub_row);
                return;
            default:
                return;
        }
    }

    /**
     * The header must be drawn before the rows; both depend on nearest_team_stats already being
     * set.
     */
    public void renderStats(int pos, int header_layout, int rows_layout) {
        renderStatsHeader(pos, header_layout);
        renderStatsRows(pos, rows_layout);
    }

    public void renderStatsHeader(int stats_type, int header_layout) {
        View header_view = getLayoutInflater().inflate(header_layout, this.stats_header, false);
        // Only positions 2, 4 and 5 relabel columns, because they reuse the templates of 1, 3 and
        // 0. The other positions keep the template text.
        switch (stats_type) {
            case 2:
                ((TextView) header_view.findViewById(R.id.total_ability)).setText("Total Bowling Ability");
                ((TextView) header_view.findViewById(R.id.players)).setText("Bowlers");
                ((TextView) header_view.findViewById(R.id.avg_ability)).setText("Average Ability");
                break;
            case 4:
                ((TextView) header_view.findViewById(R.id.total_ability)).setText("Fielding Ability");
                break;
            case 5:
                ((TextView) header_view.findViewById(R.id.tsi)).setText("Total Salary");
                break;
        }
        this.stats_header.addView(header_view);
    }

    /**
     * Ranks are dense: rank goes up by one only when a total differs from the previous row. For
     * totals 90, 90, 80, 70 the ranks are 1, 1, 2, 3. The index still counts every row, giving 0,
     * 1, 2, 3.
     */
    public void renderStatsRows(int stats_type, int template_layout) {
        int rank = 1;
        this.prev_value = 0;
        int index = 0;
        for (StatsLeaderboard row : this.nearest_team_stats.leaderboard) {
            // Rows with equal totals share a rank
            if (index > 0 && this.prev_value != row.total) {
                rank++;
            }
            this.prev_value = row.total;
            renderStatsRow(stats_type, template_layout, index, rank, row);
            index++;
        }
        // The user's row is added only when user_rank is past the last rank drawn. Example:
        // user_rank 25 and last rank 10 give one extra row with rank 25 and index 24. That index
        // makes (index + 1) == user_rank true in renderStatsRow, so the extra row is highlighted.
        if (this.nearest_team_stats.user_rank > rank) {
            renderStatsRow(stats_type, template_layout, this.nearest_team_stats.user_rank - 1, this.nearest_team_stats.user_rank, this.nearest_team_stats.user_data);
        }
    }

    /**
     * Fills one row whose fields depend on stats_type. index drives both the user highlight and
     * the zebra striping, while rank is only the number displayed.
     */
    public void renderStatsRow(int stats_type, int template_layout, int index, int rank, final StatsLeaderboard row) {
        boolean has_remainder;
        View row_view = getLayoutInflater().inflate(template_layout, this.stats_container, false);
        ((TextView) row_view.findViewById(R.id.rank)).setText("" + rank);
        ((TextView) row_view.findViewById(R.id.team)).setText(row.team.name);
        row_view.findViewById(R.id.team).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NearestTeamStatsViewActivity.this.gotoTeam(row.team.id);
            }
        });
        ((TextView) row_view.findViewById(R.id.league)).setText(row.team.league.name);
        row_view.findViewById(R.id.league).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (row.team.league.id != 0) {
                    NearestTeamStatsViewActivity.this.gotoLeague(row.team.league.id);
                }
            }
        });
        ((TextView) row_view.findViewById(R.id.manager_level)).setText(row.team.user.manager_level_name);
        ((TextView) row_view.findViewById(R.id.manager_level)).setTextColor(Color.parseColor(row.team.user.getManagerLevelColor()));
        // Positions 0, 5, 1 and 2 show the player count and the total.
        if (stats_type == 0 || stats_type == 5 || stats_type == 1 || stats_type == 2) {
            ((TextView) row_view.findViewById(R.id.players)).setText(ApplicationHelper.formatNumber(row.count));
            ((TextView) row_view.findViewById(R.id.tsi)).setText(ApplicationHelper.formatNumber(row.total));
            if (stats_type == 1 || stats_type == 2) {
                // A non-zero remainder is shown as a half
                String half = "";
                // The average is the integer quotient plus ".5" whenever there is any remainder.
                // For example, total 7 and count 2 give "3.5", and total 10 and count 3 also give
                // "3.5". row.count must not be 0, or the % throws ArithmeticException.
                if (row.total % row.count != 0) {
                    has_remainder = true;
                } else {
                    has_remainder = false;
                }
                if (has_remainder) {
                    half = ".5";
                }
                ((TextView) row_view.findViewById(R.id.avg_ability)).setText((row.total / row.count) + half);
            }
        }
        // Positions 0, 5, 6 and 7 show fan club size and stadium capacity.
        if (stats_type == 0 || stats_type == 5 || stats_type == 6 || stats_type == 7) {
            ((TextView) row_view.findViewById(R.id.fan_club)).setText(ApplicationHelper.formatNumber(row.team.fan_club_size));
            ((TextView) row_view.findViewById(R.id.stadium_size)).setText(ApplicationHelper.formatNumber(row.team.stadium.capacity));
        }
        if (stats_type == 3 || stats_type == 4) {
            ((TextView) row_view.findViewById(R.id.total_ability)).setText((row.total / 200.0f) + "");
        }
        // Inside the leaderboard loop, index is the list position, not the dense rank. With ties,
        // the highlighted row is the one at position user_rank - 1.
        if ((index + 1) == this.nearest_team_stats.user_rank) {
            row_view.findViewById(R.id.wrapper).setBackgroundColor(Color.parseColor("#4db973ff"));
        } else {
            setZebraStyle(index, row_view);
        }
        this.stats_container.addView(row_view);
    }
}
