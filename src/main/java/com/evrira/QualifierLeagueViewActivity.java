/*
 * Screen that shows a qualifier league in tabs: a standings table, a league chat, fixtures and,
 * when the server sends a FAQ category, a FAQ. onCreate requests the league, and handleData then
 * does one of three things: it builds the tabs and the standings, it shows a fixed five-team table
 * with a countdown while a cool-down runs, or it restarts the screen through reload on a retry
 * status. The other tabs load lazily from onPageSelected, and tab_pages_is_rendered records which
 * pages are built or being fetched. The chat keeps messages newest-first and tracks tags typed
 * after '@' as inclusive character ranges in tagged_users. onTextChanged shifts or drops those
 * ranges as the text changes, and submitMessage rewrites them to bracketed id:username markers.
 * Countdown timers started for the table are cancelled in onDestroy.
 */
package com.evrira;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.ChatBoxHelper;
import com.evrira.helpers.FaqHelper;
import com.evrira.helpers.MatchViewHelper;
import com.evrira.helpers.RoundedTransformation;
import com.evrira.models.LeagueFixture;
import com.evrira.models.LeagueMessage;
import com.evrira.models.Match;
import com.evrira.models.QualifierLeague;
import com.evrira.models.QualifierLeagueStatus;
import com.evrira.models.TagSuggestion;
import com.evrira.views.CountDownTimer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class QualifierLeagueViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On a restored instance the screen is rebuilt from scratch: the id is read from the
        // launching intent, and reload finishes this instance and starts a new one carrying the
        // same id.
        if (savedInstanceState != null) {
            league_id = getIntent().getIntExtra("id", -1);
            reload();
        }

        // Both values are assigned ahead of super.onCreate. The tabs themselves are built later,
        // by the explicit initiateTabs call in handleData, once the server response has decided
        // how many tab titles there are.
        inflator_layout_resource = R.layout.tabbed_page_inflator;
        intiate_tabs = false;

        super.onCreate(savedInstanceState);

        // -1 is the default when the intent carries no id. The else branch below then calls the
        // qualifierLeagueView overload that takes no id.
        league_id = getIntent().getIntExtra("id", -1);
        // When true, handleData switches to the League Talk tab after the table has been rendered.
        show_league_talk = getIntent().getBooleanExtra("show_league_talk", false);

        if (league_id != -1) {
            application.getApiService().qualifierLeagueView(league_id, new Callback<JsonObject>() {
                @Override
                public void success(JsonObject result, Response response) {
                    handleData(result);
                }

                @Override
                public void failure(RetrofitError error) {
                    // On failure the user is told and navigation moves on through
                    // gotoOwnQualifierLeague.
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    gotoOwnQualifierLeague();
                }
            });
        } else {
            application.getApiService().qualifierLeagueView(new Callback<JsonObject>() {
                @Override
                public void success(JsonObject result, Response response) {
                    handleData(result);
                }

                @Override
                public void failure(RetrofitError error) {
                    // Same failure handling as the request with an id above.
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    gotoOwnQualifierLeague();
                }
            });
        }

    }

    /**
     * Routes the league response by its status string. SUCCESS fills the league fields and builds
     * three or four tabs. COOL_DOWN_RUNNING builds a single League Table tab, and RETRY schedules
     * reload after 900 ms. Any other status only goes through processServerResponse. Each field
     * read under SUCCESS is fetched with get(...).getAs...() directly, so a missing key throws
     * instead of falling back to a default.
     */
    public void handleData(JsonObject result) {
        processServerResponse(result, true, null);
        if (result.get("status").getAsString().equals("SUCCESS")) {
            league = new Gson().fromJson(result.get("league"), QualifierLeague.class);
            user_league_rank = result.get("user_league_rank").getAsInt();
            faq_category_id = result.get("faq_category_id").getAsInt();
            next_qualifier_league_match_time = result.get("next_qualifier_league_match_time").getAsInt();
            // Seconds. A value above zero makes renderLeagueTableTab show the next-match
            // countdown.
            time_left_for_next_league_match = result.get("time_left_for_next_league_match").getAsInt();

            // A faq_category_id of -1 means no FAQ tab: only three titles are used, and a header
            // tooltip takes the place of the FAQ help button.
            if (faq_category_id == -1) {
                tab_titles = Arrays.asList(new String[]{"League Table", "League Talk", "Fixtures"});
                headerTooltip("The Evrira universe is made up of tiers called 'Divisions'. Each Division consists of one or several 'Leagues'. Your League consists of 16 teams.");
            } else {
                tab_titles = Arrays.asList(new String[]{"League Table", "League Talk", "Fixtures", "FAQ"});
                // The argument is a tab index, so it matches FAQ's place in tab_titles;
                // onPageSelected likewise renders the FAQ for position 3.
                headerHelpButtonTriggerFAQ(3); // FAQ is the 4th tab
            }

            // Tab 1 is given its own page layout, which is why onPageSelected later casts that
            // page to RelativeLayout for the chat.
            tab_page_layout_id_exceptions.put(1, R.layout.league_talk_tab);
            // tab_titles is assigned before initiateTabs, and renderLeagueTableTab, which reads
            // tab_views.get(0), runs only after it.
            initiateTabs();
            renderNewPageHeader("League");
            renderLeagueTableTab();

            // The switch comes after renderLeagueTableTab has marked tab 0 as rendered, because
            // onPageSelected builds other tabs only once tab 0 is marked.
            if (show_league_talk) {
                tabs_pager.setCurrentItem(1);
            }

        } else {
            if (result.get("status").getAsString().equals("COOL_DOWN_RUNNING")) {
                // Seconds left in the cool-down; renderLeagueTableTabWithCoolDown multiplies it by
                // 1000 for its countdown.
                cool_down_time = result.get("cool_down_time").getAsInt();
                tab_titles = Arrays.asList(new String[]{"League Table"});
                initiateTabs();
                renderNewPageHeader("League");
                renderLeagueTableTabWithCoolDown();
            } else {
                if (result.get("status").getAsString().equals("RETRY")) {
                    // RETRY restarts the whole screen after 900 ms through reload, which finishes
                    // this instance and starts a fresh one with the same id.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reload(); // Reload the page
                        }
                    }, 900);
                }
            }
        }
    }

    /**
     * The tag-suggestion overlay currently attached to root_layout, which dismissTagSuggestionBox
     * removes. It is a different view from the talk page that several methods take as a parameter
     * of the same name.
     */
    public RelativeLayout layout;
    public boolean show_league_talk;
    /**
     * Table filled by the cool-down view; the normal standings use a local table instead.
     */
    TableLayout miniLeagueTable;
    public SwipeRefreshLayout refreshLayout;
    public int cool_down_time;
    /**
     * -1 means no league id was passed, which selects the id-less API call and keeps the id out of
     * the reload intent.
     */
    public int league_id = -1;

    public int user_league_rank = 0;
    /**
     * Text typed after the last '@' before the caret. It is the case-insensitive filter for
     * suggestions and sets how many characters a picked suggestion replaces.
     */
    public String tag_string;
    public int faq_category_id;
    public int next_qualifier_league_match_time;
    public int time_left_for_next_league_match;
    /**
     * Each of these is cancelled in onDestroy when it was started.
     */
    private CountDownTimer cool_down_timer, next_league_match_timer;
    public QualifierLeague league;
    /**
     * Chat messages held newest-first: index 0 is the latest message and older pages are appended
     * at the end.
     */
    public List<LeagueMessage> messages;
    /**
     * Id of the newest message held, or 0 when there are none. It is sent with message submissions
     * and with requests for older messages.
     */
    public int starting_message_id;
    /**
     * Server flag telling whether older messages remain; pull-to-refresh only requests more while
     * it is true.
     */
    public boolean has_more_messages;
    /**
     * Full list of users that can be tagged, fetched when the message field gains focus.
     * renderPopupList filters it into suggestions.
     */
    public List<TagSuggestion> tag_suggestions;

    /**
     * Standings shown while a cool-down runs: a header, the user's team at position 1 with zero
     * stats, four rows showing '---' for positions 2 to 5, and a blank closing row. A countdown is
     * added that moves on to gotoOwnQualifierLeague when it expires.
     */
    public void renderLeagueTableTabWithCoolDown() {
        LinearLayout scroll_box = (LinearLayout) tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
        // The tab's initial loading view is removed before the real content is added.
        scroll_box.removeView(scroll_box.findViewById(R.id.initial_loader));

        View league_table_tab_content_view = getLayoutInflater().inflate(R.layout.league_table_tab, scroll_box, false);

        // The extra buttons and the league search are hidden in both table views.
        league_table_tab_content_view.findViewById(R.id.league_extra_btns_wrap).setVisibility(View.GONE);
        league_table_tab_content_view.findViewById(R.id.league_search_wrap).setVisibility(View.GONE);

        miniLeagueTable = (TableLayout) league_table_tab_content_view.findViewById(R.id.league_table_mini);
        TableRow header = (TableRow) getLayoutInflater().inflate(R.layout.league_table_header_mini, null, false);
        ((TextView) header.findViewById(R.id.mini_league_table_header_position)).setText("POS.");
        ((TextView) header.findViewById(R.id.mini_league_table_header_team)).setText("TEAM");
        ((TextView) header.findViewById(R.id.mini_league_table_header_played)).setText("M");
        ((TextView) header.findViewById(R.id.mini_league_table_header_points)).setText("PTS");
        ((TextView) header.findViewById(R.id.mini_league_table_header_rate)).setText("N.R.R.");
        miniLeagueTable.addView(header);

        TableRow row = (TableRow) getLayoutInflater().inflate(R.layout.league_table_row_mini, null, false);
        // The user's row uses the same green that the normal table gives to positions 1 to 4.
        row.setBackgroundColor(Color.parseColor("#2a5740"));
        ((TextView) row.findViewById(R.id.mini_league_table_row_position)).setText("1");
        ((TextView) row.findViewById(R.id.mini_league_table_row_team)).setText(current_user_data.team_name);
        row.findViewById(R.id.mini_league_table_row_team).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoTeam(current_user_data.team_id);
            }
        });
        ((TextView) row.findViewById(R.id.mini_league_table_row_played)).setText("0");
        ((TextView) row.findViewById(R.id.mini_league_table_row_points)).setText("0");
        ((TextView) row.findViewById(R.id.mini_league_table_row_points)).setTextColor(Color.parseColor("#ffc926"));
        ((TextView) row.findViewById(R.id.mini_league_table_row_rate)).setText("0.00");
        ((TextView) row.findViewById(R.id.mini_league_table_row_team)).setTextColor(Color.parseColor("#ffc926"));
        miniLeagueTable.addView(row);

        // i is the displayed position (2..5) and j drives alternation. Positions 2 and 4 (Gson odd)
        // get the bordered drawable; positions 3 and 5 (Gson even) get the grey background.
        for (int i = 2, j = 1; i < 6; i++, j++) {
            row = (TableRow) getLayoutInflater().inflate(R.layout.league_table_row_mini, null, false);
            if (j % 2 == 0) {
                row.setBackgroundColor(Color.parseColor("#424242"));
            } else {
                row.setBackgroundResource(R.drawable.table_row_alt_bottom_border);
            }
            ((TextView) row.findViewById(R.id.mini_league_table_row_position)).setText("" + i);
            ((TextView) row.findViewById(R.id.mini_league_table_row_team)).setText("---");
            ((TextView) row.findViewById(R.id.mini_league_table_row_played)).setText("0");
            ((TextView) row.findViewById(R.id.mini_league_table_row_points)).setText("0");
            ((TextView) row.findViewById(R.id.mini_league_table_row_points)).setTextColor(Color.parseColor("#ffc926"));
            ((TextView) row.findViewById(R.id.mini_league_table_row_rate)).setText("0.00");
            ((TextView) row.findViewById(R.id.mini_league_table_row_team)).setTextColor(Color.parseColor("#ffc926"));

            miniLeagueTable.addView(row);
        }
        // A row with no text closes the table.
        row = (TableRow) getLayoutInflater().inflate(R.layout.league_table_row_mini, null, false);
        row.setBackgroundColor(Color.parseColor("#333333"));
        miniLeagueTable.addView(row);

        // A zero or negative cool_down_time adds no countdown, while the cool-down message and
        // section below are still shown.
        if (cool_down_time > 0) {
            final TextView time_left_for_joining_qualifier_league = (TextView) league_table_tab_content_view.findViewById(R.id.time_left_for_joining_qualifier_league);
            time_left_for_joining_qualifier_league.setVisibility(View.VISIBLE);
            // Counts down cool_down_time seconds scaled by 1000, with a 1000 step; for example, 90
            // seconds gives 90000.
            cool_down_timer = new CountDownTimer(cool_down_time * 1000, 1000) {

                @Override
                public void onTick(long seconds) {
                    SpannableString text1 = new SpannableString("League Match Will Start In:");
                    // The tick value is divided by 1000 before formatting, undoing the scaling
                    // applied when the timer was built; for example, 89500 gives 89.
                    SpannableString text2 = new SpannableString(ApplicationHelper.getDisplayTimeLeftforNextLeagueMatch((int) (seconds / 1000)));
                    // Only the time part is coloured; the label keeps the view's own colour.
                    text2.setSpan(new ForegroundColorSpan(Color.parseColor("#e5e500")), 0, text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    time_left_for_joining_qualifier_league.setText(TextUtils.concat(text1, " ", text2, " "));
                }

                @Override
                public void onFinish() {
                    gotoOwnQualifierLeague();
                }
            }.start();
        }

        league_table_tab_content_view.findViewById(R.id.cool_down_time_formal_message).setVisibility(View.VISIBLE);
        league_table_tab_content_view.findViewById(R.id.cool_down).setVisibility(View.VISIBLE);

        scroll_box.addView(league_table_tab_content_view);

        // The flag is written only when the user taps the popup, so until then every cool-down
        // visit schedules the popup again 2 seconds after rendering.
        SharedPreferences preferences = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
        if (!preferences.getBoolean("qualifier_league_popup_shown", false)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFirstTimePopup();
                }
            }, 2000);
        }

        // Marks tab 0 as rendered, which onPageSelected requires before loading any other tab.
        tab_pages_is_rendered.set(0, true);
    }

    /**
     * Builds the standings from league.league_statuses in the order the server sent them. It adds
     * a field and button to jump to another league, a banner, an optional next-match countdown,
     * and an invite button when the league holds more than four bots.
     */
    public void renderLeagueTableTab() {
        final LinearLayout scroll_box = (LinearLayout) tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
        scroll_box.removeView(scroll_box.findViewById(R.id.initial_loader));

        View league_table_tab_content_view = getLayoutInflater().inflate(R.layout.league_table_tab, scroll_box, false);
        league_table_tab_content_view.findViewById(R.id.goto_league_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the league_id field. An empty field falls back to the user's
                // own league; otherwise the raw text is passed on as the league id.
                String league_id = ((EditText) scroll_box.findViewById(R.id.goto_league_field)).getText().toString();

                if (!league_id.equals("")) {
                    gotoLeague(league_id);
                } else {
                    gotoOwnLeague();
                }
            }
        });

        league_table_tab_content_view.findViewById(R.id.league_extra_btns_wrap).setVisibility(View.GONE);
        league_table_tab_content_view.findViewById(R.id.league_search_wrap).setVisibility(View.GONE);

        renderGreedyBanner((ViewGroup) league_table_tab_content_view, 6, "float-1351");

        // The countdown section is shown only for a positive number of seconds.
        if (time_left_for_next_league_match > 0) {
            ((LinearLayout) league_table_tab_content_view.findViewById(R.id.next_league_match_section)).setVisibility(View.VISIBLE);

            final TextView time_left_for_next_league_match_view = (TextView) league_table_tab_content_view.findViewById(R.id.time_left_for_next_league_match);
            time_left_for_next_league_match_view.setVisibility(View.VISIBLE);
            // Same seconds-to-countdown scaling as the cool-down timer; the tick value is divided
            // by 1000 again for display.
            next_league_match_timer = new CountDownTimer(time_left_for_next_league_match * 1000, 1000) {

                @Override
                public void onTick(long seconds) {
                    SpannableString text1 = new SpannableString("NEXT LEAGUE MATCH:");
                    SpannableString text2 = new SpannableString(ApplicationHelper.getDisplayTimeLeftforNextLeagueMatch((int) (seconds / 1000)));
                    text2.setSpan(new ForegroundColorSpan(Color.parseColor("#e5e500")), 0, text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    time_left_for_next_league_match_view.setText(TextUtils.concat(text1, " ", text2, " "));
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the screen moves on through gotoOwnQualifierLeague.
                    gotoOwnQualifierLeague();
                }
            }.start();

            ((TextView) league_table_tab_content_view.findViewById(R.id.league_timer_message)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoF5Pool();
                }
            });
        }

        TableLayout leagueTable = (TableLayout) league_table_tab_content_view.findViewById(R.id.league_table_mini);
        TableRow header = (TableRow) getLayoutInflater().inflate(R.layout.league_table_header_mini, null, false);
        ((TextView) header.findViewById(R.id.mini_league_table_header_position)).setText("POS.");
        ((TextView) header.findViewById(R.id.mini_league_table_header_team)).setText("TEAM");
        ((TextView) header.findViewById(R.id.mini_league_table_header_played)).setText("M");
        ((TextView) header.findViewById(R.id.mini_league_table_header_points)).setText("PTS");
        ((TextView) header.findViewById(R.id.mini_league_table_header_rate)).setText("N.R.R.");
        leagueTable.addView(header);

        TableRow row;
        // i counts rows from 1 to alternate backgrounds; bot_count decides whether the invite
        // button appears.
        int i = 1, bot_count = 0;
        for (QualifierLeagueStatus league_status : league.league_statuses) {
            row = (TableRow) getLayoutInflater().inflate(R.layout.league_table_row_mini, null, false);
            ((TextView) row.findViewById(R.id.mini_league_table_row_position)).setText(Integer.toString(league_status.position));

            ((TextView) row.findViewById(R.id.mini_league_table_row_team)).setText(league_status.team_name);
            // Bot teams get grey names. The user's own team is coloured afterwards, so yellow wins
            // if a row is both.
            if (league_status.is_bot) {
                ((TextView) row.findViewById(R.id.mini_league_table_row_team)).setTextColor(Color.parseColor("#BBBBBB"));
            }
            ((TextView) row.findViewById(R.id.mini_league_table_row_played)).setText(Integer.toString(league_status.matches_played));
            ((TextView) row.findViewById(R.id.mini_league_table_row_points)).setText(Integer.toString(league_status.points));
            ((TextView) row.findViewById(R.id.mini_league_table_row_points)).setTextColor(Color.parseColor("#ffc926"));
            ((TextView) row.findViewById(R.id.mini_league_table_row_rate)).setText(String.format("%.3f", league_status.run_rate));

            // Copied into a final local so each row's listener opens that row's team.
            final int team_id = league_status.team_id;
            row.findViewById(R.id.mini_league_table_row_team).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoTeam(team_id);
                }
            });

            // Alternation follows list order, not the position field: the 2nd, 4th and later even
            // rows added get the bordered background.
            if (i % 2 == 0) {
                row.setBackgroundResource(R.drawable.table_row_alt_bottom_border);
            }

            if (league_status.team_id == current_user_data.team_id) {
                ((TextView) row.findViewById(R.id.mini_league_table_row_team)).setTextColor(Color.parseColor("#ffc926"));
            }

            // Positions 1 to 4 get the green colour on the row's container view, in addition to
            // any alternate background set on the row itself.
            if (league_status.position >= 1 && league_status.position <= 4) {
                row.findViewById(R.id.league_table_row_container).setBackgroundColor(Color.parseColor("#2a5740"));
            }

            leagueTable.addView(row);

            i++;
            bot_count = (league_status.is_bot ? bot_count + 1 : bot_count);

        }

        // More than four bots, so five or more, reveals the invite button.
        if (bot_count > 4) {
            league_table_tab_content_view.findViewById(R.id.invite_friends_button_wrap).setVisibility(View.VISIBLE);
            league_table_tab_content_view.findViewById(R.id.invite_friends_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoInvitationPage("INVITATION_PAGE_QUALIFIER_LEAGUE_PAGE");
                }
            });
        }

        if (authUtil != null && authUtil.current_user_data != null && authUtil.current_user_data.user_id >= 249412
                && getIntent().getBooleanExtra("show_tutorial_popup", false)) {
        }

        scroll_box.addView(league_table_tab_content_view);

        // As in the cool-down view, this mark lets onPageSelected load the other tabs.
        tab_pages_is_rendered.set(0, true);
    }

    /**
     * Restarts the screen by finishing this instance and starting a new one. The id is carried
     * only when one was set, so with -1 the intent has no extra and the new instance reads -1
     * again.
     */
    public void reload() {
        finish();
        Intent intent = new Intent(this, QualifierLeagueViewActivity.class);

        if (league_id != -1) {
            intent.putExtra("id", league_id);
        }

        startActivity(intent);
    }

    /**
     * Fills the League Talk page with the loaded messages and wires its behaviour: loading tag
     * suggestions on focus, submitting messages, tracking tag ranges while typing, and
     * pull-to-refresh to fetch older messages.
     */
    public void renderTalk(final RelativeLayout layout) {
        tab_pages_is_rendered.set(1, true);
        layout.findViewById(R.id.initial_loader).setVisibility(View.GONE);

        // messages is newest-first, so element 0 gives the newest id; an empty chat starts from 0.
        if (messages.size() > 0) {
            starting_message_id = messages.get(0).id;
        } else {
            starting_message_id = 0;
        }

        ChatBoxHelper.addMessagesToList(messages, layout, this, current_user_data.team_id);

        layout.findViewById(R.id.league_message_content).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The flag blocks overlapping requests. After a successful fetch it is set back to
                // true, so later focus changes do not fetch the list again.
                if (!tag_suggestions_retrieve_processing && hasFocus) {
                    tag_suggestions_retrieve_processing = true;

                    application.getApiService().getTaggableUsers(league.chat_box_id, new Callback<JsonObject>() {
                        @Override
                        public void success(JsonObject result, Response response) {
                            tag_suggestions_retrieve_processing = false;
                            processServerResponse(result, true, null);
                            if (result.get("status").getAsString().equals("SUCCESS")) {
                                tag_suggestions = new Gson().fromJson(result.get("tag_suggestions"), new TypeToken<List<TagSuggestion>>() {
                                }.getType());
                                tag_suggestions_retrieve_processing = true;
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Toast.makeText(getApplicationContext(), "Something went wrong please try again later!", Toast.LENGTH_LONG).show();
                            tag_suggestions_retrieve_processing = false;
                        }
                    });
                }
            }
        });

        layout.findViewById(R.id.league_message_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays unclickable until the submit request answers, which blocks a
                // second submission of the same text.
                view.setClickable(false);
                submitMessage(layout);
            }
        });
        ((EditText) layout.findViewById(R.id.league_message_content)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tag ranges are inclusive character indexes into the field's text. Removal waits
                // until after the loop, because removing from tagged_users while iterating it
                // would throw ConcurrentModificationException.
                int index_to_remove = -1;
                for (TagSuggestion tag : tagged_users) {
                    // For a user edit, each tag is shifted or dropped according to where the edit
                    // lies relative to it.
                    if (!is_add_tag_phase) {
                        // Edit wholly before the tag: shift by the net length change. For example,
                        // a tag at 6..10 with two characters typed at 0 (before 0, count 2) moves
                        // to 8..12.
                        if (start + before <= tag.start) {
                            tag.start += count - before;
                            tag.end += count - before;
                        } else if (start <= tag.end) {
                            if (start == tag.start && before == 0 && count > 0) {
                                tag.start += count - before;
                                tag.end += count - before;
                                continue;
                            }

                            index_to_remove = tagged_users.indexOf(tag);

                            // ss is the field's current text, which already contains the edit.
                            // Everything between plain_start and plain_end is taken from s as a
                            // plain String, which strips the highlight span there. For example,
                            // with a tag at 6..10 and one character deleted at 8: plain_start =
                            // min(6, 8) = 6 and plain_end = max(10 + 0 - 1 + 1, 8) = 10.
                            SpannableString ss = SpannableString.valueOf(((EditText) layout.findViewById(R.id.league_message_content)).getText());
                            int plain_start = Math.min(tag.start, start);
                            int plain_end = Math.max(tag.end + count - before + 1, start + count);
                            SpannableString part1 = (SpannableString) ss.subSequence(0, plain_start);
                            SpannableString part2 = (SpannableString) ss.subSequence(plain_end, ss.length());

                            SpannableString new_ss = SpannableString.valueOf(TextUtils.concat(part1, s.subSequence(plain_start, plain_end).toString(), part2));

                            // setText re-enters onTextChanged. With the flag on and
                            // adding_tag_start at -1, that nested pass neither shifts nor removes
                            // any tag.
                            is_add_tag_phase = true;
                            adding_tag_start = -1;
                            adding_tag_end = -1;
                            ((EditText) layout.findViewById(R.id.league_message_content)).setText(new_ss);
                            ((EditText) layout.findViewById(R.id.league_message_content)).setSelection(start + count);

                            // Cleared again so that later user edits are tracked normally.
                            is_add_tag_phase = false;
                        }
                    } else {
                        // During a tag insertion, only tags after the insertion point move. The
                        // shift is -(tag_string.length() + 1) + (adding_tag_end -
                        // adding_tag_start) + 2. For example, query 'jo' and a 4-letter username
                        // give adding_tag_end - adding_tag_start = 3, so the shift is -3 + 3 + 2 =
                        // 2.
                        if (tag.start > adding_tag_start && adding_tag_start != -1) {
                            tag.start += -(tag_string.length() + 1) + adding_tag_end - adding_tag_start + 2;
                            // The end is recomputed from the tag's text length so that the range
                            // stays inclusive.
                            tag.end = tag.start + tag.toString().length() - 1;
                        }
                    }
                }

                if (index_to_remove != -1) {
                    tagged_users.remove(index_to_remove);
                }

                // Only text before the edit point is searched, so the query belongs to the last
                // '@' before the caret.
                CharSequence s_ = s.subSequence(0, start);

                // Kept in a field because the suggestion click handler needs it to know where the
                // replaced '@' query starts.
                last_index = s_.toString().lastIndexOf('@');

                if (last_index != -1) {
                    // For example, with 'hi @jon', deleting the 'n' (start 6, before 1, count 0)
                    // gives last_index 3 and tag_string = s(4, 6) = 'jo'.
                    if (count == 0 && before > 0) { // Characters deleted
                        // Deleting back to just after the '@' leaves nothing typed after it.
                        if (start == last_index + 1) {
                            tag_string = "";
                        } else {
                            tag_string = s.subSequence(last_index + 1, start).toString();
                        }
                    } else if (count > 0 && before == 0) { // Characters added
                        // For example, typing 'o' after 'hi @j' (start 5, count 1) gives
                        // tag_string = s(4, 6) = 'jo'.
                        tag_string = s.subSequence(last_index + 1, start + count).toString();

                    } else { // Characters replaced

                        tag_string = s.subSequence(last_index + 1, start + count).toString();
                    }

                    renderPopupList(layout);
                } else {
                    // With no '@' before the edit point, any open suggestion overlay is closed.
                    dismissTagSuggestionBox();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ScrollToBottom(layout);

        refreshLayout = (SwipeRefreshLayout) layout.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        // 154 dp and 184 dp are converted to pixels for the current density; for example, 308 and
        // 368 px at density 2.0.
        int start_top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 154, getResources().getDisplayMetrics());
        int end_top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 184, getResources().getDisplayMetrics());
        refreshLayout.setProgressViewOffset(true, start_top, end_top);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Older messages are fetched only while the server reports more and no fetch is
                // running; otherwise the spinner is just hidden.
                if (has_more_messages && !loading_more_messages) {
                    loading_more_messages = true;
                    refreshLayout.setRefreshing(false); // Hide the refresh icon

                    // Passes the chat box id, the number of messages already held and
                    // starting_message_id.
                    application.getApiService().getChatBoxMessages(league.chat_box_id, messages.size(), starting_message_id, new Callback<JsonObject>() {
                        @Override
                        public void success(JsonObject result, Response response) {
                            loading_more_messages = false;
                            handleMoreMessagesResponse(result, layout);
                            refreshLayout.setRefreshing(false); // Hide the refresh icon
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            loading_more_messages = false;
                            Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                            refreshLayout.setRefreshing(false); // Hide the refresh icon
                        }
                    });
                } else {
                    refreshLayout.setRefreshing(false); // Hide the refresh icon
                }
            }
        });
    }

    /**
     * Scrolls the message list to the bottom. The scroll is posted to the view's queue rather than
     * run at once, so it runs after the current work on the main thread.
     */
    public void ScrollToBottom(View root_view) {
        final ScrollView msg_layout = (ScrollView) root_view.findViewById(R.id.scroll_layout);
        msg_layout.post(new Runnable() {
            @Override
            public void run() {
                msg_layout.fullScroll(ScrollView.FOCUS_DOWN); // Scroll to bottom
            }
        });
    }

    /**
     * Turns each tracked tag into a bracketed marker before sending; for example, 'hi john' with a
     * tag at 3..6 and id 12 becomes 'hi [12:john]'. Tags are rewritten from the end of the text
     * backwards, so replacing one does not move the indexes of the tags before it.
     */
    public void submitMessage(final View root_view) {
        String message = ((EditText) root_view.findViewById(R.id.league_message_content)).getText().toString();

        Collections.sort(tagged_users, new Comparator<TagSuggestion>() {
            @Override
            public int compare(TagSuggestion lhs, TagSuggestion rhs) {
                return lhs.end > rhs.end ? -1 : (lhs.end < rhs.end ? 1 : 0);
            }
        });

        for (TagSuggestion ug : tagged_users) {
            String part1 = message.substring(0, ug.start);
            // A tag ending on the last character has nothing after it.
            String part2 = ug.end == message.length() - 1 ? "" : message.subSequence(ug.end + 1, message.length()).toString();

            message = part1 + "[" + ug.id + ":" + ug.username + "]" + part2;
        }

        application.getApiService().submitChatboxMessage(league.chat_box_id, message, starting_message_id, null, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject result, Response response) {
                root_view.findViewById(R.id.league_message_submit).setClickable(true);
                handleSubmitMessageResponse(result, root_view);
            }

            @Override
            public void failure(RetrofitError error) {
                root_view.findViewById(R.id.league_message_submit).setClickable(true);
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Inserts the returned messages at the front of messages in reverse order, so the response's
     * first element ends up at index 0 and its id becomes starting_message_id. It then clears the
     * tags and the field and scrolls down.
     */
    public void handleSubmitMessageResponse(JsonObject result, final View root_view) {
        processServerResponse(result, true, null);
        if (result.get("status").getAsString().equals("SUCCESS")) {
            List<LeagueMessage> messages_ = new Gson().fromJson(result.get("messages"), new TypeToken<List<LeagueMessage>>() {
            }.getType());

            for (int i = messages_.size() - 1; i >= 0; i--) { // most recent at front
                LeagueMessage message = messages_.get(i);

                messages.add(0, message);

                ChatBoxHelper.renderMessage(root_view, message, getLayoutInflater(), true, current_user_data.team_id, this);

                starting_message_id = message.id;
            }

            // Tags are cleared together with the text, since their ranges refer to the text just
            // sent.
            tagged_users.clear();
            ((EditText) root_view.findViewById(R.id.league_message_content)).setText(null);

            ScrollToBottom(root_view);
        }
    }

    /**
     * Older messages are appended to the end of messages, which keeps its newest-first order, and
     * are passed to ChatBoxHelper.addMessagesToList for display.
     */
    public void handleMoreMessagesResponse(JsonObject result, View root_view) {
        processServerResponse(result, true, null);
        if (result.get("status").getAsString().equals("SUCCESS")) {
            List<LeagueMessage> messages_ = new Gson().fromJson(result.get("messages"), new TypeToken<List<LeagueMessage>>() {
            }.getType());

            for (LeagueMessage message : messages_) {
                messages.add(message);
            }

            ChatBoxHelper.addMessagesToList(messages_, root_view, this, current_user_data.team_id);

            has_more_messages = result.get("has_more_messages").getAsBoolean();
            if (!has_more_messages) {
                Toast.makeText(getApplicationContext(), "No more messages!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Index of the '@' that starts the query being typed, or -1 when there is none before the
     * caret.
     */
    public int last_index;
    /**
     * Tags placed in the message field, each with inclusive start and end indexes that
     * onTextChanged keeps in step with the text.
     */
    public ArrayList<TagSuggestion> tagged_users = new ArrayList<TagSuggestion>();

    /**
     * Matches for the current query. The same list object backs suggestions_adapter, so refilling
     * it and calling notifyDataSetChanged updates the overlay.
     */
    public ArrayList<TagSuggestion> suggestions = new ArrayList<TagSuggestion>();
    public TagSuggestionsAdapter suggestions_adapter;

    public boolean is_suggestion_box_showing = false;

    /**
     * True while the taggable-users request runs, and stays true after a successful fetch.
     */
    public boolean tag_suggestions_retrieve_processing = false;

    /**
     * Set around setText calls made by this code, so onTextChanged treats the change as a tag
     * insertion or cleanup instead of a user edit.
     */
    public boolean is_add_tag_phase = false;

    /**
     * Inclusive range of the tag being inserted by a suggestion click; a start of -1 marks a
     * cleanup pass in which no tag is shifted.
     */
    public int adding_tag_start = 0;
    public int adding_tag_end = 0;

    /**
     * Guards pull-to-refresh against overlapping requests for older messages.
     */
    public Boolean loading_more_messages = false;

    /**
     * Shows the suggestion overlay over the root layout, with a bottom margin equal to the bottom
     * menu height plus the chat write bar height so that both stay uncovered. The parameter is the
     * talk page, while this.layout receives the overlay so dismissTagSuggestionBox can remove it
     * later.
     */
    public void renderTagSuggestionsPopupWindow(final RelativeLayout layout) {

        this.layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.tag_suggestions_popup_layout, null, true);
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        int bottom_margin = findViewById(R.id.bottom_menu).getHeight() + layout.findViewById(R.id.bottom_write_bar).getHeight();
        marginLayoutParams.setMargins(0, getPxFromDp(5), 0, bottom_margin);

        this.layout.setLayoutParams(marginLayoutParams);
        renderTagSuggestions(this.layout, layout);
        ((ViewGroup) findViewById(R.id.root_layout)).addView(this.layout);

        // Taps outside the list and on the empty side areas all close the overlay.
        this.layout.findViewById(R.id.outside_list_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTagSuggestionBox();
            }
        });

        this.layout.findViewById(R.id.empty_view_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTagSuggestionBox();
            }
        });

        this.layout.findViewById(R.id.empty_view_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTagSuggestionBox();
            }
        });

        is_suggestion_box_showing = true;
    }

    /**
     * Rebuilds suggestions by a case-insensitive literal substring match of tag_string against
     * each entry's toString(); for example, 'JO' matches 'john'. Pattern.quote makes characters
     * such as '.' match only themselves. An open overlay is refreshed, and a closed one opens only
     * when there is at least one match.
     */
    public void renderPopupList(RelativeLayout layout) {
        if (tag_suggestions != null && tag_suggestions.size() > 0) {
            suggestions.clear();
            for (TagSuggestion tag : tag_suggestions) {
                String regex = Pattern.quote(tag_string);
                Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
                Matcher m = p.matcher(tag.toString());
                if (m.find()) {
                    suggestions.add(tag);
                }
            }

            if (is_suggestion_box_showing) {
                renderSuggestionsAdapter();
            } else if (suggestions.size() != 0) {
                renderTagSuggestionsPopupWindow(layout);
            }
        }
    }

    /**
     * An empty match list closes the overlay rather than showing an empty list.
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
     * Does nothing when no overlay is showing, so callers need not check first.
     */
    public void dismissTagSuggestionBox() {
        if (is_suggestion_box_showing) {
            ((ViewGroup) findViewById(R.id.root_layout)).removeView(layout);
            is_suggestion_box_showing = false;
        }
    }

    /**
     * Row adapter for the suggestion overlay; each row shows a username and a rounded profile
     * picture.
     */
    public class TagSuggestionsAdapter extends ArrayAdapter<TagSuggestion> {
        private List<TagSuggestion> suggestions;

        public TagSuggestionsAdapter(List<TagSuggestion> suggestions) {
            super(QualifierLeagueViewActivity.this, R.layout.tag_suggestions_row_layout, suggestions);
            // Holds the same list reference that was passed in, so rows read the current contents
            // of the activity's suggestions list.
            this.suggestions = suggestions;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // A new row is inflated only when no recycled view is offered.
            if (v == null) {
                v = getLayoutInflater().inflate(R.layout.tag_suggestions_row_layout, null, false);
            }

            TagSuggestion suggestion = suggestions.get(position);

            if (suggestion != null) {
                ((TextView) v.findViewById(R.id.name)).setText(suggestion.username);

                Picasso.with(QualifierLeagueViewActivity.this)
                        .load(getFacebookProfilePicUrl(suggestion.profile_pic_url, 35, 35))
                        .transform(new RoundedTransformation(5, 0))
                        .into(((ImageView) v.findViewById(R.id.profile_pic)));
            }

            return v;
        }
    }

    /**
     * Attaches the adapter to the overlay list and handles a pick. The '@' and the typed query are
     * replaced by the suggestion's text plus a space, the inserted text gets a background colour
     * span, and a new entry is added to tagged_users.
     */
    public void renderTagSuggestions(View root_view, final RelativeLayout layout) {
        ListView suggestions_list = (ListView) root_view.findViewById(R.id.tag_suggestions_list);

        suggestions_adapter = new TagSuggestionsAdapter(suggestions);

        suggestions_list.setAdapter(suggestions_adapter);
        suggestions_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SpannableString ss = SpannableString.valueOf(((EditText) layout.findViewById(R.id.league_message_content)).getText());
                // part1 stops before the '@', and part2 starts after the '@' and the tag_string
                // characters. For example, 'hey @jo there' with last_index 4 and tag_string 'jo'
                // splits into 'hey ' and ' there'.
                SpannableString part1 = (SpannableString) ss.subSequence(0, last_index);
                SpannableString part2 = (SpannableString) ss.subSequence(last_index + tag_string.length() + 1, ss.length());

                SpannableString new_ss = SpannableString.valueOf(TextUtils.concat(part1, suggestions.get(position).toString(), " ", part2));
                BackgroundColorSpan span = new BackgroundColorSpan(0xbfdddddd);

                new_ss.setSpan(span, part1.length(), part1.length() + suggestions.get(position).toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                adding_tag_start = last_index;
                // The range is inclusive and sized from the username; for example, last_index 4
                // and username 'john' give 4..7, and the caret is then set to adding_tag_end + 2,
                // which is 9.
                adding_tag_end = last_index + suggestions.get(position).username.length() - 1;

                // With the flag on, the onTextChanged pass caused by setText shifts later tags
                // instead of dropping them.
                is_add_tag_phase = true;
                ((EditText) layout.findViewById(R.id.league_message_content)).setText(new_ss);
                ((EditText) layout.findViewById(R.id.league_message_content)).setSelection(adding_tag_end + 2);
                is_add_tag_phase = false;

                // A new object holds the range, so the entry shared with the suggestions lists is
                // not modified.
                TagSuggestion ts = new TagSuggestion();
                ts.id = suggestions.get(position).id;
                ts.username = suggestions.get(position).username;
                ts.profile_pic_url = suggestions.get(position).profile_pic_url;
                ts.start = adding_tag_start;
                ts.end = adding_tag_end;
                tagged_users.add(ts);

                dismissTagSuggestionBox();
            }
        });
    }

    /**
     * Hands the FAQ page to FaqHelper with the category id from the league response.
     */
    public void renderFAQTab(int position) {
        LinearLayout faq_tab = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);

        FaqHelper.renderFaqTab(faq_tab, this, faq_category_id);
    }

    /**
     * Chooses the second argument of the fixtures request: 0 while false, and 1 once the
     * complete-fixtures button has been tapped. While true, the fixtures page also hides that
     * button.
     */
    public boolean show_full_fixtures = false;
    public void getLeagueFixturesData() {
        if (!show_full_fixtures) {
            application.getApiService().getQualifierLeagueLeagueFixturesData(league.id, 0, new Callback<JsonObject>() {
                @Override
                public void success(JsonObject result, Response response) {
                    handleLeagueFixturesResponse(result);
                }

                @Override
                public void failure(RetrofitError error) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    // Unmarking tab 2 lets the next selection of the tab send the request again.
                    tab_pages_is_rendered.set(2, false);
                }
            });
        } else {
            application.getApiService().getQualifierLeagueLeagueFixturesData(league.id, 1, new Callback<JsonObject>() {
                @Override
                public void success(JsonObject result, Response response) {
                    handleLeagueFixturesResponse(result);
                }

                @Override
                public void failure(RetrofitError error) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    // A failed full request falls back to rendering the fixtures already held,
                    // with show_full_fixtures reset so that the button shows again.
                    dismissLoadingDialog();
                    show_full_fixtures = false;
                    renderLeagueFixturesTab();
                }
            });
        }
    }

    /**
     * Builds the fixtures page from fixtures: one block per fixture headed by its start_time, with
     * one row per match built by MatchViewHelper.
     */
    public void renderLeagueFixturesTab() {
        LinearLayout fixture_tab = (LinearLayout) tab_views.get(2).findViewById(R.id.scrollview_tab_content_box);
        fixture_tab.removeView(fixture_tab.findViewById(R.id.initial_loader));

        final LinearLayout fixtures_layout = (LinearLayout) getLayoutInflater().inflate(R.layout.league_fixtures_tab_layout, fixture_tab, false);

        if (show_full_fixtures) {
            fixtures_layout.findViewById(R.id.see_complete_fixtures).setVisibility(View.GONE);
        }

        LinearLayout container = (LinearLayout) fixtures_layout.findViewById(R.id.league_fixtures_container);

        for (LeagueFixture fixture : fixtures) {
            View fixture_html = getLayoutInflater().inflate(R.layout.league_fixtures_list_content, container, false);
            ((TextView) fixture_html.findViewById(R.id.league_fixtures_date)).setText(fixture.start_time);
            LinearLayout matches_row_container = (LinearLayout) fixture_html.findViewById(R.id.league_fixtures_matches_row_container);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            for (Match match : fixture.matches) {
                matches_row_container.addView(MatchViewHelper.renderMatch(match, inflater, this, null, current_user_data.team_id, false, "LEAGUE_MATCHES"));
            }

            container.addView(fixture_html);
        }

        fixtures_layout.findViewById(R.id.see_complete_fixtures).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page's current contents are cleared before the full list is requested.
                show_full_fixtures = true;
                fixtures_layout.removeAllViews();
                // The dialog is dismissed in handleLeagueFixturesResponse on SUCCESS, or when the
                // request fails.
                showLoadingDialog("Loading full fixtures");
                getLeagueFixturesData();
            }
        });

        fixture_tab.addView(fixtures_layout);
    }

    /**
     * Loads each other tab once, and only after tab 0 is rendered. Tabs 1 and 2 are marked before
     * their requests; tab 1 is unmarked again if its request does not succeed, tab 2 if it fails.
     */
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (!tab_pages_is_rendered.get(position) && tab_pages_is_rendered.get(0)) {
            if (position == 1) {
                // Tab 1 uses the league_talk_tab layout set in handleData, hence the cast to
                // RelativeLayout.
                final RelativeLayout layout = (RelativeLayout) tab_views.get(position);
                tab_pages_is_rendered.set(1, true);

                // Sends a count of 0 and -1 as the message id. Later requests for older messages
                // pass the real count and starting_message_id.
                application.getApiService().getChatBoxMessages(league.chat_box_id, 0, -1, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject result, Response response) {
                        processServerResponse(result, true, null);
                        if (result.get("status").getAsString().equals("SUCCESS")) {
                            messages = new Gson().fromJson(result.get("messages"), new TypeToken<List<LeagueMessage>>() {
                            }.getType());
                            has_more_messages = result.get("has_more_messages").getAsBoolean();

                            renderTalk(layout);
                        } else {
                            tab_pages_is_rendered.set(1, false);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                        tab_pages_is_rendered.set(1, false);
                    }
                });
            } else if (position == 2) { //fixtures tab
                tab_pages_is_rendered.set(2, true);
                getLeagueFixturesData();
            } else if (position == 3) {
                renderFAQTab(position);
            }
        }
    }

    /**
     * Fixtures from the last successful response; renderLeagueFixturesTab reads this list.
     */
    public List<LeagueFixture> fixtures;
    /**
     * SUCCESS dismisses the loading dialog, stores the fixtures and redraws the tab. PAGE_LOCKED
     * shows the locked page with the level from allowed_on_level, and other statuses only go
     * through processServerResponse.
     */
    public void handleLeagueFixturesResponse(JsonObject result) {
        processServerResponse(result, true, null);
        if (result.get("status").getAsString().equals("SUCCESS")) {
            dismissLoadingDialog();

            fixtures = new Gson().fromJson(result.get("fixtures"), new TypeToken<List<LeagueFixture>>() {
            }.getType());

            renderLeagueFixturesTab();
        } else {
            if (result.get("status").getAsString().equals("PAGE_LOCKED")) {
                renderLockedpage("League", result.get("allowed_on_level").getAsInt(), "League");
            }
        }
    }

    private Bitmap greedy_image;

    /**
     * Switches to the League Table tab and slides a full-screen help message up over the window.
     * Tapping the message container stores qualifier_league_popup_shown and removes the popup,
     * after which renderLeagueTableTabWithCoolDown no longer schedules it.
     */
    public void showFirstTimePopup() {
        tabs_pager.setCurrentItem(0); // League table tab
        final LinearLayout popup = (LinearLayout) getLayoutInflater().inflate(R.layout.tutorial_full_screen_help_layout, null, false);

        if (next_qualifier_league_match_time != -1) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(((long) next_qualifier_league_match_time) * 1000);
            String next_match_time = new SimpleDateFormat("dd-MM-yyyy HH:mm").format(calendar.getTime());

            String message = "Our next match is at " + next_match_time + ".";
        }

        ((TextView) popup.findViewById(R.id.tutorial_full_screen_help_message)).setText("Great! We have joined the league. We are waiting for other teams to join in. Let's come back here in 8 hours.");

        // The close button is hidden, so tapping the message container is how the popup goes away.
        popup.findViewById(R.id.tutorial_full_screen_close_button).setVisibility(View.GONE);

        popup.findViewById(R.id.natasha_message_container_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit().putBoolean("qualifier_league_popup_shown", true).apply();

                ((ViewGroup) getWindow().getDecorView()).removeView(popup);
            }
        });

        ((ViewGroup) getWindow().getDecorView()).addView(popup);

        // The popup's height is known only after its first layout, so the slide starts from a
        // global layout listener.
        ViewTreeObserver vto = popup.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The popup starts pushed down by its own height and slides up to its resting place
                // over one second.
                popup.setY(popup.getHeight());
                popup.animate().translationY(0.0f).setDuration(1000).start();

                // The listener removes itself after the first call so the slide runs only once;
                // below API 16 the older method name is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    popup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    popup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    public ObjectAnimator arrow_animation = null;

    /**
     * Cancels whichever countdowns were started before the base teardown, since their tick and
     * finish handlers use this screen's views and navigation.
     */
    @Override
    protected void onDestroy() {
        if(cool_down_timer != null) {
            cool_down_timer.cancel();
        }
        if(next_league_match_timer != null) {
            next_league_match_timer.cancel();
        }
        super.onDestroy();
    }
}
