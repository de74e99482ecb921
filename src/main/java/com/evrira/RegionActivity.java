/*
 * Shows one region's team on a tabbed screen, loading each part from the API as it is needed.
 * onCreate asks for the region by the id in the launching intent, and handleData turns the reply
 * into fields, builds the tabs and draws the overview at once. The players, matches and talk tabs
 * each make their own request the first time onPageSelected sees them, then render into tab_views
 * at the same index. The talk tab keeps head_coach.messages with the newest message at index 0.
 * starting_message_id is the anchor that paging and posting send back to the server.
 */
package com.evrira;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.ChatBoxHelper;
import com.evrira.helpers.MatchViewHelper;
import com.evrira.helpers.PlayerViewHelper;
import com.evrira.models.LeagueMessage;
import com.evrira.models.Match;
import com.evrira.models.Player;
import com.evrira.models.Region;
import com.evrira.models.RegionHeadCoach;
import com.evrira.models.Team;
import com.evrira.models.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The fields hold the parsed server replies, so each render method reads state that an earlier
 * callback stored rather than taking it as an argument.
 */
public class RegionActivity extends BaseActivity {
    public Region region;
    public RegionHeadCoach head_coach;
    public Team team;
    /**
     * tsi and salary are team totals; renderOverviewTab divides them by players_count to get
     * per-player averages.
     */
    public int tsi;
    public int salary;
    public int players_count;
    /**
     * sort_options_values and sort_options_names are parallel lists from the players reply. The
     * spinner shows the names, and a chosen position is read back from the values.
     */
    List<String> sort_options_values;
    List<String> sort_options_names;
    public ArrayList<Player> players;
    /**
     * The empty string is sent on the first players request; after each reply it holds the "order"
     * value the server returned.
     */
    String sort_skill = "";
    public List<Match> ended_matches;
    public List<Match> live_matches;
    public List<Match> future_matches;
    public SwipeRefreshLayout refreshLayout;
    /**
     * True while a request for older chat messages is running, so a second pull-to-refresh does
     * not start an overlapping page request.
     */
    public Boolean loading_more_messages = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and the deferred tab flag must be set before super.onCreate. The tabs are
        // built later by initiateTabs in handleData, once the reply has decided how many there
        // are.
        inflator_layout_resource = R.layout.tabbed_page_inflator;
        intiate_tabs = false;
        super.onCreate(savedInstanceState);
        
        // Falls back to -1 when the intent carries no id; the value is passed to the API
        // unchanged.
        int region_id = getIntent().getIntExtra("id", -1);
        application.getApiService().getRegion(region_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                handleData(jsonObject);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * processServerResponse runs on every reply, and the fields are only read when status is
     * SUCCESS. On any other status, no tabs are built and nothing is drawn.
     */
    public void handleData(JsonObject jsonObject) {
        processServerResponse(jsonObject, true, null);
        if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
            team = new Gson().fromJson(jsonObject.get("regional_team"), Team.class);
            tsi = jsonObject.get("tsi").getAsInt();
            salary = jsonObject.get("salary").getAsInt();
            players_count = jsonObject.get("players_count").getAsInt();
            region = new Gson().fromJson(jsonObject.get("region"), Region.class);

            // A JSON null head_coach leaves the field null and tab_titles untouched. Later code
            // checks head_coach for null before using the chat.
            if(!jsonObject.get("head_coach").isJsonNull()) {
                head_coach = new Gson().fromJson(jsonObject.get("head_coach"), RegionHeadCoach.class);
                // A chat_box_id of -1 means the region has no chat, so only three equally weighted
                // tabs are made. Any other id adds a fourth "Talk" tab whose page at index 3 uses
                // the chat layout.
                if(head_coach.chat_box_id == -1) {
                    tab_titles = Arrays.asList("Overview", "Players", "Matches");
                    this.tab_weights = Arrays.asList(new Integer[]{1, 1, 1});
                } else {
                    tab_titles = Arrays.asList("Overview", "Players", "Matches", "Talk");
                    tab_page_layout_id_exceptions.put(3, R.layout.league_talk_tab);
                }
            }

            // Tab titles and page layouts must be final before this call, and renderOverviewTab
            // needs the page views it creates, so the order here matters.
            initiateTabs();
            renderNewPageHeader(team.name);

            renderOverviewTab();

            // Jumping to index 3 is only done when the chat tab was actually created, since that
            // index exists only in the four-tab case.
            if(head_coach != null && head_coach.chat_box_id != -1 && getIntent().getBooleanExtra("show_chat_box", false)) {
                tabs_pager.setCurrentItem(3);
            }
        }
    }

