/*
 * Builds a cup group screen from one server request keyed by the "id" intent extra. The response
 * is parsed into the group, its top run scorers, its top wicket takers and its matches. The
 * Overview and Top Performers tabs are then rendered at once. Youth cups get a third Talk tab,
 * which fetches its chat messages the first time it is selected and then offers pull-to-refresh
 * for older messages and a submit button for new ones. The talk paths all share cup_group, its
 * messages list, starting_message_id and has_more_messages, and they dereference cup_group, so
 * handleData must have succeeded before any of them runs.
 */
package com.evrira;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ChatBoxHelper;
import com.evrira.helpers.MatchViewHelper;
import com.evrira.models.CupGroup;
import com.evrira.models.CupGroupStatus;
import com.evrira.models.LeagueMessage;
import com.evrira.models.Match;
import com.evrira.models.PlayerStats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CupGroupActivity extends BaseActivity{

    /**
     * Set only by handleData. Its messages list is later replaced when the Talk tab first loads,
     * appended to when older messages arrive, and prepended to when a submit succeeds.
     */
    public CupGroup cup_group;
    public ArrayList<PlayerStats> most_runs_players;
    public ArrayList<PlayerStats> most_wickets_players;
    public ArrayList<Match> matches;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Allows only one older-messages request at a time: set just before the request and cleared in
     * both its success and failure callbacks.
     */
    public Boolean loading_more_messages = false;

    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreate, so they already hold these values while
        // the base setup runs. Tabs are started later by initiateTabs in handleData, once the tab
        // titles are known.
        inflator_layout_resource = R.layout.tabbed_page_inflator;
        intiate_tabs = false;
        super.onCreate(savedInstanceState);

        // Falls back to -1 when the extra is absent, and that value is sent to the API as is.
        int group_id = getIntent().getIntExtra("id", -1);
        // Asynchronous: handleData runs only on success, while a failure shows a toast and leaves
        // the page without tabs.
        application.getApiService().getCupGroupActivity(group_id, new Callback<JsonObject>() {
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

    public void handleData(JsonObject jsonObject){
        // The response goes to the shared processServerResponse before the status check, and the
        // page is built only when status is exactly "SUCCESS".
        processServerResponse(jsonObject, true, null);
        if(jsonObject.get("status").getAsString().equals("SUCCESS")){
            cup_group = (new Gson()).fromJson(jsonObject.get("group"), CupGroup.class);
            // The TypeToken keeps the generic element type, so Gson fills the lists with
            // PlayerStats and Match objects instead of generic maps.
            most_runs_players = (new Gson()).fromJson(jsonObject.get("most_runs"), new TypeToken<List<PlayerStats>>(){}.getType());
            most_wickets_players = (new Gson()).fromJson(jsonObject.get("most_wickets"), new TypeToken<List<PlayerStats>>(){}.getType());
            matches = (new Gson()).fromJson(jsonObject.get("matches"), new TypeToken<List<Match>>(){}.getType());

            // Only youth cups get the Talk tab at index 2, which uses the league_talk_tab layout
            // instead of the default tab page.
            if(cup_group.is_youth_cup){
                tab_titles = Arrays.asList("Overview", "Top Performers", "Talk");
                tab_weights = Arrays.asList(2, 3, 1);
                tab_page_layout_id_exceptions.put(2, R.layout.league_talk_tab);
                renderNewPageHeader("U20 Group " + cup_group.name);
            }
            else{
                tab_titles = Arrays.asList("Overview", "Top Performers");
                tab_weights = Arrays.asList(2, 3);
                renderNewPageHeader("Group " + cup_group.name);
            }

            initiateTabs();
            renderOverviewTab();
            renderTopPerformersTab();
            // Tabs 0 and 1 are marked as rendered here. Tab 2 stays unmarked, so onPageSelected
            // treats its first selection as the trigger to load messages.
            tab_pages_is_rendered.set(0, true);
            tab_pages_is_rendered.set(1, true);

            // Jumps straight to the Talk tab only when that tab exists and the caller asked for
            // the chat box.
            if(cup_group.is_youth_cup && getIntent().getBooleanExtra("show_chat_box", false)){
                tabs_pager.setCurrentItem(2);
            }
        }
    }

    public void renderOverviewTab(){
        LinearLayout scrollview_tab_content_box = (LinearLayout)tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
        // Removes the loading placeholder before the real content is added.
        scrollview_tab_content_box.removeView(scrollview_tab_content_box.findViewById(R.id.initial_loader));

        // Inflated with attachToRoot false so it gets the parent's layout params. It is attached
        // only at the end of this method, after all of its rows are filled.
        View inflator = getLayoutInflater().inflate(R.layout.cup_group_overview, scrollview_tab_content_box, false);

        // predictor button
        View.OnClickListener predictor_clicked = new View.OnClickListener() {
            public void onClick(View button) {
                Intent intent = new Intent(CupGroupActivity.this, YouthCupPredictorActivity.class);
                startActivity(intent);
            }
        };

        inflator.findViewById(R.id.u20_predictor_button).setOnClickListener(predictor_clicked);

        // group statuses table
        LinearLayout group_statuses_inflator = (LinearLayout)inflator.findViewById(R.id.group_statuses);
        // A one-based row counter that setZebraStyle uses to alternate the row styling.
        int i = 1;
        // The status variable is final so that each row's click listener captures its own team_id.
        for(final CupGroupStatus status : cup_group.group_statuses){
            View view = getLayoutInflater().inflate(R.layout.cup_group_table_row, group_statuses_inflator, false);
            ((TextView) view.findViewById(R.id.cup_group_table_row_index)).setText(status.position + "");
            ((TextView) view.findViewById(R.id.cup_group_table_row_teamname)).setText(status.team_name);
            ((TextView) view.findViewById(R.id.cup_group_table_row_points)).setText(status.points + "");
            ((TextView) view.findViewById(R.id.cup_group_table_row_net_rr)).setText(status.run_rate + "");

            View.OnClickListener teamname_clicked = new View.OnClickListener() {
                public void onClick(View textView) {
                    gotoTeam(status.team_id);
                }
            };

            view.findViewById(R.id.cup_group_table_row_teamname).setOnClickListener(teamname_clicked);

            setZebraStyle(i, view);
            group_statuses_inflator.addView(view);
            i ++;
        }

        // matches
        LinearLayout group_matches_inflator = (LinearLayout)inflator.findViewById(R.id.group_matches);

        LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for(Match match : matches) {
            // Every match row is built by MatchViewHelper with the user's team id and the
            // "TEAM_MATCHES" mode.
            group_matches_inflator.addView(MatchViewHelper.renderMatch(match, vi, this, null, current_user_data.team_id, false, "TEAM_MATCHES"));
        }

        scrollview_tab_content_box.addView(inflator);
    }

    public void renderTopPerformersTab(){
        LinearLayout scrollview_tab_content_box = (LinearLayout)tab_views.get(1).findViewById(R.id.scrollview_tab_content_box);
        scrollview_tab_content_box.removeView(scrollview_tab_content_box.findViewById(R.id.initial_loader));

        View inflator = getLayoutInflater().inflate(R.layout.top_performers_tab, scrollview_tab_content_box, false);

        LinearLayout top_performers_inflator = (LinearLayout)inflator.findViewById(R.id.cup_top_performers_inflator);

        // most runs
        View box_view = getLayoutInflater().inflate(R.layout.cup_group_top_performer_box, top_performers_inflator, false);
        ((TextView) box_view.findViewById(R.id.cup_top_performer_header)).setText("Most Runs");
        LinearLayout rows_inflator = (LinearLayout)box_view.findViewById(R.id.cup_top_performer_rows_inflator);

        // This counter is not reset before the wicket box. With 5 run rows, for example, the first
        // wicket row is styled as row 6.
        int i = 1;
        for(PlayerStats stats : most_runs_players){
            View view = getLayoutInflater().inflate(R.layout.cup_group_top_performer_row, rows_inflator, false);
            ((TextView) view.findViewById(R.id.cup_top_performer_name)).setText(stats.name);
            ((TextView) view.findViewById(R.id.cup_top_performer_runs)).setText(stats.total + "");
            setZebraStyle(i, view);
            rows_inflator.addView(view);
            i ++;
        }

        top_performers_inflator.addView(box_view);

        // most wickets
        box_view = getLayoutInflater().inflate(R.layout.cup_group_top_performer_box, top_performers_inflator, false);
        ((TextView) box_view.findViewById(R.id.cup_top_performer_header)).setText("Most Wickets");
        rows_inflator = (LinearLayout)box_view.findViewById(R.id.cup_top_performer_rows_inflator);

        for(PlayerStats stats : most_wickets_players){
            View view = getLayoutInflater().inflate(R.layout.cup_group_top_performer_row, rows_inflator, false);
            ((TextView) view.findViewById(R.id.cup_top_performer_name)).setText(stats.name);
            ((TextView) view.findViewById(R.id.cup_top_performer_runs)).setText(stats.total + "");
            setZebraStyle(i, view);
            rows_inflator.addView(view);
            i ++;
        }

        top_performers_inflator.addView(box_view);

        scrollview_tab_content_box.addView(inflator);
    }

    public void renderTalk(){
        final RelativeLayout layout = (RelativeLayout)tab_views.get(2);
        final View view = layout.findViewById(R.id.initial_loader);
        view.setVisibility(View.GONE);
        // Anchors the chat on the id of the first message in the list, or on 0 when the list is
        // empty. Both the older-messages request and message submits send this anchor.
        if(cup_group.messages.size() > 0)
            cup_group.starting_message_id = cup_group.messages.get(0).id;
        else cup_group.starting_message_id = 0;
        ChatBoxHelper.addMessagesToList(cup_group.messages, layout, this, current_user_data.team_id);

        View.OnClickListener submit_message_clicked = new View.OnClickListener() {
            public void onClick(View button) {
                // The button is disabled so a message cannot be submitted twice. Both
                // submitMessage callbacks make it clickable again.
                button.setClickable(false);
                submitMessage(layout);
            }
        };

        layout.findViewById(R.id.league_message_submit).setOnClickListener(submit_message_clicked);

        ScrollToBottom(layout);

        // refresh listener
        refreshLayout=(SwipeRefreshLayout)layout.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);

        // Converts 154 and 184 dp to pixels for the start and end of the refresh spinner. At a
        // density of 2.0, these come to 308 and 368 px.
        int start_top = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 154, getResources().getDisplayMetrics());
        int end_top = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 184, getResources().getDisplayMetrics());

        refreshLayout.setProgressViewOffset(true, start_top, end_top);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // When there are no more messages or a load is already running, the spinner is
                // stopped at once and no request is sent.
                if(!cup_group.has_more_messages || loading_more_messages) {
                    refreshLayout.setRefreshing(false);
                    return;
                }

                loading_more_messages = true;

                // The count of messages already held serves as the offset, and starting_message_id
                // serves as the anchor, so the server can return the next older batch.
                application.getApiService().getChatBoxMessages(cup_group.chat_box_id, cup_group.messages.size(),
                        cup_group.starting_message_id, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject jsonObject, Response response) {
                        loading_more_messages = false;
                        handleMoreMessagesResponse(jsonObject, layout);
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
     * Appends the fetched older messages to the end of cup_group.messages and renders them through
     * ChatBoxHelper. The has_more_messages flag from the server then decides whether later pulls
     * send a request.
     */
    public void handleMoreMessagesResponse(JsonObject jsonObject, View view){
        processServerResponse(jsonObject, true, null);
        if(jsonObject.get("status").getAsString().equals("SUCCESS")){
            List<LeagueMessage> messages = (new Gson()).fromJson(jsonObject.get("messages"), new TypeToken<List<LeagueMessage>>(){}.getType());
            for(LeagueMessage message: messages) // add messages to cup group data
                cup_group.messages.add(message);
            ChatBoxHelper.addMessagesToList(messages, view, this, current_user_data.team_id);
            cup_group.has_more_messages = jsonObject.get("has_more_messages").getAsBoolean();
            if(!cup_group.has_more_messages)
                Toast.makeText(getApplicationContext(), "No more messages!", Toast.LENGTH_SHORT).show();
        }
    }

    public void ScrollToBottom(View view){
        final ScrollView scrollView = (ScrollView)view.findViewById(R.id.scroll_layout);
        // The scroll is posted so it runs after pending layout. That way, the bottom includes any
        // rows just added.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    public void submitMessage(final View view){
        // Sends the typed text together with the current starting_message_id. The response,
        // handled in handleSubmitMessageResponse, carries the messages to add.
        application.getApiService().submitChatboxMessage(cup_group.chat_box_id, ((EditText)view.findViewById(R.id.league_message_content)).getText().toString(),
                cup_group.starting_message_id, null, new Callback<JsonObject>() {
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

    public void handleSubmitMessageResponse(JsonObject jsonObject, View view) {
        processServerResponse(jsonObject, true, null);
        if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
            List<LeagueMessage> messages = (new Gson()).fromJson(jsonObject.get("messages"), new TypeToken<List<LeagueMessage>>() {
            }.getType());
            // Walks the returned messages from last to first and inserts each one at index 0, so
            // the list keeps their order. For [A, B], B is inserted first and then A, giving A, B,
            // and so on, and starting_message_id ends as A's id.
            for(int i = messages.size() - 1; i >= 0; i --) {
                LeagueMessage message = messages.get(i);
                cup_group.messages.add(0, message);
                ChatBoxHelper.renderMessage(view, message, getLayoutInflater(), true, current_user_data.team_id, this);
                cup_group.starting_message_id = message.id;
            }
            ((EditText)view.findViewById(R.id.league_message_content)).setText(null);
            ScrollToBottom(view);
        }
    }

    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Only the Talk tab loads on demand. It is marked as rendered before the request, so
        // repeated selections send no duplicate request. After a failure, it stays marked and is
        // not fetched again.
        if(!tab_pages_is_rendered.get(position) && position == 2){
            tab_pages_is_rendered.set(2, true);
            // The initial fetch uses offset 0 and anchor -1, unlike the refresh path, which sends
            // the current count and starting_message_id.
            application.getApiService().getChatBoxMessages(cup_group.chat_box_id, 0, -1, new Callback<JsonObject>() {
                @Override
                public void success(JsonObject jsonObject, Response response) {
                    processServerResponse(jsonObject, true, null);
                    if(jsonObject.get("status").getAsString().equals("SUCCESS")) {
                        // Replaces the message list wholesale. renderTalk then derives
                        // starting_message_id from it.
                        cup_group.messages = (new Gson()).fromJson(jsonObject.get("messages"), new TypeToken<List<LeagueMessage>>(){}.getType());
                        cup_group.has_more_messages = jsonObject.get("has_more_messages").getAsBoolean();
                        renderTalk();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
