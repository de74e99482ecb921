/*
 * Shows a team's matches in three tabs: Upcoming, Completed and Requests. onCreate reads the team
 * id from the intent and starts an asynchronous fetch, and handleData parses the reply into the
 * list fields and builds only the Upcoming tab. The Completed and Requests tabs are built on their
 * first selection in onPageSelected, with tab_pages_is_rendered recording which tabs are done. The
 * fields team_id, season_id and show_all_future_matches are shared by every later request, so a
 * change made by one button or spinner carries into later fetches. The Completed tab reads team
 * and seasons, which handleData sets, so it is built only once the Upcoming tab has been rendered.
 */
package com.evrira;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.MatchViewHelper;
import com.evrira.models.BilateralSeries;
import com.evrira.models.Challenge;
import com.evrira.models.Match;
import com.evrira.models.Season;
import com.evrira.models.Team;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TeamMatchesActivity extends BaseActivity {

    // Data properties
    public ArrayList<Challenge> requests;
    /**
     * Filled, together with requests and bilateral_requests, from the challenge-requests reply the
     * first time the Requests tab is selected.
     */
    public ArrayList<Challenge> sent_requests;
    public List<BilateralSeries> bilateral_requests;
    public List<Season> seasons;
    public List<Match> live_matches;
    public List<Match> future_matches;
    public List<Match> ended_matches;
    public Team team;
    /**
     * -1 means the intent carried no team id, and getTeamMatchesData then calls the endpoint that
     * takes no arguments; the see-all button and renderCompletedMatchesTab overwrite it with
     * team.id, so later fetches use the per-team endpoint.
     */
    public int team_id = -1;
    /**
     * 0 is also the id of the "Recent" entry that handleData puts first in seasons, so by default
     * the season spinner opens on it.
     */
    public int season_id = 0;
    /**
     * Sent as an int flag; once the see-all button sets it to 1, every later season fetch from the
     * Completed tab sends 1 as well.
     */
    public int show_all_future_matches = 0;
    /**
     * Picks where the play-now button goes: the T20 opponent selection when true, the F5 pool
     * otherwise.
     */
    public Boolean can_go_to_t20_pool = true;
    /**
     * Set by renderRequestsTab to the inflated requests layout.
     */
    public LinearLayout requests_tab;
    public String tooltip_string = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // These three tab settings are assigned ahead of super.onCreate, so they are already in
        // place when the base class's onCreate runs; index 0, 1 and 2 here match the positions
        // tested in onPageSelected.
        inflator_layout_resource = R.layout.tabbed_page_inflator;
        tab_titles = Arrays.asList("Upcoming", "Completed", "Requests");
        tab_weights = Arrays.asList(1, 1, 1);

        super.onCreate(savedInstanceState);

        // Tooltip initializing
        headerTooltip("Your league matches, friendly matches, challenge matches and all matches are listed here.");

        // Initialize header
        renderNewPageHeader("Matches");

        // Defaults to -1 when the extra is absent, which selects the argument-free endpoint.
        team_id = getIntent().getIntExtra("team_id", -1);
        int show_requests = getIntent().getIntExtra("show_requests", -1);

        // The request is asynchronous, so this returns before any data arrives and the tabs still
        // show their loaders.
        getTeamMatchesData();

        if (show_requests == 1) {
            // Opens on index 2, the Requests tab, when the caller asked for it.
            tabs_pager.setCurrentItem(2);
        }
    }

    /**
     * Chooses the endpoint by team_id and sends both replies to handleData; a failure only shows a
     * toast, so the Upcoming tab keeps its loader.
     */
    public void getTeamMatchesData() {
        if (team_id == -1) {
            application.getApiService().teamMatchesActivity(new Callback<JsonObject>() {
                @Override
                public void success(JsonObject responseObj, Response response) {
                    handleData(responseObj);
                }

                @Override
                public void failure(RetrofitError error) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // On the first call season_id and show_all_future_matches are still 0.
            application.getApiService().getTeamMatchesData(team_id, season_id, show_all_future_matches,  new Callback<JsonObject>() {
                @Override
                public void success(JsonObject responseObj, Response response) {
                    handleData(responseObj);
                }

                @Override
                public void failure(RetrofitError error) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * processServerResponse runs before the status check, and nothing is stored or rendered unless
     * status is "SUCCESS".
     */
    public void handleData(JsonObject responseObj) {
        processServerResponse(responseObj, true, null);

        if (responseObj.get("status").getAsString().equals("SUCCESS")) {
            Gson g = new Gson();
            // Extract the required parameters from the server response.
            team = g.fromJson(responseObj.get("team"), Team.class);
            can_go_to_t20_pool = responseObj.get("can_go_to_t20_pool").getAsBoolean();
            // The TypeToken lets Gson build a List<Match> rather than a list of raw JSON trees.
            future_matches = g.fromJson(responseObj.get("future_matches"), new TypeToken<List<Match>>(){}.getType());
            live_matches = g.fromJson(responseObj.get("live_matches"), new TypeToken<List<Match>>(){}.getType());
            ended_matches = g.fromJson(responseObj.get("ended_matches"), new TypeToken<List<Match>>(){}.getType());
            // seasons must be a list that accepts add, which the insertion below relies on.
            seasons = g.fromJson(responseObj.get("seasons_arr"), new TypeToken<List<Season>>(){}.getType());

            // A pseudo-season with id 0, put first; for a server list [A(id 5), B(id 7)] the
            // spinner shows [Recent, A, B].
            Season rec_season = new Season();
            rec_season.id = 0;
            rec_season.name = "Recent";

            seasons.add(0, rec_season);

            // Only tab 0 is built here; the other tabs wait for onPageSelected.
            renderUpcomingMatchesTab();
        }
    }

    public void renderUpcomingMatchesTab() {
        // Adding the body content to the scroll view
        LinearLayout content_box = (LinearLayout) tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
        // The placeholder loader is removed before the real content is added.
        View loader = content_box.findViewById(R.id.initial_loader);
        content_box.removeView(loader);

        // Inflated without attaching, so its listeners are set up before it is added to
        // content_box at the end.
        final LinearLayout upcoming_matches_tab = (LinearLayout) getLayoutInflater().inflate(R.layout.upcoming_matches_tab, content_box, false);
        LinearLayout live_matches_container = (LinearLayout) upcoming_matches_tab.findViewById(R.id.team_live_matches_container);
        final LinearLayout future_matches_container = (LinearLayout) upcoming_matches_tab.findViewById(R.id.team_future_matches_container);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Render Live matches if any
        if (live_matches.size() > 0) {
            live_matches_container.setVisibility(View.VISIBLE);
            for (Match match : live_matches) {
                live_matches_container.addView(MatchViewHelper.renderMatch(match, inflater, this, null, current_user_data.team_id, false, "TEAM_LIVE_MATCHES"));
            }
        }

        // count reaches 3 only once, so at most one ad is inserted: for five matches the order is
        // match 1, 2, 3, ad, 4, 5.
        int count = 0;
        for (Match match : future_matches) {
            View match_view = MatchViewHelper.renderMatch(match, inflater, this, null, current_user_data.team_id, false, "TEAM_LIVE_MATCHES");
            count++;
            future_matches_container.addView(match_view);
            if (count==3 && current_user_data != null && current_user_data.show_ads)   {
                // Native ad after the third match
                ViewGroup ad_placeholder = (ViewGroup) getLayoutInflater().inflate(R.layout.native_ad_container, future_matches_container, false);
                future_matches_container.addView(ad_placeholder);
                renderFbNativeAd("YOUR_FB_PLACEMENT_ID", ad_placeholder);
            }
        }

        // Reads can_go_to_t20_pool at click time, so it uses the value from the latest handleData.
        upcoming_matches_tab.findViewById(R.id.matches_play_now_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (can_go_to_t20_pool) {
                    gotoPlayNowOpponentSelection();
                } else {
                    gotoF5Pool();
                }
            }
        });

        // Pins team_id to the loaded team, sets the show-all flag and hides this button while the
        // request runs.
        upcoming_matches_tab.findViewById(R.id.see_all_future_matches).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                team_id = team.id;
                show_all_future_matches = 1;
                showLoadingDialog("Getting Matches");
                upcoming_matches_tab.findViewById(R.id.see_all_future_matches).setVisibility(View.GONE);
                // Always asks for season 0 here, whatever season_id the Completed tab has set.
                application.getApiService().getTeamMatchesData(team_id, 0, show_all_future_matches, new Callback<JsonObject>() {
                    public void success(JsonObject responseObj, Response response) {
                        processServerResponse(responseObj, true, null);
                        if (responseObj.get("status").getAsString().equals("SUCCESS")) {
                            Gson g = new Gson();
                            // The old future match views are cleared only on success, so a failed
                            // call leaves the earlier list in place.
                            future_matches_container.removeAllViews();
                            future_matches = g.fromJson(responseObj.get("future_matches"), new TypeToken<List<Match>>(){}.getType());
                            int count = 0;
                            for (Match match : future_matches) {
                                future_matches_container.addView(MatchViewHelper.renderMatch(match, inflater, TeamMatchesActivity.this, null, authUtil.current_user_data.team_id, false, "TEAM_LIVE_MATCHES"));
                                count++;
                                if (count==3 && current_user_data != null && current_user_data.show_ads)   {
                                    // Native ad after the third match
                                    ViewGroup ad_placeholder = (ViewGroup) getLayoutInflater().inflate(R.layout.native_ad_container, future_matches_container, false);
                                    future_matches_container.addView(ad_placeholder);
                                    renderFbNativeAd("YOUR_FB_PLACEMENT_ID", ad_placeholder);
                                }
                            }
                        }
                        // The dialog is dismissed whatever the status, since processServerResponse
                        // alone handles a non-success reply.
                        dismissLoadingDialog();
                    }

                    public void failure(RetrofitError error) {
                        dismissLoadingDialog();
                        // The button is shown again after a failure so the user can retry.
                        upcoming_matches_tab.findViewById(R.id.see_all_future_matches).setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });

            }
        });

        content_box.addView(upcoming_matches_tab);
        // onPageSelected checks this flag before it builds the Completed tab.
        tab_pages_is_rendered.set(0, true);
    }

    /**
     * Reads team and seasons, so handleData must have succeeded first; it also pins team_id to
     * team.id for the season requests below.
     */
    public void renderCompletedMatchesTab() {
        team_id = team.id;
        // Copied to a final local so the anonymous callback can use it.
        final  int auth_team_id = current_user_data.team_id;
        // Adding the body content to the scroll view
        LinearLayout content_box = (LinearLayout) tab_views.get(1).findViewById(R.id.scrollview_tab_content_box);
        View loader = content_box.findViewById(R.id.initial_loader);
        content_box.removeView(loader);

        LinearLayout completed_matches_tab = (LinearLayout) getLayoutInflater().inflate(R.layout.completed_matches_tab, content_box, false);
        LinearLayout completed_matches_container = (LinearLayout) completed_matches_tab.findViewById(R.id.completed_match_container);
        // Java inner classes can read only final or effectively final locals, which is why these
        // final copies are made.
        final LinearLayout completed_matches_container_for_inner_class = completed_matches_container; // Define this so that you can use it inside an inner class
        Spinner completed_matches_tab_change_season_spinner = (Spinner) completed_matches_tab.findViewById(R.id.completed_matches_tab_change_season_spinner);
        final Spinner spinner1 = completed_matches_tab_change_season_spinner;

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Because "Recent" is always added, a size above 1 means the server sent at least one
        // season; with none, neither the spinner nor the ended matches are filled in.
        if (seasons.size() > 1) {
            ArrayAdapter<Season> season_adapter = new ArrayAdapter<Season>(this, android.R.layout.simple_spinner_dropdown_item, seasons.toArray(new Season[seasons.size()]));
            spinner1.setAdapter(season_adapter);
            // Finds the spinner position of season_id; with season_id 7 and [Recent(0), A(5),
            // B(7)] the loop stops at i = 2.
            int i = 0;
            for (Season season : seasons) {
                if (season.id == season_id) {
                    break;
                }
                i++;
            }
            spinner1.setSelection(i);
            spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                // Skips the selection event fired when the spinner is first set up
                int count = 0;
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // From the second call on, each selection stores the season id and fetches
                    // that season's ended matches.
                    if (count>=1) {
                        Season selected_season = (Season) spinner1.getSelectedItem();
                        season_id = selected_season.id;
                        showLoadingDialog("Getting Matches");
                        // team_id and show_all_future_matches come from the fields, so a see-all
                        // click made earlier is still sent here.
                        application.getApiService().getTeamMatchesData(team_id, season_id, show_all_future_matches, new Callback<JsonObject>() {
                            public void success(JsonObject responseObj, Response response) {
                                processServerResponse(responseObj, true, null);
                                if (responseObj.get("status").getAsString().equals("SUCCESS")) {
                                    Gson g = new Gson();
                                    // Clearing previous matches
                                    completed_matches_container_for_inner_class.removeAllViews();
                                    ended_matches = g.fromJson(responseObj.get("ended_matches"), new TypeToken<List<Match>>(){}.getType());
                                    // A fresh local counter, so the ad again comes after the third
                                    // match of the new list.
                                    int count = 0;
                                    for (Match match : ended_matches) {
                                        completed_matches_container_for_inner_class.addView(MatchViewHelper.renderMatch(match, inflater, TeamMatchesActivity.this, null, auth_team_id, false, "TEAM_COMPLETED_MATCHES"));
                                        count++;
                                        if (count==3 && current_user_data != null && current_user_data.show_ads)   {
                                            // Native ad after the third match
                                            ViewGroup ad_placeholder = (ViewGroup) getLayoutInflater().inflate(R.layout.native_ad_container, completed_matches_container_for_inner_class, false);
                                            completed_matches_container_for_inner_class.addView(ad_placeholder);
                                            renderFbNativeAd("YOUR_FB_PLACEMENT_ID", ad_placeholder);
                                        }
                                    }
                                }
                                dismissLoadingDialog();
                            }
                            public void failure(RetrofitError error) {
                                dismissLoadingDialog();
                                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                    count++;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // First render uses ended_matches from handleData, with one ad after the third match
            // as on the other tabs.
            int count = 0;
            for (Match match : ended_matches) {
                completed_matches_container.addView(MatchViewHelper.renderMatch(match, inflater, TeamMatchesActivity.this, null, authUtil.current_user_data.team_id, false, "TEAM_COMPLETED_MATCHES"));
                count++;
                if (count==3 && current_user_data != null && current_user_data.show_ads)   {
                    // Native ad after the third match
                    ViewGroup ad_placeholder = (ViewGroup) getLayoutInflater().inflate(R.layout.native_ad_container, completed_matches_container, false);
                    completed_matches_container.addView(ad_placeholder);
                    renderFbNativeAd("YOUR_FB_PLACEMENT_ID", ad_placeholder);
                }
            }
        }
        // The caller has already set this tab's flag in tab_pages_is_rendered before calling.
        content_box.addView(completed_matches_tab);
    }

    /**
     * Builds the Requests tab from the actionable-list layout; its redirect button opens the
     * team's own page at "PENDING_REQUESTS".
     */
    public void renderRequestsTab() {
        LinearLayout content_box = (LinearLayout) tab_views.get(2).findViewById(R.id.scrollview_tab_content_box);
        View loader = content_box.findViewById(R.id.initial_loader);
        content_box.removeView(loader);

        requests_tab = (LinearLayout) this.getLayoutInflater().inflate(R.layout.activity_user_actionable_list, content_box, false);
        requests_tab.findViewById(R.id.redirect_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoOwnTeam("PENDING_REQUESTS");
            }
        });
        content_box.addView(requests_tab);
    }

    /**
     * The base class handles the page change first, then tabs that have not been rendered yet are
     * built here.
     */
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (!tab_pages_is_rendered.get(position)) { // Render each tab lazily on its first selection
            // The Completed tab needs data from handleData, so it is built only after tab 0 is
            // rendered; otherwise its flag stays false and a later selection tries again.
            if (position == 1 && tab_pages_is_rendered.get(0)) {
                tab_pages_is_rendered.set(1, true);
                renderCompletedMatchesTab();
            }
            if (position == 2) {
                // Marked before the request is sent, so selecting the tab again while the request
                // is pending never sends a second request; an unsuccessful request clears the mark.
                tab_pages_is_rendered.set(2, true);
                application.getApiService().userChallengeRequests(new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject responseObj, Response response) {
                        processServerResponse(responseObj, true, null);
                        if (responseObj.get("status").getAsString().equals("SUCCESS")) {
                            Gson g = new Gson();

                            // Extract the required parameters from the server responseObj.
                            requests = g.fromJson(responseObj.get("requests"), new TypeToken<List<Challenge>>(){}.getType());
                            sent_requests = g.fromJson(responseObj.get("sent_requests"), new TypeToken<List<Challenge>>(){}.getType());
                            bilateral_requests = g.fromJson(responseObj.get("bilateral_requests"), new TypeToken<List<BilateralSeries>>(){}.getType());
                            renderRequestsTab();
                        } else {
                            // A non-success status clears the mark so that choosing the tab again
                            // sends a new request.
                            tab_pages_is_rendered.set(2, false);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        tab_pages_is_rendered.set(2, false);
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });

            }
        }
    }
}