    /**
     * Tab 0 is marked rendered here because the overview is drawn from the first reply and never
     * needs its own request in onPageSelected.
     */
    public void renderOverviewTab() {
        tab_pages_is_rendered.set(0, true);

        LinearLayout main_container = (LinearLayout) tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
        main_container.removeView(main_container.findViewById(R.id.initial_loader));
        View info_container = getLayoutInflater().inflate(R.layout.region_overview_tab, main_container, false);

        View parent_layout = findViewById(R.id.root_relative_wrapped_layout);
        int parent_width = parent_layout.getMeasuredWidth();
        // The logo is a square 40% of the root layout's measured width; for example, a 1080 px
        // wide root gives a 432 x 432 logo.
        int margin = (int)  (parent_width * 0.40);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(margin, margin);
        params.gravity = Gravity.CENTER;
        info_container.findViewById(R.id.club_logo).setLayoutParams(params);

        // A team with no user hides both the manager name and level rows. Otherwise the name links
        // to that user's team.
        if(team.user != null) {
            ((TextView) info_container.findViewById(R.id.username)).setText(team.user.premium_user_name);
            ((TextView) info_container.findViewById(R.id.username)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoTeam(team.user.team_id);
                }
            });

            ((TextView) info_container.findViewById(R.id.manager_level)).setTextColor(Color.parseColor(team.user.getManagerLevelColor()));
            ((TextView) info_container.findViewById(R.id.manager_level)).setText(team.user.manager_level_name);
        } else {
            info_container.findViewById(R.id.manager_level).setVisibility(View.GONE);
            info_container.findViewById(R.id.username).setVisibility(View.GONE);
        }

        Picasso.with(RegionActivity.this).load(region.club_logo_url).into(((ImageView) info_container.findViewById(R.id.club_logo)));

        // Guards the two divisions below; with no players, the averages equal the totals.
        if(players_count == 0)
            players_count = 1;

        // Integer division truncates. For example, a salary of 10000 over 3 players shows an
        // average of 3333.
        int avg_tsi = tsi / players_count;
        int avg_salary = salary / players_count;

        ((TextView) info_container.findViewById(R.id.stadium_name)).setText(team.stadium.name);
        ((TextView) info_container.findViewById(R.id.pitch_type)).setText(team.stadium.pitch_type);
        ((TextView) info_container.findViewById(R.id.total_tsi)).setText(""  + ApplicationHelper.formatNumber(tsi));
        ((TextView) info_container.findViewById(R.id.avg_tsi)).setText(""  + ApplicationHelper.formatNumber(avg_tsi));
        ((TextView) info_container.findViewById(R.id.total_salary)).setText(getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(salary));
        ((TextView) info_container.findViewById(R.id.avg_salary)).setText(getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(avg_salary));

        // The coach's thought is only made visible when there is a head coach and the text is
        // non-empty; otherwise the view stays as the layout defines it.
        if(head_coach != null && !head_coach.thought.equals("")) {
            ((TextView) info_container.findViewById(R.id.thought)).setText(head_coach.thought);
            ((TextView) info_container.findViewById(R.id.thought)).setVisibility(View.VISIBLE);
        }

        // One assistant_row is inflated per assistant in region.assistants, and tapping a row
        // opens that assistant's team.
        LinearLayout assistants_container = (LinearLayout) info_container.findViewById(R.id.assistants_inflator);
        for (final User user : region.assistants) {
            View assistant_container = getLayoutInflater().inflate(R.layout.assistant_row, assistants_container, false);
            ((TextView) assistant_container.findViewById(R.id.username)).setText(user.user_name);
            ((TextView) assistant_container.findViewById(R.id.team_name)).setText(user.team_name);
            ((TextView) assistant_container.findViewById(R.id.manager_level)).setText(user.manager_level_name);
            ((TextView) assistant_container.findViewById(R.id.manager_level)).setTextColor(Color.parseColor(user.getManagerLevelColor()));
            ((LinearLayout) assistant_container.findViewById(R.id.assistant_info_wrap)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoTeam(user.team_id);
                }
            });
            assistants_container.addView(assistant_container);
        }

        main_container.addView(info_container);
    }

    /**
     * Runs once per successful first load of the players tab, from getPlayers with sort_players
     * false. It swaps the loader for the players layout and hides the statistics button.
     */
    public void renderPlayersTab() {
        LinearLayout main_container = (LinearLayout) tab_views.get(1).findViewById(R.id.scrollview_tab_content_box);
        main_container.removeView(main_container.findViewById(R.id.initial_loader));
        View players_container = getLayoutInflater().inflate(R.layout.team_players_tab, main_container, false);
        renderPlayers(players_container);

        players_container.findViewById(R.id.team_players_statistics_button).setVisibility(View.GONE);

        main_container.addView(players_container);
    }

    /**
     * Rebuilds the list from the current players field and re-creates the sort spinner. It serves
     * both the first render and every re-sort, which passes back the same players_container.
     */
    public void renderPlayers(final View players_container) {
        LinearLayout players_list = (LinearLayout) players_container.findViewById(R.id.team_players_list);
        // Clearing first stops a re-sort from appending a second copy of every player row.
        players_list.removeAllViews();

        PlayerViewHelper player_view_helper = PlayerViewHelper.helper(RegionActivity.this);

        for (final Player player : players) {
            players_list.addView(player_view_helper.renderPlayer(player));
        }

        Spinner sort_spinner = (Spinner) players_container.findViewById(R.id.action_sort);
        ArrayAdapter<String> sort_options_adapter = new ArrayAdapter<String>(RegionActivity.this, android.R.layout.simple_spinner_dropdown_item, sort_options_names);
        sort_spinner.setAdapter(sort_options_adapter);
        // Preselects the option whose value matches sort_skill, so the spinner shows the order the
        // server reported.
        sort_spinner.setSelection(sort_options_values.indexOf(sort_skill));

        sort_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The first selection event comes from the initial setSelection, not from the user
            int count = 0;

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Only events after the first trigger a sort. Without this check, setting the
                // adapter and selection would fire sortBySkill and loop into a new request on
                // every render.
                if(count >= 1)
                    sortBySkill(sort_options_values.get(position), players_container);
                count++;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Closes the dialog that sortBySkill opened, once the re-sorted list is on screen.
        dismissLoadingDialog();
    }

    /**
     * sort_skill must be stored before getPlayers, because getPlayers sends that field as the
     * requested order.
     */
    public void sortBySkill(String skill, View view) {
        showLoadingDialog("Sorting players");
        sort_skill = skill;
        getPlayers(true, view);
    }

    /**
     * sort_players picks the render path: true redraws only the list inside container, while false
     * builds the whole players tab and ignores container.
     */
    public void getPlayers(final Boolean sort_players, final View container) {
        application.getApiService().regionPlayersActivity(region.id, sort_skill, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                processServerResponse(jsonObject, true, null);
                // On a non-success reply, an already loaded players list is kept and rendered
                // again. With no list yet, the method returns without rendering anything.
                if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
                    players = new Gson().fromJson(jsonObject.get("players"), new TypeToken<List<Player>>() {}.getType());
                } else if (players == null) {
                    return;
                }

                sort_options_values = new Gson().fromJson(jsonObject.get("sort_options_values"), new TypeToken<List<String>>() {}.getType());
                sort_options_names = new Gson().fromJson(jsonObject.get("sort_options_names"), new TypeToken<List<String>>() {}.getType());

                // The server's "order" replaces the requested skill, so the next spinner selection
                // is based on what the server actually applied.
                sort_skill = jsonObject.get("order").getAsString();

                if(sort_players)
                    renderPlayers(container);
                else
                    renderPlayersTab();
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                dismissLoadingDialog();
                // Only a first load clears the rendered flag so the tab can retry; a failed
                // re-sort keeps the list already shown.
                if (!sort_players)
                    tab_pages_is_rendered.set(1, false);
            }
        });
    }

    /**
     * Draws the three match lists from the fields set in onPageSelected. Live matches are shown
     * only when there are any. Future matches are shown or removed depending on whether the list
     * is empty. Completed matches are always added.
     */
    public void renderMatchesTab() {
        LinearLayout main_container = (LinearLayout) tab_views.get(2).findViewById(R.id.scrollview_tab_content_box);
        main_container.removeView(main_container.findViewById(R.id.initial_loader));
        View matches_container = getLayoutInflater().inflate(R.layout.team_matches_tab, main_container, false);

        LinearLayout live_matches_container = (LinearLayout) matches_container.findViewById(R.id.team_live_matches_container);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        if(live_matches.size() > 0) {
            live_matches_container.setVisibility(View.VISIBLE);
            for(Match match: live_matches) {
                live_matches_container.addView(MatchViewHelper.renderMatch(match, inflater, RegionActivity.this, null, current_user_data.team_id, false, "TEAM_LIVE_MATCHES"));
            }
        }

        LinearLayout future_matches_container = (LinearLayout) matches_container.findViewById(R.id.team_future_matches_container);

        if(future_matches.size() > 0) {
            future_matches_container.setVisibility(View.VISIBLE);
            for(Match match: future_matches) {
                future_matches_container.addView(MatchViewHelper.renderMatch(match, inflater, RegionActivity.this, null, current_user_data.team_id, false, "TEAM_LIVE_MATCHES"));
            }
        } else {
            future_matches_container.setVisibility(View.GONE);
        }

        // The "see all" link and the season spinner are hidden, leaving the tab with only the
        // lists fetched here.
        matches_container.findViewById(R.id.see_all_future_matches).setVisibility(View.GONE);

        LinearLayout completed_matches_container = (LinearLayout) matches_container.findViewById(R.id.completed_match_container);
        matches_container.findViewById(R.id.completed_matches_tab_change_season_spinner).setVisibility(View.GONE);

        for(Match match: ended_matches) {
            completed_matches_container.addView(MatchViewHelper.renderMatch(match, inflater, RegionActivity.this, null, authUtil.current_user_data.team_id, false, "TEAM_COMPLETED_MATCHES"));
        }

        main_container.addView(matches_container);
    }

    /**
     * Builds the chat tab from head_coach.messages after the first messages reply. It wires up
     * posting and pull-to-refresh paging, then scrolls to the newest message.
     */
    public void renderTalk() {
        final RelativeLayout main_container = (RelativeLayout) tab_views.get(3);
        main_container.findViewById(R.id.initial_loader).setVisibility(View.GONE);

        // Index 0 holds the newest message, so its id becomes the anchor; an empty chat uses 0.
        if(head_coach.messages.size() > 0) {
            head_coach.starting_message_id = head_coach.messages.get(0).id;
        } else {
            head_coach.starting_message_id = 0;
        }

        ChatBoxHelper.addMessagesToList(head_coach.messages, main_container, RegionActivity.this, current_user_data.team_id);

        main_container.findViewById(R.id.league_message_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays unclickable until submitMessage's callback re-enables it, so a
                // double tap does not post the same text twice.
                view.setClickable(false);
                submitMessage(main_container);
            }
        });

        ScrollToBottom(main_container);
        refreshLayout = (SwipeRefreshLayout) main_container.findViewById(R.id.refresh_layout);

        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        // The refresh spinner's start and end offsets are 154 and 184 dp converted to pixels; on a
        // screen with density 2, they become 308 and 368 px.
        int new_start = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 154, getResources().getDisplayMetrics());
        int end = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 184, getResources().getDisplayMetrics());
        refreshLayout.setProgressViewOffset(true, new_start, end);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Pulling does nothing when the server said no older messages remain, or when a
                // page request is already running.
                if (!head_coach.has_more_messages || loading_more_messages) {
                    refreshLayout.setRefreshing(false);
                    return;
                }

                loading_more_messages = true;
                refreshLayout.setRefreshing(false);
                // The number of messages already held is sent as the offset, together with the
                // anchor id, so the server can return the next older page.
                application.getApiService().getChatBoxMessages(head_coach.chat_box_id, head_coach.messages.size(), head_coach.starting_message_id, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject jsonObject, Response response) {
                        loading_more_messages = false;
                        handleMoreMessagesResponse(jsonObject, main_container);
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        loading_more_messages = false;
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                        refreshLayout.setRefreshing(false);
                    }
                });

            }
        });
    }

    /**
     * Older messages are appended at the end of head_coach.messages, keeping index 0 as the
     * newest. has_more_messages is refreshed from the reply, so paging stops when the server
     * reports none left.
     */
    public void handleMoreMessagesResponse(JsonObject jsonObject, View main_container) {
        processServerResponse(jsonObject, true, null);
        if (!jsonObject.get("status").getAsString().equals("SUCCESS"))
            return;

        List<LeagueMessage> new_messages = new Gson().fromJson(jsonObject.get("messages"), new TypeToken<List<LeagueMessage>>() {
        }.getType());

        for(LeagueMessage message: new_messages) {
            head_coach.messages.add(message);
        }

        ChatBoxHelper.addMessagesToList(new_messages, main_container, RegionActivity.this, current_user_data.team_id);
        head_coach.has_more_messages = jsonObject.get("has_more_messages").getAsBoolean();

        if(!head_coach.has_more_messages)
            Toast.makeText(getApplicationContext(), "No more messages!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Scrolling is posted to the view's queue so it runs after the views just added have been laid
     * out and the full height is known.
     */
    public void ScrollToBottom(View view) {
        final ScrollView sv = (ScrollView) view.findViewById(R.id.scroll_layout);
        sv.post(new Runnable() {
            @Override
            public void run() {
                sv.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Sends the typed text with the current anchor id, and the reply carries the messages to add.
     * Both callbacks re-enable the submit button that the click listener disabled.
     */
    public void submitMessage(final View view) {
        application.getApiService().submitChatboxMessage(
                head_coach.chat_box_id,
                ((EditText) view.findViewById(R.id.league_message_content)).getText().toString(),
                head_coach.starting_message_id,
                null,
                new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject jsonObject, Response response) {
                        view.findViewById(R.id.league_message_submit).setClickable(true);
                        handleSubmitMessageResponse(jsonObject, view);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        view.findViewById(R.id.league_message_submit).setClickable(true);
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Adds the returned messages to the head of the list and the screen, clears the input and
     * scrolls down. On a non-success status, the typed text is kept.
     */
    public void handleSubmitMessageResponse(JsonObject jsonObject, View view) {
        processServerResponse(jsonObject, true, null);
        if (!jsonObject.get("status").getAsString().equals("SUCCESS"))
            return;

        List<LeagueMessage> new_messages = new Gson().fromJson(jsonObject.get("messages"), new TypeToken<List<LeagueMessage>>() {
        }.getType());

        // Walking the reply backwards while inserting at 0 keeps its order at the head of the
        // list. For example, [m8, m7, m6] before [m5] gives [m8, m7, m6, m5], and the anchor ends
        // at m8's id.
        for(int i = new_messages.size()-1; i >= 0; i--) {
            LeagueMessage new_message = new_messages.get(i);
            head_coach.messages.add(0, new_message);
            ChatBoxHelper.renderMessage(view, new_message, getLayoutInflater(), true, current_user_data.team_id, RegionActivity.this);
            head_coach.starting_message_id = new_message.id;
        }

        ((EditText) view.findViewById(R.id.league_message_content)).setText(null);
        ScrollToBottom(view);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Tabs 1 to 3 each load once, on first selection. The flag is set before the request, so
        // selecting the tab again while it is in flight sends nothing more. A failed request
        // clears the flag, so selecting the tab again retries it.
        if (!tab_pages_is_rendered.get(position)) {
            // The players tab needs no request of its own here; getPlayers both fetches the list
            // and renders the tab.
            if (position == 1) {
                tab_pages_is_rendered.set(1, true);
                getPlayers(false, null);
            }

            if (position == 2) {
                tab_pages_is_rendered.set(2, true);
                application.getApiService().getRegionMatches(region.id, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject jsonObject, Response response) {
                        processServerResponse(jsonObject, true, null);
                        if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
                            // Live and future lists come from keys of the same names, while ended
                            // matches are read from "past_matches".
                            future_matches = new Gson().fromJson(jsonObject.get("future_matches"), new TypeToken<List<Match>>() {}.getType());
                            live_matches = new Gson().fromJson(jsonObject.get("live_matches"), new TypeToken<List<Match>>() {}.getType());
                            ended_matches = new Gson().fromJson(jsonObject.get("past_matches"), new TypeToken<List<Match>>() {}.getType());
                            renderMatchesTab();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                        tab_pages_is_rendered.set(2, false);
                    }
                });
            }

            if (position == 3) {
                tab_pages_is_rendered.set(3, true);
                // The first page is asked for with offset 0 and anchor -1, since there is no
                // newest id yet. renderTalk then sets the anchor from the reply.
                application.getApiService().getChatBoxMessages(head_coach.chat_box_id, 0, -1, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject jsonObject, Response response) {
                        processServerResponse(jsonObject, true, null);
                        if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
                            head_coach.messages = new Gson().fromJson(jsonObject.get("messages"), new TypeToken<List<LeagueMessage>>() {}.getType());
                            head_coach.has_more_messages = jsonObject.get("has_more_messages").getAsBoolean();
                            renderTalk();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                        tab_pages_is_rendered.set(3, false);
                    }
                });
            }
        }
    }
}
