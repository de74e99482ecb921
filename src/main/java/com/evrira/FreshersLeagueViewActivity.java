/*
 * Shows the Freshers League as a tabbed screen backed by several server calls. onCreate fetches
 * the league state into fields, then sets up the tabs and renders the first one as either the
 * matches view or a join view. The other tabs (ranking, chat, top performers, rules, forum) are
 * built lazily in onPageSelected, the first time each one is shown and only after tab 0 has been
 * rendered, because they read the fields that call filled. Challenging an opponent runs in order:
 * opponent list, then a server request for pitch choices, then a pitch dialog, then the challenge
 * submit, then the line-up screen. The chat methods share the messages list, starting_message_id,
 * has_more_messages and loading_more_messages.
 */
package com.evrira;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.ChatBoxHelper;
import com.evrira.helpers.MatchViewHelper;
import com.evrira.helpers.PlayNowHelper;
import com.evrira.models.ForumPost;
import com.evrira.models.GreenLeaderboard;
import com.evrira.models.LeagueMessage;
import com.evrira.models.Match;
import com.evrira.models.PitchType;
import com.evrira.models.PlayerStats;
import com.evrira.models.User;

import it.sephiroth.android.library.tooltip.TooltipManager;

import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.reflect.TypeToken;

/**
 * Tab machinery (tab_titles, tab_views, tab_pages_is_rendered, tab_page_layout_id_exceptions), the
 * API service, current_user_data and the navigation and dialog helpers are inherited members, not
 * declared here. This class fills them with league-specific content.
 */
public class FreshersLeagueViewActivity extends BaseActivity {

    /**
     * rank is the league rank from the info response, where 0 selects the header without a rank.
     * chat_box_id identifies the chat used by every chat request below.
     */
    public int rank, chat_box_id;
    /**
     * Replaced by each playNowForFreshersLeague response. The pitch dialog maps the tapped item
     * index back into this list, so its order must match the dialog items.
     */
    public List<PitchType> pitch_choices;
    /**
     * Both lists come from the info response, and renderFreshersLeagueMatches loops over them
     * directly. They must be non-null whenever the matches tab is rendered.
     */
    public List<Match> current_freshers_league_matches, past_freshers_league_matches;
    public List<User> opponents;
    /**
     * These flags decide which variant of tab 0 is built. is_participating also decides whether
     * tab 2 gets the chat layout and which content the lazy tabs receive.
     */
    public boolean is_participating, can_play_match, can_join, show_credits_popup;
    public String credits_message, can_play_message;
    /**
     * A value of -1 in either field makes the help tooltip leave out the start/end date sentence.
     */
    public int freshers_league_start_time, freshers_league_end_time;
    /**
     * time_left_to_next_challenge is in seconds: it is multiplied by 1000 to get the countdown
     * length. scheduled_match_id is taken from a successful challenge submit and passed to the
     * line-up screen.
     */
    public int matches_played_today, time_left_to_next_challenge, scheduled_match_id;
    /**
     * The chat history. Index 0 holds the message whose id is kept in starting_message_id. Newly
     * sent messages are inserted at the front, and older pages from pull-to-refresh are appended
     * at the end.
     */
    public List<LeagueMessage> messages;
    public int freshers_league_id;
    public List<GreenLeaderboard> leaderboard, members_close;
    /**
     * Set while an older-messages request is in flight, so further pulls are ignored until that
     * request succeeds or fails.
     */
    public boolean loading_more_messages = false;
    /**
     * starting_message_id is the id of messages.get(0), or 0 when the chat is empty. user_rank is
     * the caller's leaderboard rank and drives both how the ranking tab is laid out and the rank
     * numbers shown for nearby members.
     */
    public int starting_message_id, user_rank;
    /**
     * has_more_messages is the server's answer to whether older chat messages remain, and it gates
     * pull-to-refresh loading.
     */
    public boolean has_more_messages, has_completed_training;
    public List<ForumPost> forum_posts;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Kept so onDestroy can cancel it. Otherwise onFinish could still fire after the activity is
     * gone.
     */
    private CountDownTimer next_challenge_timer;
    /**
     * stats_types holds the server keys and stats_types_display the spinner labels. The two lists
     * are parallel, so a spinner position indexes both.
     */
    public List<String> stats_types;
    public List<String> stats_types_display;


