/*
 * Shows one alliance as a tabbed screen and runs every action on it. onCreate finds the alliance
 * id from an intent extra or a link path and requests the page data. handleData stores the reply
 * in fields, picks the tab titles from the viewer's role and whether a championship is running,
 * then renders the overview tab. onPageSelected builds each other tab the first time it is shown,
 * matched by title; each tab fetches its own data through the Retrofit service. The chat tab keeps
 * the loaded messages, a starting message id and the state of an @ tag being typed, across text
 * changes, popups and submits.
 */
package com.evrira;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.ChatBoxHelper;
import com.evrira.helpers.FaqHelper;
import com.evrira.helpers.MatchViewHelper;
import com.evrira.helpers.RoundedTransformation;
import com.evrira.models.Alliance;
import com.evrira.models.AllianceChampionshipRound;
import com.evrira.models.AllianceDistributionHistoryData;
import com.evrira.models.AllianceDonationPendingRequest;
import com.evrira.models.AllianceLeaderboard;
import com.evrira.models.AlliancePendingRequest;
import com.evrira.models.AllianceRatingLog;
import com.evrira.models.AllianceSeries;
import com.evrira.models.AllianceUser;
import com.evrira.models.CreditsLog;
import com.evrira.models.IdValuePair;
import com.evrira.models.LeagueMessage;
import com.evrira.models.Match;
import com.evrira.models.Player;
import com.evrira.models.TagSuggestion;
import com.evrira.models.UserCreditsData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AllianceViewActivity extends BaseActivity{
    /**
     * Alliance from the page reply. An id of -1 makes handleData show the create-or-search layout
     * instead of the alliance tabs, and skips the alliance-name header.
     */
    public Alliance alliance;
    public List<AllianceSeries> series_played_details;
    public List<Match> past_matches;
    public List<Match> current_matches;
    public List<Match> future_matches;
    public List<AlliancePendingRequest> pending_registration_requests;
    /**
     * Leaderboard rows from the leaderboard reply. members_close is only drawn when leaderboard
     * holds exactly five rows, after a blank spacer row.
     */
    public List<AllianceLeaderboard> leaderboard, members_close;
    /**
     * Rank of the viewed alliance from the leaderboard reply. Any leaderboard row whose rank
     * equals this value gets the highlight background.
     */
    public int alliance_rank;
    public int alliance_id;
    /**
     * Role flags from the page reply. Founder or co-founder gets Settings, the bank distribution
     * forms and chat. A plain member gets chat and a read-only bank. Anyone else gets only the
     * public tabs. handleData and onPageSelected both branch on these.
     */
    public boolean is_user_founder_of_alliance;
    public boolean is_user_cofounder_of_alliance;
    public boolean is_member_of_alliance;
    /**
     * When false, Settings hides the disband button and shows the not-allowed message instead.
     */
    public boolean can_be_disbanded;
    public boolean show_transfer_credits;
    /**
     * The transfer button on the Credits Bank tab needs show_transfer_credits and a value of zero
     * or more, so this default of 0 already passes the second check.
     */
    public int transferable_credits = 0;
    /**
     * Stays -1 until the reply sets it. -1 hides the check-in box on the overview; any other value
     * is shown as the attendance count.
     */
    public int attendance_count = -1;
    /**
     * Payout threshold for the money form. The form appears only when the alliance's
     * current_finance is at least this sum; it is also printed above the form.
     */
    public int minimum_payout_sum = 0;
    public List<AllianceDonationPendingRequest> pending_donation_requests;
    public List<Player> players;
    /**
     * Chat box id from the page reply. The Alliance Chat tab loads from it, the refresh loads
     * further pages from it and submits post to it.
     */
    public int chat_box_id;
    /**
     * Holds whichever donation dialog was created last, either the request dialog or the donate
     * dialog. The success callbacks dismiss the dialog through this field, not through a local
     * reference.
     */
    public AlertDialog player_donation_dialog;
    public Boolean loading_more_messages = false;
    /**
     * Empty means no co-founder is named, and the current co-founder line stays hidden in
     * Settings.
     */
    public String current_cofounder_name = "";
    /**
     * The co-founder spinner labels are built from this list in the same order, so a spinner
     * position indexes straight back into it.
     */
    public List<IdValuePair> cofounder_options;
    public List<CreditsLog> credits_logs;
    public List<UserCreditsData> current_credits_data;
    public boolean can_select_cofounder;
    public boolean can_find_opponents;
    public boolean show_challenge_button;
    public boolean show_attendance_button;
    public AllianceSeries current_series_details;
    public Boolean is_championship_running = false;
    /**
     * Set once here; none of the shown methods read or change it.
     */
    public boolean is_first_time_leaderboard = true;
    public List<Alliance> search_alliances;

    public String tag_string;
    /**
     * Users picked from the suggestion popup for the message being written. Each one keeps the
     * start and end character positions of its inserted name. The list is emptied after a
     * successful submit.
     */
    public ArrayList<TagSuggestion> tagged_users = new ArrayList<TagSuggestion>();

    /**
     * Filtered suggestions shown in the popup. The adapter is built on this same list object, so
     * the list must be cleared and refilled in place, never reassigned.
     */
    public ArrayList<TagSuggestion> suggestions = new ArrayList<TagSuggestion>();
    /**
     * Full pool of candidates that the typed tag text is matched against. While it is null or
     * empty, no popup is opened or refreshed.
     */
    public List<TagSuggestion> tag_suggestions;
    /**
     * Guards the popup so that it is added to the root layout once and removed once, however often
     * dismiss is called.
     */
    public boolean is_suggestion_box_showing = false;
    /**
     * Set once here; none of the shown methods read or change it.
     */
    public boolean tag_suggestions_retrieve_processing = false;
    public boolean is_add_tag_phase = false;
    /**
     * Index of the '@' that starts the tag being typed, and the index of the last character of the
     * text at that moment. A picked suggestion replaces this range.
     */
    public int adding_tag_start = 0;
    public int adding_tag_end = 0;
    /**
     * Root view of the tag suggestion popup while it is attached to the root layout;
     * dismissTagSuggestionBox removes it from there.
     */
    public RelativeLayout layout;
    public boolean has_more_messages;
    /**
     * Id of the message at index 0 of messages, or 0 when the chat is empty. It is sent with
     * submits and refresh requests.
     */
    public int starting_message_id;
    /**
     * Loaded chat messages. Messages returned by a submit are inserted at the front and refresh
     * pages are appended at the end, so index 0 is where new posts go.
     */
    public List<LeagueMessage> messages;
    /**
     * Pull-to-refresh wrapper of the chat page. Its spinner is stopped when a further page
     * succeeds or fails.
     */
    public SwipeRefreshLayout refreshLayout;
    public TagSuggestionsAdapter suggestions_adapter;
    /**
     * Past payouts: one inner list per payout event, with one entry per recipient. The first
     * entry's created_at dates the event.
     */
    public List<List<AllianceDistributionHistoryData>> finance_distribution_history_data;
    public List<List<AllianceDistributionHistoryData>> mrp_distribution_history_data;
    public List<IdValuePair> season_list;
    /**
     * The viewer's own entry among alliance.members. renderMembers finds it while the overview
     * draws, and the resign button sends its id.
     */
    public AllianceUser user_as_alliance_member;
    public boolean has_pending_join_request;
    public boolean show_join_button;
    public List<AllianceSeries> more_series_list;
    /**
     * Championship filter is only built when a championship is running; this flag comes with the
     * page reply.
     */
    public boolean is_eligible_for_division_type_filter;
    public List<AllianceChampionshipRound> round_matches;
    public Match championship_match;
    public List<Match> championship_matches;
    public List<AllianceRatingLog> rating_logs;
    /**
     * Set once here; none of the shown methods read or change it.
     */
    public int last_index;
    /**
     * Filled from the championship reply when no championship is running; the no-championship view
     * is shown whether or not it is set.
     */
    public String error_message = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inflator_layout_resource = R.layout.tabbed_page_inflator;
        // The tab titles are only known once the page reply arrives, so handleData calls
        // initiateTabs itself after choosing them.
        intiate_tabs = false;
        super.onCreate(savedInstanceState);

        // Shown in the page header as help text before any data arrives.
        headerTooltip("A group of Pitchcraft teams can come together and form an Alliance. " +
               "As an Alliance they can have a series of matches against other Alliances, loan players to each other and compete for the Alliance Season Championships.");
        // An id passed by another screen wins; -1 means none was given.
        alliance_id = getIntent().getIntExtra("id", -1);
        Uri alliance_uri = getIntent().getData();
        // The tutorial step title must also be empty. For a path such as /alliance/42 the segments
        // are [alliance, 42], so segment 1 gives 42; a shorter path or a non-numeric segment
        // leaves -1.
        if(alliance_id==-1 && alliance_uri!=null && this.getCurrentTutorialStepTitle().equals("") && authUtil!=null && authUtil.loggedIn && !authUtil.authToken.isEmpty()) { // We take alliance id from uri only if not already found and if the user is logged in
            List<String> PathSegments = alliance_uri.getPathSegments();
            if (PathSegments.size() >= 2 && TextUtils.isDigitsOnly(PathSegments.get(1))) {
                alliance_id = Integer.parseInt(PathSegments.get(1));
            }
        }
        // The request is sent even while the id is still -1. A failed call does nothing, so no
        // tabs are built.
        application.getApiService().allianceViewActivity(alliance_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject data, Response response) {
                handleData(data);
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Handles the full alliance response on load (after a member is removed the page is opened
     * again). Fields are only assigned when the status is SUCCESS; processServerResponse runs
     * for every response first.
     */
    public void handleData(JsonObject data){
        processServerResponse(data, true, null);
        // Every key below is read without a presence check, so a SUCCESS reply must carry all of
        // them.
        if(data.get("status").getAsString().equals("SUCCESS")){
            is_user_founder_of_alliance = data.get("is_user_founder_of_alliance").getAsBoolean();
            is_user_cofounder_of_alliance = data.get("is_user_cofounder_of_alliance").getAsBoolean();
            minimum_payout_sum = data.get("minimum_payout_sum").getAsInt();
            // Gson builds a new Alliance each load; renderOverviewTab, the bank tab and every
            // click handler read this field.
            alliance = new Gson().fromJson(data.get("alliance"), Alliance.class);
            pending_donation_requests = new Gson().fromJson(data.get("pending_donation_requests"), new TypeToken<List<AllianceDonationPendingRequest>>() {}.getType());
            is_eligible_for_division_type_filter = data.get("is_eligible_for_division_type_filter").getAsBoolean();
            is_member_of_alliance = data.get("is_member_of_alliance").getAsBoolean();
            can_be_disbanded = data.get("can_be_disbanded").getAsBoolean();
            chat_box_id = data.get("chat_box_id").getAsInt();
            current_series_details = new Gson().fromJson(data.get("current_series_details"), AllianceSeries.class);
            is_championship_running = data.get("is_championship_running").getAsBoolean();
            show_transfer_credits = data.get("show_transfer_credits").getAsBoolean();
            transferable_credits = data.get("transferable_credits").getAsInt();
            show_challenge_button = data.get("show_challenge_button").getAsBoolean();
            attendance_count= data.get("attendance_count").getAsInt();
            show_join_button = data.get("show_join_button").getAsBoolean();
            has_pending_join_request = data.get("has_pending_join_request").getAsBoolean();
            show_attendance_button = data.get("show_attendance_button").getAsBoolean();
            can_find_opponents = data.get("can_find_opponents").getAsBoolean();
            season_list = new Gson().fromJson(data.get("season_list"), new TypeToken<List<IdValuePair>>() {}.getType());
            // championship_match may be JSON null; then the field keeps its previous value, which
            // is null on first load.
            boolean is_championship_match_null = data.get("championship_match").isJsonNull();
            if(!is_championship_match_null) {
                championship_match = new Gson().fromJson(data.get("championship_match"), Match.class);
            }
            // No alliance: three tabs, a create panel, Search and FAQ, with the header help button
            // tied to index 2, the FAQ tab.
            if(alliance.id == -1) {
                tab_titles = Arrays.asList("Alliance", "Search","FAQ");
                tab_weights = Arrays.asList(1, 1, 1);
                renderNewPageHeader("Alliance");
                headerHelpButtonTriggerFAQ(2);
                initiateTabs();
                renderAllianceTab();
            } else {
                // Founders and co-founders get Settings. A running championship adds Leaderboard,
                // Alliance Bank, Credits Bank, Championship and Rating Logs and drops All Star
                // Matches.
                if (is_user_founder_of_alliance || is_user_cofounder_of_alliance) {
                    if (is_championship_running) {
                        tab_titles = Arrays.asList("Overview ", "Alliance Chat", "Series", "Leaderboard", "Alliance Bank", "Credits Bank", "Settings", "Championship", "Search", "Rating Logs", "FAQ");
                    } else {
                        tab_titles = Arrays.asList("Overview ", "Alliance Chat", "Series", "All Star Matches", "Settings", "Search", "FAQ");
                    }
                    // The help button opens the FAQ tab wherever it falls, for example index 10
                    // with a championship and 6 without.
                    headerHelpButtonTriggerFAQ(tab_titles.indexOf("FAQ"));
                    // Chat sits at index 1 in both member lists, so that page gets the chat
                    // layout. renderTalk later casts that page to RelativeLayout. It is registered
                    // before initiateTabs is called.
                    tab_page_layout_id_exceptions.put(1, R.layout.league_talk_tab);
                    initiateTabs();

                    // The overview fills tab 0 right away, now that tab_views exists;
                    // onPageSelected never renders tab 0.
                    renderOverviewTab();
                    // show_chat_box opens the chat tab directly, which triggers onPageSelected to
                    // load the messages.
                    if(getIntent().getBooleanExtra("show_chat_box", false)) {
                        tabs_pager.setCurrentItem(1);
                    }
                    if(getIntent().getStringExtra("DEFAULT_TAB") != null && getIntent().getStringExtra("DEFAULT_TAB").equals("CREDIT_BANK")) {
                        tabs_pager.setCurrentItem(is_championship_running? 5 : 6);
                    }
                } else if (is_member_of_alliance) {
                    if (is_championship_running) {
                        tab_titles = Arrays.asList("Overview ", "Alliance Chat", "Series", "Leaderboard", "Bank", "Credits Bank", "Championship", "Search", "Rating Logs", "FAQ");
                    } else {
                        tab_titles = Arrays.asList("Overview ", "Alliance Chat", "Series", "All Star Matches", "Search", "FAQ");
                    }
                    headerHelpButtonTriggerFAQ(tab_titles.indexOf("FAQ"));
                    tab_page_layout_id_exceptions.put(1, R.layout.league_talk_tab);
                    initiateTabs();
                    renderOverviewTab();
                    if(getIntent().getBooleanExtra("show_chat_box", false)) {
                        tabs_pager.setCurrentItem(1);
                    }
                    if(getIntent().getStringExtra("DEFAULT_TAB") != null && getIntent().getStringExtra("DEFAULT_TAB").equals("CREDIT_BANK")) {
                        tabs_pager.setCurrentItem(is_championship_running? 5 : 6);
                    }
                } else {
                    // Outsiders get no chat, so no layout exception is registered and tab 1 is an
                    // ordinary scroll page.
                    if (is_championship_running) {
                        tab_titles = Arrays.asList("Overview ", "Leaderboard", "Championship", "Search", "FAQ");
                    } else {
                        tab_titles = Arrays.asList("Overview ", "All Star Matches", "Search", "FAQ");
                    }
                    headerHelpButtonTriggerFAQ(tab_titles.indexOf("FAQ"));
                    initiateTabs();
                    renderOverviewTab();
                }
            }
            // The no-alliance case already set the header to Alliance.
            if(alliance.id != -1)
                renderAllianceHeader(alliance);

        }
    }

    public void renderAllianceHeader(Alliance alliance) {
        renderNewPageHeader(alliance.name);
    }

    /**
     * Fills tab 0 of the no-alliance layout with create and search shortcuts, and marks it
     * rendered so onPageSelected leaves it alone.
     */
    public void renderAllianceTab() {
        View tab_inflator_view = tab_views.get(0);
        LinearLayout manager_main_content = (LinearLayout) tab_inflator_view.findViewById(R.id.scrollview_tab_content_box);
        manager_main_content.findViewById(R.id.initial_loader).setVisibility(View.GONE);
        View content_view = getLayoutInflater().inflate(R.layout.alliance_create_tab, manager_main_content, false);
        content_view.findViewById(R.id.create_alliance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), AllianceCreateActivity.class);
                startActivityForResult(intent, 200);
            }
        });
        content_view.findViewById(R.id.search_alliance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 1 is the Search tab in the three-tab no-alliance layout.
                tabs_pager.setCurrentItem(1);
            }
        });
        Picasso.with(AllianceViewActivity.this).load("http://pitchcraft.example/images/web/alliance.jpg").into((ImageView) content_view.findViewById(R.id.alliance_register));
        content_view.findViewById(R.id.alliance_rules_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rules link opens in an in-app web dialog rather than a browser.
                renderFindOutMoreDialog("http://pitchcraft.example/alliance/introduction");
            }
        });
        manager_main_content.addView(content_view);
        // Marks tab 0 so a later page switch back to it does not build it again.
        tab_pages_is_rendered.set(0, true);
    }
    /**
     * Settings tab loader. It fetches pending join requests and co-founder data into fields,
     * builds the form with renderFounderActions, which reads those fields, and only then swaps the
     * loader for the form.
     */
    public void renderFounderActionsTab(final LinearLayout founder_actions_tab_content_box) {
        application.getApiService().allianceFounderActions(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject data, Response response) {
                processServerResponse(data, true, null);
                if (data.get("status").getAsString().equals("SUCCESS")) {
                    pending_registration_requests = new Gson().fromJson(data.get("pending_registration_requests"), new TypeToken<List<AlliancePendingRequest>>(){}.getType());
                    can_select_cofounder = data.get("can_select_cofounder").getAsBoolean();
                    // A JSON null name keeps the previous value, which is empty at first, and that
                    // keeps the current co-founder line hidden.
                    if(!data.get("current_cofounder_name").isJsonNull())
                        current_cofounder_name = data.get("current_cofounder_name").getAsString();
                    cofounder_options = new Gson().fromJson(data.get("cofounder_options"), new TypeToken<List<IdValuePair>>(){}.getType());
                    View founder_actions_view = getLayoutInflater().inflate(R.layout.alliance_founder_actions_tab_content, founder_actions_tab_content_box, false);
                    renderFounderActions(founder_actions_view);
                    founder_actions_tab_content_box.findViewById(R.id.initial_loader).setVisibility(View.GONE);
                    founder_actions_tab_content_box.addView(founder_actions_view);
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });

    }

    /**
     * Wires the Settings form from the fields renderFounderActionsTab just filled, so it must only
     * run after those are set.
     */
    public void renderFounderActions(View login_form) {
        login_form.findViewById(R.id.fire_members_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fire screen gets this alliance's id and is started for a result with request
                // code 300.
                Intent intent = new Intent(getApplicationContext(), FireAllianceMembersActivity.class);
                intent.putExtra("id", alliance.id);
                startActivityForResult(intent, 300);
            }
        });
        // Only a disbandable alliance gets a working button; otherwise the button goes and the
        // not-allowed message shows.
        if(can_be_disbanded) {
            login_form.findViewById(R.id.alliance_disband).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmAndDisbandAlliance();
                }
            });
        }
        else {
            login_form.findViewById(R.id.alliance_disband).setVisibility(View.GONE);
            login_form.findViewById(R.id.alliance_disband_not_allowed_msg).setVisibility(View.VISIBLE);
        }

        // Requests are listed only when there is at least one and a session object exists;
        // otherwise the empty message replaces the list.
        if(pending_registration_requests.size() > 0 && authUtil != null)
            renderPendingRegistrationRequests((LinearLayout) login_form.findViewById(R.id.pending_registrations_container));
        else {
            login_form.findViewById(R.id.no_pending_request_msg).setVisibility(View.VISIBLE);
            login_form.findViewById(R.id.pending_registrations_container).setVisibility(View.GONE);
        }
        // Without co-founder rights the whole co-founder block is hidden at the end of this
        // method.
        if(can_select_cofounder){
            login_form.findViewById(R.id.cofounder_actions_wrap).setVisibility(View.VISIBLE);
            // The name line only shows when a name came back.
            if(!current_cofounder_name.equalsIgnoreCase("")){
                login_form.findViewById(R.id.current_cofounder_name).setVisibility(View.VISIBLE);
                ((TextView) login_form.findViewById(R.id.current_cofounder_name)).setText("Current Co-founder: " + current_cofounder_name);
            }
            final Spinner spinner = (Spinner) login_form.findViewById(R.id.select_cofounder_spinner);
            final List<String> selectedItems = new ArrayList<>();
            // Labels follow cofounder_options order, so the selected position indexes both lists
            // alike.
            for(int j = 0; j < cofounder_options.size(); j++) {
                selectedItems.add(cofounder_options.get(j).toString());
            }
            ArrayAdapter adapter = new ArrayAdapter(AllianceViewActivity.this, android.R.layout.simple_list_item_1, selectedItems);
            spinner.setAdapter(adapter);

            login_form.findViewById(R.id.submit_cofounder_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read when the submit button is pressed, so the choice is whatever the
                    // spinner shows then, not at render time.
                    final IdValuePair current_cofounder = cofounder_options.get(spinner.getSelectedItemPosition());
                    String confirmation_message = "Are you sure you want to assign "+ selectedItems.get(spinner.getSelectedItemPosition()) + " as your cofounder?";
                    new AlertDialog.Builder(AllianceViewActivity.this)
                            .setTitle("Confirm Action")
                            .setMessage(confirmation_message)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The reply is only reported through handleResponse; the
                                    // Settings form is not rebuilt afterwards.
                                    application.getApiService().setCoFounder(current_cofounder.id, new Callback<JsonObject>() {
                                        @Override
                                        public void success(JsonObject o, Response response) {
                                            handleResponse(o);
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                        }
                                    });
                                }
                            })
                            .setNegativeButton("Cancel", null)
                            .show();
                }
            });
        }
        else
            login_form.findViewById(R.id.cofounder_actions_wrap).setVisibility(View.GONE);
    }

    /**
     * Asks before kicking a member. Yes goes through removeAllianceUser, which reopens the page
     * afterwards; Cancel does nothing.
     */
    public void confirmAndFireMember(final String member_name, final int user_id) {
        new AlertDialog.Builder(AllianceViewActivity.this)
                .setIcon(R.drawable.player_fire)
                .setTitle("Confirm Action")
                .setMessage("Are you sure you want to Kick " + member_name + "? " +
                        "This action cannot be undone. \nNote: A team cannot join back in the same alliance for next 7 days")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeAllianceUser(user_id);
                    }

                })
                .setNegativeButton("Cancel", null)
                .show();
    }
    /**
     * Asks before disbanding, warning that bank contents are lost. Yes calls disbandAlliance;
     * Cancel does nothing.
     */
    public void confirmAndDisbandAlliance() {
        new AlertDialog.Builder(AllianceViewActivity.this)
                .setIcon(R.drawable.player_fire)
                .setTitle("Disband Alliance")
                .setMessage("The Credits, Money and MRP in your Alliance Bank will be lost when you disband the Alliance." +" Continue?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        disbandAlliance();
                    }

                })
                .setNegativeButton("Cancel", null)
                .show();

    }

    /**
     * Builds the leaderboard page at the given tab index. The empty content view is added at once
     * and filled when getLeaderboardData's reply arrives.
     */
    public void renderLeaderboardTab(int tab_index){
        View tab_inflator_view = tab_views.get(tab_index);
        LinearLayout manager_main_content = (LinearLayout) tab_inflator_view.findViewById(R.id.scrollview_tab_content_box);
        View leaderboard_content_view = getLayoutInflater().inflate(R.layout.alliance_leaderboard_view, manager_main_content, false);
        // The tab's own initial_loader is handed over so the fetch can show and hide it.
        getLeaderboardData(leaderboard_content_view, manager_main_content.findViewById(R.id.initial_loader));
        manager_main_content.addView(leaderboard_content_view);
    }

    /**
     * Clears the container and shows the loader first, so the same view can be reloaded. The
     * loader is hidden once the request completes.
     */
    public void getLeaderboardData(View leaderboard_content_view, final View initial_loader){
        final LinearLayout container = (LinearLayout) leaderboard_content_view.findViewById(R.id.alliance_leaderboard_container);
        container.removeAllViews();
        initial_loader.setVisibility(View.VISIBLE);
        application.getApiService().getAllianceLeaderboardData(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject data, Response response) {
                handleLeaderboardData(container, data);
                initial_loader.setVisibility(View.GONE);
            }

            @Override
            public void failure(RetrofitError error) {
                initial_loader.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Stores rank and both row lists, then draws them. A non-SUCCESS reply draws nothing, and the
     * loader is still hidden by the caller.
     */
    public void handleLeaderboardData(final LinearLayout container, JsonObject data){
        if(data.get("status").getAsString().equals("SUCCESS")) {
            alliance_rank = data.get("alliance_rank").getAsInt();
            leaderboard = new Gson().fromJson(data.get("leaderboard"), new TypeToken<List<AllianceLeaderboard>>() {
            }.getType());
            members_close = new Gson().fromJson(data.get("members_close"), new TypeToken<List<AllianceLeaderboard>>() {
            }.getType());
            renderAllianceLeaderboard(container);

        }
    }

    /**
     * Draws the top rows with a running index for zebra stripes. Only when exactly five top rows
     * came back do a spacer and the close-by rows follow, continuing the same index: 5 top rows
     * plus 3 close rows give indexes 0 to 4 and 5 to 7, and the spacer itself gets no stripe.
     */
    public void renderAllianceLeaderboard(LinearLayout container){
        int index = 0;
        for(AllianceLeaderboard leaderboard_row: leaderboard){
            renderLeaderboardRow(container, leaderboard_row, index);
            index++;
        }
        if(leaderboard.size() == 5) {
            renderLeaderboardSpace(container);
            for (AllianceLeaderboard leaderboard_row : members_close) {
                renderLeaderboardRow(container, leaderboard_row, index);
                index++;
            }
        }

    }
    /**
     * Spacer row: the normal row layout with all three texts blanked, placed between the top rows
     * and the close rows.
     */
    public void renderLeaderboardSpace(LinearLayout container){
        View alliance_row = getLayoutInflater().inflate(R.layout.alliance_leaderborad_row, container, false);
        ((TextView) alliance_row.findViewById(R.id.alliance_rank_row)).setText("");
        ((TextView) alliance_row.findViewById(R.id.alliance_name_row)).setText("");
        ((TextView) alliance_row.findViewById(R.id.points_scored_row)).setText("");
        container.addView(alliance_row);

    }

    /**
     * One leaderboard row; its rank, name and points are shown as plain text.
     */
    public void renderLeaderboardRow(LinearLayout container, final AllianceLeaderboard leaderboard_row, int index){
        View alliance_row = getLayoutInflater().inflate(R.layout.alliance_leaderborad_row, container, false);
        ((TextView) alliance_row.findViewById(R.id.alliance_rank_row)).setText("" + leaderboard_row.rank);
        ((TextView) alliance_row.findViewById(R.id.alliance_name_row)).setText("" + leaderboard_row.alliance_name);
        ((TextView) alliance_row.findViewById(R.id.points_scored_row)).setText("" + leaderboard_row.points_scored);
        // The viewed alliance's row gets a tinted background, matched by rank number.
        if(leaderboard_row.rank == alliance_rank){
            alliance_row.findViewById(R.id.leaderboard_row_wrapper).setBackgroundColor(Color.parseColor("#FFE399"));
        }
        // Tapping a row opens that alliance in a new copy of this screen.
        alliance_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), AllianceViewActivity.class);
                intent.putExtra("id", leaderboard_row.alliance_id);
                startActivity(intent);
            }
        });
        setZebraStyle(index, alliance_row);
        container.addView(alliance_row);
    }

    /**
     * Builds tab 0 for an existing alliance from the fields handleData stored. The loader is
     * hidden first because all data is already present.
     */
    public void renderOverviewTab() {
        View tab_inflator_view = tab_views.get(0);
        LinearLayout manager_main_content = (LinearLayout) tab_inflator_view.findViewById(R.id.scrollview_tab_content_box);
        manager_main_content.findViewById(R.id.initial_loader).setVisibility(View.GONE);
        View content_view = getLayoutInflater().inflate(R.layout.alliance_overview_tab, manager_main_content, false);
        // A rank of -1 hides the rank label; any other rank is shown through the ordinal helper.
        if(this.alliance.rank != -1) {
            content_view.findViewById(R.id.alliance_rank).setVisibility(View.VISIBLE);
            ((TextView) content_view.findViewById(R.id.alliance_rank)).setText(ApplicationHelper.getOrdinalNumberStringFromNumber(this.alliance.rank));
        }
        else {
            content_view.findViewById(R.id.alliance_rank).setVisibility(View.GONE);
        }
        if(this.attendance_count == -1) {
            content_view.findViewById(R.id.checkin_container).setVisibility(View.GONE);
        }
        else {
            content_view.findViewById(R.id.checkin_container).setVisibility(View.VISIBLE);
            ((TextView)content_view.findViewById(R.id.no_of_attendances)).setText(""+attendance_count);
        }

        // A series_id of -1 means there is no current series and hides that block; otherwise it is
        // drawn as a current series row with index 0.
        if(this.current_series_details.series_id == -1){
            content_view.findViewById(R.id.alliance_overview_current_series).setVisibility(View.GONE);
        }
        else
            renderSeries((LinearLayout) content_view.findViewById(R.id.alliance_overview_current_series), current_series_details, true, 0);
        // The challenge, join and attendance buttons each appear only when the reply's matching
        // flag is set.
        if(show_challenge_button)
            renderDeclareWarButton(content_view);
        if(show_join_button){
            renderJoinAllianceButton(content_view);
        }
        if(show_attendance_button){
            renderAttendanceButton(content_view);
        }

        // renderMembers also finds user_as_alliance_member, which the resign button below depends
        // on, so it runs before that listener can be used.
        renderMembers((LinearLayout) content_view.findViewById(R.id.members_container));

        // Only members may ask for a player; everyone else has the request button hidden.
        if(is_member_of_alliance)
            content_view.findViewById(R.id.player_donation_request_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initiateRequestDialog();
                }
            });
        else
            content_view.findViewById(R.id.player_donation_request_button).setVisibility(View.GONE);

        // Pending player requests are listed when there is at least one; otherwise both the list
        // and its header are hidden.
        if(pending_donation_requests.size() > 0)
            renderPendingDonationRequests((LinearLayout) content_view.findViewById(R.id.player_donations_container));
        else{
            content_view.findViewById(R.id.player_donations_container).setVisibility(View.GONE);
            content_view.findViewById(R.id.player_donation_header).setVisibility(View.GONE);
        }
        // The founder cannot resign. Any other member can, which removes their own alliance entry
        // and reopens the page.
        if(is_member_of_alliance && !is_user_founder_of_alliance) {
            content_view.findViewById(R.id.alliance_resign_button).setVisibility(View.VISIBLE);
            content_view.findViewById(R.id.alliance_resign_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeAllianceUser(user_as_alliance_member.id);
                }
            });
        }
        manager_main_content.addView(content_view);
        tab_pages_is_rendered.set(0, true);
    }

    /**
     * With a pending request the button reads Request Pending and gets no click listener.
     * Otherwise it opens the registration screen for this alliance, with request code 300.
     */
    public void renderJoinAllianceButton(View view){
        view.findViewById(R.id.join_alliance_button).setVisibility(View.VISIBLE);
        if(has_pending_join_request){
            ((TextView)view.findViewById(R.id.join_alliance_button)).setText("Request Pending");
            view.findViewById(R.id.join_alliance_button).setClickable(false);
        }
        else {
            ((TextView) view.findViewById(R.id.join_alliance_button)).setText("Join Alliance");
            view.findViewById(R.id.join_alliance_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), RegisterForAllianceActivity.class);
                    intent.putExtra("id", alliance.id);
                    AllianceViewActivity.this.startActivityForResult(intent, 300);
                }
            });
        }
    }

    /**
     * Opens the war creation screen with this alliance as the challenger.
     */
    public void renderDeclareWarButton(View content_view) {
        content_view.findViewById(R.id.declare_war).setVisibility(View.VISIBLE);
        content_view.findViewById(R.id.declare_war).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AllianceViewActivity.this, CreateAllianceWarActivity.class);
                intent.putExtra("challenger_alliance_id", alliance.id);
                startActivity(intent);
            }
        });
    }

    /**
     * Called from the Credits Bank tab; opens the transfer screen for a result with request code
     * 300.
     */
    public void renderSponsorCreditsButton(View content_view) {
        content_view.findViewById(R.id.transfer_credits_button).setVisibility(View.VISIBLE);
        content_view.findViewById(R.id.transfer_credits_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AllianceViewActivity.this, TransferringCreditsActivity.class);
                startActivityForResult(intent, 300);
            }
        });
    }

    /**
     * Rows are numbered from 1 for zebra striping, in the order the reply listed them.
     */
    public void renderPendingDonationRequests(LinearLayout container){
       int index = 1;
       for(AllianceDonationPendingRequest pending_request: pending_donation_requests){
           renderPendingDonationRequest(pending_request, container, index);
           index++;
       }
    }

    /**
     * One pending player request, with the requester's name coloured by manager level.
     */
    public void renderPendingDonationRequest(final AllianceDonationPendingRequest pending_request, LinearLayout container, int index){
        final View player_donation_row = getLayoutInflater().inflate(R.layout.player_donation_row, container, false);
        ((TextView) player_donation_row.findViewById(R.id.player_donation_request_user_name)).setText(pending_request.user_name);
        ((TextView) player_donation_row.findViewById(R.id.player_donation_request_user_name)).setTextColor(Color.parseColor(ApplicationHelper.getManagerLevelColor(pending_request.user_manager_level)));
        // A null or empty message hides the message line.
        if(pending_request.message == null || pending_request.message.equals(""))
            player_donation_row.findViewById(R.id.player_donation_user_msg).setVisibility(View.GONE);
        else
            ((TextView) player_donation_row.findViewById(R.id.player_donation_user_msg)).setText(pending_request.message);
        // The viewer cannot donate to their own request, so the donate button is hidden when the
        // request's team is theirs.
        if (authUtil != null && authUtil.current_user_data != null && authUtil.current_user_data.team_id == pending_request.team_id)
            player_donation_row.findViewById(R.id.player_donate_button).setVisibility(View.GONE);
        else
            player_donation_row.findViewById(R.id.player_donate_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row is passed along so it can be removed once the donation succeeds.
                    requestForPlayers(pending_request.id, player_donation_row);
                }
            });
        setZebraStyle(index, player_donation_row);
        container.addView(player_donation_row);
    }

    /**
     * First step of donating: the one-argument call fetches the viewer's players for this request,
     * then initiateDialog lets them pick one and sends the two-argument call.
     */
    public void requestForPlayers(final int request_id, final View view){
        application.getApiService().newPlayerDonation(request_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject data, Response response) {
                processServerResponse(data, true, null);
                if (data.get("status").getAsString().equals("SUCCESS")) {
                    players = new Gson().fromJson(data.get("players"), new TypeToken<List<Player>>(){}.getType());
                    initiateDialog(request_id, view);
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Dialog for asking the alliance for a player. The typed reason is sent as is, even when
     * empty, and the dialog closes only on a SUCCESS reply.
     */
    public void initiateRequestDialog(){
        final View dialogView = getLayoutInflater().inflate(R.layout.alliance_donation_request_popup, null, false);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);

        // Stored in the shared field so the reply callback can dismiss it.
        player_donation_dialog = dialogBuilder.create();
        dialogView.findViewById(R.id.player_donation_request_submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String message = ((EditText)dialogView.findViewById(R.id.player_donation_user_reason)).getText().toString();
                application.getApiService().playerDonationRequest(message, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject data, Response response) {
                        processServerResponse(data, true, "Requested Successfully");
                        if(data.get("status").getAsString().equals("SUCCESS")) {
                            player_donation_dialog.dismiss();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
            }
        });
        player_donation_dialog.show();
    }

    /**
     * The spinner labels come from Player.toString, since ArrayAdapter shows each item's string
     * form.
     */
    public void initiateDialog(final int request_id, final View view){
        View dialogView = getLayoutInflater().inflate(R.layout.alliance_player_donation_popup, null, false);
        ArrayAdapter<Player> spinner_adapter = new ArrayAdapter<Player>(this, android.R.layout.simple_spinner_dropdown_item, players);
        final Spinner player_donation_spinner = (Spinner) dialogView.findViewById(R.id.player_donation_spinner);
        player_donation_spinner.setAdapter(spinner_adapter);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);

        // Replaces any earlier dialog reference in the shared field.
        player_donation_dialog = dialogBuilder.create();


        dialogView.findViewById(R.id.player_donation_submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                // The player is read when the submit button is pressed, before the confirmation is
                // shown.
                final int offered_player_id = ((Player) player_donation_spinner.getSelectedItem()).id;
                new AlertDialog.Builder(AllianceViewActivity.this)
                        .setTitle("Confirm Action")
                        .setMessage("Do you really want to donate?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Same endpoint as the player lookup, now with the chosen player
                                // id added.
                                application.getApiService().newPlayerDonation(request_id, offered_player_id, new Callback<JsonObject>() {
                                    @Override
                                    public void success(JsonObject data, Response response) {
                                        processServerResponse(data, true, "Submitted Successfully");
                                        if(data.get("status").getAsString().equals("SUCCESS")) {
                                            player_donation_dialog.dismiss();
                                            // The donated request row is no longer pending
                                            if(view != null && view.getParent() != null)
                                                ((ViewGroup) view.getParent()).removeView(view);
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                    }
                                });
                            }
                        })
                        .setNegativeButton("Cancel", null).show();
            }
        });
        player_donation_dialog.show();
    }

    /**
     * Shows a progress dialog and sends the disband request; a SUCCESS reply closes this screen
     * with a toast. A failure dismisses the progress dialog and shows a retry toast.
     */
    public void disbandAlliance(){
        loading_dialog = ProgressDialog.show(AllianceViewActivity.this, "Submitting..",
                "Please wait");
        application.getApiService().disbandAllianceRequest(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject data, Response response) {
                processServerResponse(data, true, null);
                if(data.get("status").getAsString().equals("SUCCESS")) {
                    Toast.makeText(getApplicationContext(), "Alliance has been disbanded!", Toast.LENGTH_SHORT).show();
                    // Finishing returns the user to the previous screen, since the alliance no
                    // longer exists.
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (loading_dialog != null && loading_dialog.isShowing())
                    loading_dialog.dismiss();
                Toast.makeText(getApplicationContext(), "Could not disband the alliance. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Draws every member with a 1-based stripe index and, along the way, records the viewer's own
     * entry by matching user ids.
     */
    public void renderMembers(LinearLayout container){
        int index = 1;
        for(final AllianceUser alliance_member: alliance.members){
            if(authUtil != null && authUtil.current_user_data != null && authUtil.current_user_data.user_id == alliance_member.user.id)
                user_as_alliance_member = alliance_member;
            renderMember(alliance_member, container, index);
            index++;
        }

    }

    /**
     * One member row: crown, name coloured by manager level, team, member type, shield and
     * picture.
     */
    public void renderMember(final AllianceUser alliance_member,  LinearLayout container, int index){
        View member_row = getLayoutInflater().inflate(R.layout.alliance_members_row, container, false);
        // The crown marks the founder, matched by user id.
        if(alliance.founder_user.id == alliance_member.user.id)
            member_row.findViewById(R.id.crown).setVisibility(View.VISIBLE);
        else
            member_row.findViewById(R.id.crown).setVisibility(View.GONE);
        ((TextView) member_row.findViewById(R.id.manager_name)).setText(alliance_member.user.user_name);
        ((TextView) member_row.findViewById(R.id.manager_name)).setTextColor(Color.parseColor(alliance_member.user.getManagerLevelColor()));
        ((TextView) member_row.findViewById(R.id.team_name)).setText(alliance_member.user.team_name);
        ((TextView) member_row.findViewById(R.id.alliance_user_type)).setText(""+alliance_member.user_type);
        // The member-type label opens the rules dialog when tapped.
        member_row.findViewById(R.id.alliance_user_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                renderFindOutMoreDialog("https://pitchcraft.example/alliance/user_type");
            }
        });
        // A positive shield_time_left is shown through the time-left formatter; zero or less hides
        // the shield.
        if(alliance_member.shield_time_left > 0) {
            ((TextView) member_row.findViewById(R.id.shield)).setText(ApplicationHelper.getHoursMinutesDisplayTimeLeftFromSeconds(alliance_member.shield_time_left));
            member_row.findViewById(R.id.shield).setVisibility(View.VISIBLE);
        }
        else
            member_row.findViewById(R.id.shield).setVisibility(View.GONE);
        member_row.findViewById(R.id.shield).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                renderFindOutMoreDialog("http://pitchcraft.example/alliance/introduction");
            }
        });
        // Picasso loads the profile picture into the row asynchronously.
        Picasso.with(this).load(alliance_member.user.profile_picture_url).into((ImageView) member_row.findViewById(R.id.manager_pic));

        // Both the name block and the picture open the member's team.
        member_row.findViewById(R.id.manager_name_wrap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), TeamViewActivity.class);
                intent.putExtra("id", alliance_member.user.team_id);
                startActivity(intent);
            }
        });

        member_row.findViewById(R.id.manager_pic_wrap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), TeamViewActivity.class);
                intent.putExtra("id", alliance_member.user.team_id);
                startActivity(intent);
            }
        });
        setZebraStyle(index, member_row, true);
        container.addView(member_row);
    }

    public void renderPendingRegistrationRequests(LinearLayout container){
        int index = 1;
        for(final AlliancePendingRequest pending_request: pending_registration_requests){
            renderPendingRegistrationRequest(pending_request, container, index);
            index++;
        }
    }

    /**
     * One join request row. Accept and reject only report the reply through handleResponse; the
     * list is not redrawn here.
     */
    public void renderPendingRegistrationRequest(final AlliancePendingRequest pending_request,  LinearLayout container, int index){
        View registration_row = getLayoutInflater().inflate(R.layout.alliance_pending_registration_requests_row, container, false);
        registration_row.findViewById(R.id.request_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                application.getApiService().acceptUserRequest(pending_request.pending_request_id, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject data, Response response) {
                        handleResponse(data);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
            }
        });
        registration_row.findViewById(R.id.request_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                application.getApiService().rejectUserRequest(pending_request.pending_request_id, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject data, Response response) {
                        handleResponse(data);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
            }
        });

        ((TextView) registration_row.findViewById(R.id.manager_name)).setText(pending_request.user_name);
        ((TextView) registration_row.findViewById(R.id.user_type)).setText(""+pending_request.user_type);
        // The requester's name opens their team.
        registration_row.findViewById(R.id.manager_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), TeamViewActivity.class);
                intent.putExtra("id", pending_request.team_id);
                startActivity(intent);

            }
        });

        setZebraStyle(index, registration_row, true);
        container.addView(registration_row);
    }

    /**
     * Used both for kicking a member and for resigning. After any response to the removal,
     * whatever its status, the page is opened again with the same intent, so the tabs are built anew.
     */
    public void removeAllianceUser(int user_id){
        // The progress dialog stays up until the page closes or the call fails.
        loading_dialog = ProgressDialog.show(AllianceViewActivity.this, "Submitting..",
                "Please wait");
        application.getApiService().removeUserFromAlliance(user_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject data, Response response) {
                // The page is reopened whatever the reply status was.
                processServerResponse(data, true, "Successfully removed");
                finish();
                // getIntent keeps the original extras, so the reopened page shows the same
                // alliance and honours the same show_chat_box and DEFAULT_TAB extras.
                startActivity(getIntent());
            }

            @Override
            public void failure(RetrofitError error) {
                if (loading_dialog != null && loading_dialog.isShowing())
                    loading_dialog.dismiss();
                Toast.makeText(getApplicationContext(), "Could not remove the member. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Renders a tab the first time it is shown, picked by its title in the tab_titles chosen in
     * handleData, so the orders with and without the championship both work. Tab 0 is already
     * rendered by handleData.
     */
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Each page is built once. The flag is set at the end even for tabs whose data still loads
        // asynchronously, so leaving and returning does not fetch again.
        if (tab_pages_is_rendered.get(position) == false) {
            String title = tab_titles.get(position);
            // Titles shared by every role are handled first, before the role checks below.
            if (title.equals("Leaderboard")) {
                renderLeaderboardTab(position);
            } else if (title.equals("Alliance Bank") || title.equals("Bank")) {
                LinearLayout manager_main_content = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
                View content_view = getLayoutInflater().inflate(R.layout.alliance_bank_tab, manager_main_content, false);
                renderAllianceBankTab(content_view);
                manager_main_content.findViewById(R.id.initial_loader).setVisibility(View.GONE);
                manager_main_content.addView(content_view);
            } else if (title.equals("Credits Bank")) {
                renderCreditsDataTab(position);
            } else if (title.equals("Championship")) {
                // The content is attached before renderChampionshipTab runs, because that method
                // looks up the round list inside it through the outer container.
                LinearLayout manager_main_content = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
                View content_view = getLayoutInflater().inflate(R.layout.alliance_championship_tab, manager_main_content, false);
                manager_main_content.addView(content_view);
                renderChampionshipTab(manager_main_content, content_view);
            } else if (title.equals("Rating Logs")) {
                renderRatingLogsTab(position);
            } else if(alliance.id == -1) {
                if (title.equals("Search")) {
                    LinearLayout manager_main_content = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
                    View content_view = getLayoutInflater().inflate(R.layout.alliance_search_tab, manager_main_content, false);
                    renderSearchTab(content_view);
                    manager_main_content.findViewById(R.id.initial_loader).setVisibility(View.GONE);
                    manager_main_content.addView(content_view);
                } else if (title.equals("FAQ")) {
                    renderFAQTab(position);
                }
            } else {
                if (is_user_founder_of_alliance || is_user_cofounder_of_alliance) {
                    if (title.equals("Alliance Chat")) {
                        // The chat page's root is the RelativeLayout from the tab 1 layout
                        // exception, not a scroll box. The first page is requested with 0 messages
                        // loaded and -1 as the starting id.
                        final RelativeLayout manager_main_content = (RelativeLayout) tab_views.get(position);
                        application.getApiService().getChatBoxMessages(chat_box_id, 0, -1, new Callback<JsonObject>() {
                            @Override
                            public void success(JsonObject data, Response response) {
                                processServerResponse(data, true, null);
                                if (data.get("status").getAsString().equals("SUCCESS")) {
                                    messages = new Gson().fromJson(data.get("messages"), new TypeToken<List<LeagueMessage>>(){}.getType());
                                    has_more_messages = data.get("has_more_messages").getAsBoolean();
                                    renderTalk(manager_main_content);
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                            }
                        });
                    } else if (title.equals("Series")) {
                        renderSeriesTab(position);
                    } else if (title.equals("All Star Matches")) {
                        LinearLayout manager_main_content = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
                        View content_view = getLayoutInflater().inflate(R.layout.alliance_all_star_matches_tab, manager_main_content, false);
                        renderAllStarMatchesTab(content_view);

                        manager_main_content.findViewById(R.id.initial_loader).setVisibility(View.GONE);
                        manager_main_content.addView(content_view);
                    } else if (title.equals("Settings")) {
                        // The Settings container is passed in; its loader stays until the founder
                        // data arrives.
                        renderFounderActionsTab((LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box));
                    } else if (title.equals("Search")) {
                        LinearLayout manager_main_content = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
                        View content_view = getLayoutInflater().inflate(R.layout.alliance_search_tab, manager_main_content, false);
                        renderSearchTab(content_view);
                        manager_main_content.findViewById(R.id.initial_loader).setVisibility(View.GONE);
                        manager_main_content.addView(content_view);
                    } else if (title.equals("FAQ")) {
                        renderFAQTab(position);
                    }
                } else {
                    // Members handle the same titles as founders except Settings.
                    if (is_member_of_alliance) {
                        if (title.equals("Alliance Chat")) {
                            final RelativeLayout manager_main_content = (RelativeLayout) tab_views.get(position);
                            application.getApiService().getChatBoxMessages(chat_box_id, 0, -1, new Callback<JsonObject>() {
                                @Override
                                public void success(JsonObject data, Response response) {
                                    processServerResponse(data, true, null);
                                    if (data.get("status").getAsString().equals("SUCCESS")) {
                                        messages = new Gson().fromJson(data.get("messages"), new TypeToken<List<LeagueMessage>>(){}.getType());
                                        has_more_messages = data.get("has_more_messages").getAsBoolean();
                                        renderTalk(manager_main_content);
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                }
                            });
                        } else if (title.equals("Series")) {
                            renderSeriesTab(position);
                        } else if (title.equals("All Star Matches")) {
                            LinearLayout manager_main_content = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
                            View content_view = getLayoutInflater().inflate(R.layout.alliance_all_star_matches_tab, manager_main_content, false);
                            renderAllStarMatchesTab(content_view);
                            manager_main_content.findViewById(R.id.initial_loader).setVisibility(View.GONE);
                            manager_main_content.addView(content_view);
                        } else if (title.equals("Search")) {
                            LinearLayout manager_main_content = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
                            View content_view = getLayoutInflater().inflate(R.layout.alliance_search_tab, manager_main_content, false);
                            renderSearchTab(content_view);
                            manager_main_content.findViewById(R.id.initial_loader).setVisibility(View.GONE);
                            manager_main_content.addView(content_view);
                        } else if (title.equals("FAQ")) {
                            renderFAQTab(position);
                        }
                    } else {
                        // Outsiders can only open All Star Matches, Search and FAQ here;
                        // Leaderboard and Championship were handled above.
                        if (title.equals("All Star Matches")) {
                            LinearLayout manager_main_content = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
                            View content_view = getLayoutInflater().inflate(R.layout.alliance_all_star_matches_tab, manager_main_content, false);
                            renderAllStarMatchesTab(content_view);
                            manager_main_content.findViewById(R.id.initial_loader).setVisibility(View.GONE);
                            manager_main_content.addView(content_view);
                        } else if (title.equals("Search")) {
                            LinearLayout manager_main_content = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
                            View content_view = getLayoutInflater().inflate(R.layout.alliance_search_tab, manager_main_content, false);
                            renderSearchTab(content_view);
                            manager_main_content.findViewById(R.id.initial_loader).setVisibility(View.GONE);
                            manager_main_content.addView(content_view);
                        } else if (title.equals("FAQ")) {
                            renderFAQTab(position);
                        }

                    }
                }
            }

            // Also marks tabs whose title matched no branch, so they are never tried again.
            tab_pages_is_rendered.set(position, true);
        }
    }

    /**
     * The loader is hidden before the data arrives; displaySeriesData fills the list later.
     */
    public void renderSeriesTab(int position){
        View tab_inflator_view = tab_views.get(position);
        LinearLayout manager_main_content = (LinearLayout) tab_inflator_view.findViewById(R.id.scrollview_tab_content_box);

        final View content_view = getLayoutInflater().inflate(R.layout.alliance_all_series_page, manager_main_content, false);

        getSeriesTabData(content_view);

        manager_main_content.findViewById(R.id.initial_loader).setVisibility(View.GONE);
        manager_main_content.addView(content_view);
    }

    /**
     * Loads this alliance's series; only a SUCCESS reply replaces the list and redraws it.
     */
    public void getSeriesTabData(final View content_view){
        application.getApiService().getSeriesData(alliance.id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject data, Response response) {
                processServerResponse(data, true, null);
                if (data.get("status").getAsString().equals("SUCCESS")) {
                    series_played_details = new Gson().fromJson(data.get("series_played_details"), new TypeToken<List<AllianceSeries>>() {}.getType());
                    displaySeriesData(content_view);
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Draws the series list with the first batch shown as current rows and wires the button that
     * appends more. The container is emptied first so a redraw does not duplicate rows.
     */
    public void displaySeriesData(final View content_view){
        final LinearLayout container = (LinearLayout) content_view.findViewById(R.id.alliance_series_list);
        int home_team_id = current_user_data.team_id;
        container.removeAllViews();
        // A single-element array so the click callback can keep counting the rows drawn so far.
        final int[] index = {0};
        // An empty list shows the no-series message instead of rows.
        if(series_played_details.size() > 0){
            for(AllianceSeries series: series_played_details) {
                renderSeries(container, series, true, index[0]);
                index[0]++;
            }
            content_view.findViewById(R.id.no_active_alliance_series_msg).setVisibility(View.GONE);
        }
        else
            content_view.findViewById(R.id.no_active_alliance_series_msg).setVisibility(View.VISIBLE);
        content_view.findViewById(R.id.show_ended_series_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press asks for more series using the number of rows drawn minus one, for
                // example 4 rows give 3, and appends them as non-current rows, so the counter
                // keeps growing across presses.
                application.getApiService().getSeriesData(index[0] -1, alliance.id, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject data, Response response) {
                        more_series_list = new Gson().fromJson(data.get("series_played_details"), new TypeToken<List<AllianceSeries>>() {}.getType());
                        for(AllianceSeries series: more_series_list) {
                            renderSeries(container, series, false, index[0]);
                            index[0]++;
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
            }
        });
    }

    /**
     * One series row: own points in green, opponent points in red. is_current changes the label to
     * Current … series and sets a fixed tinted background; other rows get dark zebra stripes from
     * index.
     */
    public void renderSeries(LinearLayout container, final AllianceSeries series, boolean is_current, int index){
        View series_row = getLayoutInflater().inflate(R.layout.alliance_series_row, container, false);
        ((TextView) series_row.findViewById(R.id.series_away_team_name)).setText(series.opponent_alliance_name);
        ((TextView) series_row.findViewById(R.id.current_series_string)).setText(is_current?("Current "+series.type.toLowerCase()+" series"):(series.type.toLowerCase()+" series"));
        ((TextView) series_row.findViewById(R.id.home_alliance_score)).setText("" +  series.own_points);
        ((TextView) series_row.findViewById(R.id.home_alliance_score)).setTextColor(Color.parseColor("#01a951"));
        ((TextView) series_row.findViewById(R.id.away_alliance_score)).setText("" + series.opponent_points);
        ((TextView) series_row.findViewById(R.id.away_alliance_score)).setTextColor(Color.parseColor("#DD4817"));
        series_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // champion_id is passed as the content type: 0 opens the participation series view
                // and any other value opens the war series view.
                gotoAllianceParticipation(series.champion_id, series.series_id);
            }
        });
        ((TextView) series_row.findViewById(R.id.series_away_team_name)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The opponent's name opens that alliance in a new copy of this screen.
                Intent intent = new Intent(AllianceViewActivity.this, AllianceViewActivity.class);
                intent.putExtra("id", series.opponent_alliance_id);
                AllianceViewActivity.this.startActivity(intent);
            }
        });
        if(is_current){
            series_row.findViewById(R.id.alliance_series_row).setBackgroundColor(Color.parseColor("#33b973ff"));
        }
        else {
            setDarkZebraStyle(index, series_row.findViewById(R.id.alliance_series_row), true);
        }
        container.addView(series_row);
    }

    /**
     * Builds the bank page. History loads asynchronously; founders and co-founders also get a
     * money form and an MRP form, each keeping a map from request key to entered amount that its
     * submit button sends. The totals at the end are shown to every viewer.
     */
    public void renderAllianceBankTab(final View view) {
        getDistributionHistoryData(view);
        if (is_user_founder_of_alliance || is_user_cofounder_of_alliance) {
            view.findViewById(R.id.bank_money_distribution_wrap).setVisibility(View.VISIBLE);
            view.findViewById(R.id.bank_mrp_distribution_wrap).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.minimum_payout_sum)).setText("minimum payout sum: " + getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(minimum_payout_sum));
            // For example current_finance 1000 with minimum_payout_sum 800 opens the money form;
            // at 700 the error message shows instead.
            if(alliance.current_finance >= minimum_payout_sum) {
                final LinearLayout allianceMoneyDistributionBlock = (LinearLayout) view.findViewById(R.id.money_distribution_block);
                allianceMoneyDistributionBlock.setVisibility(View.VISIBLE);
                view.findViewById(R.id.bank_money_distribution_form).setVisibility(View.VISIBLE);


                // Keys look like alliance_money_distribution[12] for member entry id 12. Every
                // member starts at 0, so untouched fields send 0.
                final Map<String, Integer> paramsMoneyMap = new HashMap<String, Integer>();
                int remaining_mpo = alliance.current_finance - minimum_payout_sum;
                int rowIndex = 1;
                for (final AllianceUser member : alliance.members) {
                    paramsMoneyMap.put("alliance_money_distribution[" + member.id + "]", 0);
                    final View distributionMoneyRow = getLayoutInflater().inflate(R.layout.alliance_series_reward_distribution_row, allianceMoneyDistributionBlock, false);
                    ((TextView) distributionMoneyRow.findViewById(R.id.alliance_member_team_name)).setText(member.user.team_name);
                    distributionMoneyRow.findViewById(R.id.alliance_member_team_name).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View button) {
                            Intent intent = new Intent(getApplicationContext(), TeamViewActivity.class);
                            intent.putExtra("id", member.user.team_id);
                            startActivity(intent);
                        }
                    });
                    ((TextView) distributionMoneyRow.findViewById(R.id.alliance_member_minimum_payout)).setText("" + member.minimum_payout);
                    ((TextView) distributionMoneyRow.findViewById(R.id.total_amount)).setText("" + member.minimum_payout);
                    ((EditText) distributionMoneyRow.findViewById(R.id.amount_above_mpo)).addTextChangedListener(new TextWatcher() {
                        public void afterTextChanged(Editable s) {
                            try {
                                // Empty text counts as 0. The total column shows minimum_payout
                                // plus the extra, so 500 plus 200 shows 700, while the map stores
                                // only the extra 200.
                                int entered_amount = s.toString() == null || s.toString().equals("") ? 0 : Integer.parseInt(s.toString());
                                ((TextView) distributionMoneyRow.findViewById(R.id.total_amount)).setText("" + (member.minimum_payout + entered_amount));
                                paramsMoneyMap.put("alliance_money_distribution[" + member.id + "]", entered_amount);
                            } catch (NumberFormatException e) {
                                // Text that does not parse as an int stores 0 but leaves the total
                                // label at its last value.
                                paramsMoneyMap.put("alliance_money_distribution[" + member.id + "]", 0);
                            }
                        }

                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {
                        }

                        public void onTextChanged(CharSequence s, int start,
                                                  int before, int count) {
                        }
                    });
                    setZebraStyle(rowIndex, distributionMoneyRow, true);
                    // Inserting at position 0 puts each row above the block's existing children,
                    // so members appear in reverse order.
                    allianceMoneyDistributionBlock.addView(distributionMoneyRow, 0);
                    rowIndex++;
                }
                allianceMoneyDistributionBlock.findViewById(R.id.alliance_bank_money_submit_button).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View button) {
                        // Submit is refused when every stored amount is 0, and also when the map
                        // is empty.
                        boolean all_set = true;
                        for (String key : paramsMoneyMap.keySet()) {
                            if (paramsMoneyMap.get(key) != 0) all_set = false;
                        }
                        if (all_set) {
                            Toast.makeText(AllianceViewActivity.this, "No data to submit.", Toast.LENGTH_LONG).show();
                        } else {
                            application.getApiService().sendAllianceMoneyData(paramsMoneyMap, new Callback<JsonObject>() {
                                @Override
                                public void success(JsonObject data, Response response) {
                                    handleResponse(data);
                                    // The map is emptied after any reply and the history is
                                    // reloaded; later edits put keys back one field at a time.
                                    paramsMoneyMap.clear();
                                    getDistributionHistoryData(view);
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                }
                            });
                        }
                    }
                });
            }
            else {
                view.findViewById(R.id.money_error_message).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.money_error_message)).setText("Bank Balance less than minimum payout total. Cannot distribute alliance money.");
            }
        /*
        Alliance's MRP distribution form
         */
            if(alliance.current_mrp > 0) {
                // The MRP form needs a positive MRP balance. It mirrors the money form but has no
                // minimum payout or total column.
                final LinearLayout mrpDistributionBlock = (LinearLayout) view.findViewById(R.id.mrp_distribution_block);
            mrpDistributionBlock.setVisibility(View.VISIBLE);
            view.findViewById(R.id.bank_mrp_distribution_form).setVisibility(View.VISIBLE);

            final Map<String, Integer> paramsMrpMap = new HashMap<String, Integer>();
            int rowIndex = 1;
            for (final AllianceUser member : alliance.members) {
                // Same key scheme with alliance_mrp_distribution and the member entry id.
                paramsMrpMap.put("alliance_mrp_distribution[" + member.id + "]", 0);
                View distributionMrpRow = getLayoutInflater().inflate(R.layout.alliance_series_mrp_distribution_row, mrpDistributionBlock, false);
                ((TextView) distributionMrpRow.findViewById(R.id.alliance_member_team_name)).setText(member.user.team_name);
                distributionMrpRow.findViewById(R.id.alliance_member_team_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View button) {
                        Intent intent = new Intent(getApplicationContext(), TeamViewActivity.class);
                        intent.putExtra("id", member.user.team_id);
                        startActivity(intent);
                    }
                });
                ((EditText) distributionMrpRow.findViewById(R.id.mrp_quantity)).addTextChangedListener(new TextWatcher() {
                    public void afterTextChanged(Editable s) {
                        try {
                            // Empty text stores 0, and unparsable text also stores 0.
                            paramsMrpMap.put("alliance_mrp_distribution[" + member.id + "]", s.toString() == null || s.toString().equals("") ? 0 : Integer.parseInt(s.toString()));
                        } catch (NumberFormatException e) {
                            paramsMrpMap.put("alliance_mrp_distribution[" + member.id + "]", 0);
                        }
                    }

                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }
                });
                setZebraStyle(rowIndex,distributionMrpRow, true);
                // Inserted at position 0 like the money rows, so the member order is reversed here
                // too.
                mrpDistributionBlock.addView(distributionMrpRow, 0);
                rowIndex++;
            }
            mrpDistributionBlock.findViewById(R.id.alliance_bank_mrp_submit_button).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View button) {
                    boolean all_set = true;
                    for (String key : paramsMrpMap.keySet()) {
                        // Any non-zero amount, positive or negative, counts as data to send.
                        if (paramsMrpMap.get(key) != 0) all_set = false;
                    }
                    if (all_set)
                        Toast.makeText(AllianceViewActivity.this, "No data to submit.", Toast.LENGTH_LONG).show();
                    else
                        application.getApiService().sendAllianceMrpData(paramsMrpMap, new Callback<JsonObject>() {
                            @Override
                            public void success(JsonObject data, Response response) {
                                handleResponse(data);
                                // As with money, the map is cleared after any reply and the
                                // history redrawn.
                                paramsMrpMap.clear();
                                getDistributionHistoryData(view);
                            }

                            @Override
                            public void failure(RetrofitError error) {
                            }
                        });
                }
            });

            } else{
                // A zero or negative MRP balance shows a message in place of the form.
                view.findViewById(R.id.mrp_error_message).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.mrp_error_message)).setText("No mrp to distribute.");
            }
        }
        ((TextView) view.findViewById(R.id.total_finance)).setText(getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(alliance.current_finance));
        ((TextView) view.findViewById(R.id.total_mrp)).setText(ApplicationHelper.formatNumber(alliance.current_mrp));




    }

    /**
     * Reloads both histories and redraws them; called when the bank tab opens and after each
     * distribution reply.
     */
    public void getDistributionHistoryData(final View rootView) {
        application.getApiService().getAllianceDistributionHistoryData(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject data, Response response) {
                processServerResponse(data, true, null);
                if(data.get("status").getAsString().equals("SUCCESS")) {
                    finance_distribution_history_data = new Gson().fromJson(data.get("alliance_finance_distribution_history_data"), new TypeToken<List<List<AllianceDistributionHistoryData>>>(){}.getType());
                    mrp_distribution_history_data = new Gson().fromJson(data.get("alliance_mrp_distribution_history_data"), new TypeToken<List<List<AllianceDistributionHistoryData>>>(){}.getType());
                    renderAllianceDistributionHistoryData(rootView);
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * A history container is made visible only when it has at least one event; an empty list
     * leaves it as it was.
     */
    public void renderAllianceDistributionHistoryData(View rootView) {
        LinearLayout finance_distribution_history_container = (LinearLayout) rootView.findViewById(R.id.finance_distribution_history_wrap);
        LinearLayout mrp_distribution_history_container = (LinearLayout) rootView.findViewById(R.id.mrp_distribution_history_wrap);
        if(finance_distribution_history_data.size()>0) {
            finance_distribution_history_container.setVisibility(View.VISIBLE);
            renderDistributionHistoryRows(finance_distribution_history_data, finance_distribution_history_container, rootView);
        }
        if(mrp_distribution_history_data.size()>0){
            mrp_distribution_history_container.setVisibility(View.VISIBLE);
            renderDistributionHistoryRows(mrp_distribution_history_data, mrp_distribution_history_container, rootView);
        }

    }

    /**
     * Old event blocks carry the tag distribution_history_row and are removed first. Counting down
     * keeps removals from shifting the indexes still to visit, and untagged children such as
     * headers stay. This lets the history redraw after each submit without duplicates.
     */
    public void renderDistributionHistoryRows(List<List<AllianceDistributionHistoryData>> history_data, LinearLayout history_view, View rootView) {
        for (int i = history_view.getChildCount() - 1; i >= 0; i--) {
            if ("distribution_history_row".equals(history_view.getChildAt(i).getTag()))
                history_view.removeViewAt(i);
        }
        // Each inner list is one event and must be non-empty, since its first entry gives the
        // date.
        for(List<AllianceDistributionHistoryData> distribution_history_data : history_data){
            View distribution_view = getLayoutInflater().inflate(R.layout.alliance_distribution_history_layout, history_view, false);
            distribution_view.setTag("distribution_history_row");
            ((TextView) distribution_view.findViewById(R.id.distribution_date)).setText(ApplicationHelper.getDateTimeByDevice(distribution_history_data.get(0).created_at, "EEE, dd MMM yyyy"));
            int index = 1;
            for(final AllianceDistributionHistoryData data : distribution_history_data){
                // Reuses the MRP row layout with the input hidden and a read-only amount shown.
                View distribution_mrp_history_view = getLayoutInflater().inflate(R.layout.alliance_series_mrp_distribution_row, (ViewGroup) distribution_view, false);
                ((TextView) distribution_mrp_history_view.findViewById(R.id.alliance_member_team_name)).setText(data.username);
                // A team_id of -1 leaves the name without a link.
                if (data.team_id != -1){
                    distribution_mrp_history_view.findViewById(R.id.alliance_member_team_name).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getApplicationContext(), TeamViewActivity.class);
                            intent.putExtra("id", data.team_id);
                            startActivity(intent);
                        }
                    });
                }
                distribution_mrp_history_view.findViewById(R.id.mrp_quantity).setVisibility(View.GONE);
                distribution_mrp_history_view.findViewById(R.id.display_quantity).setVisibility(View.VISIBLE);
                ((TextView) distribution_mrp_history_view.findViewById(R.id.display_quantity)).setText("" + ApplicationHelper.formatNumber(data.amount));
                setZebraStyle(index, distribution_mrp_history_view, true);
                ((ViewGroup) distribution_view).addView(distribution_mrp_history_view);
                index++;
            }
            history_view.addView(distribution_view);
        }
    }

    /**
     * Sets up the chat page once the first message page has arrived: draws the messages, scrolls
     * on focus, sends messages, detects @ tags and loads further pages on pull-to-refresh.
     */
    public void renderTalk(final RelativeLayout manager_main_content) {
        manager_main_content.findViewById(R.id.initial_loader).setVisibility(View.GONE);
        // starting_message_id follows the front message, so later submits and refreshes are
        // anchored to it.
        if(messages.size()>0)
            starting_message_id = messages.get(0).id;
        else
            starting_message_id = 0;
        ChatBoxHelper.addMessagesToList(this.messages, manager_main_content, AllianceViewActivity.this, current_user_data.team_id);
        manager_main_content.findViewById(R.id.league_message_content).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On gaining focus the scroll runs 100 ms later on a one-shot worker. Calling
                // shutdown right after scheduling still lets the delayed task run, since delayed
                // tasks survive shutdown by default, and the worker thread then ends.
                if (b) {
                    Runnable task = new Runnable() {
                        public void run() {
                            ScrollToBottom(manager_main_content);
                        }
                    };

                    ScheduledExecutorService worker =   Executors.newSingleThreadScheduledExecutor();
                    worker.schedule(task, 100, TimeUnit.MILLISECONDS);
                    worker.shutdown();
                }
            }
        });

        manager_main_content.findViewById(R.id.league_message_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitMessage(manager_main_content);
            }
        });

        ((EditText) manager_main_content.findViewById(R.id.league_message_content)).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // A tag is being typed while the text after the last '@' has no space
                String text = s.toString();
                // For example hi @ab: the '@' is at 3 with no later space, so start 3, end 5 and
                // tag_string ab. Typing hi @ab c puts a space after the '@', which ends the tag
                // phase and closes any popup.
                int tag_start = text.lastIndexOf('@');
                if (tag_start != -1 && text.indexOf(' ', tag_start) == -1) {
                    is_add_tag_phase = true;
                    adding_tag_start = tag_start;
                    adding_tag_end = text.length() - 1;
                    tag_string = text.substring(tag_start + 1);
                    renderPopupList(manager_main_content);
                } else {
                    is_add_tag_phase = false;
                    dismissTagSuggestionBox();
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        ScrollToBottom(manager_main_content);

        refreshLayout = (SwipeRefreshLayout) manager_main_content.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        // 154 dp and 184 dp are turned into pixels for this screen, for example 308 and 368 at
        // density 2; the refresh spinner is placed between these offsets.
        int start = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 154, getResources().getDisplayMetrics());
        int end = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 184, getResources().getDisplayMetrics());
        refreshLayout.setProgressViewOffset(true, start, end);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Asks for the next page using how many messages are loaded and the front message
                // id; the spinner stops on both success and failure.
                application.getApiService().getChatBoxMessages(chat_box_id, messages.size(), starting_message_id, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject data, Response response) {
                        handleMoreMessagesResponse(data, manager_main_content);
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        refreshLayout.setRefreshing(false);
                    }
                });
            }
        });
    }

    /**
     * Posts the scroll to the view's message queue, so it runs on the UI thread even when called
     * from the delayed worker.
     */
    public void ScrollToBottom(View manager_main_content){
        final ScrollView root_layout = (ScrollView) manager_main_content.findViewById(R.id.scroll_layout);
        root_layout.post(new Runnable() {
            @Override
            public void run() {
                root_layout.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Turns each tagged name into [id:username] before sending. The raw text box is left alone
     * until the reply succeeds.
     */
    public void submitMessage(final View manager_main_content){
        String text = ((EditText)manager_main_content.findViewById(R.id.league_message_content)).getText().toString();
        // Tags are replaced from the last one backwards so earlier positions stay valid
        Collections.sort(tagged_users, new Comparator<TagSuggestion>() {
            @Override
            public int compare(TagSuggestion lhs, TagSuggestion rhs) {
                return rhs.start - lhs.start;
            }
        });
        for(TagSuggestion tag: tagged_users){
            String previous_part = text.substring(0, tag.start);
            // For example hi bob with bob tagged at 3 to 5 and id 7: the previous part is hi
            // followed by a space, end is the last index so the later part is empty, giving hi
            // [7:bob].
            String later_part = tag.end == text.length() - 1 ? "" : text.subSequence(tag.end + 1, text.length()).toString();
            text = previous_part + "[" + tag.id + ":" + tag.username + "]" + later_part;
        }
        // The reply's messages list may hold several entries; handleSubmitMessageResponse adds all
        // of them.
        application.getApiService().submitChatboxMessage(chat_box_id, text, starting_message_id, null, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject data, Response response) {
                handleSubmitMessageResponse(data, manager_main_content);

            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Walks the returned list from its end to its start, inserting each at index 0 and drawing it,
     * so the list's first message ends up in front and becomes starting_message_id. Then the tags,
     * the input and the scroll are reset; a non-SUCCESS reply keeps the typed text and tags.
     */
    public void handleSubmitMessageResponse(JsonObject data, View manager_main_content) {
        processServerResponse(data, true, null);
        if(data.get("status").getAsString().equals("SUCCESS")) {
            List<LeagueMessage> messages = new Gson().fromJson(data.get("messages"), new TypeToken<List<LeagueMessage>>(){}.getType());
            for(int i = messages.size()-1; i >= 0; i--){
                LeagueMessage message = messages.get(i);
                this.messages.add(0, message);
                ChatBoxHelper.renderMessage(manager_main_content, message, getLayoutInflater(), true, current_user_data.team_id, AllianceViewActivity.this);
                starting_message_id = message.id;
            }
            tagged_users.clear();
            ((EditText)manager_main_content.findViewById(R.id.league_message_content)).setText(null);
            ScrollToBottom(manager_main_content);
        }
    }

    /**
     * Appends the page to the end of messages and to the view, leaving starting_message_id alone.
     * When the server reports no more messages, a toast says so.
     */
    public void handleMoreMessagesResponse(JsonObject data, View manager_main_content) {
        processServerResponse(data, true, null);
        if(data.get("status").getAsString().equals("SUCCESS")) {
            List<LeagueMessage> messages = new Gson().fromJson(data.get("messages"), new TypeToken<List<LeagueMessage>>(){}.getType());
            for(LeagueMessage message : messages) {
                this.messages.add(message);
            }
            ChatBoxHelper.addMessagesToList(messages, manager_main_content, AllianceViewActivity.this, current_user_data.team_id);
            has_more_messages = data.get("has_more_messages").getAsBoolean();
            if(!has_more_messages){
                Toast.makeText(getApplicationContext(), "No more messages!", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Adapter over the activity's suggestions list. The same list object is passed in, so
     * refilling that list and calling notifyDataSetChanged updates the popup.
     */
    public class TagSuggestionsAdapter extends ArrayAdapter<TagSuggestion> {
        private List<TagSuggestion> suggestions;

        public TagSuggestionsAdapter(List<TagSuggestion> suggestions) {
            super(AllianceViewActivity.this, R.layout.tag_suggestions_row_layout , suggestions);
            this.suggestions = suggestions;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Recycled rows are reused; new ones are inflated without a parent.
            if (view == null)
                view = AllianceViewActivity.this.getLayoutInflater().inflate(R.layout.tag_suggestions_row_layout, null, false);
            TagSuggestion suggestion = suggestions.get(position);

            // A null entry keeps whatever the recycled row showed before.
            if (suggestion != null) {
                ((TextView) view.findViewById(R.id.name)).setText(suggestion.username);
                Picasso.with(AllianceViewActivity.this).load(AllianceViewActivity.this.getFacebookProfilePicUrl(suggestion.profile_pic_url, 35, 35)).transform(new RoundedTransformation(5, 0)).into((ImageView) view.findViewById(R.id.profile_pic));
            }
            return view;
        }
    }

    /**
     * Called with the tab's scroll box first and the inflated championship layout second; the
     * lookups work because the layout is already inside the box. Android spinners report their
     * initial selection, so Elite loads first and each later choice reloads the rounds.
     */
    public void renderChampionshipTab(final View championship_content_view, final View content_view) {
        final LinearLayout rounds_box = (LinearLayout) championship_content_view.findViewById(R.id.alliance_round_list);
        final LayoutInflater inflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
        final Spinner championship_division_type_filter = (Spinner) championship_content_view.findViewById(R.id.alliance_division_type_filter);
        List<String> championship_division_type_filter_options = new ArrayList<>();
        championship_division_type_filter_options.add("Elite");
        championship_division_type_filter_options.add("Rising");
        ArrayAdapter spinner_adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, championship_division_type_filter_options);
        championship_division_type_filter.setAdapter(spinner_adapter);
        // Needs a signed-in user, since the team id is read straight from authUtil and passed to
        // every match row.
        final int team_id = authUtil.current_user_data.team_id;
        championship_division_type_filter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                String championship_division = championship_division_type_filter.getItemAtPosition(pos).toString();
                application.getApiService().getAllianceChampionshipData(championship_division.toUpperCase(), new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject data, Response response) {
                        processServerResponse(data, true, null);
                        if(data.get("status").getAsString().equals("SUCCESS")){
                            boolean championship_running = data.get("championship_running").getAsBoolean();
                            // With no championship running, the message shows and the round list
                            // hides.
                            if(!championship_running){
                                content_view.findViewById(R.id.no_alliance_championship_msg).setVisibility(View.VISIBLE);
                                rounds_box.setVisibility(View.GONE);
                                error_message = data.get("error_message").getAsString();
                            }
                            else{
                                // Old rounds are removed before drawing, so switching filters
                                // replaces them.
                                rounds_box.removeAllViews();
                                round_matches = new Gson().fromJson(data.get("round_matches"), new TypeToken<List<AllianceChampionshipRound>>(){}.getType());
                                content_view.findViewById(R.id.no_alliance_championship_msg).setVisibility(View.GONE);
                                rounds_box.setVisibility(View.VISIBLE);
                                for(AllianceChampionshipRound round_content: round_matches){
                                    View round_container = inflater.inflate(R.layout.alliance_championship_round, rounds_box, false);
                                    ((TextView) round_container.findViewById(R.id.day_number)).setText("Day " + round_content.round_num);
                                    LinearLayout match_container = (LinearLayout) round_container.findViewById(R.id.match_container);
                                    // Each round holds pairs of matches, flattened into one column
                                    // in order.
                                    for (List<Match> matches_in_round : round_content.match_pairs) {
                                        for (Match match : matches_in_round) {
                                            match_container.addView(MatchViewHelper.renderMatch(match, inflater, AllianceViewActivity.this, null, team_id, false, ""));
                                        }
                                    }
                                    rounds_box.addView(round_container);
                                }
                            }
                        }
                        // The loader is hidden after any reply that reached success, whatever its
                        // status.
                        championship_content_view.findViewById(R.id.initial_loader).setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * content_type 0 opens the participation series view; any other value opens the war series
     * view. Both receive content_id as their id.
     */
    public void gotoAllianceParticipation(int content_type, int content_id) {
        Intent intent = null;
        if(content_type == 0){
            intent = new Intent(getApplicationContext(), AllianceParticipationSeriesActivity.class);
        }
        else {
            intent = new Intent(getApplicationContext(), AllianceWarSeriesViewActivity.class);
        }
        intent.putExtra("id", content_id);
        startActivity(intent);
    }

    /**
     * Strength is sent as -1 for "Any" or 1 to 10, type as 0 for "Any", 1 for "ELITE" or 2 for
     * "RISING". Find opponents lists the alliances open for a war.
     */
    public void renderSearchTab(final View search_tab) {
        // Strength options are Any then 1 to 10, so a position equals its number and only position
        // 0 needs mapping to -1.
        final Spinner search_alliances_filters = (Spinner) search_tab.findViewById(R.id.alliance_members_filters);
        List<String> filter_options = new ArrayList<>();
        filter_options.add("Any");
        for (int i = 1; i <= 10; i++) {
            filter_options.add("" + i);
        }
        ArrayAdapter spinner_adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, filter_options);
        search_alliances_filters.setAdapter(spinner_adapter);
        final Spinner search_alliances_type_filters = (Spinner) search_tab.findViewById(R.id.alliance_members_type_filters);
        List<String> filter_type_options = new ArrayList<>();
        filter_type_options.add("Any");
        filter_type_options.add("ELITE");
        filter_type_options.add("RISING");
        ArrayAdapter spinner_type_adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, filter_type_options);
        search_alliances_type_filters.setAdapter(spinner_type_adapter);
        // The find-opponents button only appears when the reply allowed it.
        if (!can_find_opponents) {
            search_tab.findViewById(R.id.alliance_find_opponents).setVisibility(View.GONE);
        } else {
            search_tab.findViewById(R.id.alliance_find_opponents).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((LinearLayout) search_tab.findViewById(R.id.open_alliances_container)).removeAllViews();
                    // The second loader shows while a search runs; handleSearchData hides it.
                    search_tab.findViewById(R.id.initial_loader_1).setVisibility(View.VISIBLE);
                    application.getApiService().getWarAlliances(1, new Callback<JsonObject>() {
                        @Override
                        public void success(JsonObject data, Response response) {
                            handleSearchData(data, search_tab);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                        }
                    });
                }
            });
        }
        search_tab.findViewById(R.id.alliance_search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LinearLayout) search_tab.findViewById(R.id.open_alliances_container)).removeAllViews();
                search_tab.findViewById(R.id.initial_loader_1).setVisibility(View.VISIBLE);
                // For example position 4 sends strength 4 and position 0 sends -1; type is simply
                // the type spinner's position.
                int strength = search_alliances_filters.getSelectedItemPosition() == 0 ? -1 : search_alliances_filters.getSelectedItemPosition();
                int type = search_alliances_type_filters.getSelectedItemPosition();
                application.getApiService().allianceSearch(strength, type, "", new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject data, Response response) {
                        handleSearchData(data, search_tab);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });

            }
        });
    }

    /**
     * Draws each found alliance from index 1 and sets the empty text from the container's child
     * count. The second loader is hidden after any reply that reached success.
     */
    public void handleSearchData(JsonObject data, View search_tab) {
        int index = 1;
        processServerResponse(data, true, null);
        if (data.get("status").getAsString().equals("SUCCESS")) {
            search_alliances = new Gson().fromJson(data.get("alliances"), new TypeToken<List<Alliance>>() {
            }.getType());
            for (Alliance alliance : search_alliances) {
                renderSearchResultAlliance(alliance, search_tab, index);
                index++;
            }
            // Checked on the container rather than the list, since it is what the user sees.
            if (((LinearLayout) search_tab.findViewById(R.id.open_alliances_container)).getChildCount() == 0) {
                ((TextView) search_tab.findViewById(R.id.nothing_found_open)).setText("No alliances found!");
            } else {
                ((TextView) search_tab.findViewById(R.id.nothing_found_open)).setText("");
            }
        }
        search_tab.findViewById(R.id.initial_loader_1).setVisibility(View.GONE);
    }

    /**
     * One search result row: founder picture and name, alliance name and a join or request button.
     */
    public void renderSearchResultAlliance(final Alliance search_alliance, View search_alliance_content_view, int index) {
        LinearLayout open_alliances_container = (LinearLayout) search_alliance_content_view.findViewById(R.id.open_alliances_container);
        final View search_row = getLayoutInflater().inflate(R.layout.alliance_search_row, open_alliances_container, false);
        Picasso.with(AllianceViewActivity.this).load(search_alliance.founder_user.profile_picture_url).into((ImageView) search_row.findViewById(R.id.manager_pic));
        // The name block and the picture both open the found alliance.
        search_row.findViewById(R.id.manager_name_wrap).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), AllianceViewActivity.class);
                intent.putExtra("id", search_alliance.id);
                startActivity(intent);

            }
        });
        search_row.findViewById(R.id.manager_pic).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
            Intent intent = new Intent(getApplicationContext(), AllianceViewActivity.class);
            intent.putExtra("id", search_alliance.id);
            startActivity(intent);

            }
        });
        // OPEN alliances, compared case-insensitively, show Join; any other type shows Request.
        if(search_alliance.registration_type.equalsIgnoreCase("OPEN")) {
            ((TextView) search_row.findViewById(R.id.request)).setText("Join");
        }
        else {
            ((TextView) search_row.findViewById(R.id.request)).setText("Request");
        }

        search_row.findViewById(R.id.request).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A request is sent only when the viewer is known and is not the alliance's
                // founder; a missing user also gets the toast.
                if(authUtil != null && authUtil.current_user_data != null && authUtil.current_user_data.user_id != search_alliance.founder_user.id) {
                    application.getApiService().sendJoinRequest(search_alliance.id, new Callback<JsonObject>() {
                        @Override
                        public void success(JsonObject data, Response response) {
                            handleResponse(data);
                            // The button hides after a reply of any status.
                            search_row.findViewById(R.id.request).setVisibility(View.GONE);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                        }
                    });
                }
                else {
                    Toast.makeText(AllianceViewActivity.this, "You can't request to join your alliance", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ((TextView)search_row.findViewById(R.id.username)).setText(search_alliance.founder_user.user_name);
        ((TextView)search_row.findViewById(R.id.alliance_name)).setText(search_alliance.name);
        setZebraStyle(index, search_row);
        ((LinearLayout) search_alliance_content_view.findViewById(R.id.open_alliances_container)).addView(search_row);

    }

    /**
     * Fetches past, current and future matches for this alliance and hands them to
     * renderAllStarMatches; a non-SUCCESS reply leaves the tab empty.
     */
    public void renderAllStarMatchesTab(final View tab_content_view) {
        application.getApiService().allianceAllStarMatches(alliance.id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject data, Response response) {
                processServerResponse(data, true, null);
                if(data.get("status").getAsString().equals("SUCCESS")) {
                    past_matches = new Gson().fromJson(data.get("past_matches"), new TypeToken<List<Match>>(){}.getType());
                    current_matches = new Gson().fromJson(data.get("current_matches"), new TypeToken<List<Match>>(){}.getType());
                    future_matches = new Gson().fromJson(data.get("future_matches"), new TypeToken<List<Match>>(){}.getType());
                    renderAllStarMatches(tab_content_view);
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Past matches fill the completed list. Current then future matches fill the upcoming list,
     * with an empty message when both are empty.
     */
    public void renderAllStarMatches(View tab_content_view) {
        int my_team_id = current_user_data.team_id;
        LinearLayout upcoming = (LinearLayout) tab_content_view.findViewById(R.id.upcoming_matches_container);
        LinearLayout completed = (LinearLayout) tab_content_view.findViewById(R.id.completed_matches_container);
        if(past_matches.size() > 0) {
            for(Match match: past_matches) {
                View match_view_row = MatchViewHelper.renderMatch(match, getLayoutInflater(), this, null, my_team_id, false, "");
                completed.addView(match_view_row);
            }
        }
        else {
            tab_content_view.findViewById(R.id.completed_empty_msg).setVisibility(View.VISIBLE);
        }
        if(current_matches.size() <= 0 && future_matches.size() <= 0) {
            tab_content_view.findViewById(R.id.upcoming_empty_msg).setVisibility(View.VISIBLE);
        }
        else {
            for(Match match: current_matches) {
                View match_view_row = MatchViewHelper.renderMatch(match, getLayoutInflater(), this, null, my_team_id, false, "");
                upcoming.addView(match_view_row);
            }
            for(Match match: future_matches) {
                View match_view_row = MatchViewHelper.renderMatch(match, getLayoutInflater(), this, null, my_team_id, false, "");
                upcoming.addView(match_view_row);
            }
        }
    }

    /**
     * Filters tag_suggestions by the typed tag_string as a case-insensitive substring of each
     * suggestion's string form, for example ab matches Abby. An open popup is refreshed or closed;
     * a closed one opens only when something matched.
     */
    public void renderPopupList(RelativeLayout manager_main_content) {
        if (tag_suggestions != null && tag_suggestions.size() > 0) {
            suggestions.clear();
            for (TagSuggestion suggestion : tag_suggestions) {
                // Pattern.quote keeps characters such as . or + in the typed text literal.
                if (Pattern.compile(Pattern.quote(tag_string), Pattern.CASE_INSENSITIVE).matcher(suggestion.toString()).find()) {
                    suggestions.add(suggestion);
                }
            }
            if (is_suggestion_box_showing) {
                renderSuggestionsAdapter();
            } else if (suggestions.size() != 0) {
                renderTagSuggestionsPopupWindow(manager_main_content);
            }
        }
    }

    /**
     * Closes the popup when the filter left nothing; otherwise redraws the list through the shared
     * adapter.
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
     * Adds the popup as an overlay on the root layout, 5 dp from the top. The bottom margin is the
     * sum of both bar heights, for example 120 px plus 96 px gives 216 px.
     */
    public void renderTagSuggestionsPopupWindow(RelativeLayout manager_main_content) {
        this.layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.tag_suggestions_popup_layout, null, true);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup stays above the bottom menu and the message write bar
        int bottom_margin = findViewById(R.id.bottom_menu).getHeight() + manager_main_content.findViewById(R.id.bottom_write_bar).getHeight();
        params.setMargins(0, getPxFromDp(5), 0, bottom_margin);
        this.layout.setLayoutParams(params);
        renderTagSuggestions(this.layout, manager_main_content);
        ((ViewGroup) findViewById(R.id.root_layout)).addView(this.layout);
        // Taps on the empty areas around the list close the popup.
        this.layout.findViewById(R.id.outside_list_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissTagSuggestionBox();
            }
        });
        this.layout.findViewById(R.id.empty_view_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissTagSuggestionBox();
            }
        });
        this.layout.findViewById(R.id.empty_view_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissTagSuggestionBox();
            }
        });
        // Set last, so renderPopupList refreshes this popup from now on instead of adding another.
        is_suggestion_box_showing = true;
    }

    /**
     * The flag limits removal to once, so callers may dismiss freely.
     */
    public void dismissTagSuggestionBox() {
        if (is_suggestion_box_showing) {
            ((ViewGroup) findViewById(R.id.root_layout)).removeView(layout);
            is_suggestion_box_showing = false;
        }
    }

    /**
     * Builds a new adapter on suggestions each time the popup opens, so renderSuggestionsAdapter's
     * notify reaches the current popup.
     */
    public void renderTagSuggestions(View popup_view, final RelativeLayout manager_main_content) {
        ListView tag_suggestions_list = (ListView) popup_view.findViewById(R.id.tag_suggestions_list);
        suggestions_adapter = new TagSuggestionsAdapter(suggestions);
        tag_suggestions_list.setAdapter(suggestions_adapter);
        tag_suggestions_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View item_view, int position, long id) {
                // Picking a name replaces the typed @ and partial name with the bare username: hi
                // @ab becomes hi abby, because the later part is empty when adding_tag_end 5 plus
                // 1 is not below the length 6.
                TagSuggestion suggestion = suggestions.get(position);
                EditText message_box = (EditText) manager_main_content.findViewById(R.id.league_message_content);
                String text = message_box.getText().toString();
                String previous_part = text.substring(0, adding_tag_start);
                String later_part = adding_tag_end + 1 < text.length() ? text.substring(adding_tag_end + 1) : "";
                // The stored range covers the inserted username, for example start 3 and end
                // 3+4-1=6 for abby; submitMessage later replaces exactly that range.
                suggestion.start = adding_tag_start;
                suggestion.end = adding_tag_start + suggestion.username.length() - 1;
                tagged_users.add(suggestion);
                // The phase and popup are cleared before setText, since setText runs the text
                // watcher again.
                is_add_tag_phase = false;
                dismissTagSuggestionBox();
                message_box.setText(previous_part + suggestion.username + later_part);
                // The cursor goes right after the inserted name.
                message_box.setSelection(suggestion.end + 1);
            }
        });
    }

    /**
     * Loads the credit bank data for the tab at tab_position; a failure leaves the loader in
     * place.
     */
    public void renderCreditsDataTab(final int tab_position) {
        application.getApiService().getAllianceCreditBankData(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject data, Response response) {
                handleCreditsDisplayData(data, tab_position);
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Stores owned credits and the credits log, then draws both; a non-SUCCESS reply draws
     * nothing.
     */
    public void handleCreditsDisplayData(JsonObject data, final int tab_position) {
        processServerResponse(data,  true, null);
        if(data.get("status").getAsString().equals("SUCCESS")) {
            current_credits_data = new Gson().fromJson(data.get("current_credits_data"), new TypeToken<List<UserCreditsData>>(){}.getType());
            credits_logs = new Gson().fromJson(data.get("credits_log_data"), new TypeToken<List<CreditsLog>>(){}.getType());
            renderCreditsData(tab_position);
        }
    }

    /**
     * Unlike the other tabs, the loader is removed from the container rather than hidden. The
     * owned credits table comes first, then the log table; each shows its empty text when its list
     * is empty.
     */
    public void renderCreditsData(int tab_position) {
        LinearLayout manager_main_content = (LinearLayout) tab_views.get(tab_position).findViewById(R.id.scrollview_tab_content_box);
        manager_main_content.removeView(manager_main_content.findViewById(R.id.initial_loader));

        View credits_table_view = getLayoutInflater().inflate(R.layout.currently_owned_credits_tab, manager_main_content, false);
        LinearLayout credits_table = (LinearLayout)credits_table_view.findViewById(R.id.current_credits_table);

        if(current_credits_data.isEmpty()) {
            credits_table.findViewById(R.id.no_credits_text_view).setVisibility(View.VISIBLE);
        } else {
            int index = 1;
            for (UserCreditsData record : current_credits_data) {
                LinearLayout user_credits_table_row = (LinearLayout) getLayoutInflater().inflate(R.layout.user_credits_table_row, credits_table, false);
                ((TextView) user_credits_table_row.findViewById(R.id.user_credits_table_row_expires_at)).setText(record.expires_at);
                ((TextView) user_credits_table_row.findViewById(R.id.user_credits_table_row_credits)).setText(record.credits);
                setZebraStyle(index, user_credits_table_row, false);
                credits_table.addView(user_credits_table_row);
                index++;
            }
        }
        // The transfer button also needs transferable_credits of 0 or more.
        if(show_transfer_credits && transferable_credits >= 0) {
            renderSponsorCreditsButton(credits_table_view);
        }

        manager_main_content.addView(credits_table_view);

        View credits_logs_table_view = getLayoutInflater().inflate(R.layout.credits_logs_tab, manager_main_content, false);
        LinearLayout credits_logs_table = (LinearLayout)credits_logs_table_view.findViewById(R.id.credits_logs_table);

        if(credits_logs.isEmpty()) {
            credits_logs_table.findViewById(R.id.no_credits_logs_text_view).setVisibility(View.VISIBLE);
        } else {
            int index = 1;
            for (CreditsLog record : credits_logs) {
                final LinearLayout credits_log_table_row = (LinearLayout) getLayoutInflater().inflate(R.layout.credits_log_table_row, credits_logs_table, false);
                ((TextView) credits_log_table_row.findViewById(R.id.credits_log_table_row_date)).setText(record.date);
                ((TextView) credits_log_table_row.findViewById(R.id.credits_log_table_row_content)).setText(record.content);
                // Tapping a log entry shows its full text in a long toast.
                credits_log_table_row.findViewById(R.id.credits_log_table_row_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(AllianceViewActivity.this, ((TextView) credits_log_table_row.findViewById(R.id.credits_log_table_row_content)).getText().toString(), Toast.LENGTH_LONG).show();
                    }
                });
                ((TextView) credits_log_table_row.findViewById(R.id.credits_log_table_row_credits)).setText(Html.fromHtml(record.credits));
                setZebraStyle(index, credits_log_table_row, false);
                credits_logs_table.addView(credits_log_table_row);
                index++;
            }
        }

        manager_main_content.addView(credits_logs_table_view);
        // Marked rendered here as well; onPageSelected also marks it after starting the request.
        tab_pages_is_rendered.set(tab_position, true);
    }

    /**
     * The empty tab layout is added at once and rows are filled when the reply arrives; the loader
     * hides after any reply that reached success.
     */
    public void renderRatingLogsTab(final int tab_index){
        final LinearLayout manager_main_content = (LinearLayout) tab_views.get(tab_index).findViewById(R.id.scrollview_tab_content_box);
        final View rating_log_content_view = getLayoutInflater().inflate(R.layout.alliance_rating_log_tab, manager_main_content, false);
        application.getApiService().getUserRatingLogs(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject data, Response response) {
                processServerResponse(data, true, null);
                if (data.get("status").getAsString().equals("SUCCESS")) {
                    rating_logs = new Gson().fromJson(data.get("rating_logs"), new TypeToken<List<AllianceRatingLog>>() {}.getType());
                    LinearLayout rating_log_container = (LinearLayout) rating_log_content_view.findViewById(R.id.alliance_rating_log_container);
                    for (AllianceRatingLog rating_log : rating_logs) {
                        renderRatingLog(rating_log, rating_log_container);
                    }
                }
                manager_main_content.findViewById(R.id.initial_loader).setVisibility(View.GONE);
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
        manager_main_content.addView(rating_log_content_view);
    }

    /**
     * Opens the check-in attendance screen for this alliance.
     */
    public void renderAttendanceButton(View view) {
        view.findViewById(R.id.attendance_button).setVisibility(View.VISIBLE);
        view.findViewById(R.id.attendance_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AllianceViewActivity.this, AllianceCheckinAttendanceActivity.class);
                intent.putExtra("id", alliance.id);
                startActivity(intent);
            }
        });
    }

    /**
     * Positive rating changes are green, negative ones red, and zero keeps the default colour. The
     * match link opens the series view chosen by contest_type.
     */
    public void renderRatingLog(final AllianceRatingLog allianceRatingLog, LinearLayout rating_log_container) {
        View match_view_row = getLayoutInflater().inflate(R.layout.alliance_rating_log_row, rating_log_container, false);
        ((TextView) match_view_row.findViewById(R.id.team_name)).setText(allianceRatingLog.team_name);
        ((TextView) match_view_row.findViewById(R.id.rating_change)).setText(""+allianceRatingLog.rating_change);
        if(allianceRatingLog.rating_change > 0) {
            ((TextView) match_view_row.findViewById(R.id.rating_change)).setTextColor(Color.parseColor("#01a951"));
        } else if(allianceRatingLog.rating_change < 0) {
            ((TextView) match_view_row.findViewById(R.id.rating_change)).setTextColor(Color.parseColor("#DD4817"));
        }
        // A team_id of -1 leaves the team name without a link.
        if(allianceRatingLog.team_id != -1){
            match_view_row.findViewById(R.id.team_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), TeamViewActivity.class);
                    intent.putExtra("id", allianceRatingLog.team_id);
                    startActivity(intent);
                }
            });
        }
        match_view_row.findViewById(R.id.match_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoAllianceParticipation(allianceRatingLog.contest_type, allianceRatingLog.contest_id);
            }
        });
        rating_log_container.addView(match_view_row);
    }

    public void renderFAQTab(int tab_position){
        LinearLayout tab_content_box = (LinearLayout) tab_views.get(tab_position).findViewById(R.id.scrollview_tab_content_box);
        FaqHelper.renderFaqTab(tab_content_box, this, 16);
    }

    /**
     * Reply to a member or bank action; the callers refresh what the action changed.
     */
    public void handleResponse(JsonObject data) {
        processServerResponse(data, true, "Submitted Successfully");
    }

    /**
     * Shows a page of the alliance rules from the game's site in a dialog.
     */
    public void renderFindOutMoreDialog(String url) {
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        WebView web_view = new WebView(this);
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(url);
        new AlertDialog.Builder(this).setTitle("Alliance").setView(web_view).setPositiveButton("Close", null).show();
    }

}
