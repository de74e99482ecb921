/*
 * Builds a table of All Star players after a single request, inflating one row per player.
 * loadPlayers and readPlayers are the hooks a subclass replaces to use another endpoint and reply
 * shape, as DivisionViewActivity does; handleData stays the same. Each row opens that player's
 * page by player_id.
 */
package com.evrira;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.models.AllStarPlayer;
import com.evrira.models.League;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A league's All Star XI (from /league/show), opened from the league page's All Star tab.
 */
public class LeagueAllStarActivity extends BaseActivity {

    /**
     * Comes from the "id" extra, or -1 when absent. It is sent as a string to leagueView and read
     * by subclasses for their own requests.
     */
    public int id;
    public TableLayout all_star_table;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra("id", -1);
        all_star_table = new TableLayout(this);
        all_star_table.setStretchAllColumns(true);
        // The table is built in code and set as activity_layout before any rows exist.
        // showContentLayout is called only after all rows are added.
        activity_layout = all_star_table;
        loadPlayers(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json, Response response) {
                handleData(json);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void loadPlayers(Callback<JsonObject> callback) {
        application.getApiService().leagueView(String.valueOf(id), callback);
    }

    /**
     * This also sets the page header from the league name, so it runs only after a SUCCESS reply.
     */
    public List<AllStarPlayer> readPlayers(JsonObject json) {
        League league = new Gson().fromJson(json.get("league"), League.class);
        renderNewPageHeader(league.name + " All Star");
        return league.all_star_team.all_star_players;
    }

    public void handleData(JsonObject json) {
        processServerResponse(json, true, null);
        if (json.get("status").getAsString().equals("SUCCESS")) {
            // Starts at 1 and rises per row, so setZebraStyle receives each row's 1-based
            // position.
            int row_num = 1;
            for (final AllStarPlayer player : readPlayers(json)) {
                View row = getLayoutInflater().inflate(R.layout.league_all_star_table_row, all_star_table, false);
                SpannableString finalstring = new SpannableString(player.playerName().toUpperCase() + player.suffixName().toUpperCase());
                // The suffix is drawn at 75% size. The span starts at the name's length, so a
                // 4-letter name with a 4-character suffix gets the span from index 4 to 8.
                finalstring.setSpan(new RelativeSizeSpan(0.75f), player.playerName().length(), finalstring.length(), 0);
                ((TextView) row.findViewById(R.id.all_star_table_player_name_td)).setText(finalstring);
                // A player_team_id of -1 leaves the team cell with its layout text.
                if (player.player_team_id != -1) {
                    ((TextView) row.findViewById(R.id.all_star_table_team_name_td)).setText(player.player_team_name);
                }
                ApplicationHelper.displayAllStarPlayersStars(player.stars(), row, getApplicationContext());
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent player_activity = new Intent(LeagueAllStarActivity.this, PlayerViewActivity.class);
                        player_activity.putExtra("id", player.player_id);
                        startActivity(player_activity);
                    }
                });
                setZebraStyle(row_num++, row);
                all_star_table.addView(row);
            }
            showContentLayout();
        }
    }
}