    /**
     * These inherited tab settings are assigned before super.onCreate, so any use of them during
     * base setup sees this screen's layout and six titles. Automatic tab setup is turned off
     * because the chat tab layout depends on is_participating, which only arrives with the server
     * response.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inflator_layout_resource = R.layout.tabbed_page_inflator;
        intiate_tabs = false;
        // The six positions 0 to 5 correspond to the branches in onPageSelected and the fixed
        // index 4 used by renderGeneralTab.
        tab_titles = Arrays.asList("Matches", "Ranking", "Chat", "Top Performers", "Rules", "Forum");
        super.onCreate(savedInstanceState);
        // The request is asynchronous, so every field below keeps its default value until the
        // success callback runs.
        application.getApiService().freshersLeagueInfo(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject result, Response response) {
                // The response goes to processServerResponse first. Fields are read only when
                // status is SUCCESS.
                processServerResponse(result, true, null);
                // A SUCCESS payload must contain every key read here. Gson's JsonObject.get
                // returns null for an absent key, so the following getAs call would fail on it.
                if(result.get("status").getAsString().equals("SUCCESS")) {
                    rank = result.get("rank").getAsInt();
                    chat_box_id = result.get("chat_box_id").getAsInt();
                    is_participating = result.get("is_participating").getAsBoolean();
                    freshers_league_start_time = result.get("freshers_league_start_time").getAsInt();
                    freshers_league_end_time= result.get("freshers_league_end_time").getAsInt();
                    matches_played_today = result.get("matches_played_today").getAsInt();
                    can_play_match = result.get("can_play_match").getAsBoolean();
                    can_join = result.get("can_join").getAsBoolean();
                    freshers_league_id = result.get("freshers_league_id").getAsInt();
                    can_play_message = result.get("can_play_message").getAsString();
                    // A TypeToken gives Gson the generic List<Match> type. A JSON null or an
                    // absent key yields a null list.
                    current_freshers_league_matches = new Gson().fromJson(result.get("current_freshers_league_matches"), new TypeToken<List<Match>>() {}.getType());
                    past_freshers_league_matches = new Gson().fromJson(result.get("past_freshers_league_matches"), new TypeToken<List<Match>>() {}.getType());
                    opponents = new Gson().fromJson(result.get("opponents"), new TypeToken<List<User>>() {}.getType());
                    show_credits_popup = result.get("show_credits_popup").getAsBoolean();
                    credits_message = result.get("credits_message").getAsString();
                    time_left_to_next_challenge = result.get("time_left_to_next_challenge").getAsInt();
                    has_completed_training = result.get("has_completed_training").getAsBoolean();
                    // Only participants get the chat layout at position 2. This has to be
                    // registered before initiateTabs builds the pages.
                    if(is_participating) {
                        tab_page_layout_id_exceptions.put(2, R.layout.league_talk_tab);
                    }
                    // The tabs must exist before renderFreshersLeaguePage reads tab_views.get(0),
                    // so these two calls must stay in this order.
                    initiateTabs();
                    renderFreshersLeaguePage();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!" , Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Fills the header and tab 0 from the fields loaded in onCreate, marks tab 0 rendered (which
     * unlocks lazy rendering in onPageSelected), and attaches the help tooltip.
     */
    public void renderFreshersLeaguePage() {

        // A rank of 0 is treated as not ranked yet, so the plain header is used instead of the
        // ranked one.
        if(rank != 0) {
            renderFreshersLeaguePageHeader( "Freshers League" , rank);
        } else {
            renderNewPageHeader( "Freshers League" );
        }

        LinearLayout tab_content = (LinearLayout) tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
        tab_content.findViewById(R.id.initial_loader).setVisibility(View.GONE);
        // There are three outcomes. A participant gets the matches tab. A non-participant who can
        // join gets the join tab. Anyone else sees an empty tab 0 with its loader hidden.
        if(is_participating) {
            View tab_view = getLayoutInflater().inflate(R.layout.freshers_league_matches_tab, tab_content, false);
            // A player who can play sees the opponent list. Otherwise a pending cooldown shows a
            // countdown, and without a cooldown the server's can_play_message is shown.
            if(can_play_match) {
                tab_view.findViewById(R.id.freshers_league_opponents_label).setVisibility(View.VISIBLE);
                tab_view.findViewById(R.id.freshers_league_opponents_container).setVisibility(View.VISIBLE);
                renderFreshersLeagueOpponents(tab_view);
            } else {
                // Example: 5400 seconds gives a 5,400,000 ms timer ticking every 1000 ms. The
                // first tick passes roughly 5400 seconds to the display helper, and later ticks
                // pass smaller values.
                if(time_left_to_next_challenge != 0) {
                    final TextView timeLeftView = (TextView) tab_view.findViewById(R.id.time_left_for_next_challenge_container);
                    timeLeftView.setVisibility(View.VISIBLE);
                    // The product is computed in int arithmetic, so inputs up to 2,147,483 seconds
                    // fit.
                    next_challenge_timer = new CountDownTimer(time_left_to_next_challenge * 1000,1000) {
                        @SuppressWarnings("ResourceType")
                        public void onTick(long millisUntilFinished) {
                            // Each tick rebuilds the label: a fixed caption, then the remaining
                            // time coloured red through a ForegroundColorSpan spanning the whole
                            // time string.
                            SpannableString ss1 = new SpannableString("TIME LEFT FOR NEXT CHALLENGE:");
                            SpannableString ss2 = new SpannableString(ApplicationHelper.getHoursDisplayTimeLeftFromSeconds((int)(millisUntilFinished/1000)));
                            ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4d4d")), 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            timeLeftView.setText(TextUtils.concat(ss1, " ", ss2, " "));
                        }

                        // When the countdown ends, control passes to gotoFreshersLeague. This
                        // activity does not reload its own fields.
                        public void onFinish() {
                            gotoFreshersLeague();
                        }
                    }.start();
                } else {
                    // The training button is offered only while training is incomplete, and it
                    // appears next to the cannot-play message.
                    if(! has_completed_training) {
                        tab_view.findViewById(R.id.go_to_training_button).setVisibility(View.VISIBLE);
                        tab_view.findViewById(R.id.go_to_training_button).setOnClickListener(
                            new View.OnClickListener()  {
                                @Override
                                public void onClick(View view) {
                                    gotoOwnTraining();
                                }
                            }
                        );
                    }

                    tab_view.findViewById(R.id.cannot_play_freshers_league_msg).setVisibility(View.VISIBLE);
                    ((TextView) tab_view.findViewById(R.id.cannot_play_freshers_league_msg)).setText(can_play_message);
                }
            }
            // Current and past matches are listed in all three participant variants.
            renderFreshersLeagueMatches(tab_view);
            tab_content.addView(tab_view);
        } else if(can_join) {
            View tab_view = getLayoutInflater().inflate(R.layout.freshers_league_join_tab, tab_content, false);
            renderFreshersLeagueJoinTab(tab_view);
            tab_content.addView(tab_view);
        }
        // Tab 0 counts as rendered even when it was left empty, so the other tabs can still render
        // on selection.
        tab_pages_is_rendered.set(0, true);

        // The date sentence is appended using the same <br /> markup as the other help strings,
        // and only when both times are known (not -1).
        String tooltip_text = "Freshers League is an exclusive league for managers up to Reliable reputation level. Play upto 4 matches a day and stand a chance to win rewards upto 1 Million.";
        if(freshers_league_start_time != -1 && freshers_league_end_time != -1) {
            tooltip_text += "<br />The duration of a Freshers League is 5 days. This league started on " + ApplicationHelper.getDateTimeByDevice(freshers_league_start_time, "dd-MMM") + " and will end on " + ApplicationHelper.getDateTimeByDevice(freshers_league_end_time, "dd-MMM");
        }

        showButtonAndAttachToolTipOnClick(findViewById(R.id.header_help_tooltip_alliance), tooltip_text, TooltipManager.Gravity.BOTTOM);
    }

    /**
     * Joining goes through a confirmation dialog when the server asked for the credits popup.
     * Otherwise it calls the join request straight away.
     */
    public void renderFreshersLeagueJoinTab (View view) {
        view.findViewById(R.id.join_freshers_league_button).setOnClickListener(
            new View.OnClickListener()  {
                @Override
                public void onClick(View v) {
                    if(show_credits_popup) {
                        showFreshersLeagueCreditsBox();
                    } else {
                        sendJoinFreshersLeagueData();
                    }
                }
            }
        );
    }

