/*
 * Shows a ranked list of users for one chosen statistic, filtered by division and region. On
 * create it fetches the division and region lists and adds an "All" entry with id -1 at the front
 * of each. It then builds the statistic spinner; picking a statistic rebuilds the header with the
 * two filter spinners, and their selections call getUserRankingData, which fetches the rows and
 * renders them into stats_container. The callbacks share the filter ids, the chosen statistic
 * index and stats_request_id. renderUrlSpinner is only called once both lists are parsed, so the
 * lists exist before any header is built.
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
import com.evrira.models.IdValuePair;
import com.evrira.models.UserRankingStats;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserRankingViewActivity  extends BaseActivity {

    public List<UserRankingStats> user_stats;
    public LinearLayout stats_header;
    public LinearLayout stats_container;
    public Spinner stats_spinner;
    public List<String> stat_types;
    public List<String> stat_types_url_type;
    /**
     * These hold the server id of the selected division and region, not the spinner index. -1
     * means "All", and renderStatsHeader sets -2 to mark that the current header has reported no
     * selection yet.
     */
    public int division_position = -1;
    public int region_position = -1;

    public List<IdValuePair> divisions;
    public List<IdValuePair> regions;

    public Spinner region_spinner;
    public Spinner division_spinner;
    /**
     * Each ranking request increments this. A reply is applied only if its captured id still
     * equals the current value, so a slow reply for an older filter cannot overwrite a newer one.
     */
    private int stats_request_id = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inflator_layout_resource = -1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearest_team_stats_layout);

        stats_header = (LinearLayout)findViewById(R.id.stats_header);

        TextView page_header = (TextView)findViewById(R.id.page_header);
        page_header.setText("User Rankings");

        stats_container = (LinearLayout) findViewById(R.id.stats_container);

        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the failure path below hides this loader. A SUCCESS reply instead goes on to build
        // the statistic spinner, whose selection starts a ranking request that hides the loader
        // when it completes.
        findViewById(R.id.initial_loader).setVisibility(View.VISIBLE);
        application.getApiService().getSpinnersData(new Callback<JsonObject>() {
            @Override
            public void success(final JsonObject jsonObject, Response response) {
                // The lists are parsed only when the status is SUCCESS. For any other status
                // nothing more happens here, and the statistic spinner is never built.
                processServerResponse(jsonObject, true, null);
                if (jsonObject.get("status").getAsString().equals("SUCCESS")) {

                    Type collectionType = new TypeToken<List<IdValuePair>>(){}.getType();

                    Gson gson = new Gson();
                    divisions = gson.fromJson(jsonObject.get("divisions"), collectionType);
                    // The "All" entries at index 0 carry id -1, which becomes the stored filter id
                    // when they are chosen. They are also the default selection after each header
                    // rebuild.
                    divisions.add(0,IdValuePair.newIdValuePair(-1,"All Divisions"));
                    regions = gson.fromJson(jsonObject.get("regions"), collectionType);
                    regions.add(0,IdValuePair.newIdValuePair(-1,"All Regions"));
                    renderUrlSpinner();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                findViewById(R.id.initial_loader).setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void renderUrlSpinner(){
        stats_spinner = (Spinner)findViewById(R.id.stats_type_spinner);

        // stat_types (labels) and stat_types_url_type (request keys) are parallel lists. The
        // spinner position indexes both and also picks the header text in renderStatsHeader, so
        // all three must keep the same order and length. For example, position 4 shows "Frequent
        // visitors", requests "CONTINUOUS_LOGIN_15_DAYS" and labels the points "Continuous Login".
        stat_types = Arrays.asList(
            "Match Wins",
            "Player improvement",
            "Super mentor",
            "Transfer",
            "Frequent visitors",
                "Forum post likes",
                "Most FB Friends"
        );

        stat_types_url_type = Arrays.asList(
            "match_win",
            "player_level_pop",
            "invitee_level_up",
            "transfer",
            "CONTINUOUS_LOGIN_15_DAYS",
            "forum_like",
                "facebook_friends"
        );

        // Android reports the initial selection through onItemSelected once the spinner is laid
        // out, so position 0 ("Match Wins") loads without any user action.
        stats_spinner.setAdapter(new ArrayAdapter(this, R.layout.stats_spinner_item_1,stat_types));
        stats_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every statistic change rebuilds the header and its filter spinners, which puts
                // both filters back to "All" at index 0.
                findViewById(R.id.initial_loader).setVisibility(View.VISIBLE);
                renderStatsHeader(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void renderStatsHeader(final int url_position){
        // -2 means "no selection seen yet". It lets the region listener tell its initial automatic
        // callback apart from a real change.
        division_position = -2;
        region_position = -2;
        stats_header.removeAllViews();
        final View stats_view = getLayoutInflater().inflate(R.layout.user_ranking_stats_header, stats_header, false);
        division_spinner = (Spinner)stats_view.findViewById(R.id.division_spinner);
        region_spinner = (Spinner)stats_view.findViewById(R.id.region_spinner);


        switch (url_position){
            case 0 :
                ((TextView)stats_view.findViewById(R.id.points)).setText("Manager Reputation Points (Match wins)");
                break;
            case 1 :
                ((TextView)stats_view.findViewById(R.id.points)).setText("Manager Reputation Points (Player improvements)");
                break;
            case 2 :
                ((TextView)stats_view.findViewById(R.id.points)).setText("Manager Reputation Points (Mentoring of your invitees)");
                break;
            case 3 :
                ((TextView)stats_view.findViewById(R.id.points)).setText("Manager Reputation Points (Players Bought)");
                break;
            case 4 :
                ((TextView)stats_view.findViewById(R.id.points)).setText("Manager Reputation Points (Continuous Login)");
                break;
            case 5 :
                ((TextView)stats_view.findViewById(R.id.points)).setText("Manager Reputation Points (Forum post likes)");
                break;
            case 6 :
                ((TextView)stats_view.findViewById(R.id.points)).setText("FB friends on Evrira");
                break;
            default :
                ((TextView)stats_view.findViewById(R.id.points)).setText("Manager Reputation Points");
        }

        stats_header.addView(stats_view);
        // Setting the adapters leaves both spinners at index 0, and each then fires onItemSelected
        // once for that initial selection.
        division_spinner.setAdapter(new ArrayAdapter(this, R.layout.stats_spinner_item_1, divisions));
        region_spinner.setAdapter(new ArrayAdapter(this, R.layout.stats_spinner_item_1,regions));
        region_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first region callback after a rebuild only records the id and leaves
                // fetching to the division callback. This way the two initial callbacks produce
                // one request instead of two. Later region changes do fetch.
                if (region_position == -2){
                    region_position = regions.get(position).id;
                } else{
                    region_position = regions.get(position).id;
                    getUserRankingData(url_position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        division_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every division callback fetches, including the initial automatic one.
                division_position = divisions.get(position).id;
                getUserRankingData(url_position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void getUserRankingData(final int url_position){
        stats_container.removeAllViews();
        findViewById(R.id.initial_loader).setVisibility(View.VISIBLE);

        // The division callback may fire before the region one has recorded an id. In that case
        // region_position is still -2 and is sent as -1, the same value as "All Regions".
        int region_id_to_use = region_position == -2 ? -1 : region_position;
        // This id is captured per request. For example, if request 3 is still in flight when
        // request 4 starts, reply 3 sees stats_request_id equal to 4 and is dropped.
        final int request_id = ++stats_request_id;

        application.getApiService().getUserStats(division_position, region_id_to_use, stat_types_url_type.get(url_position), new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                // A stale reply returns before it touches the rows or the loader.
                if (request_id != stats_request_id) return;
                processServerResponse(jsonObject, false, (TextView) findViewById(R.id.errors));
                if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
                    Type collectionType = new TypeToken<List<UserRankingStats>>(){}.getType();

                    Gson gson = new Gson();
                    user_stats = gson.fromJson(jsonObject.get("user_stats"), collectionType);
                    renderStatsRows();
                }
                // The loader is hidden after any parsed reply, SUCCESS or not, and after a failure.
                findViewById(R.id.initial_loader).setVisibility(View.GONE);
            }

            @Override
            public void failure(RetrofitError error) {
                // Only the latest request hides the loader, but the toast appears for any failed
                // request, stale or current.
                if (request_id == stats_request_id)
                    findViewById(R.id.initial_loader).setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void renderStatsRows(){
        // counter is the zero-based row index that drives the alternating row style.
        int counter = 0;
        for (final UserRankingStats aStat : user_stats) {
            renderStatsRow(counter, aStat);
            counter++;
        }
    }

    public void renderStatsRow(int counter, final UserRankingStats aStat){
        // A rank of -1 is shown as "#" instead of a number. Tapping the team or league name opens
        // that page through gotoTeam or gotoLeague with the row's ids.
        View statsRow = getLayoutInflater().inflate(R.layout.user_ranking_stats_row, stats_container, false);

        ((TextView)statsRow.findViewById(R.id.rank)).setText(aStat.rank == -1 ? "#" : aStat.rank+"");
        ((TextView)statsRow.findViewById(R.id.team)).setText(aStat.team.name);
        statsRow.findViewById(R.id.team).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoTeam(aStat.team.id);
            }
        });
        ((TextView)statsRow.findViewById(R.id.league)).setText(aStat.league.name);
        statsRow.findViewById(R.id.league).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLeague(aStat.league.id);
            }
        });
        ((TextView)statsRow.findViewById(R.id.region)).setText(aStat.region);
        ((TextView)statsRow.findViewById(R.id.points)).setText(aStat.total_points+"");

        // The row for the signed-in user's team gets a fixed highlight colour instead of the zebra
        // pattern. When no auth data is available, every row gets the zebra style.
        if (authUtil == null || authUtil.current_user_data == null || aStat.team.id != authUtil.current_user_data.team_id){
            setZebraStyle(counter, statsRow);
        } else{
            statsRow.findViewById(R.id.wrapper).setBackgroundColor(Color.parseColor("#4db973ff"));
        }
        stats_container.addView(statsRow);
    }
}
