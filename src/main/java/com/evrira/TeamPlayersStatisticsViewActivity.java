/*
 * Shows a team's player statistics as a table split into a fixed column of player names and a
 * wider column of figures, held in separate scroll views that onScrollChanged keeps aligned
 * vertically. Three tabs choose the table: batting and bowling are fetched by team, type and
 * season through getPlayerStats and drawn from PlayerStats, while overview is fetched once through
 * getOverviewStats and drawn from each Player's skills. The overview tab is offered only for the
 * user's own team, and only a musketeer gets the table; other own-team users see a locked panel in
 * a second container. The fields player_stats_type and season_id carry the current tab and season
 * between the click handlers, the network callbacks and the season spinner, which is filled from
 * the first successful batting or bowling response and triggers a refetch on later picks.
 */
package com.evrira;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.models.Player;
import com.evrira.models.PlayerStats;
import com.evrira.models.Season;
import com.evrira.models.Team;
import com.evrira.views.ObservableScrollView;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TeamPlayersStatisticsViewActivity extends BaseActivity {

    public LinearLayout team_statistics_main_container;
    /**
     * Stays hidden until a batting or bowling request is made, and is hidden again on the overview
     * tab, which has no seasons.
     */
    public Spinner change_season_spinner;
    /**
     * Header and rows for the names column; rebuilt on every render by initializeTables.
     */
    public LinearLayout player_label;
    /**
     * Header and rows for the figures column, filled in the same order as the names column so row
     * N of each belongs to the same player.
     */
    public LinearLayout player_statistics_labels;
    public LinearLayout players_list;
    public LinearLayout player_statistics_list;

    /**
     * Rows from the latest successful batting or bowling response; renderBattingStatistics and
     * renderBowlingStatistics iterate it and need it non-null.
     */
    public List<PlayerStats> player_stats;
    /**
     * Season list from the latest successful response; the spinner adapter keeps the list from the
     * first response only.
     */
    public List<Season> seasons;

    /**
     * Read from the launching Intent, -1 when the extra is absent.
     */
    public int team_id;
    /**
     * Sent as -1 in the first stats request, then replaced by the season_id the server returns and
     * by later spinner picks, so switching tabs keeps the chosen season.
     */
    public int season_id = -1;
    public Team team;

    public LinearLayout batting_stats_layout;
    public LinearLayout bowling_stats_layout;
    public LinearLayout overview_stats_layout;

    /**
     * Becomes 1 after the first successful stats response so handleSpinnerAction runs only once.
     */
    int flag_first_data_packet = 0;
    /**
     * One of "batting", "bowling" or "overview"; sent to the server as the stats type and read
     * when a response arrives to pick the renderer.
     */
    public String player_stats_type = "batting";
    /**
     * Filled only by the overview request made in onCreate for a musketeer viewing their own team;
     * later overview clicks redraw from this list without refetching.
     */
    public List<Player> players;
    /**
     * True when the viewed team is the user's own, meaning the overview button is visible and its
     * background must be reset when another tab is chosen.
     */
    public boolean overview_tab_present = false;
    /**
     * True for a non-musketeer viewing their own team; passed to renderOverviewStatistics so the
     * overview tab shows the locked panel instead of the table.
     */
    public boolean non_musky_overview = false;
    /**
     * Guards against adding the locked panel to container_two more than once.
     */
    public boolean container_two_added = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        inflator_layout_resource = -1;
        super.onCreate(savedInstanceState);

        this.team_id = this.getIntent().getIntExtra("team_id",-1);

        setContentView(R.layout.activity_team_players_statistics_view);

        // The overview button starts hidden and is shown below only when team_id matches the
        // signed-in user's team.
        findViewById(R.id.team_statistics_view_overview_button).setVisibility(View.GONE);

        player_label = (LinearLayout)findViewById(R.id.player_label);
        player_statistics_labels = (LinearLayout)findViewById(R.id.player_statistics_labels);
        players_list = (LinearLayout)findViewById(R.id.players_list);
        player_statistics_list = (LinearLayout)findViewById(R.id.player_statistics_list);
        change_season_spinner = (Spinner)findViewById(R.id.change_season_spinner);
        change_season_spinner.setVisibility(View.GONE);

        ObservableScrollView vertScrollView = (ObservableScrollView)findViewById(R.id.player_names_list_scrollview);
        // Only the names list reports scrolling; the activity receives it in onScrollChanged.
        vertScrollView.setCallbacks(this);

        ObservableScrollView vertScrollView2 =(ObservableScrollView)findViewById(R.id.player_statistics_scrollview);
        // The figures list cannot be scrolled by touch; it only follows the names list, which
        // keeps both columns on the same rows.
        vertScrollView2.setIsScrollable(false);

        // A musketeer gets the overview table. If the user is a musketeer but team_id differs,
        // neither branch runs and no tab background is changed here.
        if (this.authUtil != null && this.authUtil.current_user_data != null && this.authUtil.current_user_data.is_musketeer ) {
            if(this.team_id == this.authUtil.current_user_data.team_id) {
                // Overview becomes the starting tab, so renderStatisticsContainer below sends no
                // stats request and the spinner stays hidden.
                player_stats_type = "overview";
                overview_tab_present = true;
                findViewById(R.id.team_statistics_view_overview_button).setVisibility(View.VISIBLE);
                ((Button)findViewById(R.id.team_statistics_view_overview_button)).setBackgroundResource(R.drawable.amount_input_border_button_grey);
                // The response is handled by handleStatisticsOverviewData, which fills players and
                // draws the table.
                application.getApiService().getOverviewStats(new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject jsonObject, Response response) {
                        handleStatisticsOverviewData(jsonObject);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On a network failure only a toast is shown; the table stays empty and
                        // nothing is retried.
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }else{
            // Reached when authUtil or its user data is missing or the user is not a musketeer;
            // only a matching team_id exposes the overview tab, which will then show the locked
            // panel.
            if(this.authUtil != null && this.authUtil.current_user_data != null && this.team_id == this.authUtil.current_user_data.team_id){
                non_musky_overview = true;
                overview_tab_present = true;
                findViewById(R.id.team_statistics_view_overview_button).setVisibility(View.VISIBLE);
            }
            ((Button)findViewById(R.id.team_statistics_view_batting_button)).setBackgroundResource(R.drawable.amount_input_border_button_grey);
        }

        // Loads the starting tab: a batting request with season_id -1, or nothing when the
        // starting tab is overview.
        renderStatisticsContainer();

        findViewById(R.id.team_statistics_view_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((Button)findViewById(R.id.team_statistics_view_overview_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is set before any rendering so later responses and spinner picks see
                // the overview tab.
                player_stats_type = "overview";
                ((Button)findViewById(R.id.team_statistics_view_overview_button)).setBackgroundResource(R.drawable.amount_input_border_button_grey);
                ((Button)findViewById(R.id.team_statistics_view_batting_button)).setBackgroundResource(R.drawable.amount_input_border_button);
                ((Button)findViewById(R.id.team_statistics_view_bowling_button)).setBackgroundResource(R.drawable.amount_input_border_button);
                change_season_spinner.setVisibility(View.GONE);
                // Passes non_musky_overview, so a non-musketeer gets the locked panel and a
                // musketeer gets the table redrawn from the cached players list.
                renderOverviewStatistics(non_musky_overview);
            }
        });

        ((Button)findViewById(R.id.team_statistics_view_batting_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the type before renderStatisticsContainer makes the request ask for
                // batting rows with the current season_id.
                player_stats_type = "batting";
                ((Button)findViewById(R.id.team_statistics_view_batting_button)).setBackgroundResource(R.drawable.amount_input_border_button_grey);
                ((Button)findViewById(R.id.team_statistics_view_bowling_button)).setBackgroundResource(R.drawable.amount_input_border_button);
                // The overview button is only reset when it is visible, that is when
                // overview_tab_present is true.
                if(overview_tab_present){
                    ((Button)findViewById(R.id.team_statistics_view_overview_button)).setBackgroundResource(R.drawable.amount_input_border_button);
                }
                change_season_spinner.setVisibility(View.VISIBLE);
                // Always refetches, even when the batting tab was already selected.
                renderStatisticsContainer();
            }
        });

        ((Button)findViewById(R.id.team_statistics_view_bowling_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the batting handler, with "bowling" sent as the stats type.
                player_stats_type = "bowling";
                ((Button)findViewById(R.id.team_statistics_view_bowling_button)).setBackgroundResource(R.drawable.amount_input_border_button_grey);
                ((Button)findViewById(R.id.team_statistics_view_batting_button)).setBackgroundResource(R.drawable.amount_input_border_button);
                if(overview_tab_present){
                    ((Button)findViewById(R.id.team_statistics_view_overview_button)).setBackgroundResource(R.drawable.amount_input_border_button);
                }
                change_season_spinner.setVisibility(View.VISIBLE);
                // The reply is drawn by renderBowlingStatistics because player_stats_type is now
                // "bowling".
                renderStatisticsContainer();
            }
        });
    }

    // Keeps the statistics list scrolled in step with the player names list
    @Override
    public void onScrollChanged(int h) {
        ScrollView szScrollView = (ScrollView)findViewById(R.id.player_statistics_scrollview);
        // The figures list is moved to the same vertical offset h that the names list reports.
        szScrollView.smoothScrollTo(0,h);
    }

    /**
     * Draws the overview table for a musketeer from the getOverviewStats response.
     */
    public void handleStatisticsOverviewData(JsonObject jsonObject) {
        // The server response is passed to processServerResponse before its status is read.
        processServerResponse(jsonObject, true , null);
        String status = jsonObject.get("status").getAsString();

        // Only an exact "SUCCESS" updates players and team and redraws; any other status leaves
        // the previous table in place.
        if(status.equals("SUCCESS")){
            players = new Gson().fromJson(jsonObject.get("players"),  new TypeToken<List<Player>>() {}.getType());
            team = new Gson().fromJson(jsonObject.get("team"), Team.class);
            // false selects the table branch of renderOverviewStatistics rather than the locked
            // panel.
            renderOverviewStatistics(false);
        }
    }

    /**
     * Requests rows for the current tab and season; for the overview tab it does nothing, since
     * overview data comes from getOverviewStats.
     */
    public void renderStatisticsContainer(){
        if(!player_stats_type.equalsIgnoreCase("overview")) {
            change_season_spinner.setVisibility(View.VISIBLE);
            // team_id, the tab type and season_id are sent together; a season_id of -1 is sent
            // before any response has supplied one.
            application.getApiService().getPlayerStats(team_id, player_stats_type ,season_id ,new Callback<JsonObject>() {
                @Override
                public void success(JsonObject jsonObject, Response response) {
                    handleStatisticsData(jsonObject);
                }

                @Override
                public void failure(RetrofitError error) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                }
            });
        }
    }
    /**
     * Parses a getPlayerStats response into seasons, team, player_stats and season_id, then draws
     * the table for the current tab.
     */
    public void handleStatisticsData(JsonObject jsonObject) {
        processServerResponse(jsonObject, true , null);
        String status = jsonObject.get("status").getAsString();

        if(status.equals("SUCCESS")){
            seasons = new Gson().fromJson(jsonObject.get("seasons"),  new TypeToken<List<Season>>() {}.getType());
            team = new Gson().fromJson(jsonObject.get("team"), Team.class);
            player_stats = (new Gson().fromJson(jsonObject.get("player_stats"), new TypeToken<List<PlayerStats>>() {}.getType()));
            // The season the server answered for replaces season_id, so the first request sent
            // with -1 ends up with a concrete season for later requests and for the spinner's
            // initial selection.
            season_id = jsonObject.get("season_id").getAsInt();

            // The renderer is chosen by player_stats_type at the time the response arrives, not at
            // the time the request was sent.
            if(player_stats_type.equalsIgnoreCase("batting")){
                renderBattingStatistics();
            }else if(player_stats_type.equalsIgnoreCase("bowling")){
                renderBowlingStatistics();
            }else if(player_stats_type.equalsIgnoreCase("overview")){
                // The overview case draws from the players list loaded by the overview request,
                // not from this response's player_stats.
                renderOverviewStatistics(false);
            }

            // The season spinner is set up only once, from the first response
            if (flag_first_data_packet == 0) {
                flag_first_data_packet = 1;
                // Runs after season_id has been set above, so getCurrentSeason can find the season
                // to preselect.
                handleSpinnerAction();
            }
        }
    }

    /**
     * Prepares the tabular container for a new table: hides the locked panel, shows the table,
     * empties all four column containers and installs the two given header views, leaving the rows
     * to the caller.
     */
    public void initializeTables(View LabelView , View StatisticsView ){
        findViewById(R.id.container_two).setVisibility(View.GONE);
        findViewById(R.id.container_one).setVisibility(View.VISIBLE);

        // Clearing every container first stops a redraw from appending a second set of rows under
        // the old ones.
        player_label.removeAllViews();
        players_list.removeAllViews();
        player_statistics_labels.removeAllViews();
        player_statistics_list.removeAllViews();

        player_label.addView(LabelView);
        player_statistics_labels.addView(StatisticsView);
    }

    /**
     * true shows the locked panel in container_two; false draws the overview table in
     * container_one.
     */
    public void renderOverviewStatistics(boolean musketeer_needed) {
        if (!musketeer_needed) {
            // Headers are inflated with their future parent only for layout parameters and
            // attachToRoot false; initializeTables attaches them.
            View player_overview_statistics_label_row = getLayoutInflater().inflate(R.layout.player_overview_player_header, this.player_label, false);
            View player_overview_statistics_labels_row = getLayoutInflater().inflate(R.layout.team_players_statistics_overview, this.player_statistics_labels, false);
            // When players is still null the headers are discarded and whatever was drawn before
            // stays on screen.
            if (players != null) {
                initializeTables(player_overview_statistics_label_row ,player_overview_statistics_labels_row);

                // Rows are numbered from 1, so rows 1, 3, 5 get the shaded backgrounds and rows 2,
                // 4 keep the plain ones.
                int index = 1;
                for (Player player : players) {
                    View player_name_row = getLayoutInflater().inflate(R.layout.team_players_overview_player_name_row, this.players_list, false);
                    View player_overview_statistics_row = getLayoutInflater().inflate(R.layout.team_players_overview_players_skills_row, this.player_statistics_list, false);
                    renderOverviewPlayerName(player_name_row, player.id, player.name);
                    renderPlayerSkillsOverview(player_overview_statistics_row,player);
                    if (index % 2 == 1) {
                        player_overview_statistics_row.findViewById(R.id.team_players_overview_players_skills_row_wrap).setBackgroundColor(Color.parseColor("#66CCCCCC"));
                        player_name_row.findViewById(R.id.overview_statistics_player_name).setBackgroundColor(Color.parseColor("#E6566d82"));
                    }
                    // Here only the figures row is passed to setZebraStyle, after the odd-row
                    // colours have been set.
                    setZebraStyle(index, player_overview_statistics_row);
                    players_list.addView(player_name_row);
                    player_statistics_list.addView(player_overview_statistics_row);
                    index = index + 1;
                }
            }

            // All three scroll views go back to the top-left so the new table starts at its first
            // row and first column in both columns.
            findViewById(R.id.player_names_list_scrollview).scrollTo(0, 0);
            findViewById(R.id.player_statistics_scrollview).scrollTo(0, 0);
            findViewById(R.id.statistics_horizontal_scroll_view).scrollTo(0, 0);
        } else {
            // The table container is hidden and the locked panel shown; the rows drawn before are
            // kept in container_one.
            findViewById(R.id.container_one).setVisibility(View.GONE);
            findViewById(R.id.container_two).setVisibility(View.VISIBLE);

            // The panel is built and added once; later calls only switch the two containers'
            // visibility.
            if(!container_two_added) {
                final LinearLayout musketeer_overview_statistics_needed_view = (LinearLayout)getActivityInflater(R.layout.musketeer_feature_locked);
                musketeer_overview_statistics_needed_view.findViewById(R.id.overview_stats).setVisibility(View.VISIBLE);
                Picasso.with(this).load("http://game.example/images/android/player_overview.png").into((ImageView)musketeer_overview_statistics_needed_view.findViewById(R.id.overview_stats));
                musketeer_overview_statistics_needed_view.findViewById(R.id.buy_musketeer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The activity's name is passed to gotoMusketeerPage as a string.
                        gotoMusketeerPage("TeamPlayersStatisticsViewActivity");
                    }
                });
                ((TextView)musketeer_overview_statistics_needed_view.findViewById(R.id.page_text_header)).setVisibility(View.VISIBLE);
                ((TextView)musketeer_overview_statistics_needed_view.findViewById(R.id.page_text_header)).setText("You need to be a musketeer to access this feature!");
                ((LinearLayout) findViewById(R.id.container_two)).addView(musketeer_overview_statistics_needed_view);
                // Set after the panel is added so a second overview click does not add another
                // copy.
                container_two_added = true;
            }
        }
    }

    /**
     * Sets the name text and opens that player on a tap; player_id is final because the anonymous
     * listener captures it.
     */
    public void renderOverviewPlayerName(View player_name_row, final int player_id, String player_name) {
        ((TextView)player_name_row.findViewById(R.id.overview_statistics_player_name)).setText(player_name);
        player_name_row.findViewById(R.id.overview_statistics_player_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPlayer(player_id);
            }
        });
    }

    /**
     * Fills one overview row from a Player: each skill, experience, form and fitness value is
     * shown in the colour string its model returns, which Color.parseColor must be able to parse
     * or it throws IllegalArgumentException; the skill index ends up showing the
     * ApplicationHelper.formatNumber text because that is set after the raw value.
     */
    public void renderPlayerSkillsOverview(View player_skills_row , Player player){
        ((TextView)player_skills_row.findViewById(R.id.statistics_overview_player_skill_batting_seam)).setText(player.player_skills.batting_seam);
        ((TextView)player_skills_row.findViewById(R.id.statistics_overview_player_skill_batting_seam)).setTextColor(Color.parseColor(player.player_skills.getBattingSeamColor()));
        ((TextView)player_skills_row.findViewById(R.id.statistics_overview_player_skill_batting_spin)).setText(player.player_skills.batting_spin);
        ((TextView)player_skills_row.findViewById(R.id.statistics_overview_player_skill_batting_spin)).setTextColor(Color.parseColor(player.player_skills.getBattingSpinColor()));
        ((TextView)player_skills_row.findViewById(R.id.statistics_overview_player_skill_bowling_main)).setText(player.player_skills.bowling_main);
        ((TextView)player_skills_row.findViewById(R.id.statistics_overview_player_skill_bowling_main)).setTextColor(Color.parseColor(player.player_skills.getBowlingMainColor()));
        ((TextView)player_skills_row.findViewById(R.id.statistics_overview_player_skill_bowling_variation)).setText(player.player_skills.bowling_variation);
        ((TextView)player_skills_row.findViewById(R.id.statistics_overview_player_skill_bowling_variation)).setTextColor(Color.parseColor(player.player_skills.getBowlingVariationColor()));
        ((TextView)player_skills_row.findViewById(R.id.statistics_overview_player_skill_wicket_keeping)).setText(player.player_skills.wicket_keeping);
        ((TextView)player_skills_row.findViewById(R.id.statistics_overview_player_skill_wicket_keeping)).setTextColor(Color.parseColor(player.player_skills.getWicketKeepingColor()));
        ((TextView)player_skills_row.findViewById(R.id.statistics_overview_player_skill_fielding)).setText(player.player_skills.fielding);
        ((TextView)player_skills_row.findViewById(R.id.statistics_overview_player_skill_fielding)).setTextColor(Color.parseColor(player.player_skills.getFieldingColor()));
        ((TextView)player_skills_row.findViewById(R.id.statistics_overview_player_experience)).setText(player.experience);
        ((TextView)player_skills_row.findViewById(R.id.statistics_overview_player_experience)).setTextColor(Color.parseColor(player.getExperienceColor()));
        ((TextView)player_skills_row.findViewById(R.id.statistics_overview_player_form)).setText(player.form);
        ((TextView)player_skills_row.findViewById(R.id.statistics_overview_player_form)).setTextColor(Color.parseColor(player.getFormColor()));
        ((TextView)player_skills_row.findViewById(R.id.statistics_overview_player_fitness)).setText(player.fitness);
        ((TextView)player_skills_row.findViewById(R.id.statistics_overview_player_fitness)).setTextColor(Color.parseColor(player.getFitnessColor()));
        ((TextView)player_skills_row.findViewById(R.id.statistics_overview_player_skill_index)).setText(player.skill_index + "");
        ((TextView)player_skills_row.findViewById(R.id.statistics_overview_player_skill_index)).setText(ApplicationHelper.formatNumber(player.skill_index));
        ((TextView)player_skills_row.findViewById(R.id.statistics_overview_player_age)).setText(player.getDisplayAgeShortForm());

    }

    /**
     * Builds the batting table from player_stats, adding one name row and one figures row per
     * entry at the same position in both columns.
     */
    public void renderBattingStatistics() {
        View player_batting_label_row = getLayoutInflater().inflate(R.layout.team_players_statistics_batting_or_bowling_player_label, this.player_label, false);
        View player_batting_row = getLayoutInflater().inflate(R.layout.team_batting_stats_table, this.team_statistics_main_container, false);
        // Clears the old table and installs the batting headers before any rows are added.
        initializeTables(player_batting_label_row ,player_batting_row);
        int index =1;
        for (PlayerStats player_stat : player_stats) {
            View player_name_row = getLayoutInflater().inflate(R.layout.team_statistics_batting_or_bowling_player_row, this.players_list, false);
            View player_statistics_row = getLayoutInflater().inflate(R.layout.team_batting_stats_row, this.batting_stats_layout, false);
            // Odd rows are shaded in both columns so each player's name and figures share a band;
            // for example entries 1 and 3 are shaded and entry 2 is not.
            if (index % 2 == 1) {
                player_statistics_row.findViewById(R.id.team_players_batting_players_skills_row_wrap).setBackgroundColor(Color.parseColor("#66CCCCCC"));
                player_name_row.findViewById(R.id.batting_or_bowling_statistics_player_name).setBackgroundColor(Color.parseColor("#E6566d82"));
            }
            // The name row opens the player identified by the stats entry's id.
            renderBattingOrBowlingPlayerName(player_name_row, player_stat.id, player_stat.name);
            renderPlayerBattingStatistics(player_statistics_row, player_stat);
            setZebraStyle(index, player_name_row);
            setZebraStyle(index, player_statistics_row);
            this.players_list.addView(player_name_row);
            this.player_statistics_list.addView(player_statistics_row);
            index++;
        }
    }

    /**
     * Numbers are appended to "" so setText receives text; an int alone would pick the
     * setText(int) overload, which reads it as a resource id.
     */
    public void renderPlayerBattingStatistics(View player_batting_statistics,PlayerStats player_stat) {
        ((TextView)player_batting_statistics.findViewById(R.id.team_batting_stats_matches)).setText(player_stat.matches+"");
        ((TextView)player_batting_statistics.findViewById(R.id.team_bowling_stats_innings)).setText(player_stat.innings+"");
        ((TextView)player_batting_statistics.findViewById(R.id.team_batting_stats_no)).setText(player_stat.no+"");
        ((TextView)player_batting_statistics.findViewById(R.id.team_batting_stats_runs)).setText(player_stat.runs+"");
        ((TextView)player_batting_statistics.findViewById(R.id.team_batting_stats_average)).setText(player_stat.avg);
        ((TextView)player_batting_statistics.findViewById(R.id.team_batting_stats_sr)).setText(player_stat.strike_rate);
        ((TextView)player_batting_statistics.findViewById(R.id.team_batting_stats_bf)).setText(player_stat.balls_faced+"");
        ((TextView)player_batting_statistics.findViewById(R.id.team_batting_stats_hs)).setText(player_stat.highest_score);
        ((TextView)player_batting_statistics.findViewById(R.id.team_batting_stats_hundred)).setText(player_stat.hundred+"");
        ((TextView)player_batting_statistics.findViewById(R.id.team_batting_stats_fifty)).setText(player_stat.fifty+"");
        ((TextView)player_batting_statistics.findViewById(R.id.team_batting_stats_fours)).setText(player_stat.four+"");
        ((TextView)player_batting_statistics.findViewById(R.id.team_batting_stats_sixes)).setText(player_stat.six+"");
    }

    /**
     * Builds the bowling table the same way as the batting table, from the same player_stats list,
     * using the bowling header and row layouts.
     */
    public void renderBowlingStatistics() {
        View player_bowling_label_row = getLayoutInflater().inflate(R.layout.team_players_statistics_batting_or_bowling_player_label, this.player_label, false);
        View player_bowling_row = getLayoutInflater().inflate(R.layout.team_bowling_stats_table, this.team_statistics_main_container, false);
        // Clears the old table and installs the bowling headers before the loop adds rows.
        initializeTables(player_bowling_label_row ,player_bowling_row);
        int index =1;
        for (PlayerStats player_stat : player_stats) {
            View player_name_row = getLayoutInflater().inflate(R.layout.team_statistics_batting_or_bowling_player_row, this.players_list, false);
            View player_statistics_row = getLayoutInflater().inflate(R.layout.team_bowling_stats_row, this.player_statistics_list, false);
            renderBattingOrBowlingPlayerName(player_name_row, player_stat.id, player_stat.name);
            // Same odd-row shading as the batting table, applied after the name is set.
            if (index % 2 == 1) {
                player_statistics_row.findViewById(R.id.team_players_balling_players_skills_row_wrap).setBackgroundColor(Color.parseColor("#66CCCCCC"));
                player_name_row.findViewById(R.id.batting_or_bowling_statistics_player_name).setBackgroundColor(Color.parseColor("#E6566d82"));
            }
            renderPlayerBowlingStatistics(player_statistics_row, player_stat);
            setZebraStyle(index, player_name_row);
            setZebraStyle(index, player_statistics_row);
            this.players_list.addView(player_name_row);
            this.player_statistics_list.addView(player_statistics_row);
            index++;
        }
    }

    /**
     * Fills one bowling row; best bowling is shown as wickets then runs, so 4 wickets for 23 runs
     * reads "4/23".
     */
    public void renderPlayerBowlingStatistics(View player_bowling_statistics,PlayerStats player_stat) {
        ((TextView)player_bowling_statistics.findViewById(R.id.team_bowling_stats_matches)).setText(player_stat.matches + "");
        ((TextView)player_bowling_statistics.findViewById(R.id.team_bowling_stats_innings)).setText(player_stat.innings + "");
        ((TextView)player_bowling_statistics.findViewById(R.id.team_bowling_stats_overs)).setText(player_stat.overs + "");
        ((TextView)player_bowling_statistics.findViewById(R.id.team_bowling_stats_maidens)).setText(player_stat.maidens + "");
        ((TextView)player_bowling_statistics.findViewById(R.id.team_bowling_stats_runs)).setText(player_stat.runs + "");
        ((TextView)player_bowling_statistics.findViewById(R.id.team_bowling_stats_wickets)).setText(player_stat.wickets+"");
        ((TextView)player_bowling_statistics.findViewById(R.id.team_bowling_stats_bbi)).setText(player_stat.best_bowling_wickets + "/" + player_stat.best_bowling_runs);
        ((TextView)player_bowling_statistics.findViewById(R.id.team_bowling_stats_average)).setText(player_stat.avg);
        ((TextView)player_bowling_statistics.findViewById(R.id.team_bowling_stats_econ)).setText(player_stat.econ);
        ((TextView)player_bowling_statistics.findViewById(R.id.team_bowling_stats_sr)).setText(player_stat.strike_rate);
    }

    /**
     * Sets the name and opens that player on a tap in both batting and bowling tables; player_id
     * is final so the listener can capture it.
     */
    public void renderBattingOrBowlingPlayerName(View player_name_row, final int player_id, String player_name) {
        ((TextView)player_name_row.findViewById(R.id.batting_or_bowling_statistics_player_name)).setText(player_name);
        player_name_row.findViewById(R.id.batting_or_bowling_statistics_player_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPlayer(player_id);
            }
        });
    }

    /**
     * Fills the season spinner from seasons and preselects the season in season_id; does nothing
     * if no seasons were parsed.
     */
    public void handleSpinnerAction() {
        if (this.seasons != null) {
            // ArrayAdapter labels each row with Season's toString.
            ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, this.seasons);
            this.change_season_spinner.setAdapter(adapter);
            // getCurrentSeason returns an element of this same list, so indexOf finds it; with no
            // matching id it gets null and indexOf gives -1.
            this.change_season_spinner.setSelection(this.seasons.indexOf(getCurrentSeason()));
            this.change_season_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                // The first call comes from the initial selection and is ignored
                int count = 0;
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // For example, the initial selection arrives with count 0 and is skipped; a
                    // later pick of position 2 sets season_id to seasons.get(2).id and refetches
                    // the current tab.
                    if (count >= 1) {
                        season_id = seasons.get(position).id;
                        // The request uses the current player_stats_type, so a pick reloads
                        // whichever of batting or bowling is shown.
                        renderStatisticsContainer();
                    }
                    count++;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

    }

    /**
     * Linear search of seasons for the entry whose id equals season_id; seasons must be non-null.
     */
    public Season getCurrentSeason() {
        for (Season season : this.seasons) {
            if (season.id == this.season_id) {
                return season;
            }
        }
        // No entry matched season_id.
        return null;
    }

}
