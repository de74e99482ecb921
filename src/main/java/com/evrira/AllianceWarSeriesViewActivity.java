/*
 * Shows one alliance war series as a three-tab screen (series overview, matches and chat) and
 * sends the alliance's choices for it back through the API service. onCreate takes the series id
 * from the intent extra or from a deep-link path and loads the series in one request. It fills the
 * public fields from the JSON reply and builds the tabs. The overview tab is drawn at once, while
 * the matches and chat tabs are drawn the first time onPageSelected shows them. A founder or
 * co-founder picks home teams and an All Star Commander team in popups that collect ids in
 * selected_home_team_ids and selected_ast_team_ids, and the user can challenge an opponent or
 * donate an ace player after a confirmation; each successful team, opponent or donation submission
 * calls reload, which rebuilds every field from a fresh activity. The chat tab pages messages with
 * pull-to-refresh and turns '@' mentions picked from a suggestion overlay into bracketed
 * id:username tokens before sending.
 */
package com.evrira;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.ChatBoxHelper;
import com.evrira.helpers.MatchViewHelper;
import com.evrira.helpers.RoundedTransformation;
import com.evrira.helpers.UserHelper;
import com.evrira.models.AllianceUser;
import com.evrira.models.AllianceWarSeries;
import com.evrira.models.AllianceWarSeriesFixture;
import com.evrira.models.LeagueMessage;
import com.evrira.models.Match;
import com.evrira.models.Player;
import com.evrira.models.TagSuggestion;

import java.lang.reflect.Type;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tab state such as tab_views, tab_titles and tab_pages_is_rendered is not declared here, so it is
 * inherited from BaseActivity; onCreate and the render methods fill it in and read it.
 */
