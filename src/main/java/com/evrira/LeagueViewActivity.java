/*
 * Shows one league as a tabbed page built from server replies. onCreate requests the league view
 * by id, and handleData chooses by status between the full league tabs, a locked page and a
 * single-tab tour checklist. Tab 0 is drawn from that first reply. onPageSelected fills each other
 * tab on its first selection with its own request, using tab_pages_is_rendered so a tab is fetched
 * once and only after tab 0 exists. The talk tab pages chat messages and rewrites @-mentions into
 * bracketed tags on submit. Screens opened for result dim the clicked view through active_overlay
 * until onActivityResult restores it.
 */
package com.evrira;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.ChatBoxHelper;
import com.evrira.helpers.FaqHelper;
import com.evrira.helpers.MatchViewHelper;
import com.evrira.helpers.RoundedTransformation;
import com.evrira.models.AllStarPlayer;
import com.evrira.models.FacebookFriendLeague;
import com.evrira.models.League;
import com.evrira.models.LeagueActivity;
import com.evrira.models.LeagueFixture;
import com.evrira.models.LeagueMessage;
import com.evrira.models.LeagueStatus;
import com.evrira.models.Match;
import com.evrira.models.PlayerStats;
import com.evrira.models.Season;
import com.evrira.models.TagSuggestion;
import com.evrira.models.User;
import com.evrira.models.UserChecklist;
import com.evrira.views.ObservableScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LeagueViewActivity extends BaseActivity {

    /**
     * Taken from the "id" extra, which may arrive as an int or a string. It is kept as a string
     * because reload passes it back as a string extra and leagueView takes it as is.
     */
    public String league_id;
    /**
     * Parsed from the SUCCESS reply in handleData. Every later tab reads league.id, chat_box_id or
     * division_id from it, which is why onPageSelected waits until tab 0 is marked rendered.
     */
    public League league;
    public List<LeagueFixture> fixtures;
    /**
     * Chat messages shown on the talk tab. Messages from a submit reply are inserted at index 0
     * and older pages are appended at the end, so its size is the offset sent when asking for the
     * next older page.
     */
    public List<LeagueMessage> messages;
    /**
     * Set while a pull-to-refresh page request is in flight so that a second swipe cannot start
     * another; both the success and the failure callback clear it.
     */
    public Boolean loading_more_messages = false;
    /**
     * Id of messages.get(0), or 0 when the first load returned no messages. Zero stops onRefresh
     * from paging, and the value is sent with both page requests and submit requests.
     */
    public int starting_message_id;
    /**
     * Read from each message reply; a missing key in the first reply counts as false.
     */
    public boolean has_more_messages;
    public boolean has_more_activities;
    public SwipeRefreshLayout refreshLayout;
    public UserChecklist user_tour_checklist_data;
    /**
     * Set by loadMoreActivities before a page request and cleared when that request fails or
     * returns SUCCESS; while it is set, scroll events do not start another page.
     */
    public boolean load_more_activities;
    /**
     * Every activity rendered so far; its size is the offset for the next leagueActivityTab
     * request, so after 20 rendered rows the next request asks from 20.
     */
    public List<LeagueActivity> league_activities = new ArrayList<LeagueActivity>();
    private Bitmap greedy_image;
    /**
     * Set by handleDivisionData once the division All Star rows have been added.
     */
    public boolean has_rendered_division = false;
    /**
     * One flag per top-performer table, in the order the category listener tests them: most runs,
     * best batting average, highest score, most wickets, best bowling average, best bowling
     * figures, best economy. Each table's handler sets its own flag on SUCCESS.
     */
    public boolean top_performers_category_is_rendered[] = {false, false, false, false, false, false, false};
    /**
     * Seasons from the league reply, in the order shown in the season spinner; a spinner position
     * is mapped back to a season id through that same order.
     */
    public List<Season> seasons = new ArrayList<Season>();
    /**
     * Picks the second argument of getLeagueFixturesData: 0 while false and 1 once the
     * see-complete button has been used. It also hides that button. This class only ever sets it
     * to true.
     */
    public boolean show_full_fixtures = false;
    /**
     * The tutorial popup currently showing. Each of the three tutorial steps replaces it, so each
     * close button dismisses the step it belongs to.
     */
    public PopupWindow popupWindow;
    /**
     * True while the suggestion overlay held in layout is attached to root_layout. renderPopupList
     * uses it to choose between refreshing the open list and building a new overlay, and
     * dismissTagSuggestionBox removes the view only while it is set.
     */
    public boolean is_suggestion_box_showing = false;
    /**
     * Text typed since the current "@", matched as a literal, case-insensitive substring of each
     * suggestion. It starts as "@", and the first character typed after it replaces it.
     */
    public String tag_string;
    public boolean tag_suggestions_retrieve_processing = false;
    /**
     * Full list of users that can be mentioned. renderPopupList and renderSuggestionsAdapter do
     * nothing while it is null or empty.
     */
    public List<TagSuggestion> tag_suggestions;
    /**
     * Mentions picked from the list, each with start and end offsets into the message text. The
     * text watcher shifts or drops them as the text is edited, submitMessage rewrites them, and a
     * successful submit clears the list.
     */
    public ArrayList<TagSuggestion> tagged_users = new ArrayList<TagSuggestion>();
    /**
     * The filtered suggestions. The adapter is built over this same list, so clearing and
     * refilling it and then calling notifyDataSetChanged updates the open overlay in place.
     */
    public ArrayList<TagSuggestion> suggestions = new ArrayList<TagSuggestion>();
    /**
     * True from typing "@" until a space, an edit outside the tag range or a pick from the list
     * ends the mention.
     */
    public boolean is_add_tag_phase = false;
    /**
     * Offsets of the mention being typed: start is where "@" was typed, and end moves to each
     * character appended. Typing "@" at 10, then "a" and "b", gives start 10 and end 12.
     */
    public int adding_tag_start = 0;
    public int adding_tag_end = 0;
    public RelativeLayout layout;
    public TagSuggestionsAdapter suggestions_adapter;
    /**
     * -1 until a SUCCESS reply sets it. The first tutorial popup goes on to the rank message only
     * when the rank is neither -1 nor 1.
     */
    public int user_league_rank = -1;
    /**
     * -1 when the league is not bookmarked. It picks which of the two bookmark buttons is shown
     * and whether a click creates or removes a bookmark.
     */
    public int bookmark_id;
    /**
     * Both come from the league reply: the flag shows the talk tab's follow button, and
     * button_label is that button's first text.
     */
    public boolean show_subscribe_button;
    public String button_label;
    /**
     * Day indexes from the league reply. showFirstTimePopup reads entries 0 and 1, so the list
     * needs at least two entries when the tutorial runs.
     */
    public List<Integer> week_match_days;
    /**
     * Read from the "show_league_talk" extra; when true, a SUCCESS reply moves the pager to the
     * talk tab after tab 0 is drawn.
     */
    public Boolean show_league_talk;
    public List<FacebookFriendLeague> friend_leagues;
    public boolean show_league_join_button;
    public SharedPreferences sharedPref;
    /**
     * Drawable name for the tutorial image. It is resolved once in onCreate and looked up by name
     * in each tutorial popup.
     */
    public String natasha_file_name = "";
    /**
     * The element a click recorded before starting a screen for result. showLoadingOverlay dims it
     * and onActivityResult restores it. The row and position are kept alongside it.
     */
    public View active_overlay;
    public View active_row;
    public int active_element_x;
    public float active_element_y;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tabs are not started here: handleData calls initiateTabs once the reply shows which set
        // of tab titles applies.
        inflator_layout_resource = R.layout.tabbed_page_inflator;
        intiate_tabs = false;
        super.onCreate(savedInstanceState);

        // An int extra is tried first, with -1 meaning absent, and then a string extra; reload
        // supplies the string form. An int extra of -1 therefore falls through to the string
        // lookup.
        if (getIntent().getIntExtra("id", -1) != -1) {
            league_id = Integer.toString(getIntent().getIntExtra("id", -1));
        } else if (getIntent().getStringExtra("id") != null) {
            league_id = getIntent().getStringExtra("id");
        }

        // On recreation with saved state, the activity replaces itself through reload instead of
        // rebuilding its tabs, and returns before any request is made here.
        if (savedInstanceState != null) {
            reload();
            return;
        }

        show_league_talk = getIntent().getBooleanExtra("show_league_talk", false);
        // The tutorial image name is derived once from the stored "natasha_image_type" value,
        // which is "NON_BLONDE" when unset.
        sharedPref = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
        natasha_file_name = ApplicationHelper.getNatashaFileName(sharedPref.getString("natasha_image_type", "NON_BLONDE"), "mail");
        // The whole page depends on this reply. handleData builds the tabs on success, while a
        // transport failure only shows the error toast and leaves the initial page as it is.
        application.getApiService().leagueView(league_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject data, Response response) {
                handleData(data);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleFailure(retrofitError);
            }
        });
    }

    /**
     * Restarts the page with the same league. The current instance finishes, and a fresh one is
     * started with league_id as a string extra, which onCreate reads through its string branch.
     * With no league_id, the new instance gets no id.
     */
    public void reload() {
        finish();
        Intent i = new Intent(LeagueViewActivity.this, LeagueViewActivity.class);
        if (league_id != null) {
            i.putExtra("id", league_id);
        }
        startActivity(i);
    }

    /**
     * Branches on the reply status. SUCCESS builds the league tabs and draws tab 0. PAGE_LOCKED
     * shows the locked page with its unlock level. SHOW_TOUR_PAGE shows the checklist. Any other
     * status adds nothing here.
     */
    public void handleData(JsonObject data) {
        processServerResponse(data, true, null);
        JsonElement status = data.get("status");
        if (status.getAsString().equals("SUCCESS")) {
            // Newbies get five tabs with FAQ at index 4; others get seven with FAQ at index 6.
            // onPageSelected relies on these indexes and checks isUserNewBie again to decide
            // whether position 4 is All Star or FAQ.
            if (isUserNewBie()) {
                tab_titles = Arrays.asList("League Table", "League Talk", "Fixtures", "League Activity", "FAQ");
                headerHelpButtonTriggerFAQ(4);
            } else {
                tab_titles = Arrays.asList("League Table", "League Talk", "Fixtures", "League Activity", "All Star", "Top Performers", "FAQ");
                headerHelpButtonTriggerFAQ(6);
            }
            // Tab 1 uses its own layout, which must be registered before initiateTabs builds the
            // pages; the talk code therefore takes tab_views.get(1) itself as a RelativeLayout.
            tab_page_layout_id_exceptions.put(1, R.layout.league_talk_tab);
            initiateTabs();
            renderNewPageHeader("League");
            // All the fields below are read before renderLeagueTableTab, which uses league and
            // bookmark_id. The keys read with getAsString, getAsBoolean and getAsInt have no
            // fallback, so a SUCCESS reply needs every one of them.
            league = new Gson().fromJson(data.get("league"), League.class);
            seasons = new Gson().fromJson(data.get("seasons"), new TypeToken<List<Season>>() {
            }.getType());
            week_match_days = new Gson().fromJson(data.get("week_match_days"), new TypeToken<List<Integer>>() {
            }.getType());
            button_label = data.get("button_label").getAsString();
            show_subscribe_button = data.get("show_subscribe_button").getAsBoolean();

            user_league_rank = data.get("user_league_rank").getAsInt();
            bookmark_id = data.get("bookmark_id").getAsInt();

            renderLeagueTableTab();

            // Switching to tab 1 only after renderLeagueTableTab has marked tab 0 rendered lets
            // onPageSelected pass its guard and load the chat messages.
            if (show_league_talk) {
                tabs_pager.setCurrentItem(1);
            }
        } else if (status.getAsString().equals("PAGE_LOCKED")) {
            // Locked page: a tooltip on divisions and leagues, then the locked view with the level
            // taken from "allowed_on_level".
            headerTooltip("The Evrira universe is made up of tiers called 'Divisions'. " +
                    "Each Division consists of one or several 'Leagues'. Each League consists of 10 teams. " +
                    "If your team belongs to a league called 'III.6' it means that you are in the 3rd Division " +
                    "League no: 6.");
            renderLockedpage("League", data.get("allowed_on_level").getAsInt(), "League");
        } else if (status.getAsString().equals("SHOW_TOUR_PAGE")) {
            // Tour page: one full-width tab with the checklist. The join button flag decides
            // whether joining is offered.
            user_tour_checklist_data = new Gson().fromJson(data.get("user_tour_checklist_data"), new TypeToken<UserChecklist>() {}.getType());
            show_league_join_button = data.get("show_league_join_button").getAsBoolean();
            tab_titles = Arrays.asList("Tour Details");
            tab_weights = Arrays.asList(1);
            initiateTabs();
            headerTooltip("The Evrira universe is made up of tiers called 'Divisions'. " +
                    "Each Division consists of one or several 'Leagues'. Each League consists of 10 teams. " +
                    "If your team belongs to a league called 'III.6' it means that you are in the 3rd Division " +
                    "League no: 6.");
            renderNewPageHeader("League");
            renderTourPage();
        }
    }

    /**
     * Builds the tour checklist in tab 0. Each entry of check_list_data becomes a row whose title
     * and help text are looked up in check_list_titles and check_list_how_to by the same key. A
     * true value marks the row as done.
     */
    public void renderTourPage() {
        LinearLayout parent_layout = (LinearLayout) tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
        // The initial_loader placeholder is removed before the real content is added.
        parent_layout.removeView(parent_layout.findViewById(R.id.initial_loader));

        View page_layout = getLayoutInflater().inflate(R.layout.tour_checklist_page, parent_layout, false);
        ((TextView) page_layout.findViewById(R.id.tour_checklist_description)).setText(Html.fromHtml(
                "Boss, once we fulfill all the requirements, our Team can join a League. " +
                        "<b>Play your 'Tour Matches'</b> to earn rewards and use them to <b>complete your League requirements.</b>"
        ));

        // The join button is shown only when the reply allows it. A click shows the loading
        // dialog, and handleJoinLeagueResponse decides what follows.
        if (show_league_join_button) {
            page_layout.findViewById(R.id.join_league_button).setVisibility(View.VISIBLE);
            page_layout.findViewById(R.id.join_league_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoadingDialog();
                    application.getApiService().joinTourLeague(new Callback<JsonObject>() {
                        @Override
                        public void success(JsonObject data, Response response) {
                            handleJoinLeagueResponse(data);
                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {
                            handleFailure(retrofitError);
                        }
                    });
                }
            });
        }

        page_layout.findViewById(R.id.tour_matches_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoTourMap();
            }
        });


        LinearLayout checklist_wrap = (LinearLayout) page_layout.findViewById(R.id.checklist_wrap);

        for (Map.Entry<String, Boolean> entry : user_tour_checklist_data.check_list_data.entrySet()) {
            final View row_layout = getLayoutInflater().inflate(R.layout.checklist_row, checklist_wrap, false);
            ((TextView) row_layout.findViewById(R.id.checklist_item)).setText(user_tour_checklist_data.check_list_titles.get(entry.getKey()));

            // Done items get the green tick and green text. Open items hide the tick and show a
            // help button that toggles the row's how-to text.
            if (entry.getValue()) {
                ((ImageView) row_layout.findViewById(R.id.check_uncheck)).setImageResource(R.drawable.green_tick);
                ((TextView) row_layout.findViewById(R.id.checklist_item)).setTextColor(Color.parseColor("#33CC33"));
            } else {
                ((ImageView) row_layout.findViewById(R.id.check_uncheck)).setVisibility(View.GONE);
                row_layout.findViewById(R.id.checklist_help_button).setVisibility(View.VISIBLE);
                ((TextView) row_layout.findViewById(R.id.check_list_how_to)).setText(user_tour_checklist_data.check_list_how_to.get(entry.getKey()));

                row_layout.findViewById(R.id.checklist_help_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TextView how_to = (TextView) row_layout.findViewById(R.id.check_list_how_to);
                        if (how_to.getVisibility() == View.GONE)
                            how_to.setVisibility(View.VISIBLE);
                        else
                            how_to.setVisibility(View.GONE);
                    }
                });
            }

            checklist_wrap.addView(row_layout);
        }

        parent_layout.addView(page_layout);
        // Tab 0 is flagged as rendered for the tour page as well.
        tab_pages_is_rendered.set(0, true);
    }

    /**
     * Draws tab 0: buttons to the standings and the full table, the bookmark toggle, the mini
     * league table, an invite prompt when bots fill the league, and the optional first-time
     * tutorial. It ends by flagging tab 0 as rendered, which onPageSelected needs before any other
     * tab loads.
     */
    public void renderLeagueTableTab() {
        final LinearLayout parent_layout = (LinearLayout) tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
        parent_layout.removeView(parent_layout.findViewById(R.id.initial_loader));
        View page_layout = getLayoutInflater().inflate(R.layout.league_table_tab, parent_layout, false);

        // Opens the standings screen for result, then stores the clicked button in active_overlay
        // before showLoadingOverlay dims it; onActivityResult undims it on return.
        page_layout.findViewById(R.id.goto_league_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent league = new Intent(LeagueViewActivity.this, LeagueStandingsActivity.class);
                league.putExtra("id", league_id);

                startActivityForResult(league, 0);
                active_overlay = view;
                showLoadingOverlay(parent_layout);
            }
        });

        page_layout.findViewById(R.id.view_full_table_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Feature gate used across this class: the full table opens when authUtil or
                // current_user_data is null or the user is a musketeer. Anyone else gets the
                // unlock dialog with the "LEAGUE_TABLE" referral.
                if (authUtil == null || current_user_data == null || current_user_data.is_musketeer) {
                    gotoFullLeagueTable(league_id);
                } else {
                    showUnlockEveryDivisionDialog(LeagueViewActivity.this, "LEAGUE_TABLE");
                }
            }
        });

        // Only one bookmark button is visible, chosen by bookmark_id. Both call the same handler,
        // which checks bookmark_id again to pick create or remove.
        if (bookmark_id == -1)
            page_layout.findViewById(R.id.remove_bookmark_button).setVisibility(View.GONE);
        else
            page_layout.findViewById(R.id.add_bookmark_button).setVisibility(View.GONE);

        page_layout.findViewById(R.id.add_bookmark_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bookmarkButtonClickActionHandle();
            }
        });

        page_layout.findViewById(R.id.remove_bookmark_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bookmarkButtonClickActionHandle();
            }
        });

        renderGreedyBanner(((ViewGroup) page_layout.findViewById(R.id.below_league_table_mini)), 6, "float-1351");

        TableLayout league_table = (TableLayout) page_layout.findViewById(R.id.league_table_mini);

        // The header is added before any team row, so it stays the first row of the table.
        TableRow header = (TableRow) getLayoutInflater().inflate(R.layout.league_table_header_mini, null, false);
        ((TextView) header.findViewById(R.id.mini_league_table_header_position)).setText("POS.");
        ((TextView) header.findViewById(R.id.mini_league_table_header_team)).setText("TEAM");
        ((TextView) header.findViewById(R.id.mini_league_table_header_played)).setText("M");
        ((TextView) header.findViewById(R.id.mini_league_table_header_points)).setText("PTS");
        ((TextView) header.findViewById(R.id.mini_league_table_header_rate)).setText("N.R.R.");

        league_table.addView(header);

        // i counts rows from 1, so every even row gets the alternate background. bot_count counts
        // bot teams for the invite prompt below.
        int bot_count = 0;
        int i = 1;
        for (LeagueStatus league_status : league.league_statuses) {
            TableRow league_status_row = (TableRow) getLayoutInflater().inflate(R.layout.league_table_row_mini, null, false);
            ((TextView) league_status_row.findViewById(R.id.mini_league_table_row_position)).setText(Integer.toString(league_status.position));
            ((TextView) league_status_row.findViewById(R.id.mini_league_table_row_team)).setText(league_status.team_name);

            if (league_status.is_bot) {
                ((TextView) league_status_row.findViewById(R.id.mini_league_table_row_team)).setTextColor(Color.parseColor("#BBBBBB"));
            }

            ((TextView) league_status_row.findViewById(R.id.mini_league_table_row_played)).setText(Integer.toString(league_status.matches_played));
            ((TextView) league_status_row.findViewById(R.id.mini_league_table_row_points)).setText(Integer.toString(league_status.points));
            ((TextView) league_status_row.findViewById(R.id.mini_league_table_row_points)).setTextColor(Color.parseColor("#ffc926"));
            ((TextView) league_status_row.findViewById(R.id.mini_league_table_row_rate)).setText(String.format("%.3f", league_status.run_rate));
            final int team_id = league_status.team_id;
            league_status_row.findViewById(R.id.mini_league_table_row_team).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent team_summary = new Intent(LeagueViewActivity.this, TeamViewActivity.class);
                    team_summary.putExtra("id", team_id);
                    startActivityForResult(team_summary, 0);
                }
            });

            if (i % 2 == 0) {
                league_status_row.setBackgroundResource(R.drawable.table_row_alt_bottom_border);
            }

            // The user's own team name is set to the same colour as the points column, after any
            // grey set for bots above.
            if (league_status.team_id == current_user_data.team_id) {
                ((TextView) league_status_row.findViewById(R.id.mini_league_table_row_team)).setTextColor(Color.parseColor("#ffc926"));
            }

            // Row colours by position: 1 gets one shade, 7 and 9 another, 8 and 10 a third, and
            // positions 2 to 6 keep their layout background.
            if (league_status.position == 1) {
                league_status_row.findViewById(R.id.league_table_row_container).setBackgroundColor(Color.parseColor("#2a5740"));
            } else if (league_status.position > 6) {
                if (league_status.position == 7 || league_status.position == 9) {
                    league_status_row.findViewById(R.id.league_table_row_container).setBackgroundColor(Color.parseColor("#452422"));
                } else if (league_status.position == 8 || league_status.position == 10) {
                    league_status_row.findViewById(R.id.league_table_row_container).setBackgroundColor(Color.parseColor("#522a29"));
                }
            }
            league_table.addView(league_status_row);
            i++;

            if (league_status.is_bot) bot_count++;
        }

        // Offer inviting friends when most of the league is made of bots
        if (bot_count > 4) {
            page_layout.findViewById(R.id.invite_friends_button_wrap).setVisibility(View.VISIBLE);
            page_layout.findViewById(R.id.invite_friends_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openInvitationPopup("INVITATION_PAGE_LEAGUE_TABLE");
                }
            });
        }

        // The tutorial popups start only when the intent carries "show_tutorial_popup" and the
        // user's id is at or above the fixed limit.
        if (authUtil != null && authUtil.current_user_data != null && authUtil.current_user_data.user_id >= 249412 && getIntent().getBooleanExtra("show_tutorial_popup", false)) {
            showFirstTimePopup();
        }

        parent_layout.addView(page_layout);

        tab_pages_is_rendered.set(0, true);
        // League id 1 gets a fixed title. Any other league is titled "League " plus its name, so a
        // league named III.6 shows "League III.6".
        renderNewPageHeader(league.id == 1 ? "Evrira Premier" : "League " + league.name);
    }

    /**
     * Asks for fixtures with 0 as the second argument while show_full_fixtures is false and with 1
     * once it is set; both replies go to handleLeagueFixturesResponse.
     */
    public void getLeagueFixturesData() {
        if (!show_full_fixtures) {
            application.getApiService().getLeagueFixturesData(league.id, 0, new Callback<JsonObject>() {
                @Override
                public void success(JsonObject data, Response response) {
                    handleLeagueFixturesResponse(data);
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    handleFailure(retrofitError);
                }
            });
        } else {
            application.getApiService().getLeagueFixturesData(league.id, 1, new Callback<JsonObject>() {
                @Override
                public void success(JsonObject data, Response response) {
                    handleLeagueFixturesResponse(data);
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    handleFailure(retrofitError);
                }
            });
        }

    }

    /**
     * On SUCCESS, the loading dialog is dismissed and the fixtures tab is rebuilt from the new
     * list. PAGE_LOCKED shows the locked page instead.
     */
    public void handleLeagueFixturesResponse(JsonObject data) {
        processServerResponse(data, true, null);
        JsonElement status = data.get("status");
        if (status.getAsString().equals("SUCCESS")) {
            dismissLoadingDialog();
            fixtures = new Gson().fromJson(data.get("fixtures"), new TypeToken<List<LeagueFixture>>() {
            }.getType());
            renderLeagueFixturesTab();
        } else if (status.getAsString().equals("PAGE_LOCKED")) {
            renderLockedpage("League", data.get("allowed_on_level").getAsInt(), "League");
        }
    }

    /**
     * Fills tab 2 with one block per fixture, showing its start time and its matches.
     * MatchViewHelper draws the matches and is given the user's team id. The see-complete button
     * is hidden once the full list is shown.
     */
    public void renderLeagueFixturesTab() {
        LinearLayout parent_layout = (LinearLayout) tab_views.get(2).findViewById(R.id.scrollview_tab_content_box);
        parent_layout.removeView(parent_layout.findViewById(R.id.initial_loader));
        LinearLayout page_layout = (LinearLayout) getLayoutInflater().inflate(R.layout.league_fixtures_tab_layout, parent_layout, false);

        if (show_full_fixtures)
            page_layout.findViewById(R.id.see_complete_fixtures).setVisibility(View.GONE);

        LinearLayout fixtures_layout = (LinearLayout) page_layout.findViewById(R.id.league_fixtures_container);

        for (LeagueFixture fixture : fixtures) {
            View fixture_layout = getLayoutInflater().inflate(R.layout.league_fixtures_list_content, fixtures_layout, false);
            ((TextView) fixture_layout.findViewById(R.id.league_fixtures_date)).setText(fixture.start_time);
            LinearLayout matches_container = (LinearLayout) fixture_layout.findViewById(R.id.league_fixtures_matches_row_container);
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            for (Match match : fixture.matches) {
                matches_container.addView(MatchViewHelper.renderMatch(match, inflater, this, null, current_user_data.team_id, false, "LEAGUE_MATCHES"));
            }

            fixtures_layout.addView(fixture_layout);
        }

        // Musketeers, and users with no auth data, get the complete list: the flag is set, a
        // temporary loader is shown and the fixtures are fetched again. The loader is looked up
        // from the content box's parent view.
        page_layout.findViewById(R.id.see_complete_fixtures).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (authUtil == null || current_user_data == null || current_user_data.is_musketeer) {
                    show_full_fixtures = true;
                    Utility.displayTemporaryLoader(((View) tab_views.get(2).findViewById(R.id.scrollview_tab_content_box).getParent()).findViewById(R.id.initial_loader));
                    getLeagueFixturesData();
                } else {
                    showUnlockEveryDivisionDialog(LeagueViewActivity.this, "LEAGUE_FIXTURES");
                }
            }
        });

        // Removes any earlier fixtures page before adding the new one, so fetching the complete
        // list replaces the short list instead of stacking under it. The loop runs backwards so
        // that removeViewAt does not shift children not yet checked.
        for (int k = parent_layout.getChildCount() - 1; k >= 0; k--) {
            if (parent_layout.getChildAt(k).findViewById(R.id.league_fixtures_container) != null)
                parent_layout.removeViewAt(k);
        }
        parent_layout.addView(page_layout);

    }

    /**
     * Loads a tab the first time it is selected. Nothing happens until tab 0 is rendered, since
     * every branch reads league.
     */
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (!tab_pages_is_rendered.get(position) && tab_pages_is_rendered.get(0)) {
            // Tab 2 is flagged before its request, so selecting it again while it loads does not
            // fetch twice.
            if (position == 2) {
                tab_pages_is_rendered.set(2, true);
                getLeagueFixturesData();
            } else if (position == 1) {
                // The talk tab is flagged as rendered only in renderTalk, after a SUCCESS reply.
                // The first page is requested with offset 0.
                final RelativeLayout parent_layout = (RelativeLayout) tab_views.get(1);
                parent_layout.findViewById(R.id.initial_loader).setVisibility(View.GONE);
                application.getApiService().getChatBoxMessages(league.chat_box_id, 0, -1, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject data, Response response) {
                        JsonElement status = data.get("status");
                        if (status.getAsString().equals("SUCCESS")) {
                            messages = new Gson().fromJson(data.get("messages"), new TypeToken<List<LeagueMessage>>() {
                            }.getType());
                            // A reply without "has_more_messages" counts as having no older
                            // messages.
                            has_more_messages = data.get("has_more_messages") != null && data.get("has_more_messages").getAsBoolean();
                            renderTalk(parent_layout);
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        handleFailure(retrofitError);
                    }
                });
            } else if (position == 3) {
                // Activity tab: the first page is requested from offset league_activities.size(),
                // which is 0 here unless activities were loaded before.
                tab_pages_is_rendered.set(3, true);
                LinearLayout parent_layout = (LinearLayout) tab_views.get(3).findViewById(R.id.scrollview_tab_content_box);
                parent_layout.removeView(parent_layout.findViewById(R.id.initial_loader));
                View page_layout = getLayoutInflater().inflate(R.layout.league_activity_tab, parent_layout, false);

                renderLeagueActivity((LinearLayout) page_layout.findViewById(R.id.activities_list), page_layout.findViewById(R.id.load_mote_items_loader));

                parent_layout.addView(page_layout);

            } else if (position == 4) {
                // Position 4 is All Star for non-newbies and FAQ for newbies, matching the tab
                // titles set in handleData.
                if (!isUserNewBie()) {
                    tab_pages_is_rendered.set(4, true);
                    LinearLayout parent_layout = (LinearLayout) tab_views.get(4).findViewById(R.id.scrollview_tab_content_box);
                    parent_layout.removeView(parent_layout.findViewById(R.id.initial_loader));
                    View page_layout = getLayoutInflater().inflate(R.layout.league_all_star_tab, parent_layout, false);

                    renderAllStar(page_layout);

                    parent_layout.addView(page_layout);
                } else {
                    renderFAQTab(position);
                    tab_pages_is_rendered.set(position, true);
                }
            } else if (position == 5) {
                // Top performers tab: all seven tables start hidden and empty with their flags
                // cleared, then the most-runs table is made visible. No data is requested here. A
                // Spinner reports its initial selection to its listener once laid out, so the
                // first table is fetched through the listeners below.
                tab_pages_is_rendered.set(5, true);
                LinearLayout parent_layout = (LinearLayout) tab_views.get(5).findViewById(R.id.scrollview_tab_content_box);
                parent_layout.removeView(parent_layout.findViewById(R.id.initial_loader));
                View page_layout = getLayoutInflater().inflate(R.layout.league_top_performers_tab, parent_layout, false);
                initializeTopPerformersTables(page_layout);
                Arrays.fill(top_performers_category_is_rendered, false);
                deleteTopPerformersTables(page_layout);

                final View v = page_layout;
                page_layout.findViewById(R.id.league_top_performers_most_runs).setVisibility(View.VISIBLE);

                Spinner spinner = (Spinner) page_layout.findViewById(R.id.league_top_performers_select);
                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                        R.array.top_performers_category, android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // Season labels and ids are built in the same order, so a season spinner position
                // indexes season_spinner_ids directly.
                List<String> season_spinner_labels = new ArrayList<String>();
                final List<Integer> season_spinner_ids = new ArrayList<Integer>();

                final Spinner season_spinner = (Spinner) page_layout.findViewById(R.id.league_season_select);
                for (Season season : seasons) {
                    season_spinner_labels.add(season.name);
                    season_spinner_ids.add(season.id);
                }
                ArrayAdapter<String> season_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, season_spinner_labels);
                season_adapter.setDropDownViewResource (android.R.layout.simple_spinner_dropdown_item);

                season_spinner.setAdapter(season_adapter);
                spinner.setAdapter(adapter);

                // A season change reacts only while MOST RUNS is the chosen category. It renders
                // the table if it is not yet shown; otherwise it clears every table, resets the
                // flag and fetches again for the new season. Other categories are left as they
                // are.
                season_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        String selected_category = ((Spinner) v.findViewById(R.id.league_top_performers_select)).getSelectedItem().toString();
                        int season_id = season_spinner_ids.get(season_spinner.getSelectedItemPosition());
                        if (selected_category.equals("MOST RUNS")) {
                            if (top_performers_category_is_rendered[0] == false) {
                                renderMostRuns(v, season_id);
                            } else {
                                deleteTopPerformersTables(v);
                                top_performers_category_is_rendered[0] = false;
                                v.findViewById(R.id.league_top_performers_most_runs).setVisibility(View.VISIBLE);
                                renderMostRuns(v, season_id);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // A category change resets everything, so the flag checks below always pass and
                // the choice rests on the label alone. The label must match the strings in
                // R.array.top_performers_category exactly; an unmatched label leaves every table
                // hidden.
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        String selected_category = ((Spinner) v.findViewById(R.id.league_top_performers_select)).getSelectedItem().toString();
                        int season_id = season_spinner_ids.get(season_spinner.getSelectedItemPosition());
                        // Every category change first empties and hides all seven tables and
                        // clears their flags, so the chosen category is fetched again.
                        deleteTopPerformersTables(v);
                        initializeTopPerformersTables(v);
                        Arrays.fill(top_performers_category_is_rendered, false);

                        if ("MOST RUNS".equals(selected_category) && top_performers_category_is_rendered[0] == false) {
                            renderMostRuns(v, season_id);
                            v.findViewById(R.id.league_top_performers_most_runs).setVisibility(View.VISIBLE);
                        } else if ("BEST BATTING AVG.".equals(selected_category) && top_performers_category_is_rendered[1] == false) {
                            renderBestBattingAvg(v, season_id);
                            v.findViewById(R.id.league_top_performers_best_batting_avg).setVisibility(View.VISIBLE);
                        } else if ("HIGHEST SCORE".equals(selected_category) && top_performers_category_is_rendered[2] == false) {
                            renderHighestScore(v, season_id);
                            v.findViewById(R.id.league_top_performers_highest_score).setVisibility(View.VISIBLE);
                        } else if ("MOST WICKETS".equals(selected_category) && top_performers_category_is_rendered[3] == false) {
                            renderMostWickets(v, season_id);
                            v.findViewById(R.id.league_top_performers_most_wickets).setVisibility(View.VISIBLE);
                        } else if ("BEST BOWLING AVG.".equals(selected_category) && top_performers_category_is_rendered[4] == false) {
                            renderBestBowlingAvg(v, season_id);
                            v.findViewById(R.id.league_top_performers_best_bowling_avg).setVisibility(View.VISIBLE);
                        } else if ("BEST BOWLING FIG.".equals(selected_category) && top_performers_category_is_rendered[5] == false) {
                            renderBestBowlingFigures(v, season_id);
                            v.findViewById(R.id.league_top_performers_best_bowling_figures).setVisibility(View.VISIBLE);
                        } else if ("BEST ECONOMY".equals(selected_category) && top_performers_category_is_rendered[6] == false) {
                            renderEconomy(v, season_id);
                            v.findViewById(R.id.league_top_performers_best_bowling_economy).setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // The page is added after both listeners are set.
                parent_layout.addView(page_layout);
            } else if (position == 6) {
                // FAQ tab for non-newbies.
                renderFAQTab(position);
                tab_pages_is_rendered.set(position, true);
            }

        }
    }

    /**
     * Builds the talk tab from messages. It lists them, wires the focus, follow, submit and
     * mention handlers, scrolls to the end and sets up pull-to-refresh for older pages.
     */
    public void renderTalk(final RelativeLayout parent_layout) {
        tab_pages_is_rendered.set(1, true);
        parent_layout.findViewById(R.id.initial_loader).setVisibility(View.GONE);

        // A list whose first message has id 57 gives starting_message_id 57. An empty list gives
        // 0, which keeps onRefresh from paging.
        if (messages.size() > 0)
            starting_message_id = messages.get(0).id;
        else
            starting_message_id = 0;

        ChatBoxHelper.addMessagesToList(messages, parent_layout, this, current_user_data.team_id);

        parent_layout.findViewById(R.id.league_message_content).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    showSoftKeyboard();
                }
            }
        });

        // The follow button flips its own label between "Subscribe" and "Unsubscribe" before the
        // toggle request is sent; a successful reply changes nothing further.
        if (show_subscribe_button) {
            parent_layout.findViewById(R.id.follow_button).setVisibility(View.VISIBLE);
            ((Button) parent_layout.findViewById(R.id.follow_button)).setText(button_label);
            parent_layout.findViewById(R.id.follow_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Button) v).setText(((Button) v).getText().toString().equals("Subscribe") ? "Unsubscribe" : "Subscribe");
                    application.getApiService().toggleChatboxSubscription(league.chat_box_id, new Callback<JsonObject>() {
                        @Override
                        public void success(JsonObject v, Response response) {
                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {
                            handleFailure(retrofitError);
                        }
                    });
                }
            });
        } else {
            parent_layout.findViewById(R.id.follow_button).setVisibility(View.GONE);
        }

        parent_layout.findViewById(R.id.league_message_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitMessage(parent_layout);
            }
        });

        ((EditText) parent_layout.findViewById(R.id.league_message_content)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence chars, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence chars, int i, int i2, int i3) {
                if (chars != null) {
                    // TextWatcher gives the edit start as i, the replaced length as i2 and the
                    // inserted length as i3. rr is therefore exactly the inserted text, and it is
                    // empty for a deletion.
                    final String rr = chars.subSequence(i, i + i3).toString();
                    if (rr != null) {
                        // Typing "@" opens a mention. At offset 10, start and end become 10,
                        // tag_string becomes "@" and the suggestion list is shown.
                        if (!is_add_tag_phase && rr.equals("@")) {
                            adding_tag_start = i;
                            adding_tag_end = i;
                            tag_string = rr + "";
                            is_add_tag_phase = true;
                            renderPopupList(parent_layout);
                        } else if (is_add_tag_phase) {
                            // The mention ends on a space, on an edit before its start, or on an
                            // edit more than one step past its end. With start 10 and end 12,
                            // typing at 13 continues it, while typing at 14 ends it.
                            if (rr.equals(" ") || adding_tag_start > i || i > (adding_tag_end + 1)) {
                                dismissTagSuggestionBox();
                                tag_string = "";
                                is_add_tag_phase = false;
                            } else {
                                // An edit at adding_tag_end adds rr to tag_string and moves the
                                // end on by one. An edit just past the end appends rr to
                                // tag_string (the first one after the "@" replaces it) and moves
                                // the end there.
                                if (adding_tag_end == i) {
                                    tag_string += rr;
                                    adding_tag_end++;
                                } else if (adding_tag_end == (i - 1)) {
                                    tag_string = (adding_tag_end == adding_tag_start ? "" : tag_string) + rr;
                                    adding_tag_end = i;
                                }
                                renderPopupList(parent_layout);
                            }
                        }
                    }
                }

                // Keeps the stored tag offsets in line with the text. An edit before a tag
                // shifts it by the change in length; an edit inside a tag drops that tag, so no
                // partly edited name is rewritten on submit.
                for (int k = 0; k < tagged_users.size(); k++) {
                    if (k < tagged_users.size()) {
                        TagSuggestion tag_item = tagged_users.get(k);

                        // A tag at 5 to 9 moves to 8 to 12 when three characters are inserted at 2
                        // (i2 0, i3 3). An edit at 7 removes the tag.
                        if (i < tag_item.start) {
                            tag_item.start += i3 - i2;
                            tag_item.end += i3 - i2;
                        } else if ((i < tag_item.end) || (i == tag_item.end && i == i3)) {
                            tagged_users.remove(k);
                            k--;
                        }
                    }
                }
                // The counter shows 140 minus the current length and turns red from 140 characters
                // on: 135 characters show 5 in white, and 142 show -2 in red. It counts the text
                // as typed, before tags are rewritten.
                if (chars.length() >= 140)
                    ((TextView) parent_layout.findViewById(R.id.league_message_char_counter)).setTextColor(Color.RED);
                else
                    ((TextView) parent_layout.findViewById(R.id.league_message_char_counter)).setTextColor(Color.WHITE);
                ((TextView) parent_layout.findViewById(R.id.league_message_char_counter)).setText(Integer.toString(140 - chars.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        ScrollToBottom(parent_layout);

        // Pull-to-refresh on the talk tab loads older messages, not newer ones.
        this.refreshLayout = (SwipeRefreshLayout) parent_layout.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light, android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);

        // The refresh indicator moves from 154 dp to 184 dp, converted to pixels for the screen;
        // at a density of 2 that is 308 to 368 px.
        int startY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 154, getResources().getDisplayMetrics());
        int endY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 184, getResources().getDisplayMetrics());

        refreshLayout.setProgressViewOffset(true, startY, endY);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Older messages are fetched only when there is a first message id, the server
                // said more exist and no page is loading; otherwise the spinner stops at once. The
                // request sends messages.size() as the offset and starting_message_id as the
                // anchor.
                if (starting_message_id != 0 && has_more_messages && !loading_more_messages) {
                    loading_more_messages = true;
                    ApplicationHelper.displayLoaderAtBottom(((View) tab_views.get(1).findViewById(R.id.scrollview_tab_content_box).getParent()).findViewById(R.id.initial_loader), 15, 15);
                    application.getApiService().getChatBoxMessages(league.chat_box_id, messages.size(), starting_message_id, new Callback<JsonObject>() {
                        @Override
                        public void success(JsonObject v, Response response) {
                            ApplicationHelper.undisplayLoader();
                            handleMoreMessagesResponse(v, ((RelativeLayout) tab_views.get(1)));
                            refreshLayout.setRefreshing(false);
                            loading_more_messages = false;
                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {
                            ApplicationHelper.undisplayLoader();
                            refreshLayout.setRefreshing(false);
                            loading_more_messages = false;
                            handleFailure(retrofitError);
                        }
                    });
                } else {
                    ApplicationHelper.undisplayLoader();
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Empties all seven tables, header rows included, without changing their visibility.
     * initializeTopPerformersTables does the opposite: it hides them without emptying them.
     */
    public void deleteTopPerformersTables(View parent_layout) {
        ((TableLayout) parent_layout.findViewById(R.id.league_top_performers_most_runs)).removeAllViews();
        ((TableLayout) parent_layout.findViewById(R.id.league_top_performers_best_batting_avg)).removeAllViews();
        ((TableLayout) parent_layout.findViewById(R.id.league_top_performers_highest_score)).removeAllViews();
        ((TableLayout) parent_layout.findViewById(R.id.league_top_performers_most_wickets)).removeAllViews();
        ((TableLayout) parent_layout.findViewById(R.id.league_top_performers_best_bowling_avg)).removeAllViews();
        ((TableLayout) parent_layout.findViewById(R.id.league_top_performers_best_bowling_figures)).removeAllViews();
        ((TableLayout) parent_layout.findViewById(R.id.league_top_performers_best_bowling_economy)).removeAllViews();
    }

    public void initializeTopPerformersTables(View parent_layout) {
        parent_layout.findViewById(R.id.league_top_performers_most_runs).setVisibility(View.GONE);
        parent_layout.findViewById(R.id.league_top_performers_best_batting_avg).setVisibility(View.GONE);
        parent_layout.findViewById(R.id.league_top_performers_highest_score).setVisibility(View.GONE);
        parent_layout.findViewById(R.id.league_top_performers_most_wickets).setVisibility(View.GONE);
        parent_layout.findViewById(R.id.league_top_performers_best_bowling_avg).setVisibility(View.GONE);
        parent_layout.findViewById(R.id.league_top_performers_best_bowling_figures).setVisibility(View.GONE);
        parent_layout.findViewById(R.id.league_top_performers_best_bowling_economy).setVisibility(View.GONE);
    }

    /**
     * Shows the shared table loader and requests the league's most runs for the season;
     * handleMostRunsData fills the table.
     */
    public void renderMostRuns(final View parent_layout, int season_id) {
        parent_layout.findViewById(R.id.table_loader).setVisibility(View.VISIBLE);
        application.getApiService().leagueMostRuns(league.id, season_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject v, Response response) {
                handleMostRunsData(v, parent_layout);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleFailure(retrofitError);
            }
        });
    }

    /**
     * Rebuilds the most-runs table: one header row, then a row per player, with the runs column
     * highlighted and each row opening that player's page. Flag 0 is set and the loader hidden
     * only on SUCCESS.
     */
    public void handleMostRunsData(JsonObject data, View parent_layout) {
        processServerResponse(data, true, null);
        JsonElement status = data.get("status");
        if (status.getAsString().equals("SUCCESS")) {
            List<PlayerStats> player_list = new Gson().fromJson(data.get("players"), new TypeToken<List<PlayerStats>>() {
            }.getType());
            TableLayout top_performers_table = (TableLayout) parent_layout.findViewById(R.id.league_top_performers_most_runs);

            // The table is emptied first, so a repeated reply replaces the rows instead of adding
            // to them.
            top_performers_table.removeAllViews();

            View top_performers_row = getLayoutInflater().inflate(R.layout.league_top_performers_header, top_performers_table, false);

            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_one)).setText("NAME");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_two)).setText("INNG");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_three)).setText("N/O");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_four)).setText("RUNS");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_five)).setText("S.R.");

            top_performers_table.addView(top_performers_row);

            int row_num = 1;
            for (final PlayerStats player_stat : player_list) {

                top_performers_row = getLayoutInflater().inflate(R.layout.league_top_performers_row, top_performers_table, false);

                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_one_one)).setText(player_stat.name);
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_one_two)).setText(player_stat.team_name);

                top_performers_row.findViewById(R.id.league_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoPlayer(player_stat.id);
                    }
                });

                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_two)).setText("" + player_stat.innings);
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_three)).setText("" + player_stat.no);
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_four)).setText(Html.fromHtml("" + player_stat.runs));
                top_performers_row.findViewById(R.id.league_top_performers_row_four).setBackgroundColor(Color.parseColor("#4db973ff"));
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_five)).setText(player_stat.strike_rate);

                // row_num starts at 1 and alternates the row style; it counts only player rows,
                // not the header.
                setZebraStyle(row_num, top_performers_row);

                top_performers_table.addView(top_performers_row);
                row_num++;
            }
            top_performers_category_is_rendered[0] = true;
            parent_layout.findViewById(R.id.table_loader).setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as renderMostRuns for best batting average; handleBestBattingAvgData fills the
     * table.
     */
    public void renderBestBattingAvg(final View parent_layout, int season_id) {
        parent_layout.findViewById(R.id.table_loader).setVisibility(View.VISIBLE);
        application.getApiService().leagueBestBattingAvg(league.id, season_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject v, Response response) {
                handleBestBattingAvgData(v, parent_layout);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleFailure(retrofitError);
            }
        });
    }

    /**
     * Best batting average table: the average column is highlighted, and flag 1 is set and the
     * loader hidden on SUCCESS.
     */
    public void handleBestBattingAvgData(JsonObject data, View parent_layout) {
        processServerResponse(data, true, null);
        JsonElement status = data.get("status");
        if (status.getAsString().equals("SUCCESS")) {
            List<PlayerStats> player_list = new Gson().fromJson(data.get("players"), new TypeToken<List<PlayerStats>>() {
            }.getType());
            TableLayout top_performers_table = (TableLayout) parent_layout.findViewById(R.id.league_top_performers_best_batting_avg);

            top_performers_table.removeAllViews();

            View top_performers_row = getLayoutInflater().inflate(R.layout.league_top_performers_header, top_performers_table, false);

            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_one)).setText("Name");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_two)).setText("Inng");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_three)).setText("N/O");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_four)).setText("Runs");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_five)).setText("Avg");

            top_performers_table.addView(top_performers_row);

            int row_num = 1;
            for (final PlayerStats player_stat : player_list) {

                top_performers_row = getLayoutInflater().inflate(R.layout.league_top_performers_row, top_performers_table, false);

                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_one_one)).setText(player_stat.name);
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_one_two)).setText(player_stat.team_name);

                top_performers_row.findViewById(R.id.league_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoPlayer(player_stat.id);
                    }
                });

                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_two)).setText("" + player_stat.innings);
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_three)).setText("" + player_stat.no);
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_four)).setText("" + player_stat.runs);
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_five)).setText(Html.fromHtml("" + player_stat.avg));
                top_performers_row.findViewById(R.id.league_top_performers_row_five).setBackgroundColor(Color.parseColor("#4db973ff"));
                top_performers_table.addView(top_performers_row);
                setZebraStyle(row_num, top_performers_row);
                row_num++;
            }
            top_performers_category_is_rendered[1] = true;
            parent_layout.findViewById(R.id.table_loader).setVisibility(View.GONE);
        }
    }

    /**
     * Highest score request for the chosen season; handleHighestScoreData fills the table.
     */
    public void renderHighestScore(final View parent_layout, int season_id) {
        parent_layout.findViewById(R.id.table_loader).setVisibility(View.VISIBLE);
        application.getApiService().leagueHighestScore(league.id, season_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject v, Response response) {
                handleHighestScoreData(v, parent_layout);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleFailure(retrofitError);
            }
        });
    }

    /**
     * The highest score table uses its own header and row layouts, with runs, best, hundreds and
     * fifties. The best score column is highlighted, and flag 2 is set on SUCCESS.
     */
    public void handleHighestScoreData(JsonObject data, View parent_layout) {
        processServerResponse(data, true, null);
        JsonElement status = data.get("status");
        if (status.getAsString().equals("SUCCESS")) {
            List<PlayerStats> player_list = new Gson().fromJson(data.get("players"), new TypeToken<List<PlayerStats>>() {
            }.getType());
            TableLayout top_performers_table = (TableLayout) parent_layout.findViewById(R.id.league_top_performers_highest_score);

            top_performers_table.removeAllViews();

            View top_performers_row = getLayoutInflater().inflate(R.layout.league_top_performers_header_highest_score, top_performers_table, false);

            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_one)).setText("Name");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_two)).setText("Runs");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_three)).setText("Best");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_four)).setText("100s");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_five)).setText("50s");

            top_performers_table.addView(top_performers_row);

            int row_num = 1;
            for (final PlayerStats player_stat : player_list) {

                top_performers_row = getLayoutInflater().inflate(R.layout.league_top_performers_row_highest_score, top_performers_table, false);

                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_one_one)).setText(player_stat.name);
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_one_two)).setText(player_stat.team_name);

                top_performers_row.findViewById(R.id.league_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoPlayer(player_stat.id);
                    }
                });

                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_two)).setText("" + player_stat.runs);
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_three)).setText(Html.fromHtml("" + player_stat.highest_score));
                top_performers_row.findViewById(R.id.league_top_performers_row_three).setBackgroundColor(Color.parseColor("#4db973ff"));
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_four)).setText("" + player_stat.hundred);
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_five)).setText("" + player_stat.fifty);

                top_performers_table.addView(top_performers_row);
                setZebraStyle(row_num, top_performers_row);
                row_num++;

            }
            top_performers_category_is_rendered[2] = true;
            parent_layout.findViewById(R.id.table_loader).setVisibility(View.GONE);
        }
    }

    /**
     * Most wickets request; handleMostWickets fills the table.
     */
    public void renderMostWickets(final View parent_layout, int season_id) {
        parent_layout.findViewById(R.id.table_loader).setVisibility(View.VISIBLE);
        application.getApiService().leagueMostWickets(league.id, season_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject v, Response response) {
                handleMostWickets(v, parent_layout);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleFailure(retrofitError);
            }
        });
    }

    /**
     * Most wickets table with innings, overs, wickets and strike rate. The wickets column is
     * highlighted, and flag 3 is set on SUCCESS.
     */
    public void handleMostWickets(JsonObject data, View parent_layout) {
        processServerResponse(data, true, null);
        JsonElement status = data.get("status");
        if (status.getAsString().equals("SUCCESS")) {
            List<PlayerStats> player_list = new Gson().fromJson(data.get("players"), new TypeToken<List<PlayerStats>>() {
            }.getType());
            TableLayout top_performers_table = (TableLayout) parent_layout.findViewById(R.id.league_top_performers_most_wickets);

            top_performers_table.removeAllViews();

            View top_performers_row = getLayoutInflater().inflate(R.layout.league_top_performers_header, top_performers_table, false);

            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_one)).setText("Name");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_two)).setText("Inng");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_three)).setText("Overs");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_four)).setText("Wkts");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_five)).setText("S.R.");

            top_performers_table.addView(top_performers_row);

            int row_num = 1;
            for (final PlayerStats player_stat : player_list) {

                top_performers_row = getLayoutInflater().inflate(R.layout.league_top_performers_row, top_performers_table, false);

                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_one_one)).setText(player_stat.name);
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_one_two)).setText(player_stat.team_name);

                top_performers_row.findViewById(R.id.league_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoPlayer(player_stat.id);
                    }
                });

                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_two)).setText("" + player_stat.innings);
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_three)).setText(player_stat.overs);
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_four)).setText(Html.fromHtml("" + player_stat.wickets));
                top_performers_row.findViewById(R.id.league_top_performers_row_four).setBackgroundColor(Color.parseColor("#4db973ff"));
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_five)).setText(player_stat.strike_rate);

                top_performers_table.addView(top_performers_row);
                setZebraStyle(row_num, top_performers_row);
                row_num++;

            }
            top_performers_category_is_rendered[3] = true;
            parent_layout.findViewById(R.id.table_loader).setVisibility(View.GONE);
        }
    }

    /**
     * Best bowling average request; handleBestBowlingAvgData fills the table.
     */
    public void renderBestBowlingAvg(final View parent_layout, int season_id) {
        parent_layout.findViewById(R.id.table_loader).setVisibility(View.VISIBLE);
        application.getApiService().leagueBestBowlingAvg(league.id, season_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject v, Response response) {
                handleBestBowlingAvgData(v, parent_layout);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleFailure(retrofitError);
            }
        });
    }

    /**
     * Best bowling average table: the average column is highlighted, and flag 4 is set on SUCCESS.
     */
    public void handleBestBowlingAvgData(JsonObject data, View parent_layout) {
        processServerResponse(data, true, null);
        JsonElement status = data.get("status");
        if (status.getAsString().equals("SUCCESS")) {
            List<PlayerStats> player_list = new Gson().fromJson(data.get("players"), new TypeToken<List<PlayerStats>>() {
            }.getType());
            TableLayout top_performers_table = (TableLayout) parent_layout.findViewById(R.id.league_top_performers_best_bowling_avg);

            top_performers_table.removeAllViews();

            View top_performers_row = getLayoutInflater().inflate(R.layout.league_top_performers_header, top_performers_table, false);

            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_one)).setText("Name");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_two)).setText("Inng");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_three)).setText("Ovs");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_four)).setText("Wkts");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_five)).setText("Avg");

            top_performers_table.addView(top_performers_row);

            int row_num = 1;
            for (final PlayerStats player_stat : player_list) {

                top_performers_row = getLayoutInflater().inflate(R.layout.league_top_performers_row, top_performers_table, false);

                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_one_one)).setText(player_stat.name);
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_one_two)).setText(player_stat.team_name);

                top_performers_row.findViewById(R.id.league_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoPlayer(player_stat.id);
                    }
                });

                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_two)).setText("" + player_stat.innings);
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_three)).setText(player_stat.overs);
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_four)).setText("" + player_stat.wickets);
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_five)).setText(Html.fromHtml("" + player_stat.avg));
                top_performers_row.findViewById(R.id.league_top_performers_row_five).setBackgroundColor(Color.parseColor("#4db973ff"));

                top_performers_table.addView(top_performers_row);
                setZebraStyle(row_num, top_performers_row);
                row_num++;

            }
            top_performers_category_is_rendered[4] = true;
            parent_layout.findViewById(R.id.table_loader).setVisibility(View.GONE);
        }
    }

    /**
     * Best bowling figures request; handleBestBowlingFigData fills the table.
     */
    public void renderBestBowlingFigures(final View parent_layout, int season_id) {
        parent_layout.findViewById(R.id.table_loader).setVisibility(View.VISIBLE);
        application.getApiService().leagueBestBowlingFig(league.id, season_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject v, Response response) {
                handleBestBowlingFigData(v, parent_layout);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleFailure(retrofitError);
            }
        });
    }

    /**
     * Best bowling figures table. Its last column joins best_bowling_runs and best_bowling_wickets
     * with a slash, so 12 and 4 show as "12/4". Flag 5 is set on SUCCESS.
     */
    public void handleBestBowlingFigData(JsonObject data, View parent_layout) {
        processServerResponse(data, true, null);
        JsonElement status = data.get("status");
        if (status.getAsString().equals("SUCCESS")) {
            List<PlayerStats> player_list = new Gson().fromJson(data.get("players"), new TypeToken<List<PlayerStats>>() {
            }.getType());
            TableLayout top_performers_table = (TableLayout) parent_layout.findViewById(R.id.league_top_performers_best_bowling_figures);

            top_performers_table.removeAllViews();

            View top_performers_row = getLayoutInflater().inflate(R.layout.league_top_performers_header, top_performers_table, false);

            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_one)).setText("Name");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_two)).setText("Inng");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_three)).setText("Ovs");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_four)).setText("Wkts");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_five)).setText("Best");

            top_performers_table.addView(top_performers_row);

            int row_num = 1;
            for (final PlayerStats player_stat : player_list) {

                top_performers_row = getLayoutInflater().inflate(R.layout.league_top_performers_row, top_performers_table, false);

                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_one_one)).setText(player_stat.name);
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_one_two)).setText(player_stat.team_name);

                top_performers_row.findViewById(R.id.league_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoPlayer(player_stat.id);
                    }
                });

                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_two)).setText("" + player_stat.innings);
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_three)).setText("" + player_stat.overs);
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_four)).setText("" + player_stat.wickets);
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_five)).setText(Html.fromHtml(player_stat.best_bowling_runs + "/" + player_stat.best_bowling_wickets));
                top_performers_row.findViewById(R.id.league_top_performers_row_five).setBackgroundColor(Color.parseColor("#4db973ff"));

                top_performers_table.addView(top_performers_row);
                setZebraStyle(row_num, top_performers_row);
                row_num++;

            }
            top_performers_category_is_rendered[5] = true;
            parent_layout.findViewById(R.id.table_loader).setVisibility(View.GONE);
        }
    }

    /**
     * Economy request; handleBestEconomyData fills the table.
     */
    public void renderEconomy(final View parent_layout, int season_id) {
        parent_layout.findViewById(R.id.table_loader).setVisibility(View.VISIBLE);
        application.getApiService().leagueBestEconomy(league.id, season_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject v, Response response) {
                handleBestEconomyData(v, parent_layout);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleFailure(retrofitError);
            }
        });
    }

    /**
     * Economy table: the economy column is highlighted, and flag 6 is set on SUCCESS.
     */
    public void handleBestEconomyData(JsonObject data, View parent_layout) {
        processServerResponse(data, true, null);
        JsonElement status = data.get("status");
        if (status.getAsString().equals("SUCCESS")) {
            List<PlayerStats> player_list = new Gson().fromJson(data.get("players"), new TypeToken<List<PlayerStats>>() {
            }.getType());
            TableLayout top_performers_table = (TableLayout) parent_layout.findViewById(R.id.league_top_performers_best_bowling_economy);

            top_performers_table.removeAllViews();

            View top_performers_row = getLayoutInflater().inflate(R.layout.league_top_performers_header, top_performers_table, false);

            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_one)).setText("Name");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_two)).setText("Inng");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_three)).setText("Overs");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_four)).setText("Wkts");
            ((TextView) top_performers_row.findViewById(R.id.league_top_performers_header_five)).setText("Econ");

            top_performers_table.addView(top_performers_row);

            int row_num = 1;
            for (final PlayerStats player_stat : player_list) {

                top_performers_row = getLayoutInflater().inflate(R.layout.league_top_performers_row, top_performers_table, false);

                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_one_one)).setText(player_stat.name);
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_one_two)).setText(player_stat.team_name);

                top_performers_row.findViewById(R.id.league_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoPlayer(player_stat.id);
                    }
                });

                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_two)).setText("" + player_stat.innings);
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_three)).setText("" + player_stat.overs);
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_four)).setText("" + player_stat.wickets);
                ((TextView) top_performers_row.findViewById(R.id.league_top_performers_row_five)).setText(Html.fromHtml("" + player_stat.econ));
                top_performers_row.findViewById(R.id.league_top_performers_row_five).setBackgroundColor(Color.parseColor("#4db973ff"));

                top_performers_table.addView(top_performers_row);
                setZebraStyle(row_num, top_performers_row);
                row_num++;

            }
            top_performers_category_is_rendered[6] = true;
            parent_layout.findViewById(R.id.table_loader).setVisibility(View.GONE);
        }
    }

    /**
     * Fills the All Star tab from league.all_star_team; with no team, nothing is wired or listed.
     * Each of the three buttons uses the same gate as the league table, and each row opens the
     * player's page.
     */
    public void renderAllStar(final View parent_layout) {
        TableLayout all_star_table = (TableLayout) parent_layout.findViewById(R.id.league_all_star_players);

        if (league.all_star_team != null) {
            parent_layout.findViewById(R.id.league_all_star_play_instant_match).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (authUtil == null || current_user_data == null || current_user_data.is_musketeer) {
                        gotoAllStarInstantChallenge(league.all_star_team.id);
                    } else {
                        showUnlockEveryDivisionDialog(LeagueViewActivity.this, "ALL_STAR");
                    }
                }
            });

            // League 1 hides the division link; its click handler is still attached below.
            if (league.id == 1)
                parent_layout.findViewById(R.id.division_all_star_goto).setVisibility(View.GONE);
            parent_layout.findViewById(R.id.division_all_star_goto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (authUtil == null || current_user_data == null || current_user_data.is_musketeer) {
                        Intent division = new Intent(LeagueViewActivity.this, DivisionViewActivity.class);
                        division.putExtra("id", league.division_id);

                        startActivityForResult(division, 0);
                        active_overlay = view;
                        showLoadingOverlay(parent_layout);
                    } else {
                        showUnlockEveryDivisionDialog(LeagueViewActivity.this, "ALL_STAR");
                    }
                }
            });

            parent_layout.findViewById(R.id.league_all_star_goto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (authUtil == null || current_user_data == null || current_user_data.is_musketeer) {
                        Intent league_all_star = new Intent(LeagueViewActivity.this, LeagueAllStarActivity.class);
                        league_all_star.putExtra("id", league.id);

                        startActivityForResult(league_all_star, 0);
                        active_overlay = view;
                        showLoadingOverlay(parent_layout);
                    } else {
                        showUnlockEveryDivisionDialog(LeagueViewActivity.this, "ALL_STAR");
                    }
                }
            });

            int row_num = 1;
            // row_num counts from 1 for the alternating row style.
            for (final AllStarPlayer player : league.all_star_team.all_star_players) {
                final View row = getLayoutInflater().inflate(R.layout.league_all_star_table_row, all_star_table, false);
                SpannableString firstpart = new SpannableString(player.playerName().toUpperCase());
                SpannableString secondpart = new SpannableString(player.suffixName().toUpperCase());
                SpannableString finalstring = new SpannableString(firstpart.toString().concat(secondpart.toString()));

                // Show the name suffix in a smaller font
                if (secondpart != null && secondpart.length() > 0) {
                    // The span covers only the suffix: a first part of 6 characters and a suffix
                    // of 3 give the range 6 to 9.
                    finalstring.setSpan(new RelativeSizeSpan(0.75f), firstpart.length(), firstpart.length() + secondpart.length(), 0);
                }

                ((TextView) row.findViewById(R.id.all_star_table_player_name_td)).setText(finalstring);
                // A player_team_id of -1 leaves the team cell empty.
                if (player.player_team_id != -1) {
                    ((TextView) row.findViewById(R.id.all_star_table_team_name_td)).setText(player.player_team_name);
                }

                ApplicationHelper.displayAllStarPlayersStars(player.stars(), row, getApplicationContext());

                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent player_activity = new Intent(LeagueViewActivity.this, PlayerViewActivity.class);
                        player_activity.putExtra("id", player.player_id);
                        active_row = row;
                        // The whole team details block is dimmed, and its position is recorded. y
                        // is the block's y plus the parent's y minus 15, so 200 and 40 give 225.
                        active_overlay = parent_layout.findViewById(R.id.scroll_layout).findViewById(R.id.all_star_team_details);
                        active_element_x = (int) parent_layout.findViewById(R.id.scroll_layout).findViewById(R.id.all_star_team_details).getX();
                        active_element_y = (int) parent_layout.findViewById(R.id.scroll_layout).findViewById(R.id.all_star_team_details).getY() + parent_layout.getY() - 15;
                        startActivityForResult(player_activity, 0);
                        showLoadingOverlay(parent_layout);
                    }
                });

                setZebraStyle(row_num, row);
                all_star_table.addView(row);
                row_num++;
                // The row of the user's own team gets the highlight drawable, replacing the
                // alternating background set just above.
                if (player.player_team_id == current_user_data.team_id) {
                    Drawable table_highlighted_row = getResources().getDrawable(R.drawable.table_highlighted_row);
                    row.setBackgroundDrawable(table_highlighted_row);
                }
            }
        }
    }

    /**
     * Requests the division's All Star players for league.division_id and shows the loader until
     * handleDivisionData adds rows.
     */
    public void renderDivision(final View parent_layout) {
        parent_layout.findViewById(R.id.all_star_loader).setVisibility(View.VISIBLE);
        application.getApiService().leagueDivisionAllStar(league.division_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject v, Response response) {
                handleDivisionData(v, parent_layout);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleFailure(retrofitError);
            }
        });
    }

    /**
     * Unlike the other handlers, this one checks that the reply and its status exist before
     * reading them. A row click dims only the clicked row and records the position as 0, 0.
     */
    public void handleDivisionData(JsonObject data, View parent_layout) {
        processServerResponse(data, true, null);
        if (data != null && !data.isJsonNull() && data.get("status") != null) {
            if (data.get("status").getAsString().equals("SUCCESS")) {
                List<AllStarPlayer> players = new Gson().fromJson(data.get("players"), new TypeToken<List<AllStarPlayer>>() {
                }.getType());

                TableLayout all_star_table = (TableLayout) parent_layout.findViewById(R.id.division_all_star_players);
                int row_num = 1;
                for (final AllStarPlayer player : players) {
                    final View row = getLayoutInflater().inflate(R.layout.league_all_star_table_row, all_star_table, false);
                    SpannableString firstpart = new SpannableString(player.playerName().toUpperCase());
                    SpannableString secondpart = new SpannableString(player.suffixName().toUpperCase());
                    SpannableString finalstring = new SpannableString(firstpart.toString().concat(secondpart.toString()));

                    if (secondpart != null && secondpart.length() > 0) {
                        finalstring.setSpan(new RelativeSizeSpan(0.75f), firstpart.length(), firstpart.length() + secondpart.length(), 0);
                    }

                    ((TextView) row.findViewById(R.id.all_star_table_player_name_td)).setText(finalstring);
                    if (player.player_team_id != -1) {
                        ((TextView) row.findViewById(R.id.all_star_table_team_name_td)).setText(player.player_team_name);
                    }

                    ApplicationHelper.displayAllStarPlayersStars(player.stars(), row, getApplicationContext());

                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent player_activity = new Intent(LeagueViewActivity.this, PlayerViewActivity.class);
                            player_activity.putExtra("id", player.player_id);
                            active_row = row;
                            active_overlay = row;
                            active_element_x = 0;
                            active_element_y = 0;
                            startActivityForResult(player_activity, 0);
                            showLoadingOverlay(row);

                        }
                    });

                    // The loader is hidden inside the loop, so it goes away once the first row is
                    // built.
                    parent_layout.findViewById(R.id.all_star_loader).setVisibility(View.GONE);
                    setZebraStyle(row_num, row);
                    all_star_table.addView(row);
                    row_num++;
                    if (player.player_team_id == current_user_data.team_id) {
                        Drawable table_highlighted_row = getResources().getDrawable(R.drawable.table_highlighted_row);
                        row.setBackgroundDrawable(table_highlighted_row);
                    }
                }

                has_rendered_division = true;
            }
        }
    }

    /**
     * Adds a page of older messages. They are appended after the current ones, which raises the
     * offset for the next page, and ChatBoxHelper draws them.
     */
    public void handleMoreMessagesResponse(JsonObject data, View parent_layout) {
        processServerResponse(data, true, null);
        JsonElement status = data.get("status");
        if (status.getAsString().equals("SUCCESS")) {
            List<LeagueMessage> new_messages = new Gson().fromJson(data.get("messages"), new TypeToken<List<LeagueMessage>>() {
            }.getType());

            for (LeagueMessage message : new_messages) {
                messages.add(message);
            }

            ChatBoxHelper.addMessagesToList(new_messages, parent_layout, this, current_user_data.team_id);

            // has_more_messages is also updated from these replies, and false ends further
            // pull-to-refresh requests.
            this.has_more_messages = data.get("has_more_messages").getAsBoolean();
            if (!has_more_messages) {
                Toast.makeText(getApplicationContext(), "No more messages!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void submitMessage(final View parent_layout) {
        String message_content = ((EditText) parent_layout.findViewById(R.id.league_message_content)).getText().toString();
        // Replace tags from the end so the offsets of earlier tags stay valid
        Collections.sort(tagged_users, new Comparator<TagSuggestion>() {
            @Override
            public int compare(TagSuggestion tag1, TagSuggestion tag2) {
                if (tag1.start > tag2.start)
                    return -1;
                if (tag1.start == tag2.start)
                    return 0;
                return 1;
            }
        });

        // Each tag's end is treated as inclusive: the text from start to end becomes
        // "[id:username]". "hey abc!" with a tag at 4 to 6, id 9 and username abc becomes "hey
        // [9:abc]!". When end is the last index, nothing follows the tag.
        for (TagSuggestion tag : tagged_users) {
            String start_part = message_content.substring(0, tag.start);
            String end_part = "";
            if (tag.end != message_content.length() - 1)
                end_part = message_content.subSequence(tag.end + 1, message_content.length()).toString();
            message_content = start_part + "[" + tag.id + ":" + tag.username + "]" + end_part;
        }

        // The message is sent with starting_message_id, and the reply goes to
        // handleSubmitMessageResponse.
        application.getApiService().submitChatboxMessage(league.chat_box_id, message_content, starting_message_id, null, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject data, Response response) {
                handleSubmitMessageResponse(data, parent_layout);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleFailure(retrofitError);
            }
        });
    }

    /**
     * Adds the reply's messages at the front, last to first, so they keep reply order and
     * starting_message_id ends on the first one. A reply of m3, m2 inserts m2, then m3, giving m3,
     * m2, ... and the id of m3. Then the tags are cleared, the input is emptied and the list
     * scrolls down.
     */
    public void handleSubmitMessageResponse(JsonObject data, View parent_layout) {
        processServerResponse(data, true, null);
        JsonElement status = data.get("status");
        if (status.getAsString().equals("SUCCESS")) {
            List<LeagueMessage> new_messages = new Gson().fromJson(data.get("messages"), new TypeToken<List<LeagueMessage>>() {
            }.getType());
            for (int i = new_messages.size() - 1; i >= 0; i--) {
                LeagueMessage message = new_messages.get(i);
                messages.add(0, message);
                ChatBoxHelper.renderMessage(parent_layout, message, getLayoutInflater(), true, current_user_data.team_id, this);
                starting_message_id = message.id;
            }

            tagged_users.clear();
            ((EditText) parent_layout.findViewById(R.id.league_message_content)).setText(null);
            ScrollToBottom(parent_layout);
        }
    }

    /**
     * The scroll is posted, so it runs after the current UI work, once newly added rows have been
     * laid out.
     */
    public void ScrollToBottom(View parent_layout) {
        final ScrollView scroll_layout = (ScrollView) parent_layout.findViewById(R.id.scroll_layout);
        scroll_layout.post(new Runnable() {
            @Override
            public void run() {
                scroll_layout.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

    }

    /**
     * Requests the next page of activity from offset league_activities.size() and shows the given
     * loader. A failure clears load_more_activities and hides the loader, so a later scroll can
     * retry.
     */
    public void renderLeagueActivity(final LinearLayout activities_list, final View activities_loader) {
        activities_loader.setVisibility(View.VISIBLE);
        application.getApiService().leagueActivityTab(league.id, league_activities.size(), new Callback<JsonObject>() {
            @Override
            public void success(JsonObject data, Response response) {
                handleLeagueActivityData(data, activities_list, activities_loader);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                load_more_activities = false;
                activities_loader.setVisibility(View.GONE);
                handleFailure(retrofitError);
            }
        });
    }

    /**
     * Appends one page of league activity. Here load_more_activities is cleared only on SUCCESS.
     */
    public void handleLeagueActivityData(JsonObject data, LinearLayout activities_list, View activities_loader) {
        processServerResponse(data, true, null);
        JsonElement status = data.get("status");
        if (status.getAsString().equals("SUCCESS")) {
            // row_num restarts at 1 for each page, so the alternating style starts again on every
            // page.
            int row_num = 1;
            List<LeagueActivity> new_league_activities = new Gson().fromJson(data.get("league_activities"), new TypeToken<List<LeagueActivity>>() {
            }.getType());
            this.has_more_activities = data.get("has_more_activities").getAsBoolean();
            for (LeagueActivity league_activity : new_league_activities) {
                renderActivity(league_activity, activities_list, row_num);
                row_num++;
                league_activities.add(league_activity);
            }
            load_more_activities = false;

            if (!has_more_activities) {
                Toast.makeText(getApplicationContext(), "No more messages!", Toast.LENGTH_SHORT).show();
            }

            activities_loader.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one activity row with its date and with its content passed through
     * stripLinksFromHtmlString.
     */
    public void renderActivity(LeagueActivity league_activity, LinearLayout activities_list, int row_num) {
        View activity_row = getLayoutInflater().inflate(R.layout.league_activity_row, activities_list, false);
        ((TextView) activity_row.findViewById(R.id.activity_date)).setText(league_activity.created_at);
        ((TextView) activity_row.findViewById(R.id.activity_content)).setText(ApplicationHelper.stripLinksFromHtmlString(league_activity.content));
        setZebraStyle(row_num, activity_row);
        activities_list.addView(activity_row);
    }

    /**
     * On the activity tab, a touch loads more when the content is exactly as tall as the scroll
     * view, so paging can start without a scroll end.
     */
    @Override
    public void onDownMotionEvent(ObservableScrollView scrollView) {
        if (tabs_pager.getCurrentItem() == 3) {
            if (scrollView.getChildAt(0).getHeight() == scrollView.getHeight()) {
                loadMoreActivities(tab_views.get(tabs_pager.getCurrentItem()));
            }
        }
    }

    /**
     * Any scroll end on the activity tab tries to load more; loadMoreActivities decides whether a
     * request is made.
     */
    @Override
    public void onScrollEnded(ObservableScrollView scrollView, int left, int right, int top, int bottom) {
        if (tabs_pager.getCurrentItem() == 3) {
            loadMoreActivities(tab_views.get(tabs_pager.getCurrentItem()));
        }
    }

    /**
     * Starts a page only when the server reported more and none is loading. The flag is set first,
     * so scroll events during the request are ignored.
     */
    public void loadMoreActivities(View parent_layout) {
        if (has_more_activities && (load_more_activities == false)) {
            load_more_activities = true;
            parent_layout.findViewById(R.id.load_mote_items_loader).setVisibility(View.VISIBLE);
            renderLeagueActivity((LinearLayout) parent_layout.findViewById(R.id.activities_list), parent_layout.findViewById(R.id.load_mote_items_loader));

        }

    }

    /**
     * Filters tag_suggestions into suggestions by tag_string; the pattern is quoted and
     * case-insensitive, so "jo" matches "ABJOC". An open overlay is refreshed, or closed if
     * nothing matches. A closed overlay is built only when something matches.
     */
    public void renderPopupList(RelativeLayout parent_layout) {

        if (tag_suggestions != null && tag_suggestions.size() > 0) {
            suggestions.clear();

            for (TagSuggestion suggestion : tag_suggestions) {
                Pattern word_pattern = Pattern.compile(Pattern.quote(tag_string), Pattern.CASE_INSENSITIVE);
                if (word_pattern.matcher(suggestion.toString()).find()) {
                    suggestions.add(suggestion);
                }
            }

            if (is_suggestion_box_showing == true) {
                renderSuggestionsAdapter();
            } else if (suggestions.size() != 0) {
                renderTagSuggestionsPopupWindow(parent_layout);
            }
        }

    }

    /**
     * Refreshes the open overlay from suggestions, or removes it when the filter left none.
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
     * Builds the overlay as a full-size view added to root_layout. It has a 5 dp top margin and a
     * bottom margin equal to the bottom menu height plus the write bar height, so the input stays
     * uncovered; heights of 120 and 96 px give 216. Taps on the surrounding empty areas close it.
     */
    public void renderTagSuggestionsPopupWindow(RelativeLayout parent_layout) {
        layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.tag_suggestions_popup_layout, null, true);
        ViewGroup.MarginLayoutParams layout_params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        int bottom_bar_height = findViewById(R.id.bottom_menu).getHeight() + parent_layout.findViewById(R.id.bottom_write_bar).getHeight();
        layout_params.setMargins(0, getPxFromDp(5), 0, bottom_bar_height);
        layout.setLayoutParams(layout_params);
        renderTagSuggestions(layout, parent_layout);
        ((ViewGroup) findViewById(R.id.root_layout)).addView(layout);
        layout.findViewById(R.id.outside_list_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTagSuggestionBox();
            }
        });

        layout.findViewById(R.id.empty_view_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTagSuggestionBox();
            }
        });

        layout.findViewById(R.id.empty_view_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTagSuggestionBox();
            }
        });

        is_suggestion_box_showing = true;
    }

    /**
     * Removes the overlay only while it is showing, so repeated calls do nothing. Callers reset
     * is_add_tag_phase themselves.
     */
    public void dismissTagSuggestionBox() {
        if (is_suggestion_box_showing) {
            ((ViewGroup) findViewById(R.id.root_layout)).removeView(layout);
            is_suggestion_box_showing = false;
        }
    }

    /**
     * Wires the list to the shared suggestions list. A pick takes effect only when the cursor sits
     * at adding_tag_end. The tag is then recorded with the typed range, the text from
     * adding_tag_start up to, not including, adding_tag_end is replaced by the username, and the
     * cursor moves after it. Any pick ends the mention and closes the overlay.
     */
    public void renderTagSuggestions(View inflated_layout, final RelativeLayout parent_layout) {
        final ListView list_view = (ListView) inflated_layout.findViewById(R.id.tag_suggestions_list);
        suggestions_adapter = new TagSuggestionsAdapter(suggestions);
        list_view.setAdapter(suggestions_adapter);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TagSuggestion selected_suggestion = ((TagSuggestion) parent.getItemAtPosition(position));
                EditText message_area = ((EditText) parent_layout.findViewById(R.id.league_message_content));
                String current_content = message_area.getText().toString();
                int cursor_position = message_area.getSelectionStart();

                if (cursor_position == adding_tag_end) {
                    tagged_users.add(new TagSuggestion(selected_suggestion.id, selected_suggestion.username, adding_tag_start, adding_tag_end));

                    String start_text = current_content.substring(0, adding_tag_start);
                    message_area.setText(start_text + selected_suggestion.username + current_content.subSequence(adding_tag_end, current_content.length()));
                    message_area.setSelection(start_text.length() + selected_suggestion.username.length());
                    // Both offsets move to one before the new cursor, so cursor 15 gives 14.
                    adding_tag_start = message_area.getSelectionStart() - 1;
                    adding_tag_end = message_area.getSelectionStart() - 1;
                    tag_string = "";
                }
                is_add_tag_phase = false;
                dismissTagSuggestionBox();
            }
        });

    }

    /**
     * First tutorial step: welcome text naming the first two match days. Closing it leads to the
     * rank step when the rank is known and is not 1; otherwise, newbies in a division above 5 go
     * to the third step.
     */
    public void showFirstTimePopup() {
        LinearLayout tutorial_layout = (LinearLayout) getLayoutInflater().inflate(R.layout.tutorial_full_screen_help_layout, null, false);
        ((ImageView) tutorial_layout.findViewById(R.id.natasha)).setImageResource(getResources().getIdentifier(natasha_file_name, "drawable", getPackageName()));
        // The popup fills the window, takes focus and is shown centred on the decor view.
        popupWindow = new PopupWindow(tutorial_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        ((TextView) tutorial_layout.findViewById(R.id.tutorial_full_screen_help_message)).setText(Html.fromHtml("<h3>Welcome to the League!</h3><br /><br />"
                        + "Your League has 9 other teams from all over the globe. You play League matches against them every "
                        + ApplicationHelper.getWeekDayStringFromIndex(week_match_days.get(0)) + " & " + ApplicationHelper.getWeekDayStringFromIndex(week_match_days.get(1)) + " and compete for the League title."
                        + "<br /><br />"
        ));

        ((TextView) tutorial_layout.findViewById(R.id.tutorial_full_screen_close_button)).setText("Got it");

        tutorial_layout.findViewById(R.id.tutorial_full_screen_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (user_league_rank != -1 && user_league_rank != 1) {
                    showFirstTimePopupPartTwo();
                } else if (isUserNewBie() && current_user_data.team_division_id > 5) {
                    showFirstTimePopupPartThree();
                }
            }
        });

        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Second step: it states the starting rank, so rank 4 gives "You are currently placed #4 ...".
     * Closing it leads to the third step only for newbies in a division below 6.
     */
    public void showFirstTimePopupPartTwo() {
        LinearLayout tutorial_layout = (LinearLayout) getLayoutInflater().inflate(R.layout.tutorial_full_screen_help_layout, null, false);

        ((ImageView) tutorial_layout.findViewById(R.id.natasha)).setImageResource(getResources().getIdentifier(natasha_file_name, "drawable", getPackageName()));
        popupWindow = new PopupWindow(tutorial_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        String message = "You are currently placed #" + user_league_rank + " due to matches played under the previous manager.";

        if (user_league_rank == 1) {
            message += " We are lucky to start from a top position. Lets not lose it.";
        } else {
            message += " I expect you do even better of course!";
        }
        ((TextView) tutorial_layout.findViewById(R.id.tutorial_full_screen_help_message)).setText(Html.fromHtml(message));

        ((TextView) tutorial_layout.findViewById(R.id.tutorial_full_screen_close_button)).setText("Sure!");

        tutorial_layout.findViewById(R.id.tutorial_full_screen_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                if (isUserNewBie() && current_user_data.team_division_id < 6) {
                    showFirstTimePopupPartThree();
                }
            }
        });

        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Last step: a note on friendly matches, closed with no further step.
     */
    public void showFirstTimePopupPartThree() {
        LinearLayout tutorial_layout = (LinearLayout) getLayoutInflater().inflate(R.layout.tutorial_full_screen_help_layout, null, false);
        ((ImageView) tutorial_layout.findViewById(R.id.natasha)).setImageResource(getResources().getIdentifier(natasha_file_name, "drawable", getPackageName()));
        popupWindow = new PopupWindow(tutorial_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        ((TextView) tutorial_layout.findViewById(R.id.tutorial_full_screen_help_message)).setText(Html.fromHtml("There is still time for your next league match. " +
                "Till then you can use the \"Play Now\" to find a suitable opponent for friendly matches.<br />Good Luck!"));

        ((TextView) tutorial_layout.findViewById(R.id.tutorial_full_screen_close_button)).setText("Thanks Natasha");

        tutorial_layout.findViewById(R.id.tutorial_full_screen_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Bookmark toggle behind the same gate as other features, but read from
     * authUtil.current_user_data. bookmark_id -1 creates a "League" bookmark for league.id, and
     * any other value removes that bookmark; both replies go to handleBookmarkData. Other users
     * get the buy dialog with the "LEAGUE_BOOKMARK" referral.
     */
    public void bookmarkButtonClickActionHandle() {
        if (authUtil == null || authUtil.current_user_data == null || authUtil.current_user_data.is_musketeer) {
            if (bookmark_id == -1) {
                showLoadingDialog("Bookmarking...");
                application.getApiService().createBookmark("League", league.id, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject data, Response response) {
                        handleBookmarkData(data);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        handleFailure(retrofitError);
                    }
                });

            } else {
                showLoadingDialog("Removing bookmark...");
                application.getApiService().removeBookmark(bookmark_id, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject data, Response response) {
                        handleBookmarkData(data);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        handleFailure(retrofitError);
                    }
                });
            }
        } else {
            showBookmarkBuyMusketeerDialog(this, "LEAGUE_BOOKMARK");
        }
    }

    /**
     * Hands the content box of the FAQ tab to FaqHelper.
     */
    public void renderFAQTab(int position) {
        LinearLayout parent_layout = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
        FaqHelper.renderFaqTab(parent_layout, LeagueViewActivity.this, 2);
    }

    /**
     * Replaces the tour checklist with the list of leagues where friends play. The checklist parts
     * are hidden, and one row per league is added whose button asks to join that league.
     */
    public void showFacebookFriendLeagues(View page_layout) {
        LinearLayout wrap_layout = (LinearLayout) page_layout.findViewById(R.id.friend_leagues_list);

        page_layout.findViewById(R.id.tour_checklist_description).setVisibility(View.GONE);
        page_layout.findViewById(R.id.tour_matches_button).setVisibility(View.GONE);
        page_layout.findViewById(R.id.checklist_wrap).setVisibility(View.GONE);
        page_layout.findViewById(R.id.join_league_button).setVisibility(View.GONE);

        page_layout.findViewById(R.id.friend_leagues_list_wrapper).setVisibility(View.VISIBLE);
        ((TextView) page_layout.findViewById(R.id.friend_leagues_list_text)).setText("Some of your friends are already playing Evrira");


        for (final FacebookFriendLeague friend_league : friend_leagues) {
            View friend_league_row = getLayoutInflater().inflate(R.layout.facebook_friend_league_selection_row, wrap_layout, false);
            ((TextView) friend_league_row.findViewById(R.id.league_name)).setText("League " + friend_league.league.name);

            friend_league_row.findViewById(R.id.join_selected_league).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoadingDialog();
                    application.getApiService().facebookFriendLeaguesTour(friend_league.league.id, new Callback<JsonObject>() {
                        @Override
                        public void success(JsonObject data, Response response) {
                            handleFriendSelectionReponse(data);
                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {
                            handleFailure(retrofitError);
                        }
                    });
                }
            });

            // Show up to three friend pictures, then a count of the rest
            ImageView manager_image_view = (ImageView) friend_league_row.findViewById(R.id.manager_pic_1);
            // Up to three pictures fill manager_pic_1 to manager_pic_3. At the fourth friend, the
            // join_selected_league text becomes a count of the rest and the loop stops, so 5
            // friends show 3 pictures and "and 2 more ...".
            int i = 1;
            for (User friend : friend_league.friends) {
                if (i > 3) {
                    ((TextView) friend_league_row.findViewById(R.id.join_selected_league)).setText("and " + (friend_league.friends.size() - 3) + " more ...");
                    friend_league_row.findViewById(R.id.join_selected_league).setVisibility(View.VISIBLE);
                    break;
                }

                if (i == 2) {
                    manager_image_view = (ImageView) friend_league_row.findViewById(R.id.manager_pic_2);
                } else if (i == 3) {
                    manager_image_view = (ImageView) friend_league_row.findViewById(R.id.manager_pic_3);
                }

                manager_image_view.setVisibility(View.VISIBLE);
                Picasso.with(this).load(friend.profile_picture_url).into(manager_image_view);
                i++;
            }

            wrap_layout.addView(friend_league_row);
        }
    }

    /**
     * SUCCESS opens the user's own league; any other status shows the error toast.
     */
    public void handleFriendSelectionReponse(JsonObject data) {
        processServerResponse(data, true, null);
        JsonElement status = data.get("status");
        if (status.getAsString().equals("SUCCESS")) {
            gotoOwnLeague();
        } else {
            Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shared failure path for every request here: it closes any loading dialog and shows a generic
     * error.
     */
    public void handleFailure(RetrofitError retrofitError) {
        dismissLoadingDialog();
        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }

    /**
     * SUCCESS opens the joined league; SHOW_MULTIPLE_LEAGUES lists the leagues where friends play
     * on the tour tab.
     */
    public void handleJoinLeagueResponse(JsonObject data) {
        processServerResponse(data, true, null);
        if (data.get("status").getAsString().equals("SUCCESS")) {
            gotoOwnLeague();
        } else if (data.get("status").getAsString().equals("SHOW_MULTIPLE_LEAGUES")) {
            friend_leagues = new Gson().fromJson(data.get("fb_friends_leagues"), new TypeToken<List<FacebookFriendLeague>>() {
            }.getType());
            // tab_views.get(0) is the whole tab 0 page, so the lookups inside find the tour layout
            // that renderTourPage added.
            showFacebookFriendLeagues(tab_views.get(0));
        }
    }

    /**
     * Reply to creating or removing the bookmark. The page is reloaded for any status, so the
     * buttons follow the new bookmark_id.
     */
    public void handleBookmarkData(JsonObject data) {
        processServerResponse(data, true, null);
        if (data.get("status").getAsString().equals("SUCCESS")) {
            // The toast shows the server's message text.
            Toast.makeText(this, data.get("message").getAsString(), Toast.LENGTH_LONG).show();
        }
        reload();
    }

    /**
     * Dims and disables whatever active_overlay holds, so each caller assigns active_overlay
     * before calling.
     */
    public void showLoadingOverlay(View parent_layout) {
        active_overlay.setAlpha(0.5f);
        active_overlay.setEnabled(false);
    }

    /**
     * Whatever the request or result, the element last stored in active_overlay is made fully
     * visible and enabled again.
     */
    @Override
    protected void onActivityResult(int request_code, int result_code, Intent data) {
        super.onActivityResult(request_code, result_code, data);
        if (active_overlay != null) {
            active_overlay.setAlpha(1f);
            active_overlay.setEnabled(true);
        }
    }

    /**
     * The positive button opens the musketeer page with the given referral; "Later" only closes
     * the dialog.
     */
    public void showUnlockEveryDivisionDialog(Context context, final String referral) {
        new AlertDialog.Builder(context).setTitle("League").setMessage("You need to be a musketeer to unlock this feature!").setPositiveButton("Be a Musketeer", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                gotoMusketeerPage(referral);
            }
        }).setNegativeButton("Later", null).show();
    }

    /**
     * Asks for the keyboard only when a view has focus.
     */
    public void showSoftKeyboard() {
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Adapter for the mention list, built over the same list object as the activity's suggestions
     * field, so changes there show after notifyDataSetChanged.
     */
    public class TagSuggestionsAdapter extends ArrayAdapter<TagSuggestion> {
        private List<TagSuggestion> suggestions;

        public TagSuggestionsAdapter(List<TagSuggestion> suggestions) {
            super(LeagueViewActivity.this, R.layout.tag_suggestions_row_layout, suggestions);
            this.suggestions = suggestions;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused when Android passes back a convertView; a new row is inflated only
            // when none is given.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.tag_suggestions_row_layout, null, false);
            }

            TagSuggestion suggestion_data = this.suggestions.get(position);
            if (suggestion_data != null) {
                ((TextView) convertView.findViewById(R.id.name)).setText(suggestion_data.username);
                // The picture URL is built for a 35 by 35 size and loaded with a rounded
                // transform. A recycled row gets a new load into its image view.
                Picasso pf = Picasso.with(LeagueViewActivity.this);
                String profile_pic_url = LeagueViewActivity.this.getFacebookProfilePicUrl(suggestion_data.profile_pic_url, 35, 35);
                pf.load(profile_pic_url).transform(new RoundedTransformation(5, 0)).into(((ImageView) convertView.findViewById(R.id.profile_pic)));
            }
            return convertView;
        }

    }

}
