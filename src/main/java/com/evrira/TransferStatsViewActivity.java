/*
 * Shows a ranked table of teams' transfer figures, filtered by division and sorted by one of three
 * columns. onCreate builds the header, sets up the sort keys and requests the division list. When
 * that list arrives, renderSpinners wires the division spinner and the three column headers, and
 * each of these calls getStats. getStats clears the table, requests rows for the chosen division
 * and the sort key in current_stat_type, then draws them through renderStats and renderStatsRow.
 * stats_request_id is shared by all requests, so only the reply to the newest request is drawn.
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
import com.evrira.models.TransferStats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TransferStatsViewActivity extends BaseActivity {

    /**
     * Backs the division spinner. Index 0 is the added "All Divisions" entry with id -1, so a
     * spinner position is also an index into this list.
     */
    public List<IdValuePair> divisions;
    public LinearLayout stats_container, stats_header;
    public View header;
    public Spinner division_spinner;
    /**
     * Sort key sent with every stats request. It starts as balance descending and is only ever set
     * to one of the six strings in the three lists below.
     */
    public String current_stat_type = "difference_desc";
    /**
     * Each list holds one column's two sort keys: index 0 is descending and index 1 is ascending.
     * The header click handlers switch between them by index.
     */
    public List<String> player_sales_url_type, player_purchases_url_type, balance_sheet_url_type;
    public List<TransferStats> transfer_stats;
    /**
     * Raised by each getStats call. Callbacks compare it with the value they captured so that late
     * replies to older requests are ignored.
     */
    private int stats_request_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already in place while the base class
        // sets itself up.
        inflator_layout_resource = -1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearest_team_stats_layout);
        // The shared layout's type spinner is hidden because this screen filters only by the
        // division spinner in its own header.
        this.findViewById(R.id.stats_type_spinner).setVisibility(View.GONE);
        ((TextView)this.findViewById(R.id.page_header)).setText("Transfer Stats");
        stats_header = (LinearLayout) this.findViewById(R.id.stats_header);
        stats_container = (LinearLayout) this.findViewById(R.id.stats_container);
        this.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Inflated without attaching and then added once below. The view is kept in this.header
        // because the spinner, the column headers and the arrows are all looked up from it later.
        this.header = this.getLayoutInflater().inflate(R.layout.transfer_stats_header, stats_header, false);
        this.division_spinner = (Spinner) this.header.findViewById(R.id.division_spinner);
        stats_header.addView(this.header);
        this.player_sales_url_type = Arrays.asList("players_sold_desc", "players_sold_asc");
        this.player_purchases_url_type = Arrays.asList("players_bought_desc", "players_bought_asc");
        this.balance_sheet_url_type = Arrays.asList("difference_desc", "difference_asc");
        // onCreate makes no stats request of its own. The first getStats call comes from the
        // division spinner's selection listener once renderSpinners has given the spinner its
        // adapter.
        application.getApiService().getSpinnersData(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject data_json, Response response) {
                processServerResponse(data_json, true, null);
                if (data_json.get("status").getAsString().equals("SUCCESS")) {
                    Gson gson = new Gson();

                    TypeToken<List<IdValuePair>> divisions_token = new TypeToken<List<IdValuePair>>() {
                    };
                    // An id of -1 stands for all divisions
                    List<IdValuePair> template = new ArrayList<>();
                    IdValuePair pair = IdValuePair.newIdValuePair(-1, "All Divisions");
                    template.add(pair);
                    // The parsed list is prefixed with the -1 entry. For example, a server list
                    // [A, B] becomes [All Divisions, A, B], so position 0 asks for all divisions.
                    divisions = gson.fromJson(data_json.get("divisions"), divisions_token.getType());
                    divisions.addAll(0, template);

                    // Called only after divisions has been filled, because the adapter and every
                    // listener index into that list.
                    renderSpinners();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure no adapter is set, so no selection fires and no stats are loaded.
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void renderSpinners() {
        ArrayAdapter division_adapter = new ArrayAdapter(this, R.layout.stats_spinner_item_1, this.divisions);
        this.division_spinner.setAdapter(division_adapter);
        this.division_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                findViewById(R.id.initial_loader).setVisibility(View.VISIBLE);
                // The adapter was built over this same list, so the selected position indexes it
                // directly.
                getStats(divisions.get(position).id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Tapping a column goes from its descending key to its ascending key. From its ascending
        // key, or from any other column, it goes to descending. For example, with
        // "difference_desc" active, one tap gives "players_sold_desc" and hides sales_up, and a
        // second tap gives "players_sold_asc" and hides sales_down instead.
        this.header.findViewById(R.id.player_sales).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player_sales_url_type.contains(current_stat_type)) {
                    if (player_sales_url_type.indexOf(current_stat_type) == 0) {
                        current_stat_type = player_sales_url_type.get(1);
                        changeArrowVisibilities(true, false, true, true, true, true);
                    } else {
                        current_stat_type = player_sales_url_type.get(0);
                        changeArrowVisibilities(false, true, true, true, true, true);
                    }
                } else {
                    current_stat_type = player_sales_url_type.get(0);
                    changeArrowVisibilities(false, true, true, true, true, true);
                }
                // Reloads for whichever division is currently selected, using the new key.
                getStats(divisions.get(division_spinner.getSelectedItemPosition()).id);
            }
        });
        // Same toggle as the sales column, using the purchases keys and arrows.
        this.header.findViewById(R.id.player_purchases).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player_purchases_url_type.contains(current_stat_type)) {
                    if (player_purchases_url_type.indexOf(current_stat_type) == 0) {
                        current_stat_type = player_purchases_url_type.get(1);
                        changeArrowVisibilities(true, true, true, false, true, true);
                    } else {
                        current_stat_type = player_purchases_url_type.get(0);
                        changeArrowVisibilities(true, true, false, true, true, true);
                    }
                } else {
                    current_stat_type = player_purchases_url_type.get(0);
                    changeArrowVisibilities(true, true, false, true, true, true);
                }
                getStats(divisions.get(division_spinner.getSelectedItemPosition()).id);
            }
        });
        // Because current_stat_type starts as "difference_desc", the first tap on this column
        // switches straight to ascending.
        this.header.findViewById(R.id.balance_sheet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (balance_sheet_url_type.contains(current_stat_type)) {
                    if (balance_sheet_url_type.indexOf(current_stat_type) == 0) {
                        current_stat_type = balance_sheet_url_type.get(1);
                        changeArrowVisibilities(true, true, true, true, true, false);
                    } else {
                        current_stat_type = balance_sheet_url_type.get(0);
                        changeArrowVisibilities(true, true, true, true, false, true);
                    }
                } else {
                    current_stat_type = balance_sheet_url_type.get(0);
                    changeArrowVisibilities(true, true, true, true, false, true);
                }
                getStats(divisions.get(division_spinner.getSelectedItemPosition()).id);
            }
        });
    }

    public void getStats(int division_id) {
        this.findViewById(R.id.initial_loader).setVisibility(View.VISIBLE);
        // Old rows are removed at once, so rows for a previous sort or division never stay on
        // screen while the new request is pending.
        this.stats_container.removeAllViews();
        // The id is captured in a final local so each callback can tell whether a newer request
        // has started since.
        final int request_id = ++stats_request_id;
        application.getApiService().getTransferStats(division_id, this.current_stat_type, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject data_json, Response response) {
                // If two taps send requests 1 and 2 and reply 1 arrives last, reply 1 is dropped,
                // so the loader and the rows reflect request 2 only.
                if (request_id != stats_request_id) return;
                processServerResponse(data_json, false, (TextView)findViewById(R.id.errors));
                findViewById(R.id.initial_loader).setVisibility(View.GONE);
                if (data_json.get("status").getAsString().equals("SUCCESS")) {
                    Gson gson = new Gson();
                    TypeToken<List<TransferStats>> stats_token = new TypeToken<List<TransferStats>>() {
                    };
                    // Replaces the whole previous list. Rows are drawn in the order the server
                    // returns them, with no sorting on the device.
                    transfer_stats = gson.fromJson(data_json.get("transfer_stats"), stats_token.getType());
                    renderStats();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (request_id != stats_request_id) return;
                findViewById(R.id.initial_loader).setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Passes each row's position so that renderStatsRow can alternate the row styling.
     */
    public void renderStats() {
        int index = 0;
        for (final TransferStats stats : this.transfer_stats) {
            renderStatsRow(index, stats);
            index++;
        }
    }

    public void renderStatsRow(int position, final TransferStats stats) {
        // Inflated without attaching so the row can be filled first. It is added to the container
        // at the end of this method.
        View stats_row = this.getLayoutInflater().inflate(R.layout.transfer_stats_row, stats_container, false);
        ((TextView) stats_row.findViewById(R.id.rank)).setText("" + stats.rank);
        ((TextView) stats_row.findViewById(R.id.team)).setText(stats.team.name);
        stats_row.findViewById(R.id.team).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoTeam(stats.team.id);
            }
        });
        ((TextView) stats_row.findViewById(R.id.league)).setText(stats.league.name);
        stats_row.findViewById(R.id.league).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A league id of 0 is treated as no league, and tapping the name then does
                // nothing.
                if (stats.league.id != 0) gotoLeague(stats.league.id);
            }
        });
        ((TextView) stats_row.findViewById(R.id.player_sales)).setText(ApplicationHelper.formatNumber(stats.amount_gained));
        ((TextView) stats_row.findViewById(R.id.players_sold)).setText(ApplicationHelper.formatNumber(stats.players_sold));
        ((TextView) stats_row.findViewById(R.id.player_purchases)).setText(ApplicationHelper.formatNumber(stats.amount_spent));
        ((TextView) stats_row.findViewById(R.id.players_bought)).setText(ApplicationHelper.formatNumber(stats.players_bought));
        ((TextView) stats_row.findViewById(R.id.balance_sheet)).setText(ApplicationHelper.formatNumber(stats.difference));
        // Both authUtil and its user data are checked for null. A row for the user's own team gets
        // a fixed highlight colour instead of the alternating style.
        if (authUtil != null && authUtil.current_user_data != null && stats.team.id == authUtil.current_user_data.team_id) {
            stats_row.findViewById(R.id.wrapper).setBackgroundColor(Color.parseColor("#4db973ff"));
        } else {
            this.setZebraStyle(position, stats_row);
        }
        this.stats_container.addView(stats_row);
    }

    /**
     * Each flag controls one arrow: true makes it VISIBLE and false makes it GONE. Every caller
     * passes exactly one false, so only one arrow is hidden at a time.
     */
    public void changeArrowVisibilities(boolean sales_up, boolean sales_down, boolean purchases_up, boolean purchases_down, boolean balance_up, boolean balance_down) {
        this.header.findViewById(R.id.player_sales_up).setVisibility((sales_up) ? View.VISIBLE : View.GONE);
        this.header.findViewById(R.id.player_sales_down).setVisibility((sales_down) ? View.VISIBLE : View.GONE);
        this.header.findViewById(R.id.player_purchases_up).setVisibility((purchases_up) ? View.VISIBLE : View.GONE);
        this.header.findViewById(R.id.player_purchases_down).setVisibility((purchases_down) ? View.VISIBLE : View.GONE);
        this.header.findViewById(R.id.balance_sheet_up).setVisibility((balance_up) ? View.VISIBLE : View.GONE);
        this.header.findViewById(R.id.balance_sheet_down).setVisibility((balance_down) ? View.VISIBLE : View.GONE);
    }
}