public class AllianceWarSeriesViewActivity extends BaseActivity {
    /**
     * The series parsed from alliance_war_series_object. Every render method reads it, so no part
     * of the page can be built before the first successful load.
     */
    public AllianceWarSeries alliance_series_data;
    /**
     * Teams listed in the home-team popup. It is filled only when the reply carries
     * available_home_teams.
     */
    public List<AllianceUser> available_alliance_user_models_for_home_team;
    /**
     * Ids of the teams ticked in the home-team popup, at most 3. The popup's count label and
     * renderTeamName both read it, and it outlives the popup, so reopening shows the earlier
     * picks; only reload clears it, by starting a new activity.
     */
    public List<Integer> selected_home_team_ids = new ArrayList<Integer>();
    public List<AllianceUser> already_selected_alliance_user_models_for_home_team;
    /**
     * Teams listed in the All Star Commander popup. The challenge buttons also act only while this
     * list holds exactly one team.
     */
    public List<AllianceUser> available_ast_alliance_user_models;
    /**
     * Ids ticked in the All Star Commander popup, at most 1, kept the same way as
     * selected_home_team_ids.
     */
    public List<Integer> selected_ast_team_ids = new ArrayList<Integer>();
    /**
     * The opponent's home teams. Rows are drawn for them only during the All Star Commander
     * selection window.
     */
    public List<AllianceUser> opponent_alliance_home_teams;
    public List<Match> matches;
    /**
     * Taken from the intent extra "id", or else from the deep-link path; it stays -1 when neither
     * supplies one.
     */
    public int series_id;
    public int previously_selected_ast_teams_alliance_user_id;
    public AlertDialog player_donation_dialog;
    /**
     * Players the user may donate as aces. When there is exactly one, a tap goes straight to a
     * confirmation; when there are more, a spinner dialog opens.
     */
    public List<Player> donatable_players;
    public boolean can_challenge_for_free;
    public boolean can_user_challenge;
    public boolean chat_show_subscribe_button;
    public String subscribe_button_label;
    /**
     * Chat messages. Index 0 holds the message whose id is starting_message_id; submitted messages
     * are inserted at the front and pages from pull-to-refresh are appended at the back.
     */
    public List<LeagueMessage> messages;
    public boolean has_more_messages;
    /**
     * True while a pull-to-refresh request is in flight, so a second pull sends nothing. Both the
     * success and failure callbacks clear it.
     */
    public Boolean loading_more_messages = false;
    /**
     * Id of the message at index 0 of messages, or 0 when there are none. It is sent with both the
     * paging and the submit requests.
     */
    public int starting_message_id;
    public int last_index;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Mentions chosen in the current draft, each with the character range it covers. The list is
     * cleared after a successful send.
     */
    public ArrayList<TagSuggestion> tagged_users = new ArrayList<>();
    public boolean is_founder_or_cofounder;
    /**
     * Entries of tag_suggestions that match tag_string. The suggestion adapter is built on this
     * same list, so refilling it and notifying the adapter updates the overlay.
     */
    public ArrayList<TagSuggestion> suggestions = new ArrayList<TagSuggestion>();
    /**
     * The suggestion overlay while it is attached to root_layout; dismissTagSuggestionBox removes
     * it. It is not the chat-tab layout that several methods take as a parameter.
     */
    public RelativeLayout layout;
    public TagSuggestionsAdapter suggestions_adapter;
    /**
     * The full set that renderPopupList filters. Nothing is suggested while it is null or empty.
     */
    public List<TagSuggestion> tag_suggestions;
    /**
     * The text typed after the '@', used as a literal, case-insensitive filter.
     */
    public String tag_string;
    /**
     * True from the moment the overlay is added to root_layout until it is removed.
     */
    public boolean is_suggestion_box_showing = false;
    public boolean tag_suggestions_retrieve_processing = false;
    /**
     * is_add_tag_phase stays true from a typed '@' until a space is typed or the text is deleted
     * back over the '@'. During that time adding_tag_start is the index of the '@' and
     * adding_tag_end the index of the last character typed after it.
     */
    public boolean is_add_tag_phase = false;
    public int adding_tag_start = 0;
    public int adding_tag_end = 0;
    /** Title and key of each tab, in tab order. */
    public List<Map.Entry<String, String>> tabs_set = new ArrayList<Map.Entry<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate, so they are already in place when the base
        // setup runs. The tabs themselves are built later by initiateTabs, once the data has
        // arrived.
        intiate_tabs = false;
        inflator_layout_resource = R.layout.tabbed_page_inflator;
        super.onCreate(savedInstanceState);
        series_id = getIntent().getIntExtra("id", -1);
        Uri data = getIntent().getData();
        // A deep link is used only when no id extra came in, no tutorial step is active and the
        // user is logged in with a non-empty token. Example: for a path whose segments are a word
        // followed by "42", series_id becomes 42; if the second segment is not all digits,
        // series_id stays -1.
        if (series_id == -1 && data != null && getCurrentTutorialStepTitle().equals("") && authUtil != null && authUtil.loggedIn && !authUtil.authToken.isEmpty()) {
            List<String> segments = data.getPathSegments();
            if (segments.size() >= 2 && TextUtils.isDigitsOnly(segments.get(1))) {
                series_id = Integer.parseInt(segments.get(1));
            }
        }
        // A single request brings everything the overview tab needs, plus the chat messages and
        // the counts shown in the tab titles.
        application.getApiService().getAllianceWarSeriesData(series_id, new ResponseHandler(AllianceWarSeriesViewActivity.this) {
            @Override
            public void onResponse(JsonObject response) {
                processServerResponse(response, true, null);
                // processServerResponse runs first on every response. The page is built only for
                // "SUCCESS", and an "error" text, when present, is shown as a toast.
                if (response.get("status").getAsString().equals("SUCCESS")) {

                    Gson gson = new Gson();
                    // The raw series object goes to handleBackgroundImage, which does nothing when
                    // the object has no alliance_series_background key.
                    JsonObject alliance_series_data_object = response.get("alliance_war_series_object").getAsJsonObject();
                    handleBackgroundImage(alliance_series_data_object, "alliance_series_background", findViewById(R.id.root_layout));

                    alliance_series_data = gson.fromJson(alliance_series_data_object,
                            new TypeToken<AllianceWarSeries>() {
                            }.getType());
                    // Each alliance name is cut by ApplicationHelper.truncateString with a limit
                    // of 13 before the two are joined with " vs ".
                    renderNewPageHeader(ApplicationHelper.truncateString(alliance_series_data.alliance_name, 13) + " vs " + ApplicationHelper.truncateString(alliance_series_data.opponent_alliance_name, 13));
                    Type AllianceUserListType = new TypeToken<List<AllianceUser>>() {
                    }.getType();

                    // JsonObject.get returns null for an absent key, so each optional list keeps
                    // its earlier value (null on the first load) when the reply omits it.
                    if (response.get("available_home_teams") != null) {
                        available_alliance_user_models_for_home_team = gson.fromJson(response.get("available_home_teams"), AllianceUserListType);
                    }
                    if (response.get("already_selected_home_teams") != null) {
                        already_selected_alliance_user_models_for_home_team = gson.fromJson(response.get("already_selected_home_teams"), AllianceUserListType);
                    }
                    if (response.get("available_ast_alliance_user_models") != null) {
                        available_ast_alliance_user_models = gson.fromJson(response.get("available_ast_alliance_user_models"), AllianceUserListType);
                    }
                    if (response.get("opponent_alliance_home_teams") != null) {
                        opponent_alliance_home_teams = gson.fromJson(response.get("opponent_alliance_home_teams"), AllianceUserListType);
                    }
                    if (response.get("available_ast_alliance_user_models") != null) {
                        available_ast_alliance_user_models = gson.fromJson(response.get("available_ast_alliance_user_models"), AllianceUserListType);
                    }
                    // The id is read from a nested object, so the value must be an object with an
                    // id member. When the key is absent the field stays 0.
                    if (response.get("previously_selected_ast_teams_alliance_user_id") != null) {
                        previously_selected_ast_teams_alliance_user_id = response.get("previously_selected_ast_teams_alliance_user_id").getAsJsonObject().get("id").getAsInt();
                    }
                    // These keys are read without a null check, so a SUCCESS reply has to carry
                    // every one of them.
                    can_challenge_for_free = response.get("can_challenge_for_free").getAsBoolean();
                    can_user_challenge = response.get("can_user_challenge").getAsBoolean();
                    messages = gson.fromJson(response.get("messages"), new TypeToken<List<LeagueMessage>>() {
                    }.getType());
                    has_more_messages = response.get("has_more_messages").getAsBoolean();
                    chat_show_subscribe_button = response.get("chat_show_subscribe_button").getAsBoolean();
                    subscribe_button_label = response.get("subscribe_button_label").getAsString();
                    is_founder_or_cofounder = response.get("is_founder_or_cofounder").getAsBoolean();
                    if (response.get("donatable_players") != null) {
                        donatable_players = gson.fromJson(response.get("donatable_players"), new TypeToken<List<Player>>() {
                        }.getType());
                    }
                    // The order of these three entries fixes the tab indices used below: 0 is
                    // Series, 1 is Matches and 2 is Chat.
                    tabs_set.add(new AbstractMap.SimpleEntry<String, String>("Series", "SERIES"));
                    tabs_set.add(new AbstractMap.SimpleEntry<String, String>("Matches", "MATCHES"));
                    tabs_set.add(new AbstractMap.SimpleEntry<String, String>("Chat", "TALK"));

                    // Titles and the tab-2 layout exception must be in place before initiateTabs
                    // builds the tab views. The counts can only be written after it, because
                    // setNotificationNumber edits the built title views; chat_count goes to tab 2.
                    initTabsAndSetNotificationNumbers(response);

                    initiateTabs();
                    // The overview is built right away, while tabs 1 and 2 wait for
                    // onPageSelected.
                    renderSeriesOverviewTab(0);

                    setNotificationNumber(2, response.get("chat_count").getAsInt());

                    setNotificationNumber(Constants.profile_tab, response.get("follow_requests_count").getAsInt());
                    dismissLoadingDialog();
                } else if (response.get("error") != null) {
                    Toast.makeText(getApplicationContext(), response.get("error").getAsString(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(FailureResponse failureResponse) {
                processFailure(failureResponse);
            }
        });
    }

    /**
     * Builds the overview into the given tab's scroll box and then removes that tab's initial
     * loader. The parts are added in this order: a countdown, the alliance's home teams and
     * selection button, the All Star Commander team and its button, the opponent's home teams, the
     * alliance's fixtures with ace donation controls, and the opponent's aces.
     */
    public void renderSeriesOverviewTab(int tab_id) {
        LinearLayout scroller = (LinearLayout) tab_views.get(tab_id).findViewById(R.id.scrollview_tab_content_box);
        // The tab is marked rendered before it is built, so onPageSelected never builds it a
        // second time.
        tab_pages_is_rendered.set(tab_id, true);
        View seriesOverviewTab = AllianceWarSeriesViewActivity.this.getLayoutInflater().inflate(R.layout.alliance_war_series_overview_tab, scroller, false);
        // The home-team countdown takes precedence; the All Star Commander countdown shows only
        // once the home-team window has closed. The remaining time is multiplied by 1000 for the
        // timer, which ticks every 1000, so 90 becomes 90000. When a timer finishes, the page
        // reloads to pick up the next phase.
        if (alliance_series_data.is_time_left_for_home_teams_selection && alliance_series_data.time_left_for_home_teams_selection > 0) {
            seriesOverviewTab.findViewById(R.id.alliance_countdown_container).setVisibility(View.VISIBLE);
            TextView countdown_textview = (TextView) seriesOverviewTab.findViewById(R.id.alliance_deadline_countdown);
            countdown_textview.setVisibility(View.VISIBLE);
            CountdownTimer timer = new CountdownTimer(alliance_series_data.time_left_for_home_teams_selection * 1000, 1000, countdown_textview, seriesOverviewTab) {
                @Override
                public void onFinish() {
                    reload();
                }
            };
            timer.start();
        } else if (!alliance_series_data.is_time_left_for_home_teams_selection && alliance_series_data.is_time_left_for_ast_team_selection && alliance_series_data.time_left_for_ast_team_selection > 0) {
            seriesOverviewTab.findViewById(R.id.alliance_countdown_container).setVisibility(View.VISIBLE);
            ((TextView) seriesOverviewTab.findViewById(R.id.countdown_label)).setText("Time left for Selecting All Star Commander:");
            TextView countdown_textview = (TextView) seriesOverviewTab.findViewById(R.id.alliance_deadline_countdown);
            countdown_textview.setVisibility(View.VISIBLE);
            CountdownTimer timer = new CountdownTimer(alliance_series_data.time_left_for_ast_team_selection * 1000, 1000, countdown_textview, seriesOverviewTab) {
                @Override
                public void onFinish() {
                    reload();
                }
            };
            timer.start();
        }
        // Up to three home-team labels are filled. A missing second or third team leaves its label
        // as the layout set it, and the click handler for that label returns early.
        if (alliance_series_data.home_teams.size() > 0) {
            ((TextView) seriesOverviewTab.findViewById(R.id.home_team_1)).setText(alliance_series_data.home_teams.get(0).user.team_name);
            if (alliance_series_data.home_teams.size() > 1) {
                ((TextView) seriesOverviewTab.findViewById(R.id.home_team_2)).setText(alliance_series_data.home_teams.get(1).user.team_name);
            }
            if (alliance_series_data.home_teams.size() > 2) {
                ((TextView) seriesOverviewTab.findViewById(R.id.home_team_3)).setText(alliance_series_data.home_teams.get(2).user.team_name);
            }

            // The first listener needs no size check, because this block runs only when there is
            // at least one home team.
            seriesOverviewTab.findViewById(R.id.home_team_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), TeamViewActivity.class);
                    intent.putExtra("id", alliance_series_data.home_teams.get(0).user.team_id);
                    startActivity(intent);
                }
            });

            seriesOverviewTab.findViewById(R.id.home_team_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), TeamViewActivity.class);
                    if (alliance_series_data.home_teams.size() < 2) return;
                    intent.putExtra("id", alliance_series_data.home_teams.get(1).user.team_id);
                    startActivity(intent);
                }
            });

            seriesOverviewTab.findViewById(R.id.home_team_3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), TeamViewActivity.class);
                    if (alliance_series_data.home_teams.size() < 3) return;
                    intent.putExtra("id", alliance_series_data.home_teams.get(2).user.team_id);
                    startActivity(intent);
                }
            });

            LinearLayout home_section = (LinearLayout) seriesOverviewTab.findViewById(R.id.home_teams_section);
            home_section.setVisibility(View.VISIBLE);

        }
        // The home-team and All Star Commander buttons show only to a founder or co-founder, and
        // each only while its matching window is open.
        if (is_founder_or_cofounder && alliance_series_data.is_time_left_for_home_teams_selection) {
            Button select_home_teams_button = (Button) seriesOverviewTab.findViewById(R.id.select_home_teams);
            select_home_teams_button.setVisibility(View.VISIBLE);
            seriesOverviewTab.findViewById(R.id.select_home_teams).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSelecHomeTeamsPopup();
                }
            });
        }
        // An ast_team id of -1 means no All Star Commander team is set yet, so the section is not
        // made visible.
        if (alliance_series_data.ast_team.id != -1) {
            ((TextView) seriesOverviewTab.findViewById(R.id.ast_team)).setText(alliance_series_data.ast_team.user.team_name);
            seriesOverviewTab.findViewById(R.id.ast_team).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), TeamViewActivity.class);
                    intent.putExtra("id", alliance_series_data.ast_team.user.team_id);
                    startActivity(intent);
                }
            });
            LinearLayout ast_section = (LinearLayout) seriesOverviewTab.findViewById(R.id.ast_teams_section);
            ast_section.setVisibility(View.VISIBLE);
        }
        if (is_founder_or_cofounder && alliance_series_data.is_time_left_for_ast_team_selection) {
            Button select_ast_team_button = (Button) seriesOverviewTab.findViewById(R.id.select_ast_team);
            select_ast_team_button.setVisibility(View.VISIBLE);
            seriesOverviewTab.findViewById(R.id.select_ast_team).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAllStarCommanderTeamsPopup();
                }
            });
        }

        LinearLayout opponent_list = (LinearLayout) seriesOverviewTab.findViewById(R.id.alliance_opponent_list);
        // Opponent rows appear only during the All Star Commander window and only when the list
        // has entries; otherwise the row list is hidden.
        if (opponent_alliance_home_teams != null && opponent_alliance_home_teams.size() > 0 && alliance_series_data.is_time_left_for_ast_team_selection) {
            seriesOverviewTab.findViewById(R.id.opponent_alliance_home_team_section).setVisibility(View.VISIBLE);
            int getting_index = 0;
            for (final AllianceUser opponent_team : opponent_alliance_home_teams) {
                // getting_index counts every opponent, including skipped ones, so striping follows
                // list position. Example: with four opponents the 2nd and 4th rows get the row
                // background; if the 2nd has id -1 it is skipped, and only the 4th is striped.
                getting_index += 1;
                if (opponent_team.id != -1) {
                    View opponent_row_view = AllianceWarSeriesViewActivity.this.getLayoutInflater().inflate(R.layout.alliance_series_opponenet_row, opponent_list, false);
                    if (getting_index % 2 == 0) {
                        opponent_row_view.setBackgroundResource(R.drawable.default_table_row_background);
                    }
                    ((TextView) opponent_row_view.findViewById(R.id.opponent_team_name)).setText(opponent_team.user.team_name);
                    // The team link is attached only for a real team id, and the handler checks
                    // the id again before opening the team.
                    if (opponent_team.user.team_id != -1) {
                        ((TextView) opponent_row_view.findViewById(R.id.opponent_team_name)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (opponent_team.user.team_id != -1) {
                                    Intent intent = new Intent(AllianceWarSeriesViewActivity.this, TeamViewActivity.class);
                                    intent.putExtra("id", opponent_team.user.team_id);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                    // Whether the challenge button shows is decided per opponent by the server's
                    // can_be_challenged_in_series flag.
                    if (opponent_team.can_be_challenged_in_series) {
                        opponent_row_view.findViewById(R.id.challenge_opponent).setVisibility(View.VISIBLE);
                        opponent_row_view.findViewById(R.id.challenge_opponent).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tap opens the confirmation only when exactly one All Star
                                // Commander team is available; with none or with several, it does
                                // nothing.
                                if (available_ast_alliance_user_models.size() == 1) {
                                    showOpponentSelectionConfirmationBox(opponent_team.id);
                                }
                            }
                        });
                    } else {
                        opponent_row_view.findViewById(R.id.challenge_opponent).setVisibility(View.GONE);
                    }
                    opponent_list.addView(opponent_row_view);
                }
            }
        } else {
            opponent_list.setVisibility(View.GONE);
        }

        if (alliance_series_data.fixtures.size() > 0) {
            seriesOverviewTab.findViewById(R.id.ace_players_section).setVisibility(View.VISIBLE);
            LinearLayout fixture_list = (LinearLayout) seriesOverviewTab.findViewById(R.id.fixture_list);
            fixture_list.setVisibility(View.VISIBLE);
            int index = 0;
            // Each fixture row takes one of three states. An ace already donated shows the
            // player's name, a fixture that still accepts a donation from this user shows the
            // donate button, and any other fixture shows an empty name.
            for (final AllianceWarSeriesFixture fixture : alliance_series_data.fixtures) {
                View fixture_row_view = AllianceWarSeriesViewActivity.this.getLayoutInflater().inflate(R.layout.alliance_war_series_fixture_row, fixture_list, false);
                ((TextView) (fixture_row_view.findViewById(R.id.fixture_string))).setText(fixture.team_name);
                if (fixture.team_id != -1) {
                    ((TextView) (fixture_row_view.findViewById(R.id.fixture_string))).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (fixture.team_id != -1) {
                                Intent intent = new Intent(AllianceWarSeriesViewActivity.this, TeamViewActivity.class);
                                intent.putExtra("id", fixture.team_id);
                                startActivity(intent);
                            }
                        }
                    });
                }
                LinearLayout fr = (LinearLayout) fixture_row_view;
                fr.setBackgroundResource(R.drawable.default_table_row_background);
                if (fixture.ace_player.already_donated) {
                    fixture_row_view.findViewById(R.id.player_name).setVisibility(View.VISIBLE);
                    fixture_row_view.findViewById(R.id.donate_ace_player_button).setVisibility(View.GONE);
                    // A donated ace whose player id is -1 has its name hidden rather than linked.
                    if (fixture.ace_player.player.id != -1) {
                        ((TextView) (fixture_row_view.findViewById(R.id.player_name))).setText(fixture.ace_player.player.name);
                        fixture_row_view.findViewById(R.id.player_name).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (fixture.ace_player.player.id != -1) {
                                    Intent intent = new Intent(AllianceWarSeriesViewActivity.this, PlayerViewActivity.class);
                                    intent.putExtra("id", fixture.ace_player.player.id);
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        fixture_row_view.findViewById(R.id.player_name).setVisibility(View.GONE);
                    }

                } else if (fixture.can_user_donate_ace_player) {
                    fixture_row_view.findViewById(R.id.donate_ace_player_button).setVisibility(View.VISIBLE);
                    fixture_row_view.findViewById(R.id.player_name).setVisibility(View.GONE);
                    fixture_row_view.findViewById(R.id.donate_ace_player_button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With exactly one donatable player the user only has to confirm; with
                            // more, a spinner dialog lets them choose.
                            if (donatable_players.size() == 1) {
                                showAcePlayerDonationConfirmationBox(fixture.id, donatable_players.get(0));
                            } else {
                                initiateDialog(fixture.id);
                            }
                        }
                    });
                } else {
                    fixture_row_view.findViewById(R.id.donate_ace_player_button).setVisibility(View.GONE);
                    fixture_row_view.findViewById(R.id.player_name).setVisibility(View.VISIBLE);
                    ((TextView) (fixture_row_view.findViewById(R.id.player_name))).setText("");
                }
                index += 1;
                fixture_list.addView(fixture_row_view);
            }
        } else {
            (seriesOverviewTab.findViewById(R.id.fixture_list)).setVisibility(View.GONE);
        }

        // Opponent aces are read-only: the name slot always shows and the donate button never
        // does. The name text and its link are set only when the player id is not -1.
        if (alliance_series_data.opponent_ace_player_details.size() > 0) {
            seriesOverviewTab.findViewById(R.id.opponent_ace_players_section).setVisibility(View.VISIBLE);
            LinearLayout fixture_list = (LinearLayout) seriesOverviewTab.findViewById(R.id.opponent_fixture_list);
            fixture_list.setVisibility(View.VISIBLE);

            for (final AllianceWarSeriesFixture fixture : alliance_series_data.opponent_ace_player_details) {
                View fixture_row_view = AllianceWarSeriesViewActivity.this.getLayoutInflater().inflate(R.layout.alliance_war_series_fixture_row, fixture_list, false);
                ((TextView) (fixture_row_view.findViewById(R.id.fixture_string))).setText(fixture.team_name);
                if (fixture.team_id != -1) {
                    ((TextView) (fixture_row_view.findViewById(R.id.fixture_string))).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (fixture.team_id != -1) {
                                Intent intent = new Intent(AllianceWarSeriesViewActivity.this, TeamViewActivity.class);
                                intent.putExtra("id", fixture.team_id);
                                startActivity(intent);
                            }
                        }
                    });
                }

                LinearLayout fr = (LinearLayout) fixture_row_view;
                fr.setBackgroundResource(R.drawable.default_table_row_background);

                fixture_row_view.findViewById(R.id.player_name).setVisibility(View.VISIBLE);
                fixture_row_view.findViewById(R.id.donate_ace_player_button).setVisibility(View.GONE);

                if (fixture.ace_player.player.id != -1) {
                    ((TextView) (fixture_row_view.findViewById(R.id.player_name))).setText(fixture.ace_player.player.name);
                    fixture_row_view.findViewById(R.id.player_name).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(AllianceWarSeriesViewActivity.this, PlayerViewActivity.class);
                            intent.putExtra("id", fixture.ace_player.player.id);
                            startActivity(intent);
                        }
                    });
                }
                fixture_list.addView(fixture_row_view);
            }
        } else {
            (seriesOverviewTab.findViewById(R.id.opponent_fixture_list)).setVisibility(View.GONE);
        }

        // The loader is looked up inside the same scroll box and removed only after the content
        // has been added.
        scroller.addView(seriesOverviewTab);
        scroller.removeView(scroller.findViewById(R.id.initial_loader));
    }

    /**
     * Opens a full-screen popup, built from the training_select_player layouts, that lists
     * available_ast_alliance_user_models. Tapping a row toggles its id in selected_ast_team_ids,
     * up to one team, and Submit sends the list. Rows are labelled through renderTeamName with ast
     * set to true.
     */
    public void showAllStarCommanderTeamsPopup() {
        final View popup_view = getLayoutInflater().inflate(R.layout.training_select_player_popup_layout, null, false);
        boolean focusable = true;
        // The last argument makes the popup focusable, so it takes key and touch input ahead of
        // the activity while it is shown.
        final PopupWindow popupWindow = new PopupWindow(popup_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, focusable);
        ((TextView) (popup_view.findViewById(R.id.checklist_popup_label))).setText("All Star Commander Teams");
        ((TextView) (popup_view.findViewById(R.id.selected_total))).setText("/1");
        // The count starts at the number of teams already picked in selected_ast_team_ids.
        ((TextView) (popup_view.findViewById(R.id.training_selected_players_count))).setText("" + selected_ast_team_ids.size());
        LinearLayout players_list_container = (LinearLayout) popup_view.findViewById(R.id.players_list_wrap);

        for (final AllianceUser team : available_ast_alliance_user_models) {
            final View team_view = AllianceWarSeriesViewActivity.this.getLayoutInflater().inflate(R.layout.training_select_players_player_row, players_list_container, false);
            renderTeamName(team_view, team, false, true);
            team_view.findViewById(R.id.select_player_row_wrap).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View selected_player_checkbox_view = popup_view.findViewById(R.id.training_selected_player_checkbox);
                    TextView current_selected_count_text_view = (TextView) popup_view.findViewById(R.id.training_selected_players_count);
                    // The current count is parsed back from its label, so the label must always
                    // hold a plain integer equal to the list size.
                    int current_selected_count = Integer.parseInt(current_selected_count_text_view.getText().toString());
                    int index_of_team = selected_ast_team_ids.indexOf(team.id);
                    if (index_of_team == -1) {
                        // Example: with one team already picked, tapping another shows the toast
                        // and leaves both the list and the count at 1. Tapping the picked team
                        // drops the count to 0 and frees the slot.
                        if (current_selected_count >= 1) {
                            application.showToast("You may choose only 1 team");
                        } else {
                            // The row's own mark is set by the redraw below, which reads
                            // selected_ast_team_ids. The checkbox looked up above is the popup's
                            // (rows have none).
                            current_selected_count += 1;
                            selected_player_checkbox_view.setVisibility(View.VISIBLE);
                            selected_ast_team_ids.add(team.id);
                        }
                    } else {
                        current_selected_count -= 1;
                        selected_player_checkbox_view.setVisibility(View.GONE);
                        // List.remove(int) removes by position, so the index found by indexOf is
                        // removed, not an entry equal to the team id.
                        selected_ast_team_ids.remove(index_of_team);
                    }
                    current_selected_count_text_view.setText("" + current_selected_count);
                    renderTeamName(team_view, team, false, true);
                }
            });

            players_list_container.addView(team_view);
        }

        // Closing the popup, by the button or by the empty area, keeps the picks in
        // selected_ast_team_ids, so they show again the next time it opens.
        popup_view.findViewById(R.id.dismiss_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        (popup_view.findViewById(R.id.checklist_empty_view)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        ((TextView) (popup_view.findViewById(R.id.select_players_next_button))).setText("Submit");
        popup_view.findViewById(R.id.select_players_next_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAllStarCommanderTeamData();
            }
        });

        // Any loading dialog still open is dismissed so that it does not sit on top of the popup.
        popupWindow.setOutsideTouchable(false);
        if (loading_dialog != null) {
            dismissLoadingDialog();
        }

        // The popup is centred on the decor view, which spans the whole window.
        popupWindow.showAtLocation(AllianceWarSeriesViewActivity.this.getWindow().getDecorView(), android.view.Gravity.CENTER, 0, 0);
    }

    /**
     * Sends the picked ids for this series. On SUCCESS it confirms with a toast and reloads; a
     * network failure goes to processFailure, which also dismisses the loading dialog shown here.
     */
    public void submitAllStarCommanderTeamData() {
        showLoadingDialog("Submitting Teams...");
        application.getApiService().setAllianceAllStarCommanderTeams(selected_ast_team_ids, series_id, new ResponseHandler(AllianceWarSeriesViewActivity.this) {
            @Override
            public void onResponse(JsonObject response) {
                processServerResponse(response, true, null);
                if (response.get("status").getAsString().equals("SUCCESS")) {
                    application.showToast("Teams successfully set");
                    reload();
                }
            }

            @Override
            public void onFailure(FailureResponse failureResponse) {
                processFailure(failureResponse);
            }
        });
    }

    /**
     * Works like showAllStarCommanderTeamsPopup, but over
     * available_alliance_user_models_for_home_team, with a limit of 3 kept in
     * selected_home_team_ids. Submit calls submitHomeTeamsData.
     */
    public void showSelecHomeTeamsPopup() {
        final View popup_view = getLayoutInflater().inflate(R.layout.training_select_player_popup_layout, null, false);
        boolean focusable = true;
        final PopupWindow popupWindow = new PopupWindow(popup_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, focusable);
        ((TextView) (popup_view.findViewById(R.id.checklist_popup_label))).setText("Home Teams");
        ((TextView) (popup_view.findViewById(R.id.selected_total))).setText("/3");

        ((TextView) (popup_view.findViewById(R.id.training_selected_players_count))).setText("" + selected_home_team_ids.size());

        LinearLayout players_list_container = (LinearLayout) popup_view.findViewById(R.id.players_list_wrap);

        for (final AllianceUser team : available_alliance_user_models_for_home_team) {
            final View team_view = AllianceWarSeriesViewActivity.this.getLayoutInflater().inflate(R.layout.training_select_players_player_row, players_list_container, false);
            renderTeamName(team_view, team, false, false);
            team_view.findViewById(R.id.select_player_row_wrap).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View selected_player_checkbox_view = popup_view.findViewById(R.id.training_selected_player_checkbox);
                    TextView current_selected_count_text_view = (TextView) popup_view.findViewById(R.id.training_selected_players_count);
                    int current_selected_count = Integer.parseInt(current_selected_count_text_view.getText().toString());
                    int index_of_team = selected_home_team_ids.indexOf(team.id);
                    if (index_of_team == -1) {

                        // Example: with 3 picked the label reads 3 and a fourth tap only shows the
                        // toast. Untapping one picked team brings the count to 2, so another can
                        // be added.
                        if (current_selected_count >= 3) {
                            application.showToast("You may choose only 3 teams");
                        } else {
                            current_selected_count += 1;
                            selected_player_checkbox_view.setVisibility(View.VISIBLE);
                            selected_home_team_ids.add(team.id);
                        }

                    } else {
                        current_selected_count -= 1;
                        selected_player_checkbox_view.setVisibility(View.GONE);
                        // This removes by the position found with indexOf above, not by the
                        // Integer value.
                        selected_home_team_ids.remove(index_of_team);
                    }
                    current_selected_count_text_view.setText("" + current_selected_count);
                    renderTeamName(team_view, team, false, false);

                }
            });
            players_list_container.addView(team_view);
        }

        popup_view.findViewById(R.id.dismiss_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        (popup_view.findViewById(R.id.checklist_empty_view)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        ((TextView) (popup_view.findViewById(R.id.select_players_next_button))).setText("Submit");
        popup_view.findViewById(R.id.select_players_next_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitHomeTeamsData();
            }
        });

        popupWindow.setOutsideTouchable(false);
        if (loading_dialog != null) {
            dismissLoadingDialog();
        }

        popupWindow.showAtLocation(AllianceWarSeriesViewActivity.this.getWindow().getDecorView(), android.view.Gravity.CENTER, 0, 0);
    }

    /**
     * Follows the same flow as submitAllStarCommanderTeamData, but posts selected_home_team_ids
     * through setHomeTeams.
     */
    public void submitHomeTeamsData() {
        showLoadingDialog("Submitting Teams...");
        application.getApiService().setHomeTeams(selected_home_team_ids, series_id, new ResponseHandler(AllianceWarSeriesViewActivity.this) {
            @Override
            public void onResponse(JsonObject response) {
                processServerResponse(response, true, null);
                if (response.get("status").getAsString().equals("SUCCESS")) {
                    application.showToast("Teams successfully set");
                    reload();
                }
            }

            @Override
            public void onFailure(FailureResponse failureResponse) {
                processFailure(failureResponse);
            }
        });
    }

    /**
     * Shared network-failure handler: it closes any loading dialog and shows one generic message
     * whatever the failure was.
     */
    public void processFailure(FailureResponse failureResponse) {
        dismissLoadingDialog();
        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }

    /**
     * Lays the image whose address is under key in data behind container, once it has loaded.
     */
    public void handleBackgroundImage(JsonObject data, String key, final View container) {
        // Without the key the container keeps its background. A failed load leaves it unchanged
        // too, because onBitmapFailed does nothing.
        if (data.has(key)) {
            Picasso.with(this).load(data.get(key).getAsString()).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    container.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                }

                @Override
                public void onBitmapFailed(Drawable error_drawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeholder_drawable) {
                }
            });
        }
    }

    /**
     * Tabs come from tabs_set; tab 2 (Chat) uses the talk layout, which renderChatTab expects.
     */
    public void initTabsAndSetNotificationNumbers(JsonObject response) {
        tab_titles = new ArrayList<String>();
        // Each title comes from an entry's key, and each tab gets a weight of 1.
        for (Map.Entry<String, String> tab : tabs_set) {
            tab_titles.add(tab.getKey());
            tab_weights.add(1);
        }
        tab_page_layout_id_exceptions.put(2, R.layout.league_talk_tab);
    }

    /**
     * Adds a count of new items to a built tab's title; 0 leaves the title as it is.
     */
    public void setNotificationNumber(int tab_index, int number) {
        // The title is built from tab_titles rather than from the text already shown, so a second
        // call replaces the count instead of adding another one; tab 2 with 3 reads "Chat (3)".
        // The title views are the children, in tab order, of the first child of tabs_titles_view.
        if (number > 0) {
            ((TextView) ((ViewGroup) tabs_titles_view.getChildAt(0)).getChildAt(tab_index)).setText(tab_titles.get(tab_index) + " (" + number + ")");
        }
    }

    /**
     * Restarts the page for the same series. The new activity receives series_id as its extra, so
     * it skips the deep-link path, and every field, including picks in progress, starts over.
     */
    public void reload() {
        Intent intent = new Intent(getApplicationContext(), AllianceWarSeriesViewActivity.class);

        intent.putExtra("id", series_id);

        finish();
        startActivity(intent);
    }

    /**
     * Fills a popup row for a team and marks it when the team's id is among the picks. With
     * is_aces_list_view false, the player-only sections are hidden and the team name is set. ast
     * decides which list is checked: selected_ast_team_ids or selected_home_team_ids. A marked row
     * shows the check view and the highlight colour; any other row hides the check and uses the
     * plain colour.
     */
    public void renderTeamName(View view, AllianceUser team, boolean is_aces_list_view, boolean ast) {
        if (!is_aces_list_view) {
            view.findViewById(R.id.players_age_section).setVisibility(View.GONE);
            view.findViewById(R.id.stars_section).setVisibility(View.GONE);
            view.findViewById(R.id.player_batting_and_bowling_type).setVisibility(View.GONE);
            ((TextView) (view.findViewById(R.id.players_name))).setText(team.user.team_name);
        }
        if (ast) {
            if (selected_ast_team_ids.indexOf(team.id) != -1) {
                view.findViewById(R.id.player_selected_for_playing_eleven).setVisibility(View.VISIBLE);
                ((TextView) (view.findViewById(R.id.players_name))).setTextColor(Color.parseColor("#ffc926"));
            } else {
                view.findViewById(R.id.player_selected_for_playing_eleven).setVisibility(View.GONE);
                ((TextView) (view.findViewById(R.id.players_name))).setTextColor(Color.parseColor("#eeeeee"));
            }
        } else {
            if (selected_home_team_ids.indexOf(team.id) != -1) {
                view.findViewById(R.id.player_selected_for_playing_eleven).setVisibility(View.VISIBLE);
                ((TextView) (view.findViewById(R.id.players_name))).setTextColor(Color.parseColor("#ffc926"));
            } else {
                view.findViewById(R.id.player_selected_for_playing_eleven).setVisibility(View.GONE);
                ((TextView) (view.findViewById(R.id.players_name))).setTextColor(Color.parseColor("#eeeeee"));
            }
        }

    }

    /**
     * Asks before the challenged opponent is fixed. Only Yes sends the request; Cancel just closes
     * the dialog.
     */
    public void showOpponentSelectionConfirmationBox(final int team_id) {
        new AlertDialog.Builder(AllianceWarSeriesViewActivity.this)
                .setTitle("Challenge")
                .setMessage("You are trying to choose your opponent, this action cannot be undone. Once selected, you will not be able to change your opponent for the current series.")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        sendOpponentPlayerSelectionData(team_id);
                    }
                }).setNegativeButton("Cancel", null).show();
    }

    /**
     * Posts the chosen opponent for this series with a loading dialog shown meanwhile, and reloads
     * on SUCCESS.
     */
    public void sendOpponentPlayerSelectionData(final int team_id) {
        showLoadingDialog("Submitting...");
        application.getApiService().setAllianceWarOpponent(series_id, team_id, new ResponseHandler(AllianceWarSeriesViewActivity.this) {
            @Override
            public void onResponse(JsonObject response) {
                processServerResponse(response, true, null);
                if (response.get("status").getAsString().equals("SUCCESS")) {
                    application.showToast("Opponent selected successfully");
                    reload();
                }
            }

            @Override
            public void onFailure(FailureResponse failureResponse) {
                processFailure(failureResponse);
            }
        });
    }

    /**
     * The confirmation used when exactly one donatable player exists. Yes sends that player's id
     * for the fixture.
     */
    public void showAcePlayerDonationConfirmationBox(final int fixture_id, final Player player) {
        new AlertDialog.Builder(AllianceWarSeriesViewActivity.this)
                .setTitle("Donate")
                .setMessage("You are trying to donate " + player.name + ". This action cannot be undone. Once donated, you will not be able to donate the same player to any other team for the current series. \nContinue?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        sendDonateAcePlayerData(fixture_id, player.id);
                    }
                }).setNegativeButton("Cancel", null).show();
    }

    /**
     * Called from both the confirmation and the spinner dialog. No loading dialog is shown here;
     * on SUCCESS the page reloads.
     */
    public void sendDonateAcePlayerData(final int fixture_id, final int player_id) {
        application.getApiService().donateAcePlayer(series_id, fixture_id, player_id, new ResponseHandler(AllianceWarSeriesViewActivity.this) {
            @Override
            public void onResponse(JsonObject response) {
                processServerResponse(response, true, null);
                if (response.get("status").getAsString().equals("SUCCESS")) {
                    application.showToast("Successfully donated the ace player");
                    reload();
                }
            }

            @Override
            public void onFailure(FailureResponse failureResponse) {
                processFailure(failureResponse);
            }
        });
    }

    /**
     * Builds a spinner dialog over donatable_players for one fixture, and ArrayAdapter labels each
     * entry with the Player's toString. Submit donates the selected player at once, with no
     * further confirmation. The dialog is kept in player_donation_dialog.
     */
    public void initiateDialog(final int fixture_id) {
        View alert_view = getLayoutInflater().inflate(R.layout.alliance_player_donation_popup, null, false);
        ArrayAdapter<Player> adapter = new ArrayAdapter<Player>(AllianceWarSeriesViewActivity.this,
                android.R.layout.simple_spinner_dropdown_item, donatable_players);

        final Spinner dropdown = (Spinner) alert_view.findViewById(R.id.player_donation_spinner);
        dropdown.setAdapter(adapter);

        final AlertDialog.Builder alert_data = new AlertDialog.Builder(AllianceWarSeriesViewActivity.this);
        alert_data.setView(alert_view);
        player_donation_dialog = alert_data.create();
        alert_view.findViewById(R.id.player_donation_submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Player player = (Player) dropdown.getSelectedItem();
                sendDonateAcePlayerData(fixture_id, player.id);
            }
        });

        player_donation_dialog.show();
    }

    /**
     * Tabs 1 and 2 are built the first time they are shown, while tab 0 was already built in
     * onCreate. The tab is marked rendered straight away, so returning to it while its request is
     * still running starts no second request.
     */
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (!tab_pages_is_rendered.get(position)) {
            if (position == 1) {
                renderMatchesTab(position);
            } else if (position == 2) {
                renderChatTab(position);
            }
            tab_pages_is_rendered.set(position, true);
        }
    }

    /**
     * The empty matches layout is added at once, and getMatchesData fills it when the reply
     * arrives. The initial loader stays visible until then.
     */
    public void renderMatchesTab(int tab_id) {
        LinearLayout scroller = (LinearLayout) tab_views.get(tab_id).findViewById(R.id.scrollview_tab_content_box);
        tab_pages_is_rendered.set(tab_id, true);
        View matches_view = AllianceWarSeriesViewActivity.this.getLayoutInflater().inflate(R.layout.alliance_war_series_matches_tab, scroller, false);
        View initial_loader = scroller.findViewById(R.id.initial_loader);
        getMatchesData(matches_view, initial_loader);
        scroller.addView(matches_view);
    }

    /**
     * On SUCCESS the list is stored in matches and rendered, and the loader is hidden.
     */
    public void getMatchesData(final View matches_view, final View initial_loader) {
        application.getApiService().getSeriesFixtures(series_id, new ResponseHandler(this) {
            @Override
            public void onResponse(JsonObject response) {
                processServerResponse(response, true, null);
                if (response.get("status").getAsString().equals("SUCCESS")) {
                    Gson gson = new Gson();
                    matches = gson.fromJson(response.get("matches"), new TypeToken<List<Match>>() {
                    }.getType());
                    renderMatches(matches_view);
                    initial_loader.setVisibility(View.GONE);
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(FailureResponse failureResponse) {
                processFailure(failureResponse);
            }
        });
    }

    /**
     * current_user_id stays -1 when no user data is loaded, and it is passed to
     * MatchViewHelper.renderMatch for each match. An empty list hides the container and shows the
     * no-matches message instead.
     */
    public void renderMatches(View matches_tab) {
        int current_user_id = -1;
        if (authUtil != null && authUtil.current_user_data != null) {
            current_user_id = authUtil.current_user_data.user_id;
        }
        LinearLayout matches_list = (LinearLayout) matches_tab.findViewById(R.id.matches_container);
        matches_tab.findViewById(R.id.no_matches_found_msg).setVisibility(View.GONE);
        if (matches.size() > 0) {
            for (Match match : matches) {
                View matchView = MatchViewHelper.renderMatch(match, this.getLayoutInflater(), this, null, current_user_id, false, "");
                matches_list.addView(matchView);
            }
        } else {
            matches_list.setVisibility(View.GONE);
            matches_tab.findViewById(R.id.no_matches_found_msg).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The chat tab's root is itself a RelativeLayout, from the league_talk_tab layout set for tab
     * 2. The first page is requested with offset 0 and a starting id of -1, and its messages
     * replace the ones from the series reply.
     */
    public void renderChatTab(int tab_id) { // loading chat tab
        final RelativeLayout relativeLayout = (RelativeLayout) tab_views.get(tab_id);
        application.getApiService().getChatBoxMessages(alliance_series_data.chat_box_id, 0, -1, new ResponseHandler(this) {
            @Override
            public void onResponse(JsonObject response) {
                processServerResponse(response, true, null);
                if (response.get("status").getAsString().equals("SUCCESS")) {
                    Gson gson = new Gson();
                    List<LeagueMessage> chat_messages = gson.fromJson(response.get("messages"), new TypeToken<List<LeagueMessage>>() {
                    }.getType());
                    messages = chat_messages;
                    has_more_messages = response.get("has_more_messages").getAsBoolean();
                    renderTalk(relativeLayout);
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(FailureResponse failureResponse) {
                processFailure(failureResponse);
            }
        });
    }

    /**
     * Wires up the whole chat tab: it draws the loaded messages and sets up the focus border, the
     * send button, the follow button, '@' tagging and pull-to-refresh paging.
     */
    public void renderTalk(final RelativeLayout layout) {
        layout.findViewById(R.id.initial_loader).setVisibility(View.GONE);
        if (messages.size() > 0) {
            starting_message_id = messages.get(0).id;
        } else {
            starting_message_id = 0;
        }
        ChatBoxHelper.addMessagesToList(messages, layout, this, current_user_data.team_id);
        // The border of the surrounding box switches whenever the message field gains or loses
        // focus.
        layout.findViewById(R.id.league_message_content).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    View parent_taggable_box = findViewById(R.id.league_message_content_parent_div);
                    parent_taggable_box.setBackgroundResource(R.drawable.border_with_accent);
                } else {
                    View parent_taggable_box = findViewById(R.id.league_message_content_parent_div);
                    parent_taggable_box.setBackgroundResource(R.drawable.gray_border_without_bg);
                }
            }
        });
        layout.findViewById(R.id.league_message_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitMessage(layout);
            }
        });
        // The follow button opens UserHelper's follow dialog for this series' chat box.
        if (chat_show_subscribe_button) {
            layout.findViewById(R.id.follow_button).setVisibility(View.VISIBLE);
            ((Button) layout.findViewById(R.id.follow_button)).setText(subscribe_button_label);
            layout.findViewById(R.id.follow_button).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    UserHelper userHelper = new UserHelper(AllianceWarSeriesViewActivity.this, application);
                    userHelper.followEntityDialog("Alliance War Series", alliance_series_data.chat_box_id, "dialog", AllianceWarSeriesViewActivity.this);
                }
            });
        } else {
            layout.findViewById(R.id.follow_button).setVisibility(View.GONE);
        }

        EditText message_box = ((EditText) layout.findViewById(R.id.league_message_content));
        message_box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // an '@' starts a tag; the text typed after it filters the suggestions
                if (count == 1 && s.charAt(start) == '@') {
                    is_add_tag_phase = true;
                    adding_tag_start = start;
                }
                if (is_add_tag_phase) {
                    int end = start + count;
                    // Example: after "hi @" the '@' sits at index 3. Typing "a" and then "b" gives
                    // end 6, adding_tag_end 5 and tag_string "ab". Typing a space makes the
                    // checked text "@ab " and ends the phase. Deleting back to index 3 or before
                    // also ends it, because end is no longer past the '@'.
                    if (end <= adding_tag_start || s.subSequence(adding_tag_start, end).toString().contains(" ")) {
                        is_add_tag_phase = false;
                        dismissTagSuggestionBox();
                        return;
                    }
                    adding_tag_end = end - 1;
                    // Right after the '@' itself is typed, tag_string is empty, and an empty
                    // filter matches every suggestion.
                    tag_string = s.subSequence(adding_tag_start + 1, end).toString();
                    renderPopupList(layout);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ScrollToBottom(layout);

        refreshLayout = (SwipeRefreshLayout) layout.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);
        // These dp values are converted to pixels for this screen; at a density of 2.0 they give
        // 308 and 368 px. They become the refresh spinner's start and end offsets.
        float y = 154;
        float z = 184;
        int start = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, y, getResources().getDisplayMetrics());
        int end = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, z, getResources().getDisplayMetrics());
        refreshLayout.setProgressViewOffset(true, start, end);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                // A pull while a request is still running only shows the spinner.
                if (!loading_more_messages) {
                    loading_more_messages = true;
                    // Asks for the messages after the ones already held, relative to
                    // starting_message_id; the first load in renderChatTab passes 0 and -1.
                    application.getApiService().getChatBoxMessages(alliance_series_data.chat_box_id, messages.size(), starting_message_id, new ResponseHandler(AllianceWarSeriesViewActivity.this) {
                        @Override
                        public void onResponse(JsonObject response) {
                            layout.findViewById(R.id.more_messages_loader).setVisibility(View.GONE);
                            refreshLayout.setRefreshing(false);
                            handleMoreMessagesResponse(response, layout);
                            loading_more_messages = false;
                        }

                        @Override
                        public void onFailure(FailureResponse failureResponse) {
                            processFailure(failureResponse);
                            refreshLayout.setRefreshing(false);
                            layout.findViewById(R.id.more_messages_loader).setVisibility(View.GONE);
                            loading_more_messages = false;
                        }
                    });
                }
            }
        });
    }

    /**
     * Rewrites each tagged mention in the draft as [id:username] and sends the result to the chat
     * box together with starting_message_id. A failed send keeps the draft and its tags, so the
     * user can send again.
     */
    public void submitMessage(final View root_view) {
        EditText message_box = (EditText) root_view.findViewById(R.id.league_message_content);
        String message = message_box.getText().toString();
        // Orders tags by descending start position, so rewriting a later tag leaves the positions
        // of earlier tags intact.
        Collections.sort(tagged_users, new Comparator<TagSuggestion>() {
            public int compare(TagSuggestion c1, TagSuggestion c2) {
                return c2.start - c1.start;
            }
        });
        // Example: in "hi @ bob " with a tag covering 3 to 7 and id 9, pre_tag is "hi ", post_tag
        // is " " and the result is "hi [9:bob] ". When a tag ends on the last character, post_tag
        // stays empty.
        for (TagSuggestion tag : tagged_users) {
            String pre_tag = message.substring(0, tag.start);
            String post_tag = "";
            if (tag.end != message.length() - 1) {
                post_tag = message.subSequence(tag.end + 1, message.length()).toString();
            }

            message = pre_tag + "[" + tag.id + ":" + tag.username + "]" + post_tag;
        }
        application.getApiService().submitChatboxMessage(alliance_series_data.chat_box_id, message, starting_message_id, null, new ResponseHandler(this) {
            @Override
            public void onResponse(JsonObject json_response) {
                JsonObject response = json_response.getAsJsonObject();
                handleSubmitMessageResponse(response, root_view);
            }

            @Override
            public void onFailure(FailureResponse failureResponse) {
                processFailure(failureResponse);
            }
        });
    }

    /**
     * On SUCCESS, puts the returned messages at the front of messages and draws them, then empties
     * the field and the tag list and scrolls to the bottom.
     */
    public void handleSubmitMessageResponse(JsonObject response, View view) {
        processServerResponse(response, true, null);
        if (response.get("status").getAsString().equals("SUCCESS")) {
            Gson gson = new Gson();
            List<LeagueMessage> new_messages = gson.fromJson(response.get("messages"), new TypeToken<List<LeagueMessage>>() {
            }.getType());
            // Walking the reply backwards while inserting at index 0 keeps the reply's order at
            // the front. For [m1, m2], m2 goes in first and m1 ends at index 0, so
            // starting_message_id ends as m1's id.
            for (int i = new_messages.size() - 1; i >= 0; i--) {
                LeagueMessage new_message = new_messages.get(i);
                messages.add(0, new_message);
                ChatBoxHelper.renderMessage(view, new_message, this.getLayoutInflater(), true, current_user_data.team_id, this);
                starting_message_id = new_message.id;
            }
            tagged_users.clear();
            ((EditText) view.findViewById(R.id.league_message_content)).setText(null);
            ScrollToBottom(view);
        }
    }

    public void ScrollToBottom(View layout) {
        final ScrollView scroll_layout = (ScrollView) layout.findViewById(R.id.scroll_layout);
        // Posting defers the scroll until the views just added have been laid out, so it reaches
        // the real bottom.
        scroll_layout.post(new Runnable() {
            public void run() {
                scroll_layout.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Appends a page from pull-to-refresh to the back of messages and draws it with
     * ChatBoxHelper.addMessagesToList. A reply saying there are no more messages brings a short
     * toast.
     */
    public void handleMoreMessagesResponse(JsonObject response, View view) {
        processServerResponse(response, true, null);
        if (response.get("status").getAsString().equals("SUCCESS")) {
            Gson gson = new Gson();
            List<LeagueMessage> new_messages = gson.fromJson(response.get("messages"), new TypeToken<List<LeagueMessage>>() {
            }.getType());
            for (LeagueMessage message : new_messages) {
                messages.add(message);
            }
            ChatBoxHelper.addMessagesToList(new_messages, view, this, current_user_data.team_id);
            has_more_messages = response.get("has_more_messages").getAsBoolean();
            if (!has_more_messages) {
                Toast.makeText(getApplicationContext(), "No more messages!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void renderPopupList(RelativeLayout view) {
        if (tag_suggestions != null && tag_suggestions.size() > 0) {
            suggestions.clear();
            for (TagSuggestion suggestion : tag_suggestions) {
                // Pattern.quote makes the typed text literal, so characters such as '.' or '('
                // match themselves. CASE_INSENSITIVE lets "ob" find "Bob" anywhere in the
                // suggestion's toString.
                Pattern pattern = Pattern.compile(Pattern.quote(tag_string), Pattern.CASE_INSENSITIVE);
                String name = suggestion.toString();
                Matcher matcher = pattern.matcher(name);
                if (matcher.find()) {
                    suggestions.add(suggestion);
                }
            }
            // An open overlay is refreshed, and closed when nothing matches. A closed overlay
            // opens only when something matches.
            if (is_suggestion_box_showing) {
                renderSuggestionsAdapter();
            } else if (suggestions.size() != 0) {
                renderTagSuggestionsPopupWindow(view);
            }
        }
    }

    /**
     * notifyDataSetChanged is enough here because the adapter holds the same suggestions list that
     * renderPopupList refills.
     */
    public void renderSuggestionsAdapter() {
        if (tag_suggestions != null && tag_suggestions.size() > 0) {
            if (suggestions.size() == 0) {
                dismissTagSuggestionBox();
            } else {
                suggestions_adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Adds the suggestion overlay to root_layout and keeps it in the layout field. Its bottom
     * margin equals the write bar plus the bottom menu, so the list ends above both. Example: a
     * 120 px bar and a 150 px menu give a 270 px bottom margin, and the top margin is 5 dp. Both
     * heights come from views already on screen.
     */
    public void renderTagSuggestionsPopupWindow(RelativeLayout view) {
        layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.tag_suggestions_popup_layout, null, true);
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View bottom_menu = findViewById(R.id.bottom_menu);
        int bottom_menu_height = bottom_menu.getHeight();
        int bottom_write_bar_height = view.findViewById(R.id.bottom_write_bar).getHeight();
        marginParams.setMargins(0, getPxFromDp(5), 0, bottom_write_bar_height + bottom_menu_height);
        layout.setLayoutParams(marginParams);
        renderTagSuggestions(layout, view);
        ((ViewGroup) AllianceWarSeriesViewActivity.this.findViewById(R.id.root_layout)).addView(layout);
        // A tap on the area outside the list, or on either side strip, closes the overlay.
        layout.findViewById(R.id.outside_list_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissTagSuggestionBox();
            }
        });

        layout.findViewById(R.id.empty_view_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissTagSuggestionBox();
            }
        });

        layout.findViewById(R.id.empty_view_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissTagSuggestionBox();
            }
        });

        is_suggestion_box_showing = true;
    }

    public void dismissTagSuggestionBox() {
        // The flag check makes a second call do nothing, so both the text watcher and the item
        // click can call it.
        if (is_suggestion_box_showing) {
            ((ViewGroup) AllianceWarSeriesViewActivity.this.findViewById(R.id.root_layout)).removeView(layout);
            is_suggestion_box_showing = false;
        }
    }

    /**
     * Sets up the suggestion list and defines what picking an entry does to the draft.
     */
    public void renderTagSuggestions(View layout, final RelativeLayout view) {
        ListView list_view = (ListView) layout.findViewById(R.id.tag_suggestions_list);
        suggestions_adapter = new TagSuggestionsAdapter(suggestions);
        list_view.setAdapter(suggestions_adapter);
        list_view.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                TagSuggestion item = (TagSuggestion) parent.getItemAtPosition(position);
                if (item == null) {
                    return;
                }
                EditText message_box = ((EditText) view.findViewById(R.id.league_message_content));
                // adding_tag_start moves from the '@' to the first character after it, where the
                // username is written. Example: when "hi @bo" ends the text, everything from index
                // 4 onwards is replaced by " bob" and a space is appended, giving "hi @ bob " with
                // a tag range of 3 to 7. With text after the tag, "hi @bo there" becomes "hi @bob
                // there" with a range of 3 to 6.
                adding_tag_start += 1;
                Editable message = message_box.getText();
                int leading_space = 1;
                if (adding_tag_start >= 0 && adding_tag_end >= 0 && adding_tag_end != message.length() - 1) {
                    message.replace(adding_tag_start, adding_tag_end + 1, item.username);
                    leading_space = 0;
                } else {
                    message.replace(adding_tag_start, message.length(), " " + item.username);
                    message.append(" ");
                }
                // The stored range starts at the '@', one before adding_tag_start, and ends on the
                // username's last character, shifted by one when a leading space was added.
                // submitMessage replaces exactly this range.
                int tag_set_start = adding_tag_start - 1;
                int tag_set_end = adding_tag_start + item.username.length() - 1 + leading_space;
                adding_tag_end = adding_tag_start + item.username.length();
                tagged_users.add(new TagSuggestion(item.id, item.username, tag_set_start, tag_set_end));
                is_add_tag_phase = false;
                dismissTagSuggestionBox();
                is_suggestion_box_showing = false;
            }
        });
    }

    /**
     * Adapter for the suggestion overlay. It and its superclass share the list passed in, which is
     * the activity's suggestions list.
     */
    public class TagSuggestionsAdapter extends ArrayAdapter<TagSuggestion> {
        private List<TagSuggestion> suggestions;

        public TagSuggestionsAdapter(List<TagSuggestion> suggestions) {
            super(AllianceWarSeriesViewActivity.this, R.layout.tag_suggestions_row_layout, suggestions);
            this.suggestions = suggestions;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // A row passed back by the list is reused, and a new one is inflated only when none is
            // given.
            if (v == null) {
                LayoutInflater vi = getLayoutInflater();
                v = vi.inflate(R.layout.tag_suggestions_row_layout, null, false);
            }
            TagSuggestion suggestion = suggestions.get(position);
            if (suggestion != null) {
                ((TextView) v.findViewById(R.id.name)).setText(suggestion.username);
                // Each row shows the username and a profile picture loaded by Picasso from the
                // address built for 35 by 35, with a rounded transformation.
                Picasso.with(AllianceWarSeriesViewActivity.this).load(getFacebookProfilePicUrl(suggestion.profile_pic_url, 35, 35)).transform(new RoundedTransformation(5, 0)).into((ImageView) v.findViewById(R.id.profile_pic));
            }
            return v;
        }
    }
}
