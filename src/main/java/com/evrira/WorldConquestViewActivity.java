/*
 * Shows one world conquest on a two-tab page. onCreate fetches the conquest by the "id" intent
 * extra, and handleData copies the reply into the public fields, builds the tabs and draws the
 * overview at once. The leaderboard tab makes its own request and is drawn only when
 * onPageSelected first reaches position 1. Starting a campaign sends a request, then
 * checkWorldConquestStatus polls every 3 seconds until the reply is no longer "WAIT". handleData
 * must run before either render method, because both read fields it sets, and the inherited
 * tab_pages_is_rendered flags keep each tab from being built twice.
 */
package com.evrira;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.content.Intent;

import com.squareup.picasso.Picasso;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonObject;
import com.evrira.helpers.MatchViewHelper;
import com.evrira.models.GreenLeaderboard;
import com.evrira.models.IdValuePair;
import com.evrira.models.Match;
import com.evrira.models.WorldConquestRegion;

import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WorldConquestViewActivity extends BaseActivity
{
    /**
     * Server id of the conquest shown, taken from the "id" intent extra; it is -1 when the extra
     * is missing, and it is passed to every API call in this class.
     */
    public int world_conquest_id;
    /**
     * Flags from the view reply that pick the overview mode: start_new_campaign shows only the
     * start prompt, not_started_campaign shows only the message, and is_active_conquest decides
     * whether region cards are listed and whether they get a challenge button.
     */
    public boolean start_new_campaign, is_active_conquest, not_started_campaign;
    /**
     * Feeds the progress bar with integer percent: 3 defeated of 8 gives (3*100)/8 = 37, rounded
     * down.
     */
    public int total_regions_count, defeated_regions_count;
    public String world_conquest_name, message;
    /**
     * Filled by Gson in handleData; the overview code calls size() on each list, so the reply has
     * to carry all of them.
     */
    public List<WorldConquestRegion> undefeated_regions, defeated_regions;
    public List<Match> current_matches_data;
    public List<IdValuePair> other_world_conquests;

    /**
     * These stay null until the leaderboard request succeeds; members_close holds users ranked
     * near the current user and is numbered starting at current_user_rank - 3.
     */
    public List<GreenLeaderboard> leaderboard = null, members_close;
    public int current_user_rank;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Set before super.onCreate runs; with intiate_tabs false, the tabs are built later by
        // initiateTabs in handleData, once the conquest data has arrived.
        this.inflator_layout_resource = R.layout.tabbed_page_inflator;
        this.intiate_tabs = false;

        super.onCreate(savedInstanceState);

        headerTooltip("Challenge any World Cup / Inter Continental Cup team with your own team to show World domination.");

        // Falls back to -1 when the launching intent has no "id" extra.
        world_conquest_id = getIntent().getIntExtra("id", -1);
        // The request is asynchronous, so nothing conquest-specific is drawn until the success
        // callback hands the reply to handleData; a failure only shows a toast.
        application.getApiService().worldConquestView(world_conquest_id, new Callback<JsonObject>()
        {
            @Override
            public void success(JsonObject jsonElement, Response response)
            {
                handleData(jsonElement);
            }

            @Override
            public void failure(RetrofitError error)
            {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Parses a conquest view reply into the fields, then builds the Overview and Leaderboard tabs
     * and draws the overview. For any status other than "SUCCESS", nothing is drawn beyond what
     * processServerResponse itself does.
     */
    public void handleData(JsonObject jsonElement)
    {
        // processServerResponse is always called first; only a "SUCCESS" status continues below.
        processServerResponse(jsonElement , true, null);
        if(jsonElement.get("status").getAsString().equals("SUCCESS"))
        {
            start_new_campaign        = jsonElement.get("start_new_campaign").getAsBoolean();
            is_active_conquest        = jsonElement.get("is_active_conquest").getAsBoolean();
            total_regions_count       = jsonElement.get("total_regions_count").getAsInt();
            defeated_regions_count    = jsonElement.get("defeated_regions_count").getAsInt();
            not_started_campaign      = jsonElement.get("not_started_campaign").getAsBoolean();
            world_conquest_name       = jsonElement.get("world_conquest_name").getAsString();
            message                   = jsonElement.get("message").getAsString();

            // Each list is decoded through a Gson TypeToken, because a generic element type cannot
            // be passed as a plain class.
            undefeated_regions        = new com.google.gson.Gson().fromJson(jsonElement.get("undefeated_regions"), new TypeToken<List<WorldConquestRegion>>() {}.getType());
            defeated_regions          = new com.google.gson.Gson().fromJson(jsonElement.get("defeated_regions"), new TypeToken<List<WorldConquestRegion>>() {}.getType());
            current_matches_data      = new com.google.gson.Gson().fromJson(jsonElement.get("current_matches_data"), new TypeToken<List<Match>>() {}.getType());
            other_world_conquests     = new com.google.gson.Gson().fromJson(jsonElement.get("other_world_conquests"), new TypeToken<List<IdValuePair>>() {}.getType());

            // Tab 0 is the overview and tab 1 is the leaderboard, with equal weights;
            // onPageSelected depends on the leaderboard being at position 1.
            this.tab_titles = Arrays.asList("Overview", "Leaderboard");
            this.tab_weights = Arrays.asList(1, 1);
            this.initiateTabs();
            renderNewPageHeader(world_conquest_name);
            // Only the overview is drawn here; the leaderboard waits until its tab is selected.
            renderOverviewTab(0);
        }
    }

    /**
     * Draws a tab the first time it is selected. Only position 1 is rendered lazily here, since
     * handleData already draws the overview.
     */
    @Override
    public void onPageSelected(int position)
    {
        super.onPageSelected(position);
        // Each render method sets its flag to true, so returning to a tab does not fetch or
        // inflate it again.
        if(!tab_pages_is_rendered.get(position))
        {
            if(position == 1)
            {
                renderLeaderboardTab(position);
            }
        }
    }

    /**
     * Builds the overview from the fields filled in handleData, in one of three modes: the
     * start-new-campaign prompt, a message when the campaign has not started, or the full view of
     * matches, progress and region cards. The inflated layout is attached to the tab's scroll box
     * only at the very end.
     */
    public void renderOverviewTab(int position)
    {
        // Marked as rendered first, so onPageSelected never renders this tab again.
        tab_pages_is_rendered.set(position, true);
        View view = tab_views.get(position);
        LinearLayout scrollview_box = (LinearLayout) view.findViewById(R.id.scrollview_tab_content_box);
        scrollview_box.findViewById(R.id.initial_loader).setVisibility(View.GONE);
        LayoutInflater inflater = getLayoutInflater();

        // Inflated with attachToRoot false, so it takes layout params from scrollview_box but is
        // added only by the addView at the end.
        view = inflater.inflate(R.layout.world_conquest_overview_tab, scrollview_box, false);

        // Start-campaign mode hides the whole overview container and shows the server message with
        // a start button.
        if (start_new_campaign)
        {
            view.findViewById(R.id.world_conquest_start_new_campaign_container).setVisibility(View.VISIBLE);
            view.findViewById(R.id.world_conquest_overview_container).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.world_conquest_start_campaign_msg)).setText(message);

            view.findViewById(R.id.world_conquest_start_campaign_button).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The dialog stays open through the start request and through the polling that
                    // follows; the failure callbacks dismiss it.
                    showLoadingDialog("Starting a new Campaign.....");
                    application.getApiService().worldConquestStartCampaign(world_conquest_id, new Callback<JsonObject>()
                    {
                        @Override
                        public void success(JsonObject jsonElement, Response response)
                        {
                            // On success, polling begins with a new dialog text; the message in
                            // this reply is not shown.
                            processServerResponse(jsonElement, true, null);
                            if(jsonElement.get("status").getAsString().equals("SUCCESS"))
                            {
                                showLoadingDialog("Loading Teams....");
                                checkWorldConquestStatus();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error)
                        {
                            dismissLoadingDialog();
                            Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
        }
        else
        {
            // Lists the other conquests to jump to; the plain ArrayAdapter displays each
            // IdValuePair through its toString.
            ArrayAdapter<IdValuePair> spinnerArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, other_world_conquests);
            final Spinner spinner = (Spinner) view.findViewById(R.id.world_conquest_go_to_spinner);
            spinner.setAdapter(spinnerArrayAdapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                int count = 0;

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                {
                    // The first call comes from the initial selection, not from the user
                    if(count >= 1)
                    {
                        // Navigates by the id of the chosen entry, not by its position in the
                        // list.
                        gotoWorldConquest(((IdValuePair)spinner.getSelectedItem()).id);
                    }
                    ++count;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent)
                {
                }
            });

            // Not-started mode shows the server message in the errors box and hides the matches,
            // both region sections and the progress block.
            if (not_started_campaign)
            {
                view.findViewById(R.id.errors_container).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.errors_container)).setText(message);
                view.findViewById(R.id.world_conquest_matches_container).setVisibility(View.GONE);
                view.findViewById(R.id.world_conquest_undefeated_regions_container).setVisibility(View.GONE);
                view.findViewById(R.id.world_conquest_defeated_regions_container).setVisibility(View.GONE);
                view.findViewById(R.id.world_conquest_progress).setVisibility(View.GONE);
            }
            else
            {
                // Each current match is rendered by MatchViewHelper into the live matches list;
                // user_id stays -1 when there is no current user data and is passed to the helper
                // as is.
                if (current_matches_data.size() > 0)
                {
                    view.findViewById(R.id.world_conquest_matches_container).setVisibility(View.VISIBLE);
                    int user_id = -1;
                    if(authUtil != null && authUtil.current_user_data != null)
                    {
                        user_id = authUtil.current_user_data.user_id;
                    }
                    for (Match match : current_matches_data)
                    {
                        LinearLayout live_matches_container = (LinearLayout) view.findViewById(R.id.world_conquest_live_matches_list);
                        View match_view = MatchViewHelper.renderMatch(match, getLayoutInflater(), this, null, user_id, false, "");
                        live_matches_container.addView(match_view);
                    }
                }

                // The count check keeps the percent calculation from dividing by zero; with no
                // regions, the progress block is hidden instead.
                if (total_regions_count > 0)
                {
                    ((TextView) view.findViewById(R.id.world_conquest_total_regions)).setText("" + total_regions_count);
                    ((TextView) view.findViewById(R.id.world_conquest_defeated_regions)).setText(defeated_regions_count + "/");
                    ((ProgressBar) view.findViewById(R.id.world_conquest_progress_bar)).setProgress((defeated_regions_count * 100) / total_regions_count);
                }
                else
                {
                    view.findViewById(R.id.world_conquest_progress).setVisibility(View.GONE);
                }

                // Undefeated cards are drawn only while the conquest is active. An active conquest
                // with none left shows the empty message, and an inactive one hides the whole
                // section.
                if (undefeated_regions.size() > 0 && is_active_conquest)
                {
                    for (WorldConquestRegion region : undefeated_regions)
                    {
                        renderRegionCard((LinearLayout) view.findViewById(R.id.world_conquest_undefeated_regions_list), region);
                    }
                }
                else
                {
                    if (is_active_conquest)
                    {
                        view.findViewById(R.id.world_conquest_undefeated_regions_list).setVisibility(View.GONE);
                        view.findViewById(R.id.empty_undefeated_regions_msg).setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        view.findViewById(R.id.world_conquest_undefeated_regions_container).setVisibility(View.GONE);
                    }
                }

                // Defeated regions are listed whether or not the conquest is active; an empty list
                // shows its own message.
                if (defeated_regions.size() > 0)
                {
                    for (WorldConquestRegion region : defeated_regions)
                    {
                        renderRegionCard((LinearLayout) view.findViewById(R.id.world_conquest_defeated_regions_list), region);
                    }
                }
                else
                {
                    view.findViewById(R.id.world_conquest_defeated_regions_list).setVisibility(View.GONE);
                    view.findViewById(R.id.empty_defeated_regions_msg).setVisibility(View.VISIBLE);
                }
            }
        }

        // Attached only after every branch above has filled in the layout.
        scrollview_box.addView(view);
    }

    // Polls the server every 3 seconds until the campaign teams are ready
    public void checkWorldConquestStatus()
    {
        // Each call schedules exactly one delayed request, and a "WAIT" reply calls this method
        // again, so the polls form a chain rather than a repeating timer.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                application.getApiService().checkWorldConquestStatus(world_conquest_id, new Callback<JsonObject>()
                {
                    @Override
                    public void success(JsonObject jsonElement, Response response)
                    {
                        processServerResponse(jsonElement, true,null, false);
                        if(jsonElement.get("status").getAsString().equals("SUCCESS"))
                        {
                            // On "SUCCESS", the server message is shown and gotoWorldConquest(-1)
                            // leaves this page; any status other than SUCCESS or WAIT ends the
                            // polling chain.
                            Toast.makeText(getApplicationContext(), jsonElement.get("message").getAsString(), Toast.LENGTH_LONG).show();
                            gotoWorldConquest(-1);
                        }
                        else if(jsonElement.get("status").getAsString().equals("WAIT"))
                        {
                            checkWorldConquestStatus();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error)
                    {
                        dismissLoadingDialog();
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }, 3000);
    }

    /**
     * Inflates one region card into container: a logo, a team name that opens the team, a motto
     * that expands to several lines on tap, and, while the conquest is active, a challenge button
     * for that team.
     */
    public void renderRegionCard(LinearLayout container, final WorldConquestRegion region)
    {
        LayoutInflater inflater = getLayoutInflater();
        final View view = inflater.inflate(R.layout.world_conquest_region_card, container, false);
        // The logo is loaded through Picasso only when a URL is present; otherwise the layout's
        // own image remains.
        if(region.region.club_logo_url != null)             Picasso.with(this).load(region.region.club_logo_url).into((ImageView) view.findViewById(R.id.world_conquest_region_logo));
        ((TextView) view.findViewById(R.id.world_conquest_team_name)).setText(region.regional_team_name);
        view.findViewById(R.id.world_conquest_team_name).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                gotoTeam(region.regional_team_id);
            }
        });
        ((TextView) view.findViewById(R.id.world_conquest_motto)).setText(region.region.club_motto);
        view.findViewById(R.id.world_conquest_motto).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((TextView) view.findViewById(R.id.world_conquest_motto)).setSingleLine(false);
            }
        });
        // is_active_conquest is the page-wide field set in handleData, so all cards on the page
        // either show or hide the challenge area together.
        if (!is_active_conquest)
        {
            view.findViewById(R.id.challenge_button_container).setVisibility(View.GONE);
        }
        else
        {
            view.findViewById(R.id.challenge_button).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(WorldConquestViewActivity.this, TeamExhibitionChallengeActivity.class);
                    // The challenge screen receives the region's team under "challenged_team_id".
                    intent.putExtra("challenged_team_id", region.regional_team_id);
                    startActivity(intent);
                }
            });
        }
        container.addView(view);
    }

    /**
     * Adds the leaderboard layout to tab 1 at once, then fills it when the request returns; the
     * initial loader is hidden only on a "SUCCESS" reply and stays visible otherwise.
     */
    public void renderLeaderboardTab(int position)
    {
        tab_pages_is_rendered.set(position, true);
        LinearLayout scrollview_box = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
        LayoutInflater inflater = getLayoutInflater();

        final View view = inflater.inflate(R.layout.world_conquest_leaderboard_tab, scrollview_box, false);
        final View loader = scrollview_box.findViewById(R.id.initial_loader);

        application.getApiService().getWorldConquestLeaderboardData(world_conquest_id, new Callback<JsonObject>()
        {
            @Override
            public void success(JsonObject jsonElement, Response response)
            {
                // Passes the tab's own errors_container, so processServerResponse can show error
                // text inside this tab.
                processServerResponse(jsonElement, false, (TextView) view.findViewById(R.id.errors_container));

                if(jsonElement.get("status").getAsString().equals("SUCCESS"))
                {
                    leaderboard = new com.google.gson.Gson().fromJson(jsonElement.get("leaderboard"), new TypeToken<List<GreenLeaderboard>>() {}.getType());
                    members_close = new com.google.gson.Gson().fromJson(jsonElement.get("members_close"), new TypeToken<List<GreenLeaderboard>>() {}.getType());
                    current_user_rank = jsonElement.get("current_user_rank").getAsInt();
                    renderLeaderboard(view);
                    loader.setVisibility(View.GONE);
                }
            }

            @Override
            public void failure(RetrofitError error)
            {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });

        // Added before the reply arrives; view is final, so the callback later fills this same
        // inflated layout.
        scrollview_box.addView(view);
    }

    /**
     * Ranks the top list from 1 in reply order. If members_close is not empty, it then adds a
     * blank row followed by the nearby members.
     */
    public void renderLeaderboard(View view)
    {
        LinearLayout leaderboard_container = (LinearLayout) view.findViewById(R.id.world_conquest_leaderboard);
        int rank = 1;
        for(GreenLeaderboard record : leaderboard)
        {
            renderLeaderboardRow(record, leaderboard_container, rank++);
        }

        // Members ranked around the current user, shown after a blank row
        if(members_close.size() > 0)
        {
            // Nearby rows are numbered as if the list begins three places above the user: for
            // current_user_rank 20, they read 17, 18, 19 and so on.
            int start_rank = current_user_rank - 3;
            renderLeaderboardSpace(leaderboard_container);
            for(GreenLeaderboard record : members_close)
            {
                renderLeaderboardRow(record, leaderboard_container, start_rank++);
            }
        }

    }

    /**
     * The separator is an ordinary row with its picture and rank made INVISIBLE rather than GONE,
     * so it keeps the row height.
     */
    public void renderLeaderboardSpace(LinearLayout leaderboard_container)
    {
        View row_view = getLayoutInflater().inflate(R.layout.play_now_leaderboard_row, leaderboard_container, false);
        row_view.findViewById(R.id.manager_pic).setVisibility(View.INVISIBLE);
        row_view.findViewById(R.id.leaderboard_rank).setVisibility(View.INVISIBLE);
        leaderboard_container.addView(row_view);
    }

    /**
     * Fills one row. Rank 1 gets a gold background with white text, the username is coloured by
     * getManagerLevelColor, and the rating is shown with a " Teams" suffix.
     */
    public void renderLeaderboardRow(GreenLeaderboard leaderboard_record, LinearLayout leaderboard_container, int rank)
    {
        View row_view = getLayoutInflater().inflate(R.layout.play_now_leaderboard_row, leaderboard_container, false);
        if(rank == 1)
        {
            row_view.findViewById(R.id.leaderboard_rank).setBackgroundColor(Color.parseColor("#ffc926"));
            ((TextView) row_view.findViewById(R.id.leaderboard_rank)).setTextColor(Color.parseColor("#ffffff"));
        }
        ((TextView) row_view.findViewById(R.id.leaderboard_rank)).setText("" + rank);
        Picasso.with(this).load(leaderboard_record.user.profile_picture_url).into((ImageView) row_view.findViewById(R.id.manager_pic));
        ((TextView) row_view.findViewById(R.id.username)).setText(leaderboard_record.user.user_name);
        ((TextView) row_view.findViewById(R.id.username)).setTextColor(Color.parseColor(leaderboard_record.user.getManagerLevelColor()));
        ((TextView) row_view.findViewById(R.id.teamname)).setText(leaderboard_record.user.team_name);
        ((TextView) row_view.findViewById(R.id.wins)).setText(leaderboard_record.rating + " Teams");
        // The alternating style is keyed on rank, not on position in the container, so the nearby
        // rows follow their own rank numbers.
        setZebraStyle(rank, row_view);
        leaderboard_container.addView(row_view);
    }
}