    /**
     * The dialog shows the server-supplied credits_message. Cancel has no listener, so it only
     * dismisses the dialog. Join Now! sends the same request as a direct join.
     */
    public void showFreshersLeagueCreditsBox() {
        new AlertDialog.Builder(this)
            .setTitle("Join Freshers League")
            .setMessage(credits_message)
            .setPositiveButton("Join Now!", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    sendJoinFreshersLeagueData();
                }
            })
            .setNegativeButton("Cancel", null)
            .show();
    }

    /**
     * Shows a loading dialog and asks the server to enrol the user. On SUCCESS it shows the server
     * message, closes this screen and opens the league screen again.
     */
    public void sendJoinFreshersLeagueData() {
        showLoadingDialog("Processing...");

        application.getApiService().joinFreshersLeague(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject result, Response response) {
                processServerResponse(result, true, null);
                if(result.get("status").getAsString().equals("SUCCESS")) {
                    Toast.makeText(getApplicationContext(), result.get("message").getAsString(), Toast.LENGTH_LONG).show();
                    // finish() does not stop this method, so gotoFreshersLeague still runs
                    // afterwards.
                    finish();
                    gotoFreshersLeague();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!" , Toast.LENGTH_LONG).show();
                // The loading dialog is dismissed only on failure. On success the activity is
                // finishing anyway.
                dismissLoadingDialog();

            }
        });
    }

    /**
     * Builds one row per opponent with PlayNowHelper and wires three actions: a help tooltip, a
     * Challenge button that starts the challenge flow, and a header tap that opens the opponent's
     * team. A null or empty list adds nothing.
     */
    public void renderFreshersLeagueOpponents(View tab_view) {
        LinearLayout opponent_container = (LinearLayout) tab_view.findViewById(R.id.freshers_league_opponents_container);

        if(opponents != null && opponents.size() > 0) {
            // opponent is final so each row's listeners capture their own opponent's team_id.
            for(final User opponent: opponents) {
                View opponent_row = PlayNowHelper.renderOpponent(opponent, getLayoutInflater(), opponent_container, 1, this);
                opponent_row.findViewById(R.id.freshers_league_tooltip).setVisibility(View.VISIBLE);
                opponent_row.findViewById(R.id.freshers_league_tooltip).setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        showTooltip(v, "This is your next opponent. By pressing the Challenge button, you will be able to play a match against him. Similarly, other managers will also be able to challenge your team and play matches against you.<br/><br/>You will be able to challenge a maximum of 4 teams a day. However, you can play only one match at a time.", TooltipManager.Gravity.BOTTOM);
                    }
                });
                // The helper's select button is relabelled and reused as the Challenge button for
                // this league.
                Button challenge_button = (Button) opponent_row.findViewById(R.id.select_opponent) ;
                challenge_button.setText("Challenge");
                opponent_row.findViewById(R.id.select_opponent).setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        showLoadingDialog("Sending request..");
                        // The loading dialog stays up through the pitch choice. Only the failure
                        // path here dismisses it.
                        application.getApiService().playNowForFreshersLeague(opponent.team_id, new Callback<JsonObject>() {
                            @Override
                            public void success(JsonObject result, Response response) {
                                processServerResponse(result, true, null);
                                if(result.get("status").getAsString().equals("SUCCESS")) {
                                    // The choices are stored on the field before the dialog opens,
                                    // because the dialog's click handler reads pitch_choices by
                                    // index.
                                    pitch_choices = new Gson().fromJson(result.get("pitch_choices"), new TypeToken<List<PitchType>>() {}.getType());
                                    freshersLeagueOpponentPitchSelection(opponent.team_id);
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!" , Toast.LENGTH_LONG).show();
                                dismissLoadingDialog();
                            }
                        });
                    }
                });

                View manager_name_container = opponent_row.findViewById(R.id.play_now_opponent_header);
                manager_name_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoTeam(opponent.team_id);
                    }
                });

                // Each row is added to the container only after all its listeners are attached.
                opponent_container.addView(opponent_row);
            }
        }
    }

    /**
     * Shows the pitch choices as a list dialog. Tapping an item submits the challenge for that
     * pitch and moves on to the line-up screen. With a null or empty list, no dialog appears.
     */
    public void freshersLeagueOpponentPitchSelection(final int challenged_team_id) {
        if(pitch_choices != null && pitch_choices.size() > 0) {
            // Item labels come from PitchType.toString and are filled in list order, so dialog
            // index i refers to pitch_choices.get(i).
            final CharSequence[] pitch_choices_array = new CharSequence[pitch_choices.size()];
            int i = 0;
            for(PitchType choice: pitch_choices) {
                pitch_choices_array[i] = choice.toString();
                i = i + 1;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Select Pitch");
            builder.setItems(pitch_choices_array, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showLoadingDialog("Submitting..");
                    // Sends the challenged team, the chosen pitch's id and a fixed client label.
                    application.getApiService().submitFreshersLeagueChallengeSubmit(challenged_team_id, pitch_choices.get(which).id, "Android App", new Callback<JsonObject>() {
                        @Override
                        public void success(JsonObject result, Response response) {
                            processServerResponse(result, true, null);
                            if(result.get("status").getAsString().equals("SUCCESS")) {
                                Toast.makeText(getApplicationContext(), result.get("message").getAsString(), Toast.LENGTH_LONG).show();
                                scheduled_match_id = result.get("scheduled_match_id").getAsInt();
                                // The line-up screen opens first and then this activity finishes,
                                // so going back does not return to the stale opponent list.
                                gotoSetOrder(scheduled_match_id);
                                finish();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!" , Toast.LENGTH_LONG).show();
                            dismissLoadingDialog();
                        }
                    });
                }
            });
            builder.show();
        }

    }

    /**
     * Renders every current and every past match through MatchViewHelper, passing the user's own
     * team_id to each call. The two lists go into separate containers.
     */
    public void renderFreshersLeagueMatches(View tab_view) {
        LinearLayout current_matches = (LinearLayout)  tab_view.findViewById(R.id.current_matches_container);
        LinearLayout past_matches = (LinearLayout)  tab_view.findViewById(R.id.past_matches_container);
        for(Match match: current_freshers_league_matches) {
            View match_container = MatchViewHelper.renderMatch(match, getLayoutInflater(), this, null, current_user_data.team_id, false, "");
            current_matches.addView(match_container);
        }
        for(Match match: past_freshers_league_matches) {
            View match_container = MatchViewHelper.renderMatch(match, getLayoutInflater(), this, null, current_user_data.team_id, false, "");
            past_matches.addView(match_container);
        }
    }


    /**
     * Lazy tab rendering. A page is built only the first time it is selected, and only once tab 0
     * has been rendered, because that is when the info response has arrived. Pages swiped to
     * before then stay unbuilt until they are selected again later.
     */
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if(!tab_pages_is_rendered.get(position)  && tab_pages_is_rendered.get(0)) {
            if(is_participating) {
                // Position 1 is the ranking. The row views are added later, when the leaderboard
                // request returns.
                if(position == 1) {
                    LinearLayout tab_content = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
                    tab_content.findViewById(R.id.initial_loader).setVisibility(View.GONE);
                    View tab_view = getLayoutInflater().inflate(R.layout.freshers_league_leaderboard_tab, tab_content, false);
                    requestLeaderboard(tab_view);
                    tab_content.addView(tab_view);
                } else if(position == 2) {

                    final RelativeLayout tab_content = (RelativeLayout) tab_views.get(position);
                    // The second argument is the offset that pull-to-refresh later fills with
                    // messages.size(), so 0 asks for the first page.
                    application.getApiService().getChatBoxMessages(chat_box_id, 0, -1, new Callback<JsonObject>() {
                        @Override
                        public void success(JsonObject result, Response response) {
                            processServerResponse(result, true, null);
                            if(result.get("status").getAsString().equals("SUCCESS")) {
                                messages = new Gson().fromJson(result.get("messages"), new TypeToken<List<LeagueMessage>>() {}.getType());
                                has_more_messages = result.get("has_more_messages").getAsBoolean();

                                // If the request fails, the page keeps its loader. It is still
                                // marked rendered below, so selecting it again does not retry.
                                renderTalk(tab_content);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!" , Toast.LENGTH_LONG).show();
                        }
                    });
                } else if(position == 3) {
                    LinearLayout tab_content = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
                    tab_content.findViewById(R.id.initial_loader).setVisibility(View.GONE);
                    View tab_view = getLayoutInflater().inflate(R.layout.freshers_league_top_performers_tab, tab_content, false);
                    renderTopPerformersTab(tab_view);
                    tab_content.addView(tab_view);
                } else if(position == 4) {
                    LinearLayout tab_content = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
                    tab_content.findViewById(R.id.initial_loader).setVisibility(View.GONE);
                    View tab_view = getLayoutInflater().inflate(R.layout.faq_tab, tab_content, false);
                    renderGeneralTab();
                    tab_content.addView(tab_view);
                } else if(position == 5) {
                    final LinearLayout tab_content = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
                    final View tab_view = getLayoutInflater().inflate(R.layout.freshers_forum_tab, tab_content, false);
                    renderForumTab(tab_view, tab_content.findViewById(R.id.initial_loader));
                    tab_content.addView(tab_view);
                }

            } else {
                if(position == 4) {
                    LinearLayout tab_content = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
                    tab_content.findViewById(R.id.initial_loader).setVisibility(View.GONE);
                    View tab_view = getLayoutInflater().inflate(R.layout.faq_tab, tab_content, false);
                    renderGeneralTab();
                    tab_content.addView(tab_view);
                } else {
                    LinearLayout tab_content = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
                    tab_content.findViewById(R.id.initial_loader).setVisibility(View.GONE);
                    View tab_view = getLayoutInflater().inflate(R.layout.freshers_league_join_tab, tab_content, false);
                    renderFreshersLeagueJoinTab(tab_view);
                    tab_content.addView(tab_view);
                }
            }

            // The flag is set as soon as the request is started, not when its content arrives.
            tab_pages_is_rendered.set(position, true);
        }
    }

    /**
     * Fetches the leaderboard and the members near the user, stores both together with user_rank,
     * then draws them into the given view.
     */
    public void requestLeaderboard(final View view) {
        application.getApiService().getFreshersLeagueLeaderboard(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject result, Response response) {
                processServerResponse(result, true, null);
                if(result.get("status").getAsString().equals("SUCCESS")) {
                    leaderboard = new Gson().fromJson(result.get("leaderboard"), new TypeToken<List<GreenLeaderboard>>() {}.getType());
                    members_close = new Gson().fromJson(result.get("members_close"), new TypeToken<List<GreenLeaderboard>>() {}.getType());
                    user_rank = result.get("user_rank").getAsInt();
                    renderLeaderboard(view);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!" , Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Example with user_rank 42: the first five leaderboard entries show as ranks 1 to 5. Each
     * further entry adds a separator row instead of a manager row. members_close then gets indices
     * 5, 6, 7 and so on, which renderTopManager turns into ranks 38, 39, 40 and so on. The fifth
     * close member therefore shows 42.
     */
    public void renderLeaderboard(View view){
        LinearLayout leaderboard_list = (LinearLayout) view.findViewById(R.id.freshers_league_leaderboard);
        int top_ten_rank_threshold = 10;
        // When the user is in the top 10, the whole leaderboard list is drawn with ranks 1, 2, 3
        // and so on, and members_close is not used.
        if(user_rank <= top_ten_rank_threshold) {
            int manager_rank = 0;
            for(GreenLeaderboard manager: leaderboard) {
                renderTopManager(leaderboard_list, manager, ++manager_rank, true);
            }
        } else {
            int manager_rank = 0;
            for(GreenLeaderboard manager: leaderboard) {
                // The pre-increment makes the first entry rank 1, so entries 1 to 5 pass the check
                // and entries 6 onward fall into the separator branch.
                if(++manager_rank < 6) {
                    renderTopManager(leaderboard_list, manager, manager_rank, true);
                } else {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    View seperator_row = inflater.inflate(R.layout.leaderboard_seperation_row, leaderboard_list, false);
                    leaderboard_list.addView(seperator_row);
                }
            }
            // Starting at 5 pairs with the user_rank + index - 9 formula, so index 9 (the fifth
            // close member) maps exactly to user_rank.
            manager_rank = 5;
            for(GreenLeaderboard manager: members_close) {
                renderTopManager(leaderboard_list, manager, manager_rank++, false);
            }
        }
    }

    /**
     * Adds one manager row: the displayed rank, name, team name and rating, with a highlight when
     * the row is the signed-in user. A separator follows unless index is 10.
     */
    public void renderTopManager(LinearLayout leaderboard_view, GreenLeaderboard manager, int index, boolean is_top_manager) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View leaderboard_item_view = inflater.inflate(R.layout.manager_level_leaderboard_row, leaderboard_view, false);

        // Top entries show index as their rank. Close members are shifted relative to the user.
        // Example: user_rank 42 and index 6 give 42 + 6 - 9 = 39.
        int rank_display = is_top_manager ? index : user_rank + index -9;

        ((TextView) leaderboard_item_view.findViewById(R.id.manager_rank)).setText(""+rank_display);
        ((TextView) leaderboard_item_view.findViewById(R.id.manager_name)).setText(manager.user.user_name);
        ((TextView) leaderboard_item_view.findViewById(R.id.manager_leaguename)).setText(manager.user.team_name);
        ((TextView) leaderboard_item_view.findViewById(R.id.manager_level)).setText(""+manager.rating);

        // Each link in the chain is checked for null before the ids are compared, so the highlight
        // is simply skipped when no user data is available.
        if(authUtil != null && authUtil.current_user_data != null && manager.user.id == authUtil.current_user_data.user_id ) {
            leaderboard_item_view.findViewById(R.id.leaderboard_row_wrapper).setBackgroundColor(Color.parseColor("#FFE399"));
        }
        leaderboard_view.addView(leaderboard_item_view);

        // The separator is left out after any row with index 10. That is the tenth row of a top-10
        // list, or the sixth close member in the other layout.
        if(index != 10){
            View seperator_row = inflater.inflate(R.layout.leaderboard_seperation_row, leaderboard_view, false);
            leaderboard_view.addView(seperator_row);
        }
    }

    /**
     * Draws the initial chat messages, wires the send button, scrolls to the newest message, and
     * sets up pull-to-refresh so that pulling loads older messages in pages.
     */
    public void renderTalk(final RelativeLayout view) {
        view.findViewById(R.id.initial_loader).setVisibility(View.GONE);

        // messages must be non-null here. With an empty list the starting id falls back to 0.
        if(messages.size() > 0) {
            starting_message_id = messages.get(0).id;
        } else {
            starting_message_id = 0;
        }
        ChatBoxHelper.addMessagesToList(messages, view, this, current_user_data.team_id);
        view.findViewById(R.id.league_message_submit).setOnClickListener(
                new View.OnClickListener()  {
                    @Override
                    public void onClick(View button_view) {
                        submitMessage(view);
                    }
                }
        );
        ScrollToBottom(view);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        // The offsets are in dp and converted to pixels for this display. Example: at density 2.0,
        // 154 dp becomes 308 px and 184 dp becomes 368 px.
        int start_distance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 154.0f, getResources().getDisplayMetrics());
        int end_distance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 184.0f, getResources().getDisplayMetrics());
        refreshLayout.setProgressViewOffset(true,start_distance, end_distance);
        refreshLayout.setOnRefreshListener(
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A new page is requested only while the server reported more messages and no
                    // other page request is running. Otherwise the spinner is just stopped.
                    if(has_more_messages  && !loading_more_messages) {
                        loading_more_messages = true;
                        // The spinner is stopped as soon as the request starts, and stopped again
                        // when it completes.
                        refreshLayout.setRefreshing(false);
                        // messages.size() acts as the offset, so each page continues after
                        // everything already loaded. starting_message_id anchors the paging to the
                        // newest known message.
                        application.getApiService().getChatBoxMessages(chat_box_id, messages.size(), starting_message_id, new Callback<JsonObject>() {
                            @Override
                            public void success(JsonObject result, Response response) {
                                // The flag is cleared first on both paths, so a failed or
                                // completed request always allows the next pull.
                                loading_more_messages = false;
                                handleMoreMessagesResponse(result, view);
                                refreshLayout.setRefreshing(false);
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                loading_more_messages = false;
                                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!" , Toast.LENGTH_LONG).show();
                                refreshLayout.setRefreshing(false);
                            }
                        });
                    } else {
                        refreshLayout.setRefreshing(false);
                    }
                }
            }
        );

    }

    /**
     * Sends the typed text together with starting_message_id. The response is handled by
     * handleSubmitMessageResponse, which may return several new messages. No length or emptiness
     * check is made on the text here.
     */
    public void submitMessage(final View view) {
        EditText message_content_box = (EditText) view.findViewById(R.id.league_message_content);
        String content = message_content_box.getText().toString();
        application.getApiService().submitChatboxMessage(chat_box_id, content, starting_message_id, null, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject result, Response response) {
                handleSubmitMessageResponse(result, view);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!" , Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Adds each returned message to the front of messages and renders it, then clears the input
     * and scrolls down.
     */
    public void handleSubmitMessageResponse(JsonObject result, View view){
        processServerResponse(result, true, null);
        if(result.get("status").getAsString().equals("SUCCESS")) {
            List<LeagueMessage> new_messages = new Gson().fromJson(result.get("messages"), new TypeToken<List<LeagueMessage>>() {}.getType());
            // The list is walked from last to first. Example: new_messages [m9, m8] inserts m8,
            // then m9, which leaves messages as [m9, m8, ...] with starting_message_id = m9's id.
            // That keeps the rule that index 0 holds the starting id.
            for(int i = new_messages.size() - 1; i >= 0; i-- ) {
                LeagueMessage message = new_messages.get(i);
                messages.add(0, message);
                ChatBoxHelper.renderMessage(view, message, getLayoutInflater(), true, current_user_data.team_id, this);
                starting_message_id = message.id;
            }
            EditText message_content_box = (EditText) view.findViewById(R.id.league_message_content);
            // The input is cleared only on SUCCESS, so the text stays in the box if the send
            // fails.
            message_content_box.setText(null);
            ScrollToBottom(view);
        }
    }

    /**
     * The scroll is posted to the UI queue instead of run at once, so it happens after the views
     * just added have been laid out and the bottom is really reached.
     */
    public void ScrollToBottom(View view) {
        final ScrollView scrollView = (ScrollView) view.findViewById(R.id.scroll_layout);
        scrollView.post(new Runnable() {
            @SuppressWarnings("deprecation")
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Appends an older page to the end of messages, which leaves index 0 and starting_message_id
     * unchanged. It renders the page, stores the new has_more_messages value and tells the user
     * when the history is exhausted.
     */
    public void handleMoreMessagesResponse(JsonObject result, View view) {
        processServerResponse(result, true, null);
        if(result.get("status").getAsString().equals("SUCCESS")) {
            List<LeagueMessage> new_messages = new Gson().fromJson(result.get("messages"), new TypeToken<List<LeagueMessage>>() {}.getType());
            for(LeagueMessage message: new_messages) {
                messages.add(message);
            }
            ChatBoxHelper.addMessagesToList(new_messages, view, this, current_user_data.team_id);
            has_more_messages = result.get("has_more_messages").getAsBoolean();
            if(! has_more_messages) {
                Toast.makeText(getApplicationContext(), "No more messages!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sets up the stat filter spinner. Every selection fetches the players for that stat and
     * rebuilds both the header and the list. A Spinner also reports its initial selection, so Most
     * Runs loads without any user action.
     */
    public void renderTopPerformersTab(final View view) {
        final Spinner filter_spinner = (Spinner) view.findViewById(R.id.freshers_league_top_performers_filter);
        stats_types =  Arrays.asList("most_runs", "best_batting_avg", "highest_score", "most_wickets", "best_bowling_avg", "best_bowling_fig", "best_econ");
        stats_types_display = Arrays.asList("Most Runs", "Best Batting Avg", "Highest Score", "Most Wickets", "Best Bowling Avg", "Best Bowling Fig", "Best Econ");
        ArrayAdapter<String> array_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, stats_types_display);
        filter_spinner.setAdapter(array_adapter);
        filter_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selected_view, final int position, long id) {
                // position is final so the callback renders with the same index that was
                // requested.
                application.getApiService().freshersLeagueTopPerformers(stats_types.get(position), new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject result, Response response) {
                        processServerResponse(result, true, null);
                        if(result.get("status").getAsString().equals("SUCCESS")) {
                            List<PlayerStats> players = new Gson().fromJson(result.get("players"), new TypeToken<List<PlayerStats>>() {}.getType());
                            renderTopPerformersHeader(view, position);
                            renderTopPerformersList(view, position, players);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Replaces the column header for the chosen stat. Position 1 uses the highest-scores header
     * layout and all others the shared layout, matching the row layouts chosen in
     * renderTopPerformersList.
     */
    public void renderTopPerformersHeader(View view, int position) {
        LinearLayout top_performers_header = (LinearLayout) view.findViewById(R.id.freshers_league_top_performers_header);
        top_performers_header.removeAllViews();
        View header;
        if(position == 1) {
            header = getLayoutInflater().inflate(R.layout.freshers_league_highest_scores_header, top_performers_header, false);
        } else {
            header = getLayoutInflater().inflate(R.layout.freshers_league_top_performers_header, top_performers_header, false);
        }

        // Labels follow the stat order in stats_types. Any other position keeps the inflated
        // layout's own labels.
        switch(position) {
            case 0:
                topPerformersHeader(header, "Name", "Inng", "N/O", "Runs", "S.R.");
                break;
            case 1:
                topPerformersHeader(header, "Name", "Inng", "N/O", "Runs", "Avg.");
                break;
            case 2:
                topPerformersHeader(header, "Name", "Runs", "Best", "100s", "50s");
                break;
            case 3:
                topPerformersHeader(header, "Name", "Inng", "Overs", "Wkts", "S.R.");
                break;
            case 4:
                topPerformersHeader(header, "Name", "Inng", "Ovs", "Wkts", "Avg");
                break;
            case 5:
                topPerformersHeader(header, "Name", "Inng", "Ovs", "Wkts", "Best");
                break;
            case 6:
                topPerformersHeader(header, "Name", "Inng", "Ovs", "Wkts", "Econ");
                break;
            default:
                break;
        }
        top_performers_header.addView(header);
    }

    /**
     * The labels fill the five header cells from left to right, with the first always being the
     * name column.
     */
    public void topPerformersHeader (View header, String one, String two, String three, String four, String five) {
        ((TextView) header.findViewById(R.id.league_top_performers_header_one)).setText(one);
        ((TextView) header.findViewById(R.id.league_top_performers_header_two)).setText(two);
        ((TextView) header.findViewById(R.id.league_top_performers_header_three)).setText(three);
        ((TextView) header.findViewById(R.id.league_top_performers_header_four)).setText(four);
        ((TextView) header.findViewById(R.id.league_top_performers_header_five)).setText(five);
    }

    /**
     * Rebuilds the player list for the chosen stat. Each case maps different PlayerStats fields
     * into the four stat columns, numbers the rows from 1 and tints the column that holds the
     * selected stat.
     */
    public void renderTopPerformersList(View view,int position, List<PlayerStats> players) {
        LinearLayout top_performers_list = (LinearLayout) view.findViewById(R.id.freshers_league_top_performers_list);
        top_performers_list.removeAllViews();

        int row_id;
        if(position == 1) {
            row_id =  R.layout.freshers_league_highest_score_row;
        } else {
            row_id =  R.layout.freshers_league_top_performers_row;

        }
        switch (position) {
            case 0:
                int most_runs_index = 1;
                for(PlayerStats player: players) {
                    View row_view = getLayoutInflater().inflate(row_id, top_performers_list, false);
                    // Most runs: innings, not-outs, runs and strike rate. Column four, which holds
                    // the runs, is tinted.
                    topPerformersRow(row_view, player.name, player.team_name, ""+player.innings, ""+player.no, ""+player.runs, player.strike_rate, player.id, most_runs_index);
                    row_view.findViewById(R.id.league_top_performers_row_four).setBackgroundColor(Color.parseColor("#FFEEC0"));
                    most_runs_index = most_runs_index + 1;
                    top_performers_list.addView(row_view);
                }
                break;
            case 1:
                int best_batting_avg_index = 1;
                for(PlayerStats player: players) {
                    View row_view = getLayoutInflater().inflate(row_id, top_performers_list, false);
                    topPerformersRow(row_view, player.name, player.team_name, ""+player.innings, ""+player.no, ""+player.runs, player.avg, player.id, best_batting_avg_index);
                    row_view.findViewById(R.id.league_top_performers_row_five).setBackgroundColor(Color.parseColor("#FFEEC0"));
                    best_batting_avg_index = best_batting_avg_index + 1;
                    top_performers_list.addView(row_view);
                }
                break;
            case 2:
                int highest_score_index = 1;
                for(PlayerStats player: players) {
                    View row_view = getLayoutInflater().inflate(row_id, top_performers_list, false);
                    // Highest score: runs, highest score, hundreds and fifties. Column three,
                    // which holds the highest score, is tinted.
                    topPerformersRow(row_view, player.name, player.team_name, ""+player.runs, ""+player.highest_score, ""+player.hundred, ""+player.fifty, player.id, highest_score_index);
                    row_view.findViewById(R.id.league_top_performers_row_three).setBackgroundColor(Color.parseColor("#FFEEC0"));
                    highest_score_index = highest_score_index + 1;
                    top_performers_list.addView(row_view);
                }
                break;
            case 3:
                int most_wickets_index = 1;
                for(PlayerStats player: players) {
                    View row_view = getLayoutInflater().inflate(row_id, top_performers_list, false);
                    topPerformersRow(row_view, player.name, player.team_name, ""+player.innings, ""+player.overs, ""+player.wickets, player.strike_rate, player.id, most_wickets_index);
                    row_view.findViewById(R.id.league_top_performers_row_four).setBackgroundColor(Color.parseColor("#FFEEC0"));
                    most_wickets_index = most_wickets_index + 1;
                    top_performers_list.addView(row_view);
                }
                break;

            case 4:
                int best_bowling_avg_index = 1;
                for(PlayerStats player: players) {
                    View row_view = getLayoutInflater().inflate(row_id, top_performers_list, false);
                    topPerformersRow(row_view, player.name, player.team_name, ""+player.innings, ""+player.overs, ""+player.wickets, player.avg, player.id, best_bowling_avg_index);
                    row_view.findViewById(R.id.league_top_performers_row_five).setBackgroundColor(Color.parseColor("#FFEEC0"));
                    best_bowling_avg_index = best_bowling_avg_index + 1;
                    top_performers_list.addView(row_view);
                }
                break;
            case 5:
                int best_bowling_fig_index = 1;
                for(PlayerStats player: players) {
                    View row_view = getLayoutInflater().inflate(row_id, top_performers_list, false);
                    // Best figures are built as "runs/wickets". Example: best_bowling_runs 23 and
                    // best_bowling_wickets 4 give "23/4".
                    topPerformersRow(row_view, player.name, player.team_name, ""+player.innings, ""+player.overs, ""+player.wickets, ""+player.best_bowling_runs+"/"+player.best_bowling_wickets, player.id, best_bowling_fig_index);
                    row_view.findViewById(R.id.league_top_performers_row_five).setBackgroundColor(Color.parseColor("#FFEEC0"));
                    best_bowling_fig_index = best_bowling_fig_index + 1;
                    top_performers_list.addView(row_view);
                }
                break;
            case 6:
                int best_econ_index = 1;
                for(PlayerStats player: players) {
                    View row_view = getLayoutInflater().inflate(row_id, top_performers_list, false);
                    topPerformersRow(row_view, player.name, player.team_name, ""+player.innings, ""+player.overs, ""+player.wickets, player.econ, player.id, best_econ_index);
                    row_view.findViewById(R.id.league_top_performers_row_five).setBackgroundColor(Color.parseColor("#FFEEC0"));
                    best_econ_index = best_econ_index + 1;
                    top_performers_list.addView(row_view);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills one player row. The name and team go in the first cell, a tap on the row opens that
     * player by id, and the four stats go into cells two to five in order.
     */
    public void topPerformersRow (View view, String name, String team_name, String stat_one, String stat_two, String stat_three, String stat_four, final int id, int rank) {
        ((TextView) view.findViewById(R.id.league_top_performers_row_one_one)).setText(name);
        ((TextView) view.findViewById(R.id.league_top_performers_row_one_two)).setText(team_name);
        view.findViewById(R.id.league_top).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               gotoPlayer(id);
           }
       }
        );
        ((TextView) view.findViewById(R.id.league_top_performers_row_two)).setText(stat_one);
        ((TextView) view.findViewById(R.id.league_top_performers_row_three)).setText(stat_two);
        ((TextView) view.findViewById(R.id.league_top_performers_row_four)).setText(stat_three);
        ((TextView) view.findViewById(R.id.league_top_performers_row_five)).setText(stat_four);

        // The 1-based rank is passed on so alternating rows can be styled differently.
        setZebraStyle(rank, view);
    }

    /**
     * Builds the rules page as a list of collapsible questions in tab 4's container. It is called
     * for both participants and non-participants.
     */
    public void renderGeneralTab() {
        LinearLayout tab_content = (LinearLayout)tab_views.get(4).findViewById(R.id.scrollview_tab_content_box);
        // The loader is removed from the container rather than just hidden.
        tab_content.removeView(tab_content.findViewById(R.id.initial_loader));
        final LinearLayout faq = (LinearLayout)getLayoutInflater().inflate(R.layout.faq_tab,tab_content,false);

        renderQuestion(faq,
                "What is Freshers League?",
                "Freshers League is an exclusive league for managers up to Reliable reputation level." +
                        "<br /><br />You are put in a league of 100 teams from around the Evrira Universe. Each edition of the " +
                        "league will run for 5 days where you can play upto 4 matches a day." +
                        "<br /><br />Win matches to earn Finances and Points and rise up the League Ranking. " +
                        "The Top ranked team at the end of 5 days receives the Grand Prize of 1 million.");

        renderQuestion(faq,
                "From where can I access the Freshers League?",
                "The Freshers League page can be accessed by clicking on the 'League' option from 'Team Menu'");

        renderQuestion(faq,
                "Am I eligible to play in the Freshers League?",
                "If your Manager Reputation level is Mediocre, Average or Reliable, then you are eligible to play " +
                        "Freshers League.");

        renderQuestion(faq,
                "What is the duration of the Freshers League?",
                "Each edition of the Freshers League lasts for 5 days.");

        renderQuestion(faq,
                "How many matches can I play in the Freshers League?",
                "You can play upto 4 matches a day. So, in one Freshers Trophy edition lasting 5 days, the maximum number of matches that you can play is 20.");

        renderQuestion(faq,
                "I have already played the maximum limit of 4 matches today. When do I get to play my next match?",
                "You will be able to see your next opponent on the next day, i.e., right from 00-01 hrs or 12:01 am IST (Indian Standard Time, i.e., GMT +5:30 hrs)");

        renderQuestion(faq,
                "I have played in the Freshers League for 5 days. What do I do now?",
                "You can go to the Freshers League from the 'League' option. On the rules page, you will be able to see a 'Join League' button. " +
                        "Clicking on that button will enroll you for the next edition of the Freshers League and you can start playing matches again.");

        renderQuestion(faq,
                "How do I choose the opponent for my next match?",
                "You cannot choose your opponent for Freshers League. Your opponent is automatically chosen based on your rank and points. " +
                        "You opponent will be close to you in terms of rank and points.");

        renderQuestion(faq,
                "I can see my next opponent. How do I play a match with him?",
                "Beside your opponent team name and manager name, there will be a 'Challenge' button. Clicking on that button will open a dialogue box" +
                        " where you will be asked to select a pitch and send the challenge. After that you will be taken to the Set Line-up page. Once you " +
                        "save your line-up, your match will begin instantly.");

        renderQuestion(faq,
                "How long will one match last?",
                "One Freshers League match lasts for almost 70 minutes. You can also finish the match instantly by clicking the 'Complete Match Now' button.");

        renderQuestion(faq,
                "Will I receive finances for playing Freshers League matches?",
                "Teams who are not a part of any Hitiwcket division will receive ticket sales for all home matches played in the Freshers League");

        renderQuestion(faq,
                "What do I get for winning matches in the Freshers League?",
                "Each match win will give you 5 Manager Reputation Points (MRP) and also Freshers League points which help you in increasing your " +
                        "league ranking.");

        renderQuestion(faq,
                "What is the points system for Freshers League?",
                "<b>For challenges sent by you:</b>" +
                        "<br /><br />Match Win - 10 points" +
                        "<br /><br />Margin Bonus: " +
                        "<br />Win by 100 runs or more - 20 points" +
                        "<br />Win by 75-99 runs - 15 points" +
                        "<br />Win by 50-74 runs - 10 points" +
                        "<br />Win by 25-49 runs - 5 points" +
                        "<br />Win by 9-10 wickets - 20 points" +
                        "<br />Win by 7-8 wickets - 15 points" +
                        "<br />Win by 5-6 wickets - 10 points" +
                        "<br />Win by 3-4 wickets - 5 points" +
                        "<br /><br />You will lose an equivalent amount of points if you challenge an opponent and lose the match" +
                        "<br /><br /><b>For challenges received by you:</b>" +
                        "<br /><br />Match Win/Loss: +/- 5 points" + "<br />");

        renderQuestion(faq,
                "What is the Prize for top ranked teams in the Freshers League?",
                "At the end of 5 days, the top 3 ranked teams in the Freshers League get the following prizes" +
                        "<br /><br />Rank 1 - 1 Million" +
                        "<br />Rank 2 - 500,000" +
                        "<br />Rank 3 - 200,000");

        renderQuestion(faq,
                "Is Freshers League FREE to Play?",
                "Freshers League is FREE to play for Mediocre and Average level managers. Only Reliable level managers who have played more than 3 editions of the Freshers League will be charged 1 credit to enroll for an edition.");

        renderQuestion(faq,
                "Why am I being charged or asked to pay 1 credit to join Freshers League?",
                "Reliable level managers who have played more than 3 editions of the Freshers League will be charged 1 credit to enroll for an edition. You fall in this category.");

        // Questions appear in the order they were added above. The page is marked rendered once
        // the layout is in place.
        tab_content.addView(faq);
        tab_pages_is_rendered.set(4, true);
    }

    /**
     * Question without a link button, which the four-argument form handles through a null intent.
     */
    public void renderQuestion(final LinearLayout faq, String question_str, String answer_str) {
        renderQuestion(faq, question_str, answer_str, null);
    }

    /**
     * The answer is parsed with Html.fromHtml, so <br /> and <b> in the strings render as line
     * breaks and bold. Tapping the question toggles the answer wrapper between GONE and VISIBLE,
     * and the link button too when an intent was given.
     */
    public void renderQuestion(final LinearLayout faq,String question_str,String answer_str, final Intent i) {
        final LinearLayout question = (LinearLayout)getLayoutInflater().inflate(R.layout.faq_question,faq,false);

        ((TextView)question.findViewById(R.id.faq_question)).setText(question_str);
        ((TextView)question.findViewById(R.id.faq_answer)).setText(Html.fromHtml(answer_str));

        question.findViewById(R.id.faq_question).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        question.findViewById(R.id.faq_answer_wrapper).setVisibility(question.findViewById(R.id.faq_answer_wrapper).getVisibility()==View.GONE?View.VISIBLE:View.GONE);
                        if(i!=null) {
                            question.findViewById(R.id.faq_link_button).setVisibility(question.findViewById(R.id.faq_link_button).getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                        }
                    }
                }
        );
        // The link button gets a click handler only when an intent exists, and that handler starts
        // the given intent.
        if(i!=null) {
            question.findViewById(R.id.faq_link_button).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(i);
                        }
                    }
            );
        }
        faq.addView(question);
    }

    /**
     * Fetches the recent league forum posts, adds one row per post, and hides the loader only
     * after success. On failure the loader stays visible and only a toast is shown.
     */
    public void renderForumTab(final View tab_view, final View initial_loader) {
        application.getApiService().getFreshersLeagueRecentForumPosts(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject result, Response response) {
                processServerResponse(result, true, null);
                if(result.get("status").getAsString().equals("SUCCESS")) {
                    forum_posts  = new Gson().fromJson(result.get("forum_posts"), new TypeToken<List<ForumPost>>() {}.getType());

                    LinearLayout forum_posts_container = (LinearLayout)tab_view.findViewById(R.id.forum_posts_container);

                    for(ForumPost post:forum_posts){
                        renderPost(forum_posts_container,post);
                    }

                    initial_loader.setVisibility(View.GONE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds one forum row with likes, a truncated title, author and team, and a reply count. The
     * username is coloured by the author's manager level.
     */
    public void renderPost(LinearLayout posts,final ForumPost post){
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View post_row = inflater.inflate(R.layout.forum_list_item, posts,false);
        ((TextView)post_row.findViewById(R.id.likes_count)).setText(""+post.likes_count);
        ((TextView)post_row.findViewById(R.id.title)).setText(post.truncated_title);
        ((TextView)post_row.findViewById(R.id.username_string)).setText(post.user.user_name);
        ((TextView)post_row.findViewById(R.id.teamname_string)).setText("(" + post.user.team_name + ")");
        // Example: 12 replies with 3 new become "12" in grey followed by " (3)" in red. With no
        // new replies, only the grey count is shown.
        String unread_count_display = "";
        if(post.new_replies_count>0){
            unread_count_display = " ("+post.new_replies_count+")";
        }
        SpannableString replies_count = new SpannableString(post.replies_count +"");
        SpannableString replies_unread_count = new SpannableString(unread_count_display);

        replies_count.setSpan(new ForegroundColorSpan(Color.parseColor("#525252")), 0, replies_count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        replies_unread_count.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4c4c")), 0, replies_unread_count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView)post_row.findViewById(R.id.replies_count)).setText(TextUtils.concat(replies_count, " ", replies_unread_count, ""));
        ((TextView)post_row.findViewById(R.id.username_string)).setTextColor(Color.parseColor(post.user.getManagerLevelColor()));
        if(post.new_replies_count>0){
            ((TextView)post_row.findViewById(R.id.replies_count)).setTextColor(Color.parseColor("#ff4c4c"));
        }
        post_row.setOnClickListener(
                new View.OnClickListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onClick(View view) {
                        // The scale-up transition starting from the tapped row is used only on API
                        // 16 or later. Older versions pass a null bundle to gotoForumPost.
                        final int current_api_version = ApplicationHelper.getCurentApiVersion();
                        Bundle bundle = null;
                        if (current_api_version >= 16) {
                            ActivityOptions options = ActivityOptions.makeScaleUpAnimation(view, 0, 0,
                                    view.getWidth(), view.getHeight());
                            bundle = options.toBundle();
                        }
                        gotoForumPost(post.id, bundle);
                    }
                }
        );
        post_row.findViewById(R.id.likes_count).setBackgroundColor(Color.parseColor("#e39b20"));
        posts.addView(post_row);
    }

    /**
     * Cancelling the countdown prevents its onFinish from calling gotoFreshersLeague after this
     * screen has been destroyed.
     */
    @Override
    protected void onDestroy() {
        if(next_challenge_timer != null) {
            next_challenge_timer.cancel();
        }
        super.onDestroy();
    }
}
