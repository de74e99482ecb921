/*
 * Shows a player's match history in three tabs (league matches, friendly matches and season
 * statistics), unless the launching intent marks the feature as locked. Each history request goes
 * through getInitialActivityData, and handlePerformanceHistoryResponse sends the parsed lists to
 * the tab named by current_tab. When from_spinner is false it builds the whole tab page; when it
 * is true it only refills that tab's existing card container. The season statistics tab makes its
 * own statistics request and has its own season spinner. All tabs share season_id, which is sent
 * with every request and overwritten by the server's reply. The friendly and statistics tabs are
 * built only once the league tab has been rendered.
 */
package com.evrira;

import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.evrira.helpers.MatchViewHelper;
import com.evrira.models.MatchPerformance;
import com.evrira.models.Player;
import com.evrira.models.PlayerStatistics;
import com.evrira.models.Season;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import java.util.Arrays;
import java.util.List;

public class PlayerFullPerformanceHistoryActivity extends BaseActivity {

    /**
     * Filled from each history response and used to fill both kinds of season spinner;
     * handleSpinnerAction does nothing while it is null.
     */
    List<Season> seasons;

    public PlayerStatistics statistics;
    int player_id;
    /**
     * A value of -1 is sent as the season when none is chosen, and the history response then
     * replaces it with the server's season_id.
     */
    int season_id = -1;
    /**
     * Names the tab (0 league, 1 friendly) that the next history response is sent to; tab 2 is
     * never picked here.
     */
    int current_tab = 0;
    /**
     * When true, a history response only refills the current tab's cards, because the tab page and
     * its spinner already exist.
     */
    boolean from_spinner =false;
    /**
     * Season that was current when the league tab was built; onPageSelected copies it back into
     * season_id before building the statistics tab.
     */
    int season_id_stats_dropdown;
    String player_name;


    Player player;

    View performance_history_league_matches_tab;
    View performance_history_season_stats_tab;
    View performance_history_friendly_matches_tab;


    public Spinner change_season_spinner;
    public LinearLayout league_performance_container;
    public LinearLayout player_statistics_container;
    LinearLayout friendly_performance_container;

