/*
 * Shows one cup competition, either the world cup or the intercontinental cup, in three tabs:
 * group overview, knockout rounds and FAQ. onCreate sets up the tabs, picks an endpoint from the
 * "cup_type" intent extra and requests the cup data. On success, handleData parses the JSON into
 * the public fields and then fills the first two tabs. Both render methods read those fields, so
 * they must run only after parsing. The FAQ tab is filled later, the first time the user selects
 * it.
 */
package com.evrira;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evrira.helpers.FaqHelper;
import com.evrira.helpers.MatchViewHelper;
import com.evrira.models.CupGroup;
import com.evrira.models.LeagueFixture;
import com.evrira.models.Match;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CupActivity extends BaseActivity {

    /**
     * Parsed from "groups"; the overview draws one box per entry in list order, numbered from 1.
     */
    public List<CupGroup> cup_groups;
    /**
     * Each of these two fixture groups becomes one dated block of match rows in the overview tab.
     */
    public LeagueFixture next_fixture_group;
    public LeagueFixture ended_fixture_group;
    /**
     * Stays null when the response's "knockout_fixtures" is JSON null, so renderKnockoutTab checks
     * for both null and empty.
     */
    public ArrayList<LeagueFixture> knockout_fixtures;
    public int cup_id;
    public String cup_type;
    private Bitmap greedy_image;

    @Override
    protected void onCreate(Bundle state) {
        // These are assigned before super.onCreate so the values are already set when it runs;
        // tabs 0, 1 and 2 are the indexes that the render methods and onPageSelected use.
        inflator_layout_resource = R.layout.tabbed_page_inflator;
        tab_titles = Arrays.asList("Groups","Knockouts","FAQ");
        tab_weights = Arrays.asList(1,1,1);
        super.onCreate(state);


        // Any value other than "world" selects the intercontinental branch. The extra must be
        // present, because calling equals on a null value would throw.
        cup_type = getIntent().getStringExtra("cup_type");

        String cup_url;

        if (cup_type.equals("world")) {
            cup_url = "cup/worldCup";
            renderNewPageHeader("World Cup");
        } else {
            cup_url = "cup/intercontinentalCup";
            renderNewPageHeader("Intercontinental Cup");
        }

        // success passes the whole JSON object to handleData. failure only shows a toast, so both
        // tabs keep their initial loaders.
        application.getApiService().getCup(cup_url, new Callback<JsonObject>(){
            @Override
            public void success(JsonObject response, Response response2) {
                handleData(response);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(),"Something went wrong, please try again later!",Toast.LENGTH_LONG).show();
            }
        });

        // 2 is the FAQ tab's position in tab_titles.
        headerHelpButtonTriggerFAQ(2);
    }

    /**
     * processServerResponse runs for every response. Only a "SUCCESS" status parses fields and
     * renders; any other status leaves the fields and tabs untouched.
     */
    public void handleData(JsonObject response) {
        processServerResponse(response,true,null);
        JsonElement match_data = response.get("status");
        if(match_data.getAsString().equals("SUCCESS")) {
            cup_id = response.get("cup_id").getAsInt();
            // The anonymous TypeToken subclass keeps the generic List<CupGroup> type, so Gson
            // builds CupGroup objects instead of plain maps.
            cup_groups = new Gson().fromJson(response.get("groups"),new TypeToken<List<CupGroup>>(){}.getType());

            next_fixture_group = new Gson().fromJson(response.get("next_fixtures"), LeagueFixture.class);
            ended_fixture_group = new Gson().fromJson(response.get("ended_fixtures"), LeagueFixture.class);
            if (!response.get("knockout_fixtures").isJsonNull()) {
                knockout_fixtures = new Gson().fromJson(response.get("knockout_fixtures"), new TypeToken<List<LeagueFixture>>() {
                }.getType());
            }
            // Rendering comes after every field is assigned, because both tab builders read
            // cup_groups and the fixture fields.
            renderOverviewTab();
            renderKnockoutTab();
        }
    }
    public void renderOverviewTab() {
        LinearLayout scrollview_content_box = (LinearLayout) tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
        // The placeholder loader is removed so that the inflated overview takes its place in tab
        // 0.
        scrollview_content_box.removeView(scrollview_content_box.findViewById(R.id.initial_loader));
        View overview_tab_view = getLayoutInflater().inflate(R.layout.cup_overview_tab, scrollview_content_box, false);
        LinearLayout group_adder = (LinearLayout) overview_tab_view.findViewById(R.id.group_inflator);
        // The link view is labelled for the intercontinental cup. On the intercontinental page it
        // is relabelled "World Cup", so it always names the other cup.
        if (!(cup_type.equals("world"))) {
            TextView cup_link_text = (TextView) overview_tab_view.findViewById(R.id.intercontinental_cup_link);
            cup_link_text.setText("World Cup");
        }

        overview_tab_view.findViewById(R.id.intercontinental_cup_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent cupIntent = new Intent(CupActivity.this, CupActivity.class);
                // The new activity gets the opposite cup_type, so the link switches between the
                // two cups. It opens on top of the current page instead of replacing it.
                if (CupActivity.this.cup_type.equals("world")) {
                    cupIntent.putExtra("cup_type", "intercontinental");
                } else {
                    cupIntent.putExtra("cup_type", "world");
                }
                startActivity(cupIntent);
            }

        });

        overview_tab_view.findViewById(R.id.fantasy_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent fleague_intent = new Intent(CupActivity.this, FantasyLeagueActivity.class);
                startActivity(fleague_intent);
            }
        });
        //Show group links
        int temp_pos = 1;
        // temp_pos numbers the boxes in list order, so the first group shows "#1", the second
        // "#2", and so on.
        for (final CupGroup group : cup_groups) {
            View box_view = getLayoutInflater().inflate(R.layout.cup_group_box,group_adder,false);
            ((TextView)box_view.findViewById(R.id.cup_group_box_group_number)).setText("#"+temp_pos);
            ((LinearLayout)box_view.findViewById(R.id.cup_group_box_wrap)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(),CupGroupActivity.class);
                    // The group's id goes to CupGroupActivity under the extra key "id".
                    intent.putExtra("id",group.id);
                    startActivity(intent);
                }
            });
            ((TextView)box_view.findViewById(R.id.cup_group_box_team1)).setText(group.top_team_1_name);
            ((TextView)box_view.findViewById(R.id.cup_group_box_team2)).setText(group.top_team_2_name);
            group_adder.addView(box_view);
            temp_pos++;
        }
        //Ended and upcoming fixtures
        LinearLayout fixture_adder = (LinearLayout) overview_tab_view.findViewById(R.id.fixtures_inflator);
        // This inflater is fetched once and reused for every match row in both fixture blocks.
        LayoutInflater inflater = (LayoutInflater)getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View cup_fixture_overview_box = getLayoutInflater().inflate(R.layout.league_fixtures_list_content,fixture_adder,false);
        ((TextView)cup_fixture_overview_box.findViewById(R.id.league_fixtures_date)).setText(ended_fixture_group.start_time);
        LinearLayout fixture_container = (LinearLayout) cup_fixture_overview_box.findViewById(R.id.league_fixtures_matches_row_container);
        for (Match match : ended_fixture_group.matches) {
            fixture_container.addView(MatchViewHelper.renderMatch(match,inflater,this,null,authUtil.current_user_data.team_id,false,"LEAGUE_MATCHES"));
        }
        fixture_adder.addView(cup_fixture_overview_box);
        // The same variables are reused for the second block. The ended block is added first, so
        // ended fixtures appear above the upcoming ones.
        cup_fixture_overview_box = getLayoutInflater().inflate(R.layout.league_fixtures_list_content,fixture_adder,false);
        ((TextView)cup_fixture_overview_box.findViewById(R.id.league_fixtures_date)).setText(next_fixture_group.start_time);
        fixture_container = (LinearLayout) cup_fixture_overview_box.findViewById(R.id.league_fixtures_matches_row_container);
        for (Match match : next_fixture_group.matches) {
            fixture_container.addView(MatchViewHelper.renderMatch(match,inflater,this,null,authUtil.current_user_data.team_id,false,"LEAGUE_MATCHES"));
        }
        fixture_adder.addView(cup_fixture_overview_box);

        // The whole fixtures area is hidden only when both groups are empty. If only one group has
        // matches, both blocks stay visible, including the empty one with its date.
        if (ended_fixture_group.matches.size() == 0 && next_fixture_group.matches.size() == 0)
            fixture_adder.setVisibility(View.GONE);


        // The banner is added into the overview view before that view is attached to the tab.
        renderGreedyBanner((ViewGroup)overview_tab_view,6,"float-1351");
        scrollview_content_box.addView(overview_tab_view);
    }

    public void renderKnockoutTab() {
        // Tab 1 holds the knockout rounds and starts with its own loader, which is removed the
        // same way as in the overview.
        LinearLayout scrollview_content_box = (LinearLayout) tab_views.get(1).findViewById(R.id.scrollview_tab_content_box);
        scrollview_content_box.removeView(scrollview_content_box.findViewById(R.id.initial_loader));
        View knockout_view = getLayoutInflater().inflate(R.layout.league_fixtures_tab_layout, scrollview_content_box, false);
        // A null list and an empty list both fall through to the message branch.
        if (knockout_fixtures != null && knockout_fixtures.size() > 0) {
            // When rounds exist, the see_complete_fixtures text is hidden. Otherwise it is reused
            // to show the "not started" message on a translucent grey background.
            knockout_view.findViewById(R.id.see_complete_fixtures).setVisibility(View.GONE);
            LinearLayout final_adder = (LinearLayout) knockout_view.findViewById(R.id.league_fixtures_container);
            for (LeagueFixture fixture : knockout_fixtures) {
                View fixture_view = getLayoutInflater().inflate(R.layout.league_fixtures_list_content, final_adder, false);
                ((TextView) fixture_view.findViewById(R.id.league_fixtures_date)).setText(fixture.name+" - "+fixture.start_time);
                LinearLayout matches_adder = (LinearLayout) fixture_view.findViewById(R.id.league_fixtures_matches_row_container);
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                for (Match match : fixture.matches) {
                    matches_adder.addView(MatchViewHelper.renderMatch(match, inflater, this, null, authUtil.current_user_data.team_id, false, "LEAGUE_MATCHES"));
                }
                final_adder.addView(fixture_view);
            }
        } else {
            ((TextView)knockout_view.findViewById(R.id.see_complete_fixtures)).setText("Knockout Rounds have not started yet!");
            ((TextView)knockout_view.findViewById(R.id.see_complete_fixtures)).setBackgroundColor(Color.parseColor("#99CCCCCC"));
        }

        scrollview_content_box.addView(knockout_view);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        // The FAQ tab is built only on the first visit to position 2. Setting the flag makes later
        // selections skip it, and the other tabs are already filled by handleData.
        if (!tab_pages_is_rendered.get(position) && position == 2) {
            FaqHelper.renderFaqTab((LinearLayout)tab_views.get(position).findViewById(R.id.scrollview_tab_content_box),this,23);
            tab_pages_is_rendered.set(position,true);
        }
    }
}
