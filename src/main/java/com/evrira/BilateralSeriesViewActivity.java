/*
 * Shows one bilateral series in three tabs: an overview built once the series loads, a chat box
 * fetched on first visit, and best performers drawn from the series data already loaded. onCreate
 * reads the series id from the intent and fetches the series. The resulting BilateralSeries and
 * bookmark_id are shared by every later render and click handler. Tabs 1 and 2 render lazily in
 * onPageSelected, guarded by tab_pages_is_rendered, and stay untouched until the series has
 * arrived. Chat state (messages, starting_message_id and the two paging flags) persists while
 * older messages are paged in and new ones are posted, and any bookmark change reopens the
 * activity to show the new state.
 */
package com.evrira;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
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
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.ChatBoxHelper;
import com.evrira.helpers.MatchViewHelper;
import com.evrira.models.BilateralSeries;
import com.evrira.models.LeagueMessage;
import com.evrira.models.Match;
import com.evrira.models.TeamRecordsRecord;

import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BilateralSeriesViewActivity extends BaseActivity {

    /**
     * Read from the "id" intent extra; -1 means the extra was missing and nothing is fetched.
     */
    public int bilateral_series_id;
    /**
     * -1 means the series is not bookmarked; any other value is the id handed to removeBookmark.
     */
    public int bookmark_id;
    public BilateralSeries bilateral_series;
    /**
     * Id of the message at the head of messages, or 0 when the chat is empty; it is sent both when
     * paging older messages and when submitting a new one.
     */
    public int starting_message_id;
    /**
     * True while an older-messages request is in flight, so further swipes do not start a second
     * one.
     */
    public Boolean loading_more_messages = false;
    /**
     * Taken from the server's has_more_messages; while false, pull-to-refresh stops at once
     * without a request.
     */
    public Boolean has_more_messages = false;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Loaded chat messages: submitted ones are inserted at index 0, older pages are appended at
     * the end.
     */
    public List<LeagueMessage> messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The chat tab (index 1) gets league_talk_tab instead of the default page layout;
        // renderTalk relies on this when it casts that page to RelativeLayout.
        inflator_layout_resource = R.layout.tabbed_page_inflator;
        tab_titles = Arrays.asList(
                "Overview",
                "Chat Box",
                "Best Performers"
        );

        tab_weights = Arrays.asList(2, 2, 3);
        tab_page_layout_id_exceptions.put(1, R.layout.league_talk_tab);

        // With -1 only a toast is shown; bilateral_series stays null, so onPageSelected never
        // renders the other tabs.
        bilateral_series_id = getIntent().getIntExtra("id", -1);
        super.onCreate(savedInstanceState);
        if(bilateral_series_id != -1){
            getBilateralSeriesData();
        }
        else{
            Toast.makeText(getApplicationContext(), "Invalid Series, please go back and try again", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Fetches the series. processServerResponse sees every reply before the status check. Only on
     * SUCCESS are the series and bookmark_id stored, the header set and the overview built; any
     * other status leaves bilateral_series null.
     */
    public void getBilateralSeriesData() {
        application.getApiService().getBilateralSeries(bilateral_series_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                processServerResponse(jsonObject, true, null);
                if( jsonObject.get("status").getAsString().equals("SUCCESS") ) {
                    bilateral_series = new Gson().fromJson(jsonObject.get("bilateral_series"), BilateralSeries.class);
                    bookmark_id = jsonObject.get("bookmark_id").getAsInt();
                    renderNewPageHeader(bilateral_series.name);
                    renderOverviewTab();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Replaces tab 0's loader with the overview: clickable team names, each side's wins, one
     * bookmark button, the bounty and the matches. It then marks tab 0 as rendered.
     */
    public void renderOverviewTab() {
        LinearLayout main_tab_box = (LinearLayout)tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
        View loader = main_tab_box.findViewById(R.id.initial_loader);
        main_tab_box.removeView(loader);

        View bilateral_series_content = getLayoutInflater().inflate(R.layout.bilateral_series_overview_tab, main_tab_box, false);
        ((TextView)bilateral_series_content.findViewById(R.id.current_team_home_team_name)).setText(bilateral_series.challenger_team.value);
        bilateral_series_content.findViewById(R.id.current_team_home_team_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoTeam(bilateral_series.challenger_team.id);
            }
        });
        ((TextView)bilateral_series_content.findViewById(R.id.current_team_home_team_score)).setText(bilateral_series.challenger_wins + "");
        ((TextView)bilateral_series_content.findViewById(R.id.current_team_away_team_score)).setText(bilateral_series.challenged_wins + "");
        ((TextView)bilateral_series_content.findViewById(R.id.current_team_away_team_name)).setText(bilateral_series.challenged_team.value);
        bilateral_series_content.findViewById(R.id.current_team_away_team_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoTeam(bilateral_series.challenged_team.id);
            }
        });

        // Example: bookmark_id -1 leaves only the add button; bookmark_id 42 leaves only the
        // remove button. Both buttons share one handler, which decides from bookmark_id.
        if (bookmark_id == -1) {
            bilateral_series_content.findViewById(R.id.remove_bookmark_button).setVisibility(View.GONE);
        } else {
            bilateral_series_content.findViewById(R.id.add_bookmark_button).setVisibility(View.GONE);
        }
        bilateral_series_content.findViewById(R.id.add_bookmark_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bookmarkButtonClickActionHandle();
            }
        });
        bilateral_series_content.findViewById(R.id.remove_bookmark_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bookmarkButtonClickActionHandle();
            }
        });

        // A bounty of 0 hides its container; otherwise the user's currency string is prefixed to
        // the formatted amount.
        if (bilateral_series.bounty == 0) {
            bilateral_series_content.findViewById(R.id.bilateral_series_bounty_container).setVisibility(View.GONE);
        } else {
            ((TextView)bilateral_series_content.findViewById(R.id.bilateral_series_bounty)).setText(getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(bilateral_series.bounty));
        }

        // While the series is in process, the match list and its label are hidden and a message is
        // shown in their place.
        if(bilateral_series.status_in_process){
            bilateral_series_content.findViewById(R.id.bilateral_series_matches_msg).setVisibility(View.VISIBLE);
            bilateral_series_content.findViewById(R.id.bilateral_series_matches_label).setVisibility(View.GONE);
            bilateral_series_content.findViewById(R.id.bilateral_series_matches_container).setVisibility(View.GONE);
        } else {
            renderBilateralSeriesMatches(bilateral_series_content);
        }

        tab_pages_is_rendered.set(0, true);
        main_tab_box.addView(bilateral_series_content);
    }

    /**
     * current_user_id stays -1 when no user data is available. Each match is rendered by
     * MatchViewHelper and appended in list order.
     */
    public void renderBilateralSeriesMatches(View view) {
        int current_user_id = -1;
        if(authUtil != null && authUtil.current_user_data != null){
            current_user_id = authUtil.current_user_data.user_id;
        }

        LinearLayout content_box = (LinearLayout)view.findViewById(R.id.bilateral_series_matches_container);
        for(Match match : bilateral_series.matches) {
            View row = MatchViewHelper.renderMatch(match, getLayoutInflater(), this, null, current_user_id, false,"");
            content_box.addView(row);
        }
    }

    /**
     * The first visit to tab 1 or 2 after the series loads triggers its render. The flag is set
     * when the request is sent, not when it returns, so reselecting the tab sends no second
     * request.
     */
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (!tab_pages_is_rendered.get(position) && bilateral_series != null) {

            if (position == 1) {
                // A chat_box_id of -1 means chat is off for this series.
                if(bilateral_series.chat_box_id != -1){
                    // Asks with offset 0 and starting id -1, unlike paging, which passes
                    // messages.size() and starting_message_id.
                    application.getApiService().getChatBoxMessages(bilateral_series.chat_box_id, 0, -1, new Callback<JsonObject>() {
                        @Override
                        public void success(JsonObject jsonObject, Response response) {
                            processServerResponse(jsonObject, true, null);
                            if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
                                messages = new Gson().fromJson(jsonObject.get("messages"), new TypeToken<List<LeagueMessage>>() {}.getType());
                                has_more_messages = jsonObject.get("has_more_messages").getAsBoolean();
                                renderTalk();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(getApplicationContext(), "Talk is disabled for this series", Toast.LENGTH_LONG).show();
                }
            } else if (position == 2) {
                // Built from lists already inside bilateral_series with no request. The loader is
                // hidden here rather than removed as in the overview.
                LinearLayout main_tab_box = (LinearLayout)tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
                View loader = main_tab_box.findViewById(R.id.initial_loader);

                View team_page_content = getLayoutInflater().inflate(R.layout.bilateral_series_best_performers_tab, main_tab_box, false);
                renderBestPerformersTab(team_page_content);
                main_tab_box.addView(team_page_content);
                loader.setVisibility(View.GONE);
            }
            tab_pages_is_rendered.set(position, true);
        }
    }

    /**
     * Each list (most runs, most wickets) is filled only when non-null and non-empty. Rows are
     * numbered from 1 so the zebra styling alternates.
     */
    public void renderBestPerformersTab(View bilateral_series_content) {
        if(bilateral_series.most_run_scorers != null && bilateral_series.most_run_scorers.size() > 0){
            LinearLayout team_record_list = (LinearLayout)bilateral_series_content.findViewById(R.id.bilateral_series_most_runs_list);
            int count = 1;
            for(TeamRecordsRecord team_record : bilateral_series.most_run_scorers){
                renderTeamRecord(team_record_list, team_record, count);
                count++;
            }
        }

        if(bilateral_series.most_wicket_takers != null && bilateral_series.most_wicket_takers.size() > 0){
            LinearLayout team_record_list = (LinearLayout)bilateral_series_content.findViewById(R.id.bilateral_series_most_wickets_list);
            int count = 1;
            for(TeamRecordsRecord team_record : bilateral_series.most_wicket_takers){
                renderTeamRecord(team_record_list, team_record, count);
                count++;
            }
        }

    }

    /**
     * One row: the total and a player name that opens the player's page; count picks the zebra
     * style.
     */
    public void renderTeamRecord(LinearLayout parent, final TeamRecordsRecord record, int count) {
        View row = getLayoutInflater().inflate(R.layout.team_team_record_row, parent, false);
        ((TextView)row.findViewById(R.id.total)).setText(record.total +"");
        ((TextView)row.findViewById(R.id.player)).setText(record.player.value);
        row.findViewById(R.id.player).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoPlayer(record.player.id);
            }
        });
        setZebraStyle(count, row);
        parent.addView(row);
    }


    /**
     * Sets up the chat page after the first load: hides the loader, records starting_message_id,
     * renders messages, wires submit, scrolls to the bottom and makes pull-to-refresh load older
     * messages.
     */
    public void renderTalk(){
        final RelativeLayout league_talk_box = (RelativeLayout)tab_views.get(1);
        View loader = league_talk_box.findViewById(R.id.initial_loader);

        loader.setVisibility(View.GONE);

        if( messages.size() > 0 ) {
            starting_message_id = messages.get(0).id;
        } else {
            starting_message_id = 0;
        }

        ChatBoxHelper.addMessagesToList(messages, league_talk_box, this, current_user_data.team_id);

        league_talk_box.findViewById(R.id.league_message_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit stays unclickable until the request returns; both callbacks in
                // submitMessage make it clickable again, so double taps send once.
                view.setClickable(false);
                submitMessage(league_talk_box);
            }
        });

        ScrollToBottom(league_talk_box);

        refreshLayout = (SwipeRefreshLayout)league_talk_box.findViewById(R.id.refresh_layout);

        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        // 154 dp and 184 dp are converted to pixels; at a display density of 2.0 they become 308
        // and 368 px, the start and end offsets of the refresh indicator.
        int swipe_start = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 154, getResources().getDisplayMetrics());
        int swipe_end = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 184, getResources().getDisplayMetrics());
        refreshLayout.setProgressViewOffset(true, swipe_start, swipe_end);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Fetches only when the server reported more messages and no request is pending;
                // otherwise the spinner stops at once. Example: with 20 messages loaded the offset
                // sent is 20, anchored at starting_message_id.
                if (has_more_messages && !loading_more_messages) {

                    loading_more_messages = true;

                    application.getApiService().getChatBoxMessages(bilateral_series.chat_box_id, messages.size(), starting_message_id, new Callback<JsonObject>() {
                        @Override
                        public void success(JsonObject jsonObject, Response response) {
                            loading_more_messages = false;
                            handleMoreMessagesResponse(jsonObject, league_talk_box);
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
                else{
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Appends the older page to messages and to the page, then updates has_more_messages; a toast
     * tells the user when none remain.
     */
    public void handleMoreMessagesResponse(JsonObject jsonObject, View page) {
        processServerResponse(jsonObject, true, null);
        if (jsonObject.get("status").getAsString().equals("SUCCESS")) {

            List<LeagueMessage> moreMessages = new Gson().fromJson(jsonObject.get("messages"), new TypeToken<List<LeagueMessage>>() {}.getType());

            for( LeagueMessage message : moreMessages ) {
                messages.add( message );
            }

            ChatBoxHelper.addMessagesToList(moreMessages, page, this, current_user_data.team_id);
            has_more_messages = jsonObject.get("has_more_messages").getAsBoolean();

            if( !has_more_messages ) {
                Toast.makeText(getApplicationContext(), "No more messages!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * post defers the scroll until after the pending layout pass, so fullScroll reaches below
     * newly added rows.
     */
    public void ScrollToBottom(View parent) {
        final ScrollView scrollView = (ScrollView)parent.findViewById(R.id.scroll_layout);
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Sends the input text together with starting_message_id; the fourth argument is passed as
     * null.
     */
    public void submitMessage(final View parent) {
        application.getApiService().submitChatboxMessage(bilateral_series.chat_box_id, ((EditText) parent.findViewById(R.id.league_message_content)).getText().toString(), starting_message_id, null, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                parent.findViewById(R.id.league_message_submit).setClickable(true);
                handleSubmitMessageResponse(jsonObject, parent);
            }

            @Override
            public void failure(RetrofitError error) {
                parent.findViewById(R.id.league_message_submit).setClickable(true);
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void handleSubmitMessageResponse(JsonObject jsonObject, View parent) {

        processServerResponse(jsonObject, true, null);
        if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
            List<LeagueMessage> moreMessages = new Gson().fromJson(jsonObject.get("messages"), new TypeToken<List<LeagueMessage>>() {}.getType());

            // Walks the reply backwards, inserting each at index 0, so the reply keeps its order
            // at the head of messages. Example: reply [A, B] gives B inserted, then A, so messages
            // begins [A, B, ...], starting_message_id ends as A.id, and B is rendered before A.
            for( int counter = moreMessages.size() - 1; counter >= 0; counter-- ) {
                LeagueMessage message = moreMessages.get(counter);
                messages.add(0, message);
                ChatBoxHelper.renderMessage(parent, message, getLayoutInflater(), true, current_user_data.team_id, this);
                starting_message_id = message.id;
            }

            ((EditText) parent.findViewById(R.id.league_message_content)).setText(null);
            ScrollToBottom(parent);
        }
    }

    /**
     * Logged-in users whose data says they are not a musketeer get the purchase dialog. Everyone
     * else, including when authUtil or its user data is null, goes on to create or remove a
     * bookmark, chosen by bookmark_id. After any server reply the activity is reopened to show the
     * new bookmark state; on a network failure it is not.
     */
    public void bookmarkButtonClickActionHandle() {
        if (authUtil != null && authUtil.current_user_data != null && !authUtil.current_user_data.is_musketeer) {
            showBookmarkBuyMusketeerDialog(this, "BILATERAL_BOOKMARK");
        } else {
            if (bookmark_id == -1) {
                showLoadingDialog("Bookmarking...");
                application.getApiService().createBookmark("BilateralSeries", bilateral_series_id, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject jsonObject, Response response) {
                        processServerResponse(jsonObject, true, null);
                        if( jsonObject.get("status").getAsString().equals("SUCCESS") ) {
                            Toast.makeText(BilateralSeriesViewActivity.this, jsonObject.get("message").getAsString(), Toast.LENGTH_LONG).show();
                        }
                        dismissLoadingDialog();
                        gotoBilateralSeries(bilateral_series_id);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Both the success and failure paths dismiss the loading dialog here.
                        dismissLoadingDialog();
                        Toast.makeText(BilateralSeriesViewActivity.this, "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                showLoadingDialog("Removing bookmark...");
                application.getApiService().removeBookmark(bookmark_id, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject jsonObject, Response response) {
                        processServerResponse(jsonObject, true, null);
                        if( jsonObject.get("status").getAsString().equals("SUCCESS") ) {
                            Toast.makeText(BilateralSeriesViewActivity.this, jsonObject.get("message").getAsString(), Toast.LENGTH_LONG).show();
                        }
                        dismissLoadingDialog();
                        gotoBilateralSeries(bilateral_series_id);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissLoadingDialog();
                        Toast.makeText(BilateralSeriesViewActivity.this, "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });

            }
        }
    }

    /**
     * Starts a fresh instance for the given id, which reloads the series and bookmark state; this
     * instance is not finished here.
     */
    public void gotoBilateralSeries(int id) {
        Intent intent = new Intent(getApplicationContext(), BilateralSeriesViewActivity.class);
        intent.putExtra("id", id);
        BilateralSeriesViewActivity.this.startActivity(intent);
    }

}