    List<MatchPerformance> league_performances ;
    List<MatchPerformance> other_performances;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // An unlocked launch needs player_id, player_name and season_id extras; a missing id or
        // season falls back to -1.
        boolean locked = getIntent().getBooleanExtra("feature_locked", false);
        if(!Boolean.valueOf(locked)) {
            // The layout and tab titles are assigned before super.onCreate, while the locked
            // branch calls super.onCreate without setting them.
            inflator_layout_resource = R.layout.tabbed_page_inflator;
            tab_titles = Arrays.asList("League matches", "Friendly matches", "Season stats");
            super.onCreate(savedInstanceState);
            player_id = getIntent().getIntExtra("player_id", -1);
            player_name = getIntent().getStringExtra("player_name");
            season_id = getIntent().getIntExtra("season_id", -1);

            renderNewPageHeader(player_name);
            getInitialActivityData();
        }else{
            super.onCreate(savedInstanceState);
            renderFeatureLockedpage("Performance History", "http://cdn.example/images/android/performance_archieve.png", "Full Performance History");
        }
    }


    public void getInitialActivityData(){

        // The request is asynchronous, so the tab is built later in the callback and not when this
        // method returns.
        application.getApiService().getPerformanceHistory(player_id, season_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                handlePerformanceHistoryResponse(jsonObject);
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the loading dialog is closed and a toast is shown, but no tab is
                // built or refilled.
                dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });

    }

    public void handlePerformanceHistoryResponse(JsonObject jsonObject){
        // processServerResponse runs first; the fields below are parsed only when status is
        // "SUCCESS".
        processServerResponse(jsonObject, true, null);
        if(jsonObject.get("status").getAsString().equals("SUCCESS")){

            player =  new Gson().fromJson(jsonObject.get("player"), Player.class);
            seasons = new Gson().fromJson(jsonObject.get("seasons"), new TypeToken<List<Season>>() {}.getType());
            // The server's season_id replaces the value that was sent, so a request made with -1
            // ends up holding a real season id.
            season_id =  jsonObject.get("season_id").getAsInt();

            league_performances = new Gson().fromJson(jsonObject.get("league_performances"), new TypeToken<List<MatchPerformance>>() {}.getType());
            other_performances = new Gson().fromJson(jsonObject.get("other_performances"), new TypeToken<List<MatchPerformance>>() {}.getType());

            dismissLoadingDialog();

            // Example: a user pick in the friendly tab's spinner sets current_tab to 1 and
            // from_spinner to true, so only insertFriendlyMatchCards runs here.
            if(current_tab==0){
                if(from_spinner){
                    insertLeagueMatchCards();
                }else{
                    renderLeagueMatchesStats();
                }
            }

            else if(current_tab==1){
                if(from_spinner){
                    insertFriendlyMatchCards();
                }else{
                    renderFriendlyMatchesStats();
                }
            }
        }
    }


    public void renderLeagueMatchesStats(){
        // The initial_loader placeholder is removed, and the new page is inflated unattached and
        // added only after it is filled.
        LinearLayout tab_view_container = (LinearLayout) tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
        tab_view_container.removeView(tab_view_container.findViewById(R.id.initial_loader));
        // Records the season the league tab opened with, so the statistics tab can start from the
        // same season later.
        season_id_stats_dropdown = season_id;
        performance_history_league_matches_tab = getLayoutInflater().inflate(R.layout.performance_history_league_matches_tab_layout, tab_view_container, false);
        change_season_spinner = (Spinner) performance_history_league_matches_tab.findViewById(R.id.player_league_performance_season_spinner);
        // Must run after change_season_spinner is assigned on the line above, since it fills and
        // listens on that field.
        handleSpinnerAction(0);
        league_performance_container = (LinearLayout) performance_history_league_matches_tab.findViewById(R.id.league_performance_container);

        insertLeagueMatchCards();

        // An empty list hides the card container. Each refill shows or hides it again to match
        // the new list.
        if(league_performances.size()==0){
            league_performance_container.setVisibility(View.GONE);
        }

        tab_view_container.addView(performance_history_league_matches_tab);
        // Marks tab 0 as built, so onPageSelected will not rebuild it and will allow tabs 1 and 2
        // to be built.
        tab_pages_is_rendered.set(0, true);
    }



    public void insertLeagueMatchCards(){
        // Clearing first lets a spinner refill replace the old cards instead of adding to them.
        league_performance_container.removeAllViews();

        LayoutInflater layoutInflater = (LayoutInflater) PlayerFullPerformanceHistoryActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);

        // Uses player.team_id, so the player from the current response must already be parsed.
        MatchViewHelper.renderPerformances(layoutInflater, league_performances, league_performance_container, PlayerFullPerformanceHistoryActivity.this, player.team_id);
        league_performance_container.setVisibility(league_performances.size()==0 ? View.GONE : View.VISIBLE);
    }



    public void renderFriendlyMatchesStats(){
        // Resets the flag so that a later response for this tab is treated as a refill only after
        // a fresh spinner pick.
        from_spinner = false;
        LinearLayout tab_view_container = (LinearLayout) tab_views.get(1).findViewById(R.id.scrollview_tab_content_box);

        tab_view_container.removeView(tab_view_container.findViewById(R.id.initial_loader));

        performance_history_friendly_matches_tab = getLayoutInflater().inflate(R.layout.performance_history_friendly_matches_tab_layout, tab_view_container, false);

        // Points the shared change_season_spinner field at this tab's spinner, so afterwards the
        // field no longer refers to the league tab's spinner.
        change_season_spinner = (Spinner) performance_history_friendly_matches_tab.findViewById(R.id.player_friendly_performance_season_spinner);

        handleSpinnerAction(1);

        friendly_performance_container = (LinearLayout) performance_history_friendly_matches_tab.findViewById(R.id.friendly_performance_container);

        insertFriendlyMatchCards();

        if(other_performances.size()==0){
            friendly_performance_container.setVisibility(View.GONE);
        }

        tab_view_container.addView(performance_history_friendly_matches_tab);
        // Marks tab 1 as built, so moving back to this page does not send another request.
        tab_pages_is_rendered.set(1, true);
    }


    public void insertFriendlyMatchCards(){
        friendly_performance_container.removeAllViews();

        LayoutInflater layoutInflater = (LayoutInflater) PlayerFullPerformanceHistoryActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);

        MatchViewHelper.renderPerformances(layoutInflater, other_performances, friendly_performance_container, PlayerFullPerformanceHistoryActivity.this, player.team_id);
        friendly_performance_container.setVisibility(other_performances.size()==0 ? View.GONE : View.VISIBLE);
    }


    public void renderSeasonStats() {
        LinearLayout tab_view_container = (LinearLayout) tab_views.get(2).findViewById(R.id.scrollview_tab_content_box);
        tab_view_container.removeView(tab_view_container.findViewById(R.id.initial_loader));
        performance_history_season_stats_tab = getLayoutInflater().inflate(R.layout.player_view_performance_statistics_tab_layout, tab_view_container, false);
        player_statistics_container = (LinearLayout) performance_history_season_stats_tab.findViewById(R.id.player_statistics_container);
        // The statistics request is sent before the spinner and page are set up; its response adds
        // a view into player_statistics_container, which already belongs to the inflated page.
        getPlayerStatistics();
        handleStatisticsSeasonSpinner();
        tab_view_container.addView(performance_history_season_stats_tab);
        tab_pages_is_rendered.set(2, true);
    }

    public void handleStatisticsSeasonSpinner(){
        final Spinner spinner =  (Spinner)performance_history_season_stats_tab.findViewById(R.id.player_stats_options);
        // Works from an array copy of seasons, so this spinner keeps the season list from when the
        // tab was built.
        spinner.setAdapter(new ArrayAdapter<Season>(PlayerFullPerformanceHistoryActivity.this, android.R.layout.simple_spinner_dropdown_item, seasons.toArray(new Season[seasons.size()])));
        int index = 0;
        // Finds the position of season_id by linear search; for example, with season ids 7, 9, 12
        // and season_id 9 the loop stops with index 1.
        for (Season season : seasons) {
            if (season.id == season_id) break;
            index++;
        }

        spinner.setSelection(index);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            int count = 0;

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The first call comes from the initial selection, not from the user
                if (count >= 1) {
                    Season season_obj = (Season) spinner.getSelectedItem();

                    // Writes the shared season_id, so the next history request from the match tabs
                    // also starts from this season unless their own spinner sets it again.
                    season_id = season_obj.id;

                    // The old stats view is removed before the new request, because
                    // renderStatistics always appends a new view.
                    player_statistics_container.removeAllViews();

                    getPlayerStatistics();
                }
                count++;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    public void handleSpinnerAction(final int tabIndex){
        if(seasons!=null) {
            change_season_spinner.setAdapter(new ArrayAdapter<Season>(PlayerFullPerformanceHistoryActivity.this, android.R.layout.simple_spinner_dropdown_item, seasons));
            // Preselects the season whose id equals season_id; if getCurrentSeason returns null,
            // indexOf gives -1.
            change_season_spinner.setSelection(seasons.indexOf(getCurrentSeason()));

            change_season_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                int count = 0;

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The first call comes from the initial selection, not from the user
                    if (count >= 1) {
                        // The league and friendly spinners hold the seasons list directly, so
                        // position i maps straight to seasons.get(i).
                        season_id = seasons.get(i).id;
                        from_spinner = true;
                        // Sends the coming response back to the tab that owns this spinner, as a
                        // card refill rather than a full rebuild.
                        current_tab = tabIndex;
                        showLoadingDialog("Getting Matches");
                        getInitialActivityData();
                    }
                    count++;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * Returns the first season whose id equals season_id, or null when no season matches
     * (including when season_id is -1).
     */
    public Season getCurrentSeason(){
        for (Season season : seasons) {
            if(season.id==season_id)
                return season;
        }

        return null;
    }




    public void getPlayerStatistics(){
        // Asks for "SEASON" scoped statistics for season_id; on failure only a toast is shown and
        // the container stays as it is.
        application.getApiService().getPlayerStatistics(player_id, "SEASON", season_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                handleSeasonStatsData(jsonObject);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void handleSeasonStatsData(JsonObject jsonObject){
        processServerResponse(jsonObject, true, null);
        // Statistics are rendered only on "SUCCESS"; any other status leaves the container empty.
        if(jsonObject.get("status").getAsString().equals("SUCCESS")){
            statistics = new Gson().fromJson(jsonObject.get("statistics"), PlayerStatistics.class);
            renderStatistics();
        }
    }

    public void renderStatistics() {
        // Each call inflates and appends a new stats block, so callers clear
        // player_statistics_container before asking again.
        View stats_view = getLayoutInflater().inflate(R.layout.player_stats, player_statistics_container, false);

        TextView matches = (TextView) stats_view.findViewById(R.id.overall_statistics_matches);
        matches.setText(statistics.matches);

        TextView bat_innings = (TextView) stats_view.findViewById(R.id.overall_statistics_bat_inngs);
        bat_innings.setText(statistics.batting_innings);

        TextView bowl_innings = (TextView) stats_view.findViewById(R.id.overall_statistics_bowl_inngs);
        bowl_innings.setText(statistics.bowling_innings);

        TextView mom = (TextView) stats_view.findViewById(R.id.overall_statistics_mom);
        mom.setText(statistics.man_of_match);

        TextView catches = (TextView) stats_view.findViewById(R.id.overall_statistics_catches);
        catches.setText(statistics.catches);

        TextView runs_scored = (TextView) stats_view.findViewById(R.id.batting_statistics_runs);
        runs_scored.setText(statistics.runs_scored);

        TextView batting_avg = (TextView) stats_view.findViewById(R.id.batting_statistics_avg);
        batting_avg.setText(statistics.average);

        TextView strike_rate = (TextView) stats_view.findViewById(R.id.batting_statistics_sr);
        strike_rate.setText(statistics.strike_rate);

        TextView batting_best = (TextView) stats_view.findViewById(R.id.batting_statistics_hs);
        batting_best.setText(statistics.batting_best);

        TextView hundreds = (TextView) stats_view.findViewById(R.id.batting_statistics_hundred);
        hundreds.setText(statistics.hundred);

        TextView fifties = (TextView) stats_view.findViewById(R.id.batting_statistics_fifty);
        fifties.setText(statistics.fifty);

        TextView wickets = (TextView) stats_view.findViewById(R.id.bowling_statistics_wickets);
        wickets.setText(statistics.wickets);

        TextView bowling_best = (TextView) stats_view.findViewById(R.id.bowling_statistics_best);
        bowling_best.setText(statistics.best_bowling);

        TextView bowling_avg = (TextView) stats_view.findViewById(R.id.bowling_statistics_avg);
        bowling_avg.setText(statistics.bowling_avg);

        TextView economy = (TextView) stats_view.findViewById(R.id.bowling_statistics_economy);
        economy.setText(statistics.economy);

        TextView bowling_strike_rate = (TextView) stats_view.findViewById(R.id.bowling_statistics_sr);
        bowling_strike_rate.setText(statistics.bowling_sr);

        // The variable name is kept as it stands; it shows the four_wickets value.
        TextView fours_sixes_haul = (TextView) stats_view.findViewById(R.id.bowling_statistics_wicket_haul);
        fours_sixes_haul.setText(statistics.four_wickets);

        player_statistics_container.addView(stats_view);
    }


    @Override
    public void onPageSelected(int position) {
        // The base handler runs first; building a page is attempted only for a page not yet marked
        // as rendered.
        super.onPageSelected(position);

        if(!tab_pages_is_rendered.get(position)){
            // The friendly tab sends a new history request with season_id reset to -1, so the
            // server picks the season and from_spinner false leads to a full build.
            if(position==1 && tab_pages_is_rendered.get(0)){
                current_tab = 1;
                from_spinner = false;
                season_id = -1;
                getInitialActivityData();
            }
            else if(position==2 && tab_pages_is_rendered.get(0)) {
                // The statistics tab needs no history request: it restores the league tab's
                // starting season and builds itself from the seasons already loaded.
                season_id = season_id_stats_dropdown;
                renderSeasonStats();
            }

        }
    }
}
