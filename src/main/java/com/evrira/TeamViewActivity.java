/*
 * Builds the screen for one team, loaded from an id extra, from a deep link or, with neither, from
 * a request that sends no team id. handleData stores the first reply's flags in fields, sends
 * regional and alliance all-star teams to their own pages, picks the tab list and draws the
 * overview. The tab list depends on whether the team is the viewer's own, a bot or a human team,
 * and on whether the viewer is a newbie. onPageSelected builds any other tab on its first
 * selection: it sends a Retrofit request whose callback parses the JSON with Gson and inflates
 * rows. Later handlers reach back into views through shared fields such as team, requests_tab,
 * messages and club_records_list, or find rows by view tag. The Ping tab joins a socket room for
 * pushed messages; onResume rejoins it and onPause leaves it.
 */
package com.evrira;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.ChatBoxHelper;
import com.evrira.helpers.LeagueGothicTextView;
import com.evrira.helpers.MatchViewHelper;
import com.evrira.helpers.PlayerViewHelper;
import com.evrira.helpers.RoundedTransformation;
import com.evrira.models.BilateralSeries;
import com.evrira.models.Challenge;
import com.evrira.models.ClubHistory;
import com.evrira.models.HeadToHead;
import com.evrira.models.IdValuePair;
import com.evrira.models.LeagueActivity;
import com.evrira.models.LeagueMessage;
import com.evrira.models.LeagueSwitchRequest;
import com.evrira.models.Match;
import com.evrira.models.Player;
import com.evrira.models.PlayerTransfer;
import com.evrira.models.PointsDonationRequest;
import com.evrira.models.PressRelease;
import com.evrira.models.PressReleaseComment;
import com.evrira.models.Season;
import com.evrira.models.Team;
import com.evrira.models.TeamRecord;
import com.evrira.models.TeamRecords;
import com.evrira.models.TeamRecordsRecord;
import com.evrira.models.TeamRival;
import com.evrira.models.User;
import com.evrira.models.UserAchievement;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class TeamViewActivity extends BaseActivity {

    /**
     * Entries for the bilateral series picker. They are fetched on the first tap of the history
     * tab's series button, and once have_bilateral_series_data is set, later taps reuse them
     * without asking the server again.
     */
    public List<IdValuePair> bilateral_series_list;
    /**
     * The bilateral series picker dialog. It is kept in a field because the picker's button
     * listener is created before the dialog exists and still has to dismiss it.
     */
    public AlertDialog select_region_dialog;
    /**
     * Maps jersey option index 0 to 15 onto the view id of that option's ImageView.
     * initializeBannerOptionColors fills it and handleJerseyClickAction reads it again to walk the
     * same sixteen views.
     */
    public SparseIntArray banner_option_color = new SparseIntArray();
    /**
     * Logo number picked in the non-musketeer logo chooser, from 22 to 42. handleLogoClickAction
     * sets it, and option 0 is preselected, so it holds 22 before any tap.
     */
    public int team_logo_select;
    /**
     * Root view of the Ping tab, set on the tab's first selection. The chat methods look up their
     * input, list and refresh views inside it, so it must be set before renderTalk runs.
     */
    public RelativeLayout team_chat_tab;
    /**
     * Team shown on the page. The first reply sets it, and the matches and players replies replace
     * it, so it holds whichever of those team objects arrived last.
     */
    public Team team;
    /**
     * Season whose ended matches are listed. 0 is the Recent entry that handleTeamMatchesData puts
     * at the head of seasons, so the first matches view starts on Recent.
     */
    public int season_id = 0;
    public List<Season> seasons;
    /**
     * Match lists from the matches reply. renderUpcomingMatches draws the live and future ones and
     * renderCompletedMatches the ended ones; a season change refetches only the ended list.
     */
    public List<Match> ended_matches;
    public List<Match> future_matches;
    public List<Match> live_matches;
    public List<Player> players;
    /**
     * Sort key sent with the players request. It is null on the first request and is then set to
     * the order the server reports, so the spinner selection and later requests use the same key.
     */
    String sort_skill;
    /**
     * Parallel lists from the players reply: the names fill the sort spinner, and the value at the
     * same index is the key sent to the server when that name is picked.
     */
    List<String> sort_options_names;
    List<String> sort_options_values;
    /**
     * Sent with the matches requests as 0 or 1. The see-all link sets it to 1, and season changes
     * after that keep sending 1.
     */
    public int show_all_future_matches = 0;
    public boolean have_bilateral_series_data = false;
    /**
     * -1 when neither the id extra nor the deep link gave a team. handleData replaces it with the
     * loaded team's id, and several checks compare it with the viewer's team id to decide the
     * own-team layout.
     */
    public int team_id;
    /**
     * -1 when the team is not bookmarked; otherwise the bookmark id that the remove request needs.
     * It also picks the social popup's bookmark label.
     */
    public int bookmark_id;
    public Boolean faceboook_connected = false;
    List<UserAchievement> user_achievements;
    /**
     * Credits the viewer can gift. A negative value keeps the gift button hidden, 0 gives a dialog
     * with the no-credits message, and after a transfer it is reset from the reply's
     * current_credit_balance.
     */
    public int transferable_credits;
    /**
     * Guards the reads of team.stadium in renderInfoBox; when it is false, the stadium name, pitch
     * type and capacity show a dash instead.
     */
    public boolean has_built_stadium;
    /**
     * Request code that links askForImage's picker to the check in onActivityResult.
     */
    public static final int IMAGE_PICK_REQ_CODE = 1;
    public int jersey_type;
    /**
     * Marketing data. club_logo_url and club_motto stay null when the reply lacks the key or holds
     * JSON null; selected_club_logo_uri holds the picked image until saveClubLogo uploads it.
     */
    public String club_logo_url;
    public String club_motto;
    public Uri selected_club_logo_uri;
    /**
     * Parallel lists for the logo chooser: the option view at index i shows and selects the logo
     * number at index i, which is i + 22.
     */
    public List<ImageView> team_logo_options;
    public List<Integer> team_logo_numbers;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Row renderer for players, created from each players reply before the list is drawn.
     */
    PlayerViewHelper player_view_helper;
    /**
     * Id passed as the id extra to the region or alliance page when the loaded team is of one of
     * those types; -1 until the first reply sets it.
     */
    public int redirect_id = -1;
    /**
     * When set, the overview puts the manager's picture in the bunny frame instead of the plain
     * profile image.
     */
    public boolean is_bunny_of_current_user;
    /**
     * -1 until the chat box reply arrives. onResume and onPause touch the socket room only once it
     * holds a real id.
     */
    public int chat_box_id = -1;
    /**
     * Sent with each chat message; renderTalk builds it from the chat box id and the current time
     * in milliseconds.
     */
    String chatbox_subscriber_id;
    /**
     * Message id sent with chat requests. renderTalk sets it from the first loaded message, or 0,
     * and each sent or pushed message moves it.
     */
    public int starting_message_id;
    public boolean has_more_messages;
    public List<LeagueMessage> messages;
    public Boolean loading_more_messages = false;
    /**
     * Pending requests data, filled by the reply to renderPendingRequestsTab's request.
     */
    public ArrayList<Challenge> requests;
    public ArrayList<Challenge> sent_requests;
    public List<BilateralSeries> bilateral_requests;
    public List<LeagueSwitchRequest> league_switch_requests;
    public List<LeagueSwitchRequest> league_switch_requests_sent;
    public List<PointsDonationRequest> donation_requests;
    public List<User> friends;
    /**
     * The pending requests tab view. The donation and challenge reply handlers look their rows up
     * in it by tag, so it has to be set before those replies come back.
     */
    public LinearLayout requests_tab;
    public List<TeamRival> top_rivals;
    public List<TeamRival> bunnies;
    public boolean can_show_bunnies_section = false;
    public int bunnies_count = 0;
    /**
     * Boxed Boolean, unboxed in handleChallengeBilateralClick, so it only holds a value once
     * handleData has read it from the first reply.
     */
    public Boolean can_request_for_bilateral_series;
    public Boolean online_status = false;
    /**
     * The error type for processServerError; every failure is shown as a toast.
     */
    public static final int ERROR_TYPE_TOAST = 0;
    /**
     * Flipped by renderIgnoreUserResponse on a SUCCESS reply and read to label the social popup's
     * ignore option.
     */
    public boolean user_ignored = false;
    /**
     * Set only for another team whose reply holds a non-null head_to_head; renderOtherTeamActions
     * draws the head-to-head bar only when it is set.
     */
    public HeadToHead head_to_head;
    public boolean show_social_tab = false;
    public boolean challenge_allowed = false;
    /**
     * An empty string leaves the profile picture without a click action; any other value is opened
     * in the ads web view when the picture is tapped.
     */
    public String team_profile_image_link = "";
    /**
     * Set when the musketeer marketing tab is built. handleImage looks up its club_logo view to
     * show the picked image, so a pick needs this tab built first.
     */
    public View team_marketing_tab;
    /**
     * Per-season win, loss and tie records. It is null until the records reply arrives, and
     * displayClubRecords does nothing while it is null.
     */
    List<TeamRecord> club_records_list;
    public List<PressRelease> press_releases_list;
    public TeamRecords team_records;
    /**
     * Socket listener for new_message events. It takes the first argument as the new message id,
     * cast to String, and posts the fetch and draw to the UI thread, where view changes have to
     * happen.
     */
    private io.socket.emitter.Emitter.Listener onNewChatMessage = new io.socket.emitter.Emitter.Listener()
    {
        @Override
        public void call(final Object... args)
        {
            Runnable createThingOnUiThread = new Runnable()
            {
                public void run()
                {
                    renderNewChatBoxMessageId((String)args[0]);
                }

            };
            TeamViewActivity.this.runOnUiThread(createThingOnUiThread);
        }
    };
    /**
     * Measured width of the root layout, read in renderInfoBox to size the club logo.
     */
    public int width;
    /**
     * Server flags from the first reply: the first lets the viewer choose a logo without musketeer
     * status, the second shows the play match button.
     */
    public boolean user_eligible_to_choose_team_logo;
    public boolean can_user_challenge;

    /**
     * Reads the team id from the id extra or a deep link, then requests the page data. Both
     * request paths end in handleData on success or processServerError on failure.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // These are assigned before super.onCreate, so they already hold these values while the
        // base class's onCreate runs. The tabs themselves are started later, by initiateTabs in
        // handleData.
        inflator_layout_resource = R.layout.tabbed_page_inflator;
        intiate_tabs = false;
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // -1 marks that no id extra came with the intent.
        team_id = intent.getIntExtra("id", -1);
        Uri uri = intent.getData();
        // The deep link is read only when no id extra came, the intent has data, no tutorial step
        // title is set, and the user is logged in with a non-empty token.
        if(team_id == -1 && uri != null && getCurrentTutorialStepTitle().equals("") && authUtil != null && authUtil.loggedIn && !authUtil.authToken.isEmpty())
        {
            List path_segments = uri.getPathSegments();
            // The third path segment has to be all digits: segments a, b and 57 give team 57.
            // Shorter paths or a non-digit third segment leave team_id at -1.
            if(path_segments.size() >= 3 && TextUtils.isDigitsOnly((CharSequence)path_segments.get(2)))
            {
                team_id = Integer.parseInt((String)path_segments.get(2));
            }
        }
        // Without an id the request carries no team parameter; with one, the id is sent.
        if(team_id == -1)
        {
            application.getApiService().teamViewActivity(new Callback<JsonObject>()
            {
                @Override
                public void success(JsonObject jsonObject, Response response)
                {
                    handleData(jsonObject);
                }

                @Override
                public void failure(RetrofitError error)
                {
                    processServerError(error, 0);
                }
            });
        }
        else
        {
            application.getApiService().teamViewActivityWithParam(team_id, new Callback<JsonObject>()
            {
                @Override
                public void success(JsonObject jsonObject, Response response)
                {
                    handleData(jsonObject);
                }

                @Override
                public void failure(RetrofitError error)
                {
                    processServerError(error, 0);
                }
            });
        }
    }

    /**
     * Handles the first page reply. It copies the flags into fields, sends regional and all-star
     * teams elsewhere, picks tab titles, draws the overview and opens the tab named by the
     * DEFAULT_TAB extra.
     */
    public void handleData(JsonObject jsonObject)
    {
        processServerResponse(jsonObject, true, null);
        // Only SUCCESS builds the page. PAGE_LOCKED draws the locked page, and any other status
        // leaves the screen as it is.
        if(jsonObject.get("status").getAsString().equals("SUCCESS"))
        {
            team = new Gson().fromJson(jsonObject.get("team"), Team.class);
            // team_id follows the loaded team, so a page opened without an id now knows which team
            // it shows.
            if(team != null)
            {
                team_id = team.id;
            }
            // These reads expect each key in the reply. A missing key makes JsonObject.get return
            // null, and the call on it throws.
            can_request_for_bilateral_series = jsonObject.get("can_request_for_bilateral_series").getAsBoolean();
            online_status = jsonObject.get("online_status").getAsBoolean();
            redirect_id = jsonObject.get("redirect_id").getAsInt();
            user_achievements = (List) new Gson().fromJson(jsonObject.get("user_achievements"), new TypeToken<List<UserAchievement>>(){}.getType());
            transferable_credits = jsonObject.get("transferable_credits").getAsInt();
            show_social_tab = jsonObject.get("show_social_tab").getAsBoolean();
            user_ignored = jsonObject.get("user_ignored").getAsBoolean();
            challenge_allowed = jsonObject.get("challenge_allowed").getAsBoolean();
            team_profile_image_link = jsonObject.get("team_profile_image_link").getAsString();
            bookmark_id = jsonObject.get("bookmark_id").getAsInt();
            has_built_stadium = jsonObject.get("has_built_stadium").getAsBoolean();
            user_eligible_to_choose_team_logo = jsonObject.get("user_eligible_to_choose_team_logo").getAsBoolean();
            is_bunny_of_current_user = jsonObject.get("is_bunny_of_current_user").getAsBoolean();
            can_user_challenge = jsonObject.get("can_user_challenge").getAsBoolean();
            // Stays true only if neither redirect below fires.
            boolean render_page = true;
            // A null team ends the activity with a toast. The return keeps the code below from
            // reading team's fields.
            if(team == null)
            {
                finish();
                Toast.makeText(getApplicationContext(), "Invalid Team", Toast.LENGTH_LONG).show();
                render_page = false;
                return;
            }
            // Regional teams and alliance all-star teams have their own pages. This activity
            // finishes and opens that page with redirect_id as its id extra, and render_page stops
            // the tabs from being built.
            if(team.type.equalsIgnoreCase("regional"))
            {
                finish();
                Intent intent = new Intent(TeamViewActivity.this, RegionActivity.class);
                intent.putExtra("id", redirect_id);
                startActivity(intent);
                render_page = false;
            }
            if(team.type.equalsIgnoreCase("ALLIANCE_ALL_STAR"))
            {
                finish();
                Intent intent = new Intent(TeamViewActivity.this, AllianceViewActivity.class);
                intent.putExtra("id", redirect_id);
                startActivity(intent);
                render_page = false;
            }
            if(render_page)
            {
                // head_to_head is parsed only for another team and only when the reply's value is
                // not JSON null.
                if(team.id != authUtil.current_user_data.team_id && !jsonObject.get("head_to_head").isJsonNull())
                {
                    head_to_head = new Gson().fromJson(jsonObject.get("head_to_head"), HeadToHead.class);
                }
                // Another team gets the long tab list; the viewer's own team, or a page opened
                // without an id, gets the short one. The indexes of these lists must match those
                // that onPageSelected and the DEFAULT_TAB block switch on.
                if(team_id != -1 && (authUtil == null || authUtil.current_user_data == null || authUtil.current_user_data.team_id != team_id))
                {
                    // Bot teams have no Ping tab, so each later tab sits one index lower than on a
                    // human team's page.
                    if(team.is_bot)
                    {
                        tab_titles = Arrays.asList(new String[] {"Overview ", "Matches", "Players", "News Feed", "History", "Rivals", "Records", "Press"});
                    }
                    else
                    {
                        tab_titles = Arrays.asList(new String[] {"Overview ", "Matches", "Players", "Ping", "News Feed", "History", "Rivals", "Records", "Press"});
                        // Index 3, the Ping tab, uses the chat layout instead of the default tab
                        // page layout.
                        tab_page_layout_id_exceptions.put(3, R.layout.league_talk_tab);
                    }
                }
                else
                {
                    // Newbies get just the overview and pending requests, as two tabs of equal
                    // weight.
                    if(isUserNewBie()){
                        tab_titles = Arrays.asList(new String[] {"Overview", "Pending Requests"});
                        tab_weights = Arrays.asList(new Integer[]{1, 1});
                    }else{
                        tab_titles = Arrays.asList(new String[] {"Overview ", "News Feed", "History", "Rivals", "Records", "Pending Requests", "Press", "Marketing"});
                    }
                }
                // initiateTabs needs tab_titles, and any layout exceptions, set before it runs;
                // the overview is then drawn into tab 0.
                initiateTabs();
                renderNewPageHeader(team.name);
                renderNetworth(team.networth);
                renderOverviewTab();
                // DEFAULT_TAB picks the starting tab. Each target index matches the lists above:
                // Press is 7 for bots, 8 for other human teams and 6 on the own-team list.
                if(getIntent().getStringExtra("DEFAULT_TAB") != null)
                {
                    if(getIntent().getStringExtra("DEFAULT_TAB").equals("PRESS"))
                    {
                        if(team_id != -1 && (authUtil == null || authUtil.current_user_data == null || authUtil.current_user_data.team_id != team_id))
                        {
                            if(team.is_bot)
                            {
                                tabs_pager.setCurrentItem(7, true);
                            }
                            else
                            {
                                tabs_pager.setCurrentItem(8, true);
                            }
                        }
                        else if(!isUserNewBie()){
                            tabs_pager.setCurrentItem(6, true);
                        }
                    }
                    else if(getIntent().getStringExtra("DEFAULT_TAB").equalsIgnoreCase("PENDING_REQUESTS"))
                    {
                        if(isUserNewBie()){
                            tabs_pager.setCurrentItem(1, true);
                        }else{
                            tabs_pager.setCurrentItem(5, true);
                        }
                    }
                    else if(getIntent().getStringExtra("DEFAULT_TAB").equalsIgnoreCase("PING"))
                    {
                        // Index 3 is the Ping tab on another human team's list.
                        tabs_pager.setCurrentItem(3, true);
                    }
                    else if(getIntent().getStringExtra("DEFAULT_TAB").equalsIgnoreCase("MARKETING"))
                    {
                        // Marketing is index 7 on the full own-team list; newbies have no such
                        // tab, so they stay on the overview.
                        if(!isUserNewBie())
                            tabs_pager.setCurrentItem(7, true);
                    }
                }
            }
        }else if (jsonObject.get("status").getAsString().equalsIgnoreCase("PAGE_LOCKED")){
            // Locked pages hand the reply's allowed_on_level to renderLockedpage instead of
            // building tabs.
            renderLockedpage("Team", jsonObject.get("allowed_on_level").getAsInt(), "Team");
        }
    }

    /**
     * Replaces tab 0's loader with the overview layout: info box, actions for another team, and
     * achievements. Marking tab 0 rendered keeps onPageSelected from building it again.
     */
    public void renderOverviewTab()
    {
        LinearLayout wrapper = (LinearLayout)tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
        View initial_loader = wrapper.findViewById(R.id.initial_loader);
        wrapper.removeView(initial_loader);
        LayoutInflater layoutInflater = getLayoutInflater();
        View overview_tab = layoutInflater.inflate(R.layout.team_overview_tab, wrapper, false);
        renderInfoBox(overview_tab);
        // The head-to-head, play and gift actions appear only on another team's page.
        if(team.id != authUtil.current_user_data.team_id)
        {
            renderOtherTeamActions(overview_tab);
        }
        renderAchievements(overview_tab);
        tab_pages_is_rendered.set(0, Boolean.valueOf(true));
        wrapper.addView(overview_tab);
    }

    /**
     * Lays achievements out three to a row. Seven achievements give rows starting at 0, 3 and 6,
     * and the last row fills only achievement1. An empty list hides the achievements section.
     */
    public void renderAchievements(View overview_tab)
    {
        LinearLayout achievement_wrap = (LinearLayout)overview_tab.findViewById(R.id.team_achievement_wrap);
        int items_size = user_achievements.size();
        if(items_size > 0)
        {
            for(int i = 0; i < items_size; i += 3)
            {
                LayoutInflater layoutInflater = getLayoutInflater();
                View team_achievement_row = layoutInflater.inflate(R.layout.team_achievement_row, achievement_wrap, false);
                renderAchievement(user_achievements.get(i), R.id.achievement1, team_achievement_row);
                if(items_size > i + 1)
                {
                    renderAchievement(user_achievements.get(i + 1), R.id.achievement2, team_achievement_row);
                }
                if(items_size > i + 2)
                {
                    renderAchievement(user_achievements.get(i + 2), R.id.achievement3, team_achievement_row);
                }
                achievement_wrap.addView(team_achievement_row);
            }
        }else{
            overview_tab.findViewById(R.id.team_achievements_list).setVisibility(View.GONE);
        }
    }

    /**
     * Loads the badge from the density-specific asset base, the team page achievement folder and
     * image_name, then sets a tooltip of title and level: a title T at level 2 reads "T - Level
     * 2".
     */
    public void renderAchievement(UserAchievement user_achievement, int achievement_id, View team_achievement_row)
    {
        Picasso.with(TeamViewActivity.this).load(ApplicationHelper.getAssetUrlByDensity(TeamViewActivity.this) + "/achievement/on_team_page/" + user_achievement.image_name).into((ImageView)team_achievement_row.findViewById(achievement_id));
        showAchievementTooltip(team_achievement_row.findViewById(achievement_id), user_achievement.title + " - Level " + user_achievement.level);
    }

    /**
     * Attaches a click listener that shows the given text in a toast.
     */
    public void showAchievementTooltip(View view, final String achievement_title)
    {
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // The tooltip is a short toast centred on screen.
                Toast toast = Toast.makeText(TeamViewActivity.this, achievement_title, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

        });
    }

    /**
     * Shows the action block for another team. The head-to-head bar needs parsed data, the play
     * button needs can_user_challenge, and the gift button needs a human team and
     * transferable_credits of 0 or more.
     */
    public void renderOtherTeamActions(View overview_tab)
    {
        overview_tab.findViewById(R.id.other_team_actions).setVisibility(View.VISIBLE);
        if(head_to_head != null)
        {
            renderHeadToHead(overview_tab);
        }
        if(can_user_challenge)
        {
            renderPlayMatchButton(overview_tab);
        }
        if(!team.is_bot)
        {
            if(transferable_credits >= 0)
            {
                renderGiftCreditsButton(overview_tab);
            }
        }
    }

    /**
     * A tap opens the musketeer gift dialog when the team's user is a musketeer, and the credits
     * gift dialog otherwise. Both read team.user.
     */
    public void renderGiftCreditsButton(View overview_tab)
    {
        overview_tab.findViewById(R.id.team_overview_gift_credits_button).setVisibility(View.VISIBLE);
        overview_tab.findViewById(R.id.team_overview_gift_credits_button).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                if(team.user.is_musketeer)
                {
                    showGiftMusketeerDialog();
                }
                else
                {
                    showGiftCreditsDialog();
                }
            }

        });
    }

    /**
     * Lets the viewer gift a musketeer plan of 3, 6 or 12 months. The chosen label is turned into
     * a plan key and sent to the upgrade transfer with 0 as the credit count.
     */
    public void showGiftMusketeerDialog()
    {
        View view = getLayoutInflater().inflate(R.layout.team_overview_gift_credits_popup, null);
        final Spinner select_credits_spinner = (Spinner)view.findViewById(R.id.select_credits_spinner);
        final List durations = Arrays.asList(new String[] {"3 Months", "6 Months", "12 Months"});
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, durations);
        select_credits_spinner.setAdapter(adapter);
        TextView page_title = (TextView)view.findViewById(R.id.page_title);
        page_title.setText("Gift Musketeer");
        TextView transfer_credits_label = (TextView)view.findViewById(R.id.transfer_credits_label);
        transfer_credits_label.setText("Months to Gift");
        view.findViewById(R.id.bottom_note).setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.submit_gift_credits_button).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                String duration = (String)durations.get(select_credits_spinner.getSelectedItemPosition());
                alertDialog.dismiss();
                showLoadingDialog("Transferring");
                // The key comes from the digit the label holds: "3 Months" gives musketeer_3m, "6
                // Months" musketeer_6m, and "12 Months", which holds neither 3 nor 6, falls to
                // musketeer_12m.
                String update_string = "";
                if(duration.contains("3"))
                {
                    update_string = "musketeer_3m";
                }
                else if(duration.contains("6"))
                {
                    update_string = "musketeer_6m";
                }
                else
                {
                    update_string = "musketeer_12m";
                }
                application.getApiService().transferCreditsForUpgrades(team.id, 0, update_string, new Callback<JsonObject>()
                {
                    @Override
                    public void success(JsonObject jsonObject, Response response)
                    {
                        dismissLoadingDialog();
                        processServerResponse(jsonObject, false, null);
                        // The new balance is stored so the next gift dialog offers the right
                        // choices.
                        transferable_credits = jsonObject.get("current_credit_balance").getAsInt();
                    }

                    @Override
                    public void failure(RetrofitError error)
                    {
                        processServerError(error, 0);
                    }

                });
            }
        });
        alertDialog.show();
    }

    /**
     * Offers 1 up to transferable_credits credits in a spinner. With 0 credits it hides the
     * spinner and label, shows the no-credits message, and the button reads Done.
     */
    public void showGiftCreditsDialog()
    {
        View view = getLayoutInflater().inflate(R.layout.team_overview_gift_credits_popup, null);
        final Spinner select_credits_spinner = (Spinner)view.findViewById(R.id.select_credits_spinner);
        if(transferable_credits != 0)
        {
            List free_shots_spinner_options = new ArrayList();
            // Each label is its position plus one: with 4 credits the options are "1" to "4".
            for(int i = 0; i < transferable_credits; i++)
            {
                free_shots_spinner_options.add("" + (i + 1));
            }
            ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, free_shots_spinner_options);
            select_credits_spinner.setAdapter(adapter);
        }
        else
        {
            select_credits_spinner.setVisibility(View.GONE);
            view.findViewById(R.id.transfer_credits_label).setVisibility(View.GONE);
            view.findViewById(R.id.no_credits_msg).setVisibility(View.VISIBLE);
            Button submit_gift_credits_button = (Button)view.findViewById(R.id.submit_gift_credits_button);
            submit_gift_credits_button.setText("Done");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.submit_gift_credits_button).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // Positions are zero-based, so picking "3" gives position 2, and
                // credits_to_transfer + 1 sends 3.
                int credits_to_transfer = select_credits_spinner.getSelectedItemPosition();
                alertDialog.dismiss();
                showLoadingDialog("Transferring");
                application.getApiService().transferCreditsFromAccount(credits_to_transfer + 1, team.user.id, new Callback<JsonObject>()
                {
                    @Override
                    public void success(JsonObject jsonObject, Response response)
                    {
                        dismissLoadingDialog();
                        processServerResponse(jsonObject, false, null);
                        transferable_credits = jsonObject.get("current_credit_balance").getAsInt();
                    }

                    @Override
                    public void failure(RetrofitError error)
                    {
                        processServerError(error, 0);
                    }

                });
            }
        });
        alertDialog.show();
    }

    /**
     * Shows the play match button, which runs handleChallengeClick.
     */
    public void renderPlayMatchButton(View overview_tab)
    {
        overview_tab.findViewById(R.id.team_overview_play_match_button).setVisibility(View.VISIBLE);
        overview_tab.findViewById(R.id.team_overview_play_match_button).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                handleChallengeClick();
            }

        });
    }

    /**
     * Runs the onClick of a TeamViewActivity$8 built for this activity, passing a null view.
     */
    public void handleChallengeClick()
    {
        new TeamViewActivity$8(this).onClick(null);
    }

    /**
     * Viewers who are not musketeers, or with no user data, get a prompt that can open the
     * musketeer page. Musketeers also need can_request_for_bilateral_series from the first reply;
     * when it is false, the toast says whether the season break or the other team's status blocks
     * the series.
     */
    public void handleChallengeBilateralClick()
    {
        if(authUtil == null || authUtil.current_user_data == null || !authUtil.current_user_data.is_musketeer)
        {
            new AlertDialog.Builder(TeamViewActivity.this).setTitle("Bilateral Series").setMessage("You need to be a musketeer to unlock this feature!").setPositiveButton("Be a Musketeer", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    Intent intent = new Intent(TeamViewActivity.this, MusketeerViewActivity.class);
                    startActivity(intent);
                }

            }).setNegativeButton("Later", null).show();
        }else{
            if(!can_request_for_bilateral_series){
                if(team.user != null && team.user.is_musketeer){
                    Toast.makeText(getApplicationContext(), "Bilateral Series can be played only in season break.", Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(getApplicationContext(), "Bilateral Series can be played only with a musketeer team.", Toast.LENGTH_LONG).show();
                }
            }else{
                // The request page receives this team's id as the challenged team.
                Intent intent = new Intent(TeamViewActivity.this, BilateralSeriesRequestActivity.class);
                intent.putExtra("challenged_team_id", team.id);
                startActivity(intent);
            }
        }
    }

    /**
     * The two bars share one row by weight. With no games both get weight 1 and split evenly;
     * otherwise the weights are the win counts, so 3 wins to 1 gives the first bar three quarters
     * of the row, and 2 to 0 leaves the second bar no width.
     */
    public void renderHeadToHead(View overview_tab)
    {
        overview_tab.findViewById(R.id.team_overview_head_to_head).setVisibility(View.VISIBLE);
        if(head_to_head.team_1_wins == 0 && head_to_head.team_2_wins == 0)
        {
            overview_tab.findViewById(R.id.team_overview_first_head_to_head_bar).setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0F));
            overview_tab.findViewById(R.id.team_overview_second_head_to_head_bar).setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0F));
        }
        else
        {
            overview_tab.findViewById(R.id.team_overview_first_head_to_head_bar).setLayoutParams(new LinearLayout.LayoutParams(0, -1, head_to_head.team_1_wins));
            overview_tab.findViewById(R.id.team_overview_second_head_to_head_bar).setLayoutParams(new LinearLayout.LayoutParams(0, -1, head_to_head.team_2_wins));
        }
        ((TextView)overview_tab.findViewById(R.id.head_to_head_team_one)).setText(head_to_head.team_1_name);
        ((TextView)overview_tab.findViewById(R.id.head_to_head_team_one_score)).setText(head_to_head.team_1_wins + "");
        ((TextView)overview_tab.findViewById(R.id.head_to_head_team_two)).setText(head_to_head.team_2_name);
        ((TextView)overview_tab.findViewById(R.id.head_to_head_team_two_score)).setText(head_to_head.team_2_wins + "");
    }

    /**
     * Fills the overview info box from team and the reply flags: logo size and source, alliance,
     * stat tiles with tooltips, manager name, picture, level and stars, league, region, stadium
     * and the social button.
     */
    public void renderInfoBox(final View overview_tab)
    {
        width = findViewById(R.id.root_relative_wrapped_layout).getMeasuredWidth();
        // The logo is a square 40% of the root width: a root 1000 px wide gives a 400 by 400 px
        // logo, placed 10 dp below the top and centred.
        int linearLayoutSize = (int)(width * 0.4);
        RelativeLayout.LayoutParams clubLogoLayoutParams = new RelativeLayout.LayoutParams(linearLayoutSize, linearLayoutSize);
        clubLogoLayoutParams.setMargins(0, getPxFromDp(10), 0, 0);
        clubLogoLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        overview_tab.findViewById(R.id.club_logo).setLayoutParams(clubLogoLayoutParams);
        // The change-logo button shows on the viewer's own page for non-newbies, or on a page
        // opened without an id. It opens a new team page without an id, starting on the Marketing
        // tab.
        if(team_id == -1 || (authUtil != null && authUtil.current_user_data != null && authUtil.current_user_data.team_id == team_id && !isUserNewBie()))
        {
            overview_tab.findViewById(R.id.change_logo_button).setVisibility(View.VISIBLE);
            overview_tab.findViewById(R.id.change_logo_button).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent intent = new Intent(TeamViewActivity.this, TeamViewActivity.class);
                    intent.putExtra("DEFAULT_TAB", "MARKETING");
                    startActivity(intent);
                }
            });
        }
        else
        {
            overview_tab.findViewById(R.id.change_logo_button).setVisibility(View.GONE);
        }
        // alliance_id -1 means no alliance, and the alliance box keeps the visibility its layout
        // gives it.
        if(team.user != null && team.user.alliance_id != -1)
        {
            overview_tab.findViewById(R.id.alliance_info).setVisibility(View.VISIBLE);
            ((TextView)overview_tab.findViewById(R.id.alliance_name)).setText(team.user.alliance_name);
            // Newbies see the alliance name but get no link to its page.
            if(!isUserNewBie()){
                overview_tab.findViewById(R.id.alliance_info_box).setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View view)
                    {
                        Intent intent = new Intent(TeamViewActivity.this, AllianceViewActivity.class);
                        intent.putExtra("id", team.user.alliance_id);
                        startActivity(intent);
                    }

                });
            }
            // Only the founder role is named; any other member just reads "Alliance".
            if(team.user.alliance_role.equals("Founder"))
            {
                ((TextView)overview_tab.findViewById(R.id.alliance_role)).setText("Alliance " + team.user.alliance_role);
            }
            else
            {
                ((TextView)overview_tab.findViewById(R.id.alliance_role)).setText("Alliance");
            }
            showButtonAndAttachToolTipOnClick(overview_tab.findViewById(R.id.alliance_help_tooltip), "A group of Evrira teams can come together and form an Alliance. As an Alliance they can have a series of matches against other Alliances, loan players to each other and compete for the Alliance Season Championships.", it.sephiroth.android.library.tooltip.TooltipManager.Gravity.TOP);
        }
        ((TextView)overview_tab.findViewById(R.id.team_league_champions_info)).setText(team.league_wins);
        ((TextView)overview_tab.findViewById(R.id.team_league_champions_info)).setTypeface(league_gothic_font);
        ((TextView)overview_tab.findViewById(R.id.team_fan_club_size_info)).setText(Integer.toString(team.fan_club_size));
        ((TextView)overview_tab.findViewById(R.id.team_fan_club_size_info)).setTypeface(league_gothic_font);
        // team.stadium is read only when has_built_stadium is set; otherwise a dash shows.
        if(has_built_stadium)
        {
            ((TextView)overview_tab.findViewById(R.id.team_stadium_capacity_info)).setText(Integer.toString(team.stadium.capacity));
        }
        else
        {
            ((TextView)overview_tab.findViewById(R.id.team_stadium_capacity_info)).setText("-");
        }
        ((TextView)overview_tab.findViewById(R.id.team_stadium_capacity_info)).setTypeface(league_gothic_font);
        ((TextView)overview_tab.findViewById(R.id.team_recent_performances_info)).setText(team.winning_streak);
        ((TextView)overview_tab.findViewById(R.id.team_recent_performances_info)).setTypeface(league_gothic_font);
        ((TextView)overview_tab.findViewById(R.id.team_world_conquest_info)).setText(team.world_conquest_wins + "");
        ((TextView)overview_tab.findViewById(R.id.team_world_conquest_info)).setTypeface(league_gothic_font);
        ((TextView)overview_tab.findViewById(R.id.team_hall_of_fame_players_info)).setText(team.hall_of_fame_player_count + "");
        ((TextView)overview_tab.findViewById(R.id.team_hall_of_fame_players_info)).setTypeface(league_gothic_font);

        // Newbies do not see the league, world conquest and hall of fame tiles; the listeners
        // below are still set on them.
        if(isUserNewBie()){
            overview_tab.findViewById(R.id.team_league_champions_info_wrapper).setVisibility(View.GONE);
            overview_tab.findViewById(R.id.team_world_conquest_info_wrapper).setVisibility(View.GONE);
            overview_tab.findViewById(R.id.team_hall_of_fame_players_info_wrapper).setVisibility(View.GONE);
        }
        // Each stat tile shows its string resource as a tooltip above the tapped view.
        overview_tab.findViewById(R.id.team_league_champions_info_wrapper).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                String league_champs_string = getResources().getString(R.string.league_champions_tooltip_string);
                application.showMiscTooltip(TeamViewActivity.this, league_champs_string, view, it.sephiroth.android.library.tooltip.TooltipManager.Gravity.TOP);
            }

        });
        overview_tab.findViewById(R.id.team_fan_club_size_info_wrapper).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                String fan_club_string = getResources().getString(R.string.fan_club_tooltip_string);
                application.showMiscTooltip(TeamViewActivity.this, fan_club_string, view, it.sephiroth.android.library.tooltip.TooltipManager.Gravity.TOP);
            }

        });
        overview_tab.findViewById(R.id.team_stadium_capacity_info_wrapper).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                String stadium_capacity_string = getResources().getString(R.string.stadium_capacity_tooltip_string);
                application.showMiscTooltip(TeamViewActivity.this, stadium_capacity_string, view, it.sephiroth.android.library.tooltip.TooltipManager.Gravity.TOP);
            }

        });
        overview_tab.findViewById(R.id.team_recent_performances_info_wrapper).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                String recent_performance_string = getResources().getString(R.string.recent_performance_tooltip_string);
                application.showMiscTooltip(TeamViewActivity.this, recent_performance_string, view, it.sephiroth.android.library.tooltip.TooltipManager.Gravity.TOP);
            }

        });
        overview_tab.findViewById(R.id.team_world_conquest_info_wrapper).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                String world_conquest_string = getResources().getString(R.string.world_conquest_tooltip_string);
                application.showMiscTooltip(TeamViewActivity.this, world_conquest_string, view, it.sephiroth.android.library.tooltip.TooltipManager.Gravity.TOP);
            }

        });
        overview_tab.findViewById(R.id.team_hall_of_fame_players_info_wrapper).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                String hall_of_famers_string = getResources().getString(R.string.hall_of_famers_tooltip_string);
                application.showMiscTooltip(TeamViewActivity.this, hall_of_famers_string, view, it.sephiroth.android.library.tooltip.TooltipManager.Gravity.TOP);
            }
        });

        // A missing user or logo URL falls back to logo_11. A value starting with logo_ that names
        // a bundled drawable is shown from resources; any other value goes to Picasso as a URL.
        String logo_url = (team.user == null || team.user.club_logo_url == null)?"logo_11":team.user.club_logo_url;
        if(logo_url.startsWith("logo_") && getResources().getIdentifier(logo_url, "drawable", getPackageName()) != 0)
        {
            ((ImageView)overview_tab.findViewById(R.id.club_logo)).setImageResource(getResources().getIdentifier(logo_url, "drawable", getPackageName()));
        }
        else
        {
            Picasso.with(TeamViewActivity.this).load(logo_url).into((ImageView)overview_tab.findViewById(R.id.club_logo));
        }
        if(team.user != null)
        {
            ((TextView)overview_tab.findViewById(R.id.username)).setText(team.user.premium_user_name);
            // A team that is the viewer's bunny shows the picture in the bunny frame; others use
            // the plain profile image.
            if(is_bunny_of_current_user)
            {
                (overview_tab.findViewById(R.id.bunny_team_profile_image_wrapper)).setVisibility(View.VISIBLE);
                Picasso.with(TeamViewActivity.this).load(team.user.profile_picture_url).into((ImageView)overview_tab.findViewById(R.id.bunny_team_profile_image));
            }
            else
            {
                (overview_tab.findViewById(R.id.team_profile_image)).setVisibility(View.VISIBLE);
                Picasso.with(TeamViewActivity.this).load(team.user.profile_picture_url).into((ImageView)overview_tab.findViewById(R.id.team_profile_image));
            }
            // An empty link leaves the profile image without a click action.
            if(!team_profile_image_link.equalsIgnoreCase(""))
            {
                overview_tab.findViewById(R.id.team_profile_image).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        application.openAdsUrlInWebView(team_profile_image_link);
                    }
                });
            }
            // With a league, the box shows the position through getOrdinalNumberStringFromNumber
            // and the league name, and opens the standings on tap with the league id sent as a
            // String extra. Without one the box is hidden.
            if(team.league != null)
            {
                overview_tab.findViewById(R.id.team_league_wrap).setVisibility(View.VISIBLE);
                overview_tab.findViewById(R.id.team_league_wrap).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        Intent intent = new Intent(TeamViewActivity.this, LeagueStandingsActivity.class);
                        intent.putExtra("id", String.valueOf(team.league.id));
                        startActivity(intent);
                    }
                });
                ((TextView)overview_tab.findViewById(R.id.league_position_header)).setText(ApplicationHelper.getOrdinalNumberStringFromNumber(team.current_league_position));
                ((TextView)overview_tab.findViewById(R.id.division_id_header)).setText(team.league.name);
            }
            else
            {
                overview_tab.findViewById(R.id.team_league_wrap).setVisibility(View.GONE);
            }
            // The online marker only ever turns visible here, from the reply's online_status.
            if(online_status)
            {
                overview_tab.findViewById(R.id.online_status).setVisibility(View.VISIBLE);
            }
            ((TextView)overview_tab.findViewById(R.id.manager_level)).setTextColor(Color.parseColor(team.user.getManagerLevelColor()));
            // Levels below 6 read just "Manager"; from 6 on, the level's display name goes in
            // front of it.
            if(team.user.manager_level < 6)
            {
                ((TextView)overview_tab.findViewById(R.id.manager_level)).setText("Manager");
            }
            else
            {
                ((TextView)overview_tab.findViewById(R.id.manager_level)).setText(authUtil.current_user_data.getManagerLevelDisplayNameWithoutLevel(team.user.manager_level) + " Manager");
            }
            ((TextView)overview_tab.findViewById(R.id.established_date)).setText(team.user.established_date);
            // One star per level: the first 10 go in row 1 and the rest in row 2, which is hidden
            // at level 10 or below. Level 13 gives 10 stars and 3 stars.
            if(team.user.manager_level <= 10)
            {
                overview_tab.findViewById(R.id.manager_stars_2).setVisibility(View.GONE);
            }
            for(int i = 0; i < team.user.manager_level; i++)
            {
                ImageView manager_star = new ImageView(this);
                manager_star.setLayoutParams(new LinearLayout.LayoutParams(getPxFromDp(24), getPxFromDp(24)));
                manager_star.setImageResource(R.drawable.mrp_star_small);
                if(i < 10)
                {
                    ((LinearLayout)overview_tab.findViewById(R.id.manager_stars_1)).addView(manager_star);
                }
                else
                {
                    ((LinearLayout)overview_tab.findViewById(R.id.manager_stars_2)).addView(manager_star);
                }
            }
        }
        else
        {
            ((TextView)overview_tab.findViewById(R.id.established_date)).setText("N.A.");
            // With no user, the established date reads N.A. and the manager level and club logo
            // are hidden.
            overview_tab.findViewById(R.id.manager_level).setVisibility(View.GONE);
            overview_tab.findViewById(R.id.club_logo).setVisibility(View.GONE);
        }
        // Bots show bot_text as the username. This runs after the user block, so it overwrites any
        // name set there.
        if(team.is_bot)
        {
            ((TextView)overview_tab.findViewById(R.id.username)).setText(team.bot_text);
        }
        // A null region hides the region line.
        if(team.region_name != null)
        {
            ((TextView)overview_tab.findViewById(R.id.region_name)).setText(team.region_name);
        }
        else
        {
            overview_tab.findViewById(R.id.region_name).setVisibility(View.GONE);
        }
        if(has_built_stadium)
        {
            ((TextView)overview_tab.findViewById(R.id.stadium_name)).setText(team.stadium.name);
            ((TextView)overview_tab.findViewById(R.id.pitch_type)).setText(team.stadium.pitch_type);
        }
        else
        {
            ((TextView)overview_tab.findViewById(R.id.stadium_name)).setText("-");
            ((TextView)overview_tab.findViewById(R.id.pitch_type)).setText("-");
        }
        // Custom pitches get a tooltip of their description, with each line break, CRLF or LF,
        // turned into a <br /> tag.
        if(has_built_stadium && team.stadium.pitch_type.equalsIgnoreCase("custom pitch"))
        {
            showButtonAndAttachToolTipOnClick(overview_tab.findViewById(R.id.pitch_type), team.stadium.pitch_description.replaceAll("(\r\n|\n)", "<br />"), it.sephiroth.android.library.tooltip.TooltipManager.Gravity.TOP);
        }
        // The social button shows only when the reply's show_social_tab is set.
        if(show_social_tab)
        {
            overview_tab.findViewById(R.id.team_social_button).setVisibility(View.VISIBLE);
            overview_tab.findViewById(R.id.team_social_button).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    showTeamSocialPopup();
                }
            });
        }
    }

    /**
     * Builds the four-option social menu; the labels follow user_ignored and bookmark_id. Option 0
     * opens the manager's forum posts, 1 toggles ignore, 2 shares and 3 toggles the bookmark. It
     * reads team.user for the first label.
     */
    public void showTeamSocialPopup()
    {
        String ignore_text = "Ignore";
        if(user_ignored)
            ignore_text = "Undo ignore";
        String bookmark_text = "Add Bookmark";
        if(bookmark_id != -1)
            bookmark_text = "Remove Bookmark";
        CharSequence[] options = new CharSequence[]{team.user.premium_user_name + "'s forum posts", ignore_text, "Share", bookmark_text};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Social");
        builder.setItems(options, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int selectedOption)
            {
                if(selectedOption == 0)
                {
                    goToForumListActivity(team.id, team.user.premium_user_name);
                }
                else if(selectedOption == 1)
                {
                    handleIgnoreUserClick();
                }
                else if(selectedOption == 2)
                {
                    shareTeam();
                }
                else if(selectedOption == 3)
                {
                    handleBookmarkUserClick();
                }
            }
        });
        builder.show();
    }

    /**
     * Shares the team's link and description with an empty second argument. A null team does
     * nothing.
     */
    public void shareTeam()
    {
        if(team != null){
            share(team.getShareUrl(), "", team.getShareDescription());
        }
    }

    /**
     * A failed request: logged, the loading dialog closed and the generic message toasted.
     */
    public void processServerError(RetrofitError error, int error_type)
    {
        ErrorHandler.handle_error(error);
        dismissLoadingDialog();
        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }

    /**
     * A reply other than SUCCESS: its message, when it has one, is toasted.
     */
    public void displayErrors(JsonObject jsonObject)
    {
        if(jsonObject.has("message"))
        {
            Toast.makeText(getApplicationContext(), jsonObject.get("message").getAsString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The ignore toggle's reply. On SUCCESS the state flips, which the social popup reads.
     */
    public void renderIgnoreUserResponse(JsonObject jsonObject)
    {
        processServerResponse(jsonObject, true, null);
        if(jsonObject.get("status").getAsString().equals("SUCCESS"))
        {
            user_ignored = !user_ignored;
        }
    }

    /**
     * Bookmarks the team, or removes the bookmark (for musketeers, as on the other pages). The
     * page is then opened again so bookmark_id follows.
     */
    public void handleBookmarkUserClick()
    {
        // The buy dialog appears only when user data exists and says the viewer is not a
        // musketeer; without user data the request goes ahead.
        if(authUtil != null && authUtil.current_user_data != null && !authUtil.current_user_data.is_musketeer)
        {
            showBookmarkBuyMusketeerDialog(this, "TEAM_BOOKMARK");
            return;
        }
        // One callback serves both the create and the remove request, and it restarts the page
        // whatever status the reply carries.
        Callback<JsonObject> callback = new Callback<JsonObject>()
        {
            @Override
            public void success(JsonObject jsonObject, Response response)
            {
                processServerResponse(jsonObject, true, null);
                finish();
                startActivity(getIntent());
            }

            @Override
            public void failure(RetrofitError error)
            {
                processServerError(error, ERROR_TYPE_TOAST);
            }
        };
        // bookmark_id -1 means no bookmark yet, so one is created for this team; otherwise that
        // bookmark is removed by id.
        if(bookmark_id == -1)
        {
            showLoadingDialog("Bookmarking...");
            application.getApiService().createBookmark("Team", team.id, callback);
        }
        else
        {
            showLoadingDialog("Removing bookmark...");
            application.getApiService().removeBookmark(bookmark_id, callback);
        }
    }

    /**
     * Sends remove-ignore when user_ignored is set, and ignore otherwise. Both replies go to
     * renderIgnoreUserResponse, which flips the flag on SUCCESS.
     */
    public void handleIgnoreUserClick()
    {
        if(user_ignored)
        {
            application.getApiService().removeIgnoreTeam(team.id, new Callback<JsonObject>()
            {
                @Override
                public void success(JsonObject jsonObject, Response response)
                {
                    renderIgnoreUserResponse(jsonObject);
                }

                @Override
                public void failure(RetrofitError error)
                {
                    processServerError(error, 0);
                }

            });
        }
        else
        {
            application.getApiService().ignoreTeam(team.id, new Callback<JsonObject>()
            {
                @Override
                public void success(JsonObject jsonObject, Response response)
                {
                    renderIgnoreUserResponse(jsonObject);
                }

                @Override
                public void failure(RetrofitError error)
                {
                    processServerError(error, 0);
                }

            });
        }
    }

    /**
     * Called with the team id, which goes out as the user_id extra together with the manager's
     * name.
     */
    public void goToForumListActivity(int receiver_id, String receiver_username)
    {
        Intent intent = new Intent(TeamViewActivity.this, ForumListActivity.class);
        intent.putExtra("user_id", receiver_id);
        intent.putExtra("username", receiver_username);
        startActivity(intent);
    }

    /**
     * Loads this team's bilateral series list, caches it and opens the picker. A non-SUCCESS reply
     * leaves the cache empty, so the next tap asks the server again.
     */
    public void getBilateralSeriesList(final View overview_tab)
    {
        application.getApiService().getBilateralSeriesList(team.id, new Callback<JsonObject>()
        {
            @Override
            public void success(JsonObject jsonObject, Response response)
            {
                processServerResponse(jsonObject, false, null);
                if(jsonObject.get("status").getAsString().equals("SUCCESS"))
                {
                    Type bilateral_list_type = new TypeToken<List<IdValuePair>>()
                    {

                    }
                    .getType();
                    bilateral_series_list = (List) new Gson().fromJson(jsonObject.get("bilateral_series_list"), bilateral_list_type);
                    have_bilateral_series_data = true;
                    showBilateralSeriesPopup(overview_tab);
                }
            }

            @Override
            public void failure(RetrofitError error)
            {
                processServerError(error, 0);
            }

        });
    }

    /**
     * Shows the cached list in a spinner, which labels each entry through its toString. The button
     * opens the chosen series only when its id is not 0; with id 0 the dialog stays open.
     */
    public void showBilateralSeriesPopup(View overview_tab)
    {
        // Makes the series button clickable again on the passed view.
        overview_tab.findViewById(R.id.team_overview_bilateral_series_button).setClickable(true);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.team_bilateral_series_popup, null, false);
        final Spinner select_bilateral_series = (Spinner)view.findViewById(R.id.select_bilateral_series);
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, bilateral_series_list);
        select_bilateral_series.setAdapter(adapter);
        view.findViewById(R.id.dismiss_popup).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                IdValuePair id_value_pair = (IdValuePair)select_bilateral_series.getSelectedItem();
                if(id_value_pair.id != 0)
                {
                    select_region_dialog.dismiss();
                    gotoBilateralSeries(id_value_pair.id);
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        select_region_dialog = builder.create();
        select_region_dialog.show();
    }

    public void gotoBilateralSeries(int bilateral_series_id)
    {
        Intent intent = new Intent(TeamViewActivity.this.getApplicationContext(), BilateralSeriesViewActivity.class);
        intent.putExtra("id", bilateral_series_id);
        startActivity(intent);
    }

    /**
     * Marks the tab rendered before the request, so selecting it again does not send a second one.
     * The feed's own loader stays until the reply.
     */
    public void renderNewsFeedTab(int position)
    {
        tab_pages_is_rendered.set(position, true);
        LinearLayout wrapper = (LinearLayout)tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
        View initial_loader = wrapper.findViewById(R.id.initial_loader);
        wrapper.removeView(initial_loader);
        LayoutInflater layoutInflater = getLayoutInflater();
        View news_feed_tab = layoutInflater.inflate(R.layout.team_news_feed_tab, wrapper, false);
        LinearLayout news_feed_list = (LinearLayout)news_feed_tab.findViewById(R.id.news_feed_list);
        View load_more_items_loader = news_feed_tab.findViewById(R.id.load_more_items_loader);
        load_more_items_loader.setVisibility(View.VISIBLE);
        renderNewsFeed(news_feed_list, load_more_items_loader);
        wrapper.addView(news_feed_tab);
    }

    /**
     * Club history and transfers come from one request, and the tab's initial loader is handed on
     * so the transfer handler can hide it. The series button fetches the list on first use and
     * reuses it after.
     */
    public void renderHistoryTab(int position)
    {
        tab_pages_is_rendered.set(position, true);
        LinearLayout wrapper = (LinearLayout)tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
        LayoutInflater layoutInflater = getLayoutInflater();
        final View history_tab = layoutInflater.inflate(R.layout.team_history_tab, wrapper, false);
        View initial_loader = wrapper.findViewById(R.id.initial_loader);
        renderHistory(history_tab, initial_loader);
        history_tab.findViewById(R.id.team_overview_bilateral_series_button).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                if(have_bilateral_series_data)
                {
                    showBilateralSeriesPopup(history_tab);
                }
                else
                {
                    getBilateralSeriesList(history_tab);
                }
            }

        });
        wrapper.addView(history_tab);
    }

    /**
     * Marks the tab rendered and sends the rivals request; the reply fills team_rivals_tab and
     * hides the loader.
     */
    public void renderRivals(int position)
    {
        tab_pages_is_rendered.set(position, true);
        LinearLayout wrapper = (LinearLayout)tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
        LayoutInflater layoutInflater = getLayoutInflater();
        View team_rivals_tab = layoutInflater.inflate(R.layout.team_rivals_tab, wrapper, false);
        View initial_loader = wrapper.findViewById(R.id.initial_loader);
        getTeamRivalsData(team_rivals_tab, initial_loader);
        wrapper.addView(team_rivals_tab);
    }

    /**
     * The records request goes out before the spinner is set up. If the spinner reports its first
     * selection before the reply, displayClubRecords finds club_records_list null and does
     * nothing; the reply then draws position 0 itself.
     */
    public void renderRecordsTab(int position)
    {
        tab_pages_is_rendered.set(position, true);
        LinearLayout wrapper = (LinearLayout)tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
        LayoutInflater layoutInflater = getLayoutInflater();
        final View team_records_tab = layoutInflater.inflate(R.layout.team_records_tab, wrapper, false);
        View initial_loader = wrapper.findViewById(R.id.initial_loader);
        final Spinner team_club_records_select = (Spinner)team_records_tab.findViewById(R.id.team_club_records_select);
        renderRecords(team_records_tab, initial_loader);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.team_club_records_category, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        team_club_records_select.setAdapter(adapter);
        team_club_records_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
            {
                displayClubRecords(team_records_tab, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {
            }

        });
        wrapper.addView(team_records_tab);
    }

    /**
     * Marks the press tab rendered and shows its loader before choosing what to draw.
     */
    public void renderPressReleaseTab(int position)
    {
        tab_pages_is_rendered.set(position, true);
        LinearLayout wrapper = (LinearLayout)tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
        View initial_loader = wrapper.findViewById(R.id.initial_loader);
        initial_loader.setVisibility(View.VISIBLE);
        // The full press tab needs the team's user to be a musketeer. For a non-musketeer team,
        // the viewer's own page gets the locked page, and other pages get a notice.
        if(team.user != null && team.user.is_musketeer)
        {
            LayoutInflater layoutInflater = getLayoutInflater();
            View team_press_release_tab = layoutInflater.inflate(R.layout.team_press_release_tab, wrapper, false);
            renderPressReleaseTab(team_press_release_tab, initial_loader);
            wrapper.addView(team_press_release_tab);
        }
        else
        {
            initial_loader.setVisibility(View.GONE);
            if(authUtil != null && authUtil.current_user_data != null && authUtil.current_user_data.team_id == team.id)
            {
                renderFeatureLockedPageInsideTab(wrapper, "You need to be a musketeer to unlock this feature!", "http://evrira.com/images/android/press_release.png", "Team Records");
            }
            else
            {
                View team_press_release_tab = getLayoutInflater().inflate(R.layout.team_press_release_tab, wrapper, false);
                (team_press_release_tab.findViewById(R.id.not_muski_text)).setVisibility(View.VISIBLE);
                ((TextView) team_press_release_tab.findViewById(R.id.not_muski_text)).setText("This team is currently not a musketeer.");
                wrapper.addView(team_press_release_tab);
            }
        }
    }

    /**
     * Marks the marketing tab rendered and removes its loader.
     */
    public void renderMarketingTab(int position)
    {
        tab_pages_is_rendered.set(position, true);
        LinearLayout wrapper = (LinearLayout)tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
        View initial_loader = wrapper.findViewById(R.id.initial_loader);
        wrapper.removeView(initial_loader);
        // Three cases: musketeer teams get the full marketing tab; users allowed to choose a logo
        // get the logo trial above the locked message; everyone else gets only the locked message.
        if(team.user != null && team.user.is_musketeer)
        {
            team_marketing_tab = getLayoutInflater().inflate(R.layout.team_marketing_tab, wrapper, false);
            renderMarketingTab(team_marketing_tab);
            wrapper.addView(team_marketing_tab);
        }else if(user_eligible_to_choose_team_logo){
            View team_marketing_non_muski_tab = getLayoutInflater().inflate(R.layout.team_marketing_department_non_muske, wrapper, false);

            team_marketing_non_muski_tab.findViewById(R.id.team_logo_trail_wrap).setVisibility(View.VISIBLE);
            renderTeamLogoMuskeTrail(team_marketing_non_muski_tab);

            wrapper.addView(team_marketing_non_muski_tab);
            renderFeatureLockedPageInsideTab((LinearLayout)team_marketing_non_muski_tab.findViewById(R.id.feature_locked_page_container), "You need to be a musketeer to unlock this feature!", "http://evrira.com/images/android/marketing_department.png", "Marketing Tab");
        }
        else{
            renderFeatureLockedPageInsideTab(wrapper, "You need to be a musketeer to unlock this feature!", "http://evrira.com/images/android/marketing_department.png", "Marketing Tab");
        }
    }

    /**
     * Wires 21 logo option views to logo numbers 22 to 42: option i shows drawable logo_ followed
     * by 22 + i, so option 0 is logo_22 and option 20 is logo_42. Option 0 starts selected.
     */
    public void renderTeamLogoMuskeTrail(final View view) {
        team_logo_options = new ArrayList<ImageView>();
        team_logo_options.add((ImageView) view.findViewById(R.id.team_logo_option_0));
        team_logo_options.add((ImageView) view.findViewById(R.id.team_logo_option_1));
        team_logo_options.add((ImageView) view.findViewById(R.id.team_logo_option_2));
        team_logo_options.add((ImageView) view.findViewById(R.id.team_logo_option_3));
        team_logo_options.add((ImageView) view.findViewById(R.id.team_logo_option_4));
        team_logo_options.add((ImageView) view.findViewById(R.id.team_logo_option_5));
        team_logo_options.add((ImageView) view.findViewById(R.id.team_logo_option_6));
        team_logo_options.add((ImageView) view.findViewById(R.id.team_logo_option_7));
        team_logo_options.add((ImageView) view.findViewById(R.id.team_logo_option_8));
        team_logo_options.add((ImageView) view.findViewById(R.id.team_logo_option_9));
        team_logo_options.add((ImageView) view.findViewById(R.id.team_logo_option_10));
        team_logo_options.add((ImageView) view.findViewById(R.id.team_logo_option_11));
        team_logo_options.add((ImageView) view.findViewById(R.id.team_logo_option_12));
        team_logo_options.add((ImageView) view.findViewById(R.id.team_logo_option_13));
        team_logo_options.add((ImageView) view.findViewById(R.id.team_logo_option_14));
        team_logo_options.add((ImageView) view.findViewById(R.id.team_logo_option_15));
        team_logo_options.add((ImageView) view.findViewById(R.id.team_logo_option_16));
        team_logo_options.add((ImageView) view.findViewById(R.id.team_logo_option_17));
        team_logo_options.add((ImageView) view.findViewById(R.id.team_logo_option_18));
        team_logo_options.add((ImageView) view.findViewById(R.id.team_logo_option_19));
        team_logo_options.add((ImageView) view.findViewById(R.id.team_logo_option_20));

        // 21 numbers for 21 views; the loop below reads numbers by view index, so the two lists
        // must stay the same length.
        team_logo_numbers = new ArrayList<Integer>();
        for(int i=22;i<=42;i++){
            team_logo_numbers.add(i);
        }

        for(int i=0;i<team_logo_options.size();i++){
            team_logo_options.get(i).setImageResource(getResources().getIdentifier("logo_" + String.valueOf(team_logo_numbers.get(i)), "drawable", getPackageName()));
        }
        for(ImageView logo: team_logo_options){
            logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleLogoClickAction(v);
                }
            });
        }
        // Preselects option 0, so team_logo_select is 22 before any tap.
        handleLogoClickAction(team_logo_options.get(0));
        view.findViewById(R.id.change_team_logo_button).setOnClickListener(new TeamViewActivity$29(this));
    }

    /**
     * Highlights the tapped option, clears the background of the others, and stores the tapped
     * option's logo number in team_logo_select.
     */
    public void handleLogoClickAction(View view){
        for(int i=0;i<team_logo_options.size();i++){
            ImageView logo_option = team_logo_options.get(i);
            if(logo_option.equals(view)){
                // Padding is read before the background change and set again after it, because a
                // new background can replace the view's padding.
                int padding = logo_option.getPaddingLeft();
                logo_option.setBackgroundResource(R.drawable.black_bg_white_border);
                logo_option.setPadding(padding, padding, padding, padding);
                team_logo_select = team_logo_numbers.get(i);
            }
            else{
                int padding = logo_option.getPaddingLeft();
                logo_option.setBackgroundResource(0);
                logo_option.setPadding(padding, padding, padding, padding);
            }
        }
    }

    /**
     * Marks the players tab rendered, replaces the loader with the players layout and starts the
     * request; its list loader shows until the reply.
     */
    public void renderPlayersTab(int position)
    {
        tab_pages_is_rendered.set(position, true);
        LinearLayout wrapper = (LinearLayout)tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
        View initial_loader = wrapper.findViewById(R.id.initial_loader);
        wrapper.removeView(initial_loader);
        LayoutInflater layoutInflater = getLayoutInflater();
        View players_tab = layoutInflater.inflate(R.layout.team_players_tab, wrapper, false);
        players_tab.findViewById(R.id.load_more_items_loader).setVisibility(View.VISIBLE);
        renderPlayersTab(players_tab);
        wrapper.addView(players_tab);
    }

    /**
     * Builds a tab's content on its first selection. Already rendered tabs, and any tab before
     * team is loaded, are skipped. The index-to-tab mapping follows the same cases handleData used
     * for the titles.
     */
    @Override
    public void onPageSelected(int position)
    {
        super.onPageSelected(position);
        if(tab_pages_is_rendered.get(position).booleanValue() || team == null)
        {
            return;
        }
        // Own team: 1 News Feed, 2 History, 3 Rivals, 4 Records, 5 Pending Requests, 6 Press, 7
        // Marketing. For newbies, index 1 is Pending Requests.
        if(authUtil != null && authUtil.current_user_data != null && team.id == authUtil.current_user_data.team_id)
        {
            if(position == 1 && isUserNewBie()){
                renderPendingRequestsTab(position);
            }else if(position == 1)
            {
                renderNewsFeedTab(position);
            }
            else if(position == 2)
            {
                renderHistoryTab(position);
            }
            else if(position == 3)
            {
                renderRivals(position);
            }
            else if(position == 4)
            {
                renderRecordsTab(position);
            }
            else if(position == 5)
            {
                renderPendingRequestsTab(position);
            }
            else if(position == 6)
            {
                renderPressReleaseTab(position);
            }
            else if(position == 7)
            {
                renderMarketingTab(position);
            }
        }
        else
        {
            // Bots: 1 Matches, 2 Players, 3 News Feed, 4 History, 5 Rivals, 6 Records, 7 Press.
            if(team.is_bot)
            {
                if(position == 1)
                {
                    // Matches has no tab method of its own: the flag is set here, and the reply
                    // draws into tab 1 through renderMatchesTab.
                    tab_pages_is_rendered.set(position, true);
                    getTeamMatchesData();
                }
                else if(position == 2)
                {
                    renderPlayersTab(position);
                }
                else if(position == 3)
                {
                    renderNewsFeedTab(position);
                }
                else if(position == 4)
                {
                    renderHistoryTab(position);
                }
                else if(position == 5)
                {
                    renderRivals(position);
                }
                else if(position == 6)
                {
                    renderRecordsTab(position);
                }
                else if(position == 7)
                {
                    renderPressReleaseTab(position);
                }
            }
            else
            {
                // Human teams put Ping at 3, which shifts the later tabs by one, up to Press at 8.
                if(position == 1)
                {
                    tab_pages_is_rendered.set(position, true);
                    getTeamMatchesData();
                }
                else if(position == 2)
                {
                    renderPlayersTab(position);
                }
                else if(position == 3)
                {
                    // The Ping tab root is stored so the chat code can find its views.
                    tab_pages_is_rendered.set(position, true);
                    team_chat_tab = (RelativeLayout)tab_views.get(position);
                    renderTeamUserUserChat();
                }
                else if(position == 4)
                {
                    renderNewsFeedTab(position);
                }
                else if(position == 5)
                {
                    renderHistoryTab(position);
                }
                else if(position == 6)
                {
                    renderRivals(position);
                }
                else if(position == 7)
                {
                    renderRecordsTab(position);
                }
                else if(position == 8)
                {
                    renderPressReleaseTab(position);
                }
            }
        }
    }

    /**
     * Fetches this team's chat box id, first messages and has_more_messages, then renderTalk draws
     * them and joins the socket room.
     */
    public void renderTeamUserUserChat()
    {
        application.getApiService().getTeamChatbox(team.id, new Callback<JsonObject>()
        {
            @Override
            public void success(JsonObject jsonObject, Response response)
            {
                processServerResponse(jsonObject, false, null);
                if(jsonObject.get("status").getAsString().equals("SUCCESS"))
                {
                    chat_box_id = jsonObject.get("chatbox_id").getAsInt();
                    Type messages_type = new TypeToken<List<LeagueMessage>>()
                    {

                    }
                    .getType();
                    messages = (List) new Gson().fromJson(jsonObject.get("messages"), messages_type);
                    has_more_messages = jsonObject.get("has_more_messages").getAsBoolean();
                    renderTalk();
                }
            }

            @Override
            public void failure(RetrofitError error)
            {
                processServerError(error, 0);
            }

        });
    }

    /**
     * Draws the team records part of the records reply, after handleClubRecordsData has drawn the
     * club part.
     */
    public void handleTeamRecordsData(JsonObject jsonObject, View team_records_tab, View initial_loader)
    {
        // Full records need the team's user to be a musketeer. The container stays hidden until
        // the reply says show_team_records, and the loader is hidden only on SUCCESS.
        if(team.user != null && team.user.is_musketeer)
        {
            team_records_tab.findViewById(R.id.team_records_container).setVisibility(View.GONE);
            if(jsonObject.get("status").getAsString().equals("SUCCESS"))
            {
                team_records = new Gson().fromJson(jsonObject.get("team_records"), TeamRecords.class);
                if(jsonObject.get("show_team_records").getAsBoolean())
                {
                    team_records_tab.findViewById(R.id.team_records_container).setVisibility(View.VISIBLE);
                    renderTeamRecords(team_records_tab);
                }
                else
                {
                    (team_records_tab.findViewById(R.id.team_records_header)).setVisibility(View.GONE);
                }
                initial_loader.setVisibility(View.GONE);
            }
        }
        else
        {
            // For a non-musketeer team, the viewer's own page gets a locked page in the records
            // section, and other pages get a notice.
            if(authUtil != null && authUtil.current_user_data != null && authUtil.current_user_data.team_id == team.id)
            {
                ((LinearLayout)team_records_tab.findViewById(R.id.team_records_section)).removeAllViews();
                renderFeatureLockedPageInsideTab((LinearLayout)team_records_tab.findViewById(R.id.team_records_section), "You need to be a musketeer to unlock this feature!", "http://evrira.com/images/android/musketeer_records.png", "Team Records");
                initial_loader.setVisibility(View.GONE);
            }
            else
            {
                (team_records_tab.findViewById(R.id.not_muski_text)).setVisibility(View.VISIBLE);
                ((TextView) team_records_tab.findViewById(R.id.not_muski_text)).setText("This user of this team is currently not a musketeer.");
                initial_loader.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the team records sections. One counter i runs through every list, so zebra striping
     * carries on from one section into the next instead of restarting.
     */
    public void renderTeamRecords(View team_records_tab)
    {
        // The highest balance shows only on the viewer's own team.
        if(authUtil != null && authUtil.current_user_data != null && authUtil.current_user_data.team_id == team.id)
        {
            team_records_tab.findViewById(R.id.team_records_highest_account_balance_container).setVisibility(View.VISIBLE);
            ((TextView)team_records_tab.findViewById(R.id.team_records_highest_account_balance)).setText(getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(team_records.highest_account_balance));
        }
        else
        {
            team_records_tab.findViewById(R.id.team_records_highest_account_balance_container).setVisibility(View.GONE);
        }
        // The bounty header hides only when both counts are zero or less; each bounty block also
        // hides on its own count.
        if(team_records.bounty_gain_count <= 0 && team_records.bounty_loss_count <= 0)
        {
            team_records_tab.findViewById(R.id.bounty_records_label).setVisibility(View.GONE);
        }
        if(team_records.bounty_gain_count <= 0)
        {
            team_records_tab.findViewById(R.id.team_records_bounty_wins_container).setVisibility(View.GONE);
        }
        else
        {
            ((TextView)team_records_tab.findViewById(R.id.team_records_total_wins)).setText(team_records.bounty_gain_count + "");
            ((TextView)team_records_tab.findViewById(R.id.team_records_won_amount)).setText(getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(team_records.bounty_gain_total));
        }
        if(team_records.bounty_loss_count <= 0)
        {
            team_records_tab.findViewById(R.id.team_records_bounty_lost_container).setVisibility(View.GONE);
        }
        else
        {
            ((TextView)team_records_tab.findViewById(R.id.team_records_total_losses)).setText(team_records.bounty_loss_count + "");
            ((TextView)team_records_tab.findViewById(R.id.team_records_lost_amount)).setText(getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(team_records.bounty_loss_total));
        }
        int i = 1;
        LinearLayout most_matches_list = (LinearLayout)team_records_tab.findViewById(R.id.team_records_most_matches_list);
        for(TeamRecordsRecord teams_record : team_records.most_matches)
        {
            renderTeamRecord(most_matches_list, String.valueOf(teams_record.total), teams_record.player, null, i++);
        }
        LinearLayout most_captains_list = (LinearLayout)team_records_tab.findViewById(R.id.team_records_most_captains_list);
        for(TeamRecordsRecord teams_record : team_records.most_captains)
        {
            renderTeamRecord(most_captains_list, String.valueOf(teams_record.total), teams_record.player, null, i++);
        }
        LinearLayout most_mom_list = (LinearLayout)team_records_tab.findViewById(R.id.team_records_most_mom_list);
        for(TeamRecordsRecord teams_record : team_records.most_mom)
        {
            renderTeamRecord(most_mom_list, String.valueOf(teams_record.total), teams_record.player, null, i++);
        }
        LinearLayout most_runs_list = (LinearLayout)team_records_tab.findViewById(R.id.team_records_most_runs_list);
        for(TeamRecordsRecord teams_record : team_records.most_runs)
        {
            renderTeamRecord(most_runs_list, ApplicationHelper.formatNumber(teams_record.total), teams_record.player, null, i++);
        }
        LinearLayout most_wickets_list = (LinearLayout)team_records_tab.findViewById(R.id.team_records_most_wickets_list);
        for(TeamRecordsRecord teams_record : team_records.most_wickets)
        {
            renderTeamRecord(most_wickets_list, String.valueOf(teams_record.total), teams_record.player, null, i++);
        }
        LinearLayout fast_fifties_list = (LinearLayout)team_records_tab.findViewById(R.id.team_records_fast_fifties_list);
        for(TeamRecordsRecord teams_record : team_records.fastest_fifties)
        {
            renderTeamRecord(fast_fifties_list, String.valueOf(teams_record.total), teams_record.player, teams_record.match, i++);
        }
        LinearLayout fast_hundreds_list = (LinearLayout)team_records_tab.findViewById(R.id.team_records_fast_hundreds_list);
        for(TeamRecordsRecord teams_record : team_records.fastest_hundreds)
        {
            renderTeamRecord(fast_hundreds_list, String.valueOf(teams_record.total), teams_record.player, teams_record.match, i++);
        }
        LinearLayout highest_scores_list = (LinearLayout)team_records_tab.findViewById(R.id.team_records_highest_scores_list);
        for(TeamRecordsRecord teams_record : team_records.highest_scores)
        {
            renderTeamRecord(highest_scores_list, String.valueOf(teams_record.total), null, teams_record.match, i++);
        }
        LinearLayout max_attendance_list = (LinearLayout)team_records_tab.findViewById(R.id.team_records_max_attendance_list);
        for(TeamRecordsRecord teams_record : team_records.top_attendances)
        {
            renderTeamRecord(max_attendance_list, ApplicationHelper.formatNumber(teams_record.total), null, teams_record.match, i++);
        }
        LinearLayout top_wins_runs_list = (LinearLayout)team_records_tab.findViewById(R.id.team_records_top_wins_runs_list);
        for(TeamRecordsRecord teams_record : team_records.top_run_margin_wins)
        {
            renderTeamRecord(top_wins_runs_list, String.valueOf(teams_record.total), null, teams_record.match, i++);
        }
        LinearLayout top_wins_overs_list = (LinearLayout)team_records_tab.findViewById(R.id.team_records_top_wins_overs_list);
        for(TeamRecordsRecord teams_record : team_records.top_over_margin_wins)
        {
            // oversFromBalls is given 120 minus the record's total: a total of 30 sends 90.
            renderTeamRecord(top_wins_overs_list, MatchViewHelper.oversFromBalls(120 - teams_record.total), null, teams_record.match, i++);
        }
    }

    /**
     * One record row. The total is set in every row; the player and match links appear only when
     * given, and each opens a deep link built from its id. row_number picks the zebra style.
     */
    public void renderTeamRecord(LinearLayout holder, String total, final IdValuePair player, final IdValuePair match, int row_number)
    {
        LayoutInflater layoutInflater = getLayoutInflater();
        View team_team_record_row = layoutInflater.inflate(R.layout.team_team_record_row, holder, false);
        ((TextView)team_team_record_row.findViewById(R.id.total)).setText(total);
        if(player != null)
        {
            ((TextView)team_team_record_row.findViewById(R.id.player)).setText(player.value);
            team_team_record_row.findViewById(R.id.player).setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    application.openDeepLinkUrl("http://evrira.com/p/" + player.id);
                }

            });
        }
        else
        {
            team_team_record_row.findViewById(R.id.player).setVisibility(View.GONE);
        }
        if(match != null)
        {
            ((TextView)team_team_record_row.findViewById(R.id.match)).setText(" vs " + match.value);
            team_team_record_row.findViewById(R.id.match).setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    application.openDeepLinkUrl("http://evrira.com/matches/" + match.id);
                }

            });
        }
        else
        {
            team_team_record_row.findViewById(R.id.match).setVisibility(View.GONE);
        }
        setZebraStyle(row_number, team_team_record_row);
        holder.addView(team_team_record_row);
    }

    /**
     * Without a team id the plain matches request is used; with one, the id, season_id and see-all
     * flag are sent.
     */
    public void getTeamMatchesData()
    {
        if(team_id == -1)
        {
            application.getApiService().teamMatchesActivity(new Callback<JsonObject>()
            {
                @Override
                public void success(JsonObject jsonObject, Response response)
                {
                    handleTeamMatchesData(jsonObject);
                }

                @Override
                public void failure(RetrofitError error)
                {
                    processServerError(error, 0);
                }

            });
        }
        else
        {
            application.getApiService().getTeamMatchesData(team_id, season_id, show_all_future_matches, new Callback<JsonObject>()
            {
                @Override
                public void success(JsonObject jsonObject, Response response)
                {
                    handleTeamMatchesData(jsonObject);
                }

                @Override
                public void failure(RetrofitError error)
                {
                    processServerError(error, 0);
                }

            });
        }
    }

    /**
     * Replaces team and the match lists from the reply, then puts a Recent season with id 0 at the
     * front. Since season_id starts at 0, Recent is the first selection.
     */
    public void handleTeamMatchesData(JsonObject jsonObject)
    {
        processServerResponse(jsonObject, true, null);
        if(jsonObject.get("status").getAsString().equals("SUCCESS"))
        {
            team = new Gson().fromJson(jsonObject.get("team"), Team.class);
            Type future_matches_type = new TypeToken<List<Match>>()
            {

            }
            .getType();
            future_matches = (List) new Gson().fromJson(jsonObject.get("future_matches"), future_matches_type);
            Type live_matches_type = new TypeToken<List<Match>>()
            {

            }
            .getType();
            live_matches = (List) new Gson().fromJson(jsonObject.get("live_matches"), live_matches_type);
            Type ended_matches_type = new TypeToken<List<Match>>()
            {

            }
            .getType();
            ended_matches = (List) new Gson().fromJson(jsonObject.get("ended_matches"), ended_matches_type);
            Type seasons_type = new TypeToken<List<Season>>()
            {

            }
            .getType();
            seasons = (List) new Gson().fromJson(jsonObject.get("seasons_arr"), seasons_type);
            Season season = new Season();
            season.id = 0;
            season.name = "Recent";
            seasons.add(0, season);
            renderMatchesTab();
        }
    }

    /**
     * Draws into tab 1, the Matches index on another team's tab list, and replaces its loader.
     */
    public void renderMatchesTab()
    {
        LinearLayout wrapper = (LinearLayout)tab_views.get(1).findViewById(R.id.scrollview_tab_content_box);
        View initial_loader = wrapper.findViewById(R.id.initial_loader);
        wrapper.removeView(initial_loader);
        LayoutInflater layoutInflater = getLayoutInflater();
        View matches_tab = layoutInflater.inflate(R.layout.team_matches_tab, wrapper, false);
        renderUpcomingMatches(matches_tab);
        renderCompletedMatches(matches_tab);
        wrapper.addView(matches_tab);
    }

    public void renderCompletedMatches(final View matches_tab)
    {
        // Read once here for the season listener, which runs later.
        final int user_team_id = current_user_data.team_id;
        final LinearLayout completed_matches_list = (LinearLayout)matches_tab.findViewById(R.id.completed_match_container);
        final Spinner season_toggle = (Spinner)matches_tab.findViewById(R.id.completed_matches_tab_change_season_spinner);
        final LayoutInflater layoutInflater = (LayoutInflater)getSystemService("layout_inflater");
        // Everything below, the ended matches included, is drawn only when seasons holds more than
        // the inserted Recent entry.
        if(seasons.size() > 1)
        {
            ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, seasons.toArray(new Season[seasons.size()]));
            season_toggle.setAdapter(adapter);
            // Finds the index of season_id: seasons Recent(0), A(12) and B(9) with season_id 9
            // give index 2.
            int selected_index = 0;
            for(Season selected_season: seasons){
              if(selected_season.id == season_id){
                  break;
              }
                selected_index++;
            }
            season_toggle.setSelection(selected_index);
            season_toggle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
                {
                    Season season = (Season)season_toggle.getItemAtPosition(position);
                    // Choosing the season already shown returns early, which also absorbs the
                    // callback the spinner makes for the setSelection above.
                    if(season.id == season_id)
                    {
                        return;
                    }
                    season_id = season.id;
                    application.getApiService().getTeamMatchesData(team.id, season_id, show_all_future_matches, new Callback<JsonObject>()
                    {
                        @Override
                        public void success(JsonObject jsonObject, Response response)
                        {
                            processServerResponse(jsonObject, true, null);
                            if(jsonObject.get("status").getAsString().equals("SUCCESS"))
                            {
                                // Only the completed list is rebuilt; live and future matches stay
                                // as drawn.
                                completed_matches_list.removeAllViews();
                                List<Match> matches = new Gson().fromJson(jsonObject.get("ended_matches"), new TypeToken<List<Match>>(){}.getType());

                                for(Match match : matches)
                                {
                                    View match_row = MatchViewHelper.renderMatch(match, layoutInflater, TeamViewActivity.this, null, user_team_id, false, "TEAM_COMPLETED_MATCHES");
                                    completed_matches_list.addView(match_row);
                                }
                            }
                            else
                            {
                                displayErrors(jsonObject);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error)
                        {
                            dismissLoadingDialog();
                            processServerError(error, 0);
                        }

                    });
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView)
                {
                }

            });
            for(Match match : ended_matches)
            {
                View match_row = MatchViewHelper.renderMatch(match, layoutInflater, this, null, authUtil.current_user_data.team_id, false, "TEAM_COMPLETED_MATCHES");
                completed_matches_list.addView(match_row);
            }
        }
    }

    public void renderUpcomingMatches(final View matches_tab)
    {
        LinearLayout live_matches_list = (LinearLayout)matches_tab.findViewById(R.id.team_live_matches_container);
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService("layout_inflater");
        // The live list is shown only when there are live matches.
        if(live_matches.size() > 0)
        {
            live_matches_list.setVisibility(View.VISIBLE);
            for(Match match : live_matches)
            {
                View match_row = MatchViewHelper.renderMatch(match, layoutInflater, this, null, current_user_data.team_id, false, "TEAM_LIVE_MATCHES");
                live_matches_list.addView(match_row);
            }
        }
        LinearLayout future_matches_list = (LinearLayout)matches_tab.findViewById(R.id.team_future_matches_container);
        for(Match match : future_matches)
        {
            View match_row = MatchViewHelper.renderMatch(match, layoutInflater, this, null, current_user_data.team_id, false, "TEAM_LIVE_MATCHES");
            future_matches_list.addView(match_row);
        }
        matches_tab.findViewById(R.id.see_all_future_matches).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                // Showing all future matches is one-way: the flag stays 1 for later season
                // requests as well.
                show_all_future_matches = 1;
                ((TextView)matches_tab.findViewById(R.id.see_all_future_matches)).setText("showing all future matches");

                application.getApiService().getTeamMatchesData(team.id, season_id, show_all_future_matches, new Callback<JsonObject>()
                {
                    @Override
                    public void success(JsonObject jsonObject, Response response)
                    {
                        // The future list is rebuilt from the reply; its status is not checked
                        // here.
                        LinearLayout future_matches_list = (LinearLayout)matches_tab.findViewById(R.id.team_future_matches_container);
                        future_matches_list.removeAllViews();
                        final LayoutInflater layoutInflater = (LayoutInflater)getSystemService("layout_inflater");
                        List<Match> matches = new Gson().fromJson(jsonObject.get("future_matches"), new TypeToken<List<Match>>(){}.getType());

                        for(Match match : matches)
                        {
                            View match_row = MatchViewHelper.renderMatch(match, layoutInflater, TeamViewActivity.this, null, current_user_data.team_id, false, "TEAM_LIVE_MATCHES");
                            future_matches_list.addView(match_row);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error)
                    {
                        dismissLoadingDialog();
                    }

                });
            }

        });
        SpannableString completed_matches_title = new SpannableString("COMPLETED MATCHES");
        ((TextView)matches_tab.findViewById(R.id.completed_matches_title)).setText(completed_matches_title);
        SpannableString future_match_title = new SpannableString("FUTURE MATCHES");
        ((TextView)matches_tab.findViewById(R.id.future_match_title)).setText(future_match_title);
        SpannableString live_match_title = new SpannableString("LIVE MATCHES");
        ((TextView)matches_tab.findViewById(R.id.live_match_title)).setText(live_match_title);
    }

    /**
     * Requests the players with the current sort_skill; the reply goes to handlePlayerData.
     * sortBySkill calls this again to re-sort.
     */
    public void renderPlayersTab(final View players_tab)
    {
        application.getApiService().teamPlayers(team.id, sort_skill, new Callback<JsonObject>()
        {
            @Override
            public void success(JsonObject jsonObject, Response response)
            {
                handlePlayerData(jsonObject, players_tab);
            }

            @Override
            public void failure(RetrofitError error)
            {
                processServerError(error, 0);
            }

        });
    }

    /**
     * Stores team, players, the sort options and the order the server used, then redraws the list.
     * PAGE_LOCKED draws the locked page instead.
     */
    public void handlePlayerData(JsonObject jsonObject, View players_tab)
    {
        processServerResponse(jsonObject, true, null);
        if(jsonObject.get("status").getAsString().equals("SUCCESS"))
        {
            team = new Gson().fromJson(jsonObject.get("team"), Team.class);
            player_view_helper = PlayerViewHelper.helper(this);
            players = (List) new Gson().fromJson(jsonObject.get("players"), new TypeToken<List<Player>>()
            {

            }
            .getType());
            sort_options_values = (List) new Gson().fromJson(jsonObject.get("sort_options_values"), new TypeToken<List<String>>()
            {

            }
            .getType());
            sort_options_names = (List) new Gson().fromJson(jsonObject.get("sort_options_names"), new TypeToken<List<String>>()
            {

            }
            .getType());
            // Keeping the server's order lets renderPlayers preselect it and lets the listener
            // skip a request for the same key.
            sort_skill = jsonObject.get("order").getAsString();
            renderPlayers(players_tab);
        }
        else if (jsonObject.get("status").getAsString().equals("PAGE_LOCKED"))
        {
            renderLockedpage("Players", jsonObject.get("allowed_on_level").getAsInt(), "Players");
        }
    }

    /**
     * Clears and refills the list, so a re-sort replaces rows instead of adding to them.
     */
    public void renderPlayers(final View players_tab)
    {
        LinearLayout team_players_list = (LinearLayout)players_tab.findViewById(R.id.team_players_list);
        team_players_list.removeAllViews();
        for(Player player : players)
        {
            View player_row = player_view_helper.renderPlayer(player);
            team_players_list.addView(player_row);
        }
        Spinner action_sort = (Spinner)players_tab.findViewById(R.id.action_sort);
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, sort_options_names);
        action_sort.setAdapter(adapter);
        // Selects the sort the server used; indexOf gives -1 when sort_skill is not among the
        // values.
        action_sort.setSelection(sort_options_values.indexOf(sort_skill));
        players_tab.findViewById(R.id.load_more_items_loader).setVisibility(View.GONE);
        players_tab.findViewById(R.id.team_players_top_menu).setVisibility(View.VISIBLE);
        action_sort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
            {
                String selected_skill = sort_options_values.get(position);
                // The spinner reports a selection after setSelection too; comparing with
                // sort_skill stops that from sending a request.
                if(!selected_skill.equals(sort_skill))
                {
                    sortBySkill(selected_skill, players_tab);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {
            }

        });
        // Newbies do not see the statistics button.
        if(isUserNewBie()){
            players_tab.findViewById(R.id.team_players_statistics_button).setVisibility(View.GONE);
        }

        players_tab.findViewById(R.id.team_players_statistics_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                teamPlayersStatisticsButtonClicked();
            }
        });
    }

    /**
     * The field is updated before the request, so both the request and the listener's comparison
     * use the new key.
     */
    public void sortBySkill(String sort_skill, View players_tab)
    {
        showLoadingDialog("Sorting players");
        this.sort_skill = sort_skill;
        renderPlayersTab(players_tab);
    }

    public void teamPlayersStatisticsButtonClicked()
    {
        Intent intent = new Intent(TeamViewActivity.this, TeamPlayersStatisticsViewActivity.class);
        intent.putExtra("team_id", team.id);
        startActivity(intent);
    }

    /**
     * Shows the first three transfers, with a load-more button for the rest. A false show_transfer
     * or an empty list hides the table and shows a message, and show_transfer decides which
     * message.
     */
    public void handleTransferHistoryData(JsonObject jsonObject, View team_transfer_history_tab, View initial_loader)
    {
        if(jsonObject.get("status").getAsString().equals("SUCCESS"))
        {
            Type transfer_history_type = new TypeToken<List<PlayerTransfer>>()
            {

            }
            .getType();
            final List<PlayerTransfer> transfer_history = (List) new Gson().fromJson(jsonObject.get("transfers"), transfer_history_type);
            boolean user_transfer_status = jsonObject.get("show_transfer").getAsBoolean();
            initial_loader.setVisibility(View.GONE);
            if(!user_transfer_status || transfer_history.size() == 0)
            {
                team_transfer_history_tab.findViewById(R.id.team_transfer_history_table).setVisibility(View.GONE);
                team_transfer_history_tab.findViewById(R.id.errors_container).setVisibility(View.VISIBLE);
                ((TextView)team_transfer_history_tab.findViewById(R.id.errors_container)).setText(!user_transfer_status ? "This team does now have a manager to make transfers" : "This team does not have any transfers.");
            }
            else
            {
                final LinearLayout transfer_history_table = (LinearLayout)team_transfer_history_tab.findViewById(R.id.team_transfer_history_table);
                // Row index i picks the zebra style, and the load-more loop carries on from 3, so
                // striping runs on without a break.
                for(int i = 0; i < transfer_history.size() && i < 3; i++)
                {
                    PlayerTransfer player_transfer = transfer_history.get(i);
                    renderPlayerTransfer(player_transfer, transfer_history_table, i);
                }
                if(transfer_history.size() > 3)
                {
                    team_transfer_history_tab.findViewById(R.id.team_history_transfer_history_load_more).setVisibility(View.VISIBLE);
                    team_transfer_history_tab.findViewById(R.id.team_history_transfer_history_load_more).setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View view)
                        {
                            view.setVisibility(View.GONE);
                            for(int i = 3; i < transfer_history.size(); i++)
                            {
                                PlayerTransfer player_transfer = transfer_history.get(i);
                                renderPlayerTransfer(player_transfer, transfer_history_table, i);
                            }
                        }

                    });
                }
            }
        }
    }

    // renders each player in the transfer tab
    public void renderPlayerTransfer(final PlayerTransfer player_transfer, final LinearLayout transfer_history_table, int row_index)
    {
        LayoutInflater layoutInflater = getLayoutInflater();
        final View player_transfer_row = layoutInflater.inflate(R.layout.team_transfer_history_row, transfer_history_table, false);
        ((TextView)player_transfer_row.findViewById(R.id.team_transfer_player_date)).setText(player_transfer.ends_at);
        ((TextView)player_transfer_row.findViewById(R.id.team_transfer_player_name)).setText(player_transfer.player.name);
        // Transfers with auction_less_value get an info icon that explains the above-price bid in
        // a toast.
        if(player_transfer.auction_less_value){
            ((ImageView)player_transfer_row.findViewById(R.id.bid_info_tooltip)).setVisibility(View.VISIBLE);
            ((ImageView)player_transfer_row.findViewById(R.id.bid_info_tooltip)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getApplicationContext(), "This player has been bid above the regular price as bids were made for this player in Phase 1 itself.", Toast.LENGTH_SHORT).show();
                }
            });
        }
        // The name is green when the player came to this team and red otherwise, which includes a
        // null to_team.
        if(player_transfer.to_team != null && player_transfer.to_team.id == team.id)
        {
            ((LeagueGothicTextView)player_transfer_row.findViewById(R.id.team_transfer_player_name)).setTextColor(Color.parseColor("#00B259"));
        }
        else
        {
            ((TextView)player_transfer_row.findViewById(R.id.team_transfer_player_name)).setTextColor(Color.parseColor("#ff4c4c"));
        }
        // Groups thousands with commas: 1234567 becomes 1,234,567.
        DecimalFormat decimal_format = new DecimalFormat("#,###,###");
        String formatted_transfer_fee = decimal_format.format(player_transfer.amount);
        ((TextView)player_transfer_row.findViewById(R.id.team_transfer_player_transfer_fee)).setText(formatted_transfer_fee);
        // "To - name" when this team sold the player to a known team, "From - name" when the
        // seller is known, and "Deactivated Team" when there is no seller.
        if(player_transfer.from_team != null && team.id == player_transfer.from_team.id && player_transfer.to_team != null)
        {
            ((TextView)player_transfer_row.findViewById(R.id.team_transfer_player_from_team)).setText("To - " + player_transfer.to_team.name);
        }
        else if(player_transfer.from_team != null)
        {
            ((TextView)player_transfer_row.findViewById(R.id.team_transfer_player_from_team)).setText("From - " + player_transfer.from_team.name);
        }
        else
        {
            ((TextView)player_transfer_row.findViewById(R.id.team_transfer_player_from_team)).setText("Deactivated Team");
        }
        ((TextView)player_transfer_row.findViewById(R.id.team_transfer_player_skill_index)).setText(player_transfer.skill_index + ")");
        player_transfer_row.findViewById(R.id.team_transfer_player_name).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                application.openDeepLinkUrl("http://evrira.com/p/" + player_transfer.player.id);
            }
        });
        // Team links are set only for the sides that exist.
        if(player_transfer.from_team != null)
        {
            player_transfer_row.findViewById(R.id.team_transfer_player_from_team).setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    application.openDeepLinkUrl("http://evrira.com/teams/" + player_transfer.from_team.id);
                }

            });
        }
        if(player_transfer.to_team != null)
        {
            player_transfer_row.findViewById(R.id.team_transfer_player_to_team).setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    application.openDeepLinkUrl("http://evrira.com/teams/" + player_transfer.to_team.id);
                }

            });
        }
        // Both the toggle and the fee expand or collapse the details.
        player_transfer_row.findViewById(R.id.team_transfer_history_more_info_toggle).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                toggleTransferInfo(player_transfer_row);
            }

        });
        (player_transfer_row.findViewById(R.id.team_transfer_player_transfer_fee)).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                toggleTransferInfo(player_transfer_row);
            }

        });
        setZebraStyle(row_index, player_transfer_row);
        transfer_history_table.addView(player_transfer_row);
    }

    /**
     * Flips the details between visible and gone.
     */
    public void toggleTransferInfo(View player_transfer_row)
    {
        // isShown is also false when an ancestor is hidden, so that state counts as closed and the
        // tap opens the details.
        if(!player_transfer_row.findViewById(R.id.team_transfer_history_more_info).isShown())
        {
            (player_transfer_row.findViewById(R.id.team_transfer_history_more_info)).setVisibility(View.VISIBLE);
        }
        else
        {
            (player_transfer_row.findViewById(R.id.team_transfer_history_more_info)).setVisibility(View.GONE);
        }
    }

    /**
     * Loads the marketing settings; handleMarketingData draws the page on SUCCESS.
     */
    public void renderMarketingTab(final View marketing_tab)
    {
        application.getApiService().marketingDepartmentActivity(new Callback<JsonObject>()
        {
            @Override
            public void success(JsonObject jsonObject, Response response)
            {
                handleMarketingData(jsonObject, marketing_tab);
            }

            @Override
            public void failure(RetrofitError error)
            {
                processServerError(error, 0);
            }

        });
    }

    public void handleMarketingData(JsonObject jsonObject, View marketing_tab)
    {
        // Errors go to the tab's own errors view instead of a toast or none.
        processServerResponse(jsonObject, false, (TextView) marketing_tab.findViewById(R.id.errors_marketing));
        if(jsonObject.get("status").getAsString().equals("SUCCESS"))
        {
            jersey_type = jsonObject.get("jersey_type").getAsInt();
            if(jsonObject.has("club_logo_url") && !jsonObject.get("club_logo_url").isJsonNull())
            {
                club_logo_url = jsonObject.get("club_logo_url").getAsString();
            }
            if(jsonObject.has("club_motto") && !jsonObject.get("club_motto").isJsonNull())
            {
                club_motto = jsonObject.get("club_motto").getAsString();
            }
            renderMarketingPage(marketing_tab);
        }
    }

    /**
     * Shows the jersey and logo sections, wires the jersey options, the logo picker and the two
     * save buttons.
     */
    public void renderMarketingPage(final View marketing_tab)
    {
        (marketing_tab.findViewById(R.id.banner_color_container)).setVisibility(View.VISIBLE);
        (marketing_tab.findViewById(R.id.team_logo_container)).setVisibility(View.VISIBLE);
        initializeBannerOptionColors(marketing_tab);
        marketing_tab.findViewById(R.id.select_logo_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // On API 16 and above the storage read permission is checked first. Without it, a
                // request with code 200 goes out and onRequestPermissionsResult opens the picker
                // when granted. Below 16 the picker opens directly.
                int permissionCheck = ContextCompat.checkSelfPermission(TeamViewActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                {
                    if(permissionCheck != PackageManager.PERMISSION_GRANTED)
                    {
                        ActivityCompat.requestPermissions(TeamViewActivity.this, new String[]
                        {

                            Manifest.permission.READ_EXTERNAL_STORAGE,
                        }
                        , 200);
                    }
                    else
                    {
                        askForImage();
                    }
                }
                else
                {
                    askForImage();
                }
            }

        });
        // With no saved logo URL the image view stays hidden until the user picks an image.
        if(club_logo_url != null)
        {
            Picasso.with(TeamViewActivity.this).load(club_logo_url).into((ImageView)marketing_tab.findViewById(R.id.club_logo));
        }
        else
        {
            marketing_tab.findViewById(R.id.club_logo).setVisibility(View.GONE);
        }
        marketing_tab.findViewById(R.id.save_banner_color_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                saveJerseyType();
            }

        });
        marketing_tab.findViewById(R.id.save_club_logo_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                saveClubLogo();
            }

        });
    }

    /**
     * Binds jersey options 0 to 15 to their views, shows drawable jersey_small_ followed by i in
     * option i, highlights the saved jersey_type and routes taps to handleJerseyClickAction.
     */
    public void initializeBannerOptionColors(final View view)
    {
        banner_option_color.put(0, R.id.banner_color_0_option);
        banner_option_color.put(1, R.id.banner_color_1_option);
        banner_option_color.put(2, R.id.banner_color_2_option);
        banner_option_color.put(3, R.id.banner_color_3_option);
        banner_option_color.put(4, R.id.banner_color_4_option);
        banner_option_color.put(5, R.id.banner_color_5_option);
        banner_option_color.put(6, R.id.banner_color_6_option);
        banner_option_color.put(7, R.id.banner_color_7_option);
        banner_option_color.put(8, R.id.banner_color_8_option);
        banner_option_color.put(9, R.id.banner_color_9_option);
        banner_option_color.put(10, R.id.banner_color_10_option);
        banner_option_color.put(11, R.id.banner_color_11_option);
        banner_option_color.put(12, R.id.banner_color_12_option);
        banner_option_color.put(13, R.id.banner_color_13_option);
        banner_option_color.put(14, R.id.banner_color_14_option);
        banner_option_color.put(15, R.id.banner_color_15_option);
        for(int i = 0; i <= 15; i++)
        {
            ImageView color_option = (ImageView)view.findViewById(banner_option_color.get(i));
            color_option.setImageResource(getResources().getIdentifier("jersey_small_" + i, "drawable", getPackageName()));
            if(jersey_type == i)
            {
                int padding = color_option.getPaddingLeft();
                color_option.setBackgroundResource(R.drawable.black_bg_white_border);
                color_option.setPadding(padding, padding, padding, padding);
            }
            color_option.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    handleJerseyClickAction(v, view);
                }
            });
        }
    }

    /**
     * Highlights the tapped jersey, clears the others and stores its index in jersey_type, which
     * saveJerseyType sends.
     */
    public void handleJerseyClickAction(View view, View jersey_options_container)
    {
        for(int i = 0; i <= 15; i++)
        {
            ImageView color_option = (ImageView)jersey_options_container.findViewById(banner_option_color.get(i));
            if(color_option.equals(view))
            {
                // Padding is kept across the background change, as in handleLogoClickAction.
                int padding = color_option.getPaddingLeft();
                color_option.setBackgroundResource(R.drawable.black_bg_white_border);
                color_option.setPadding(padding, padding, padding, padding);
                jersey_type = i;
            }
            else
            {
                int padding = color_option.getPaddingLeft();
                color_option.setBackgroundResource(0);
                color_option.setPadding(padding, padding, padding, padding);
            }
        }
    }

    /**
     * Only a successful pick with IMAGE_PICK_REQ_CODE is used; other codes and results go to the
     * base class and nothing more.
     */
    @Override
    protected void onActivityResult(int req_code, int result_code, Intent data)
    {
        super.onActivityResult(req_code, result_code, data);
        if(req_code == IMAGE_PICK_REQ_CODE && result_code == Activity.RESULT_OK)
        {
            Uri selected_image = data.getData();
            handleImage(selected_image);
        }
    }

    public void askForImage()
    {
        // Opens the gallery picker inside a chooser; its result arrives in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "Choose Club Logo"), IMAGE_PICK_REQ_CODE);
    }

    /**
     * Stores the URI first, so saveClubLogo can upload it even when the preview fails; any
     * exception while drawing the preview is dropped.
     */
    public void handleImage(Uri selected_image)
    {
        try
        {
            selected_club_logo_uri = selected_image;
            ImageView club_logo = (ImageView)team_marketing_tab.findViewById(R.id.club_logo);
            club_logo.setVisibility(View.VISIBLE);
            club_logo.setImageBitmap(ApplicationHelper.getBitmapFromSelectedUri(TeamViewActivity.this, selected_image, 200));
        }
        catch(Exception ex)
        {
        }
    }

    /**
     * Sends the selected jersey_type; SUCCESS shows a "Changes Saved." toast through
     * handleSubmitResponse.
     */
    public void saveJerseyType()
    {
        showLoadingDialog("Saving..");
        application.getApiService().saveJerseyType(jersey_type, new Callback<JsonObject>()
        {
            @Override
            public void success(JsonObject jsonObject, Response response)
            {
                handleSubmitResponse(jsonObject);
            }

            @Override
            public void failure(RetrofitError error)
            {
                processServerError(error, ERROR_TYPE_TOAST);
                dismissLoadingDialog();
            }

        });
    }

    /**
     * Uploads the picked image as a multipart file read from its MediaStore path. With no picked
     * image nothing happens. If getPath gives null, the File constructor throws and the catch
     * shows the generic toast.
     */
    public void saveClubLogo()
    {
        if(selected_club_logo_uri != null)
        {
            showLoadingDialog("Saving..");
            try
            {
                TypedFile file = new TypedFile("multipart/form-data", new File(getPath(selected_club_logo_uri)));
                application.getApiService().saveClubLogo(file, new Callback<JsonObject>()
                {
                    @Override
                    public void success(JsonObject result, Response response)
                    {
                        handleSubmitResponse(result);
                    }

                    @Override
                    public void failure(RetrofitError error)
                    {
                        processServerError(error, ERROR_TYPE_TOAST);
                        dismissLoadingDialog();
                    }

                });
            }
            catch(Exception ex)
            {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                dismissLoadingDialog();
            }
        }
    }

    /**
     * Code 200 matches the storage request in renderMarketingPage; the first result decides
     * whether the picker opens.
     */
    @Override
    public void onRequestPermissionsResult(int int_request_code, String[] permission, int[] grant_results)
    {
        boolean storage_permission = false;
        if(int_request_code == 200)
        {
            storage_permission = (grant_results[0] == PackageManager.PERMISSION_GRANTED);
            if(storage_permission)
            {
                askForImage();
            }
            else
            {
                Toast.makeText(getApplicationContext(), "Sorry. The club logo cannot be uploaded without the specified permission.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Resolves a content URI to a file path through the MediaStore DATA column and returns null
     * when the query gives no cursor. The cursor is closed in finally even when the column is
     * missing.
     */
    private String getPath(Uri path)
    {
        String output = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(path, projection, null, null, null);
        if(cursor != null)
        {
            try
            {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                output = cursor.getString(column_index);
            }
            finally
            {
                cursor.close();
            }
        }
        return output;
    }

    /**
     * Toasts "Changes Saved." on SUCCESS; other statuses are left to processServerResponse.
     */
    public void handleSubmitResponse(JsonObject jsonObject)
    {
        processServerResponse(jsonObject, true, null);
        if(jsonObject.get("status").getAsString().equals("SUCCESS"))
        {
            Toast.makeText(getApplicationContext(), "Changes Saved.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requests this team's press releases; the reply goes to handlePressReleaseData with the tab
     * and loader.
     */
    public void renderPressReleaseTab(final View press_release_tab, final View initial_loader)
    {
        application.getApiService().pressReleaseActivity(team.id, new Callback<JsonObject>()
        {
            @Override
            public void success(JsonObject jsonObject, Response response)
            {
                handlePressReleaseData(jsonObject, press_release_tab, initial_loader);
            }

            @Override
            public void failure(RetrofitError error)
            {
                processServerError(error, 0);
            }

        });
    }

    /**
     * Hides the loader whatever the status. On SUCCESS it draws the list when there is one and
     * then the current release, which hides the list again.
     */
    public void handlePressReleaseData(JsonObject jsonObject, View press_release_tab, View initial_loader)
    {
        initial_loader.setVisibility(View.GONE);
        processServerResponse(jsonObject, false, (TextView) press_release_tab.findViewById(R.id.errors_press));
        if(jsonObject.get("status").getAsString().equals("SUCCESS"))
        {
            press_releases_list = (List)new Gson().fromJson(jsonObject.get("press_releases_list"), new TypeToken<List<PressRelease>>(){}.getType());
            if(press_releases_list != null && press_releases_list.size() > 0)
            {
                renderPressReleaseList(press_release_tab);
            }
            PressRelease current_press_release = new Gson().fromJson(jsonObject.get("press_release"), PressRelease.class);
            if(current_press_release != null)
            {
                renderPressRelease(current_press_release, press_release_tab);
            }
        }
        // The create button shows on the viewer's own team when the viewer is a musketeer,
        // whatever the reply's status.
        if(authUtil != null && authUtil.current_user_data != null && authUtil.current_user_data.team_id == team.id && authUtil.current_user_data.is_musketeer)
        {
            (press_release_tab.findViewById(R.id.press_release_create_button)).setVisibility(View.VISIBLE);
            (press_release_tab.findViewById(R.id.press_release_create_button)).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent intent = new Intent(TeamViewActivity.this, PublicRelationsOfficeActivity.class);
                    intent.putExtra("team_id", team.id);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Shows one release, hides the list, sets the like label and rebuilds the comments.
     */
    public void renderPressRelease(final PressRelease current_press_release, final View press_release_tab)
    {
        press_release_tab.findViewById(R.id.press_release_list_container).setVisibility(View.GONE);
        press_release_tab.findViewById(R.id.comments).setVisibility(View.VISIBLE);
        press_release_tab.findViewById(R.id.content_container).setVisibility(View.VISIBLE);
        ((TextView)press_release_tab.findViewById(R.id.press_release_date)).setText(current_press_release.date);
        ((TextView)press_release_tab.findViewById(R.id.press_release_title)).setText(current_press_release.title);
        ((TextView)press_release_tab.findViewById(R.id.press_release_content)).setText(Html.fromHtml(current_press_release.content));
        // The team's own manager sees a count: 1 gives "Liked by 1 user", 3 gives "Liked by 3
        // users", and 0 gives an empty label.
        if(authUtil.current_user_data.team_id == team.id)
        {
            ((TextView)press_release_tab.findViewById(R.id.press_release_like_button)).setText(current_press_release.likes_count > 0 ? "Liked by " + current_press_release.likes_count + " user" + ((current_press_release.likes_count > 1) ? "s" : "") : "");
        }
        else
        {
            // Others who liked it see "You and N others liked this Press Release", or just "You
            // liked this Press Release" at 0; those who have not get a Like button.
            if(current_press_release.liked_by_user)
                ((TextView)press_release_tab.findViewById(R.id.press_release_like_button)).setText("You" + ((current_press_release.likes_count > 0) ? " and " + current_press_release.likes_count + " others" : "") + " liked this Press Release");
            else
            {
                ((TextView)press_release_tab.findViewById(R.id.press_release_like_button)).setText("Like");
                press_release_tab.findViewById(R.id.press_release_like_button).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        application.getApiService().likePressRelease(team.id, current_press_release.id, new Callback<JsonObject>()
                        {
                            @Override
                            public void success(JsonObject jsonObject, Response response)
                            {
                                // The count comes from the reply, 0 when missing or null, and the
                                // redraw now takes the liked branch, so the button has no further
                                // action.
                                current_press_release.liked_by_user = true;
                                current_press_release.likes_count = (jsonObject.has("likes_count") && !jsonObject.get("likes_count").isJsonNull()) ? jsonObject.get("likes_count").getAsInt() : 0;
                                renderPressRelease(current_press_release, press_release_tab);
                            }

                            @Override
                            public void failure(RetrofitError error)
                            {
                                processServerError(error, 0);
                            }

                        });
                    }
                });
            }
        }
        // Comments are rebuilt from scratch on each call, so a redraw after a like does not
        // duplicate them.
        LinearLayout comments_wrapper = (LinearLayout)findViewById(R.id.comments);
        comments_wrapper.removeAllViews();
        for(PressReleaseComment comment : current_press_release.comments)
        {
            View press_release_comment = renderComment(comment);
            comments_wrapper.addView(press_release_comment);
        }
    }

    /**
     * Shows the list button and adds one row per release, striped from 1; a row tap loads that
     * release.
     */
    public void renderPressReleaseList(final View press_release_tab)
    {
        (press_release_tab.findViewById(R.id.press_release_list_button)).setVisibility(View.VISIBLE);
        press_release_tab.findViewById(R.id.press_release_list_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                press_release_tab.findViewById(R.id.press_release_list_container).setVisibility(View.VISIBLE);
                press_release_tab.findViewById(R.id.content_container).setVisibility(View.GONE);
                press_release_tab.findViewById(R.id.comments).setVisibility(View.GONE);
            }

        });
        LinearLayout press_release_list_container = (LinearLayout)press_release_tab.findViewById(R.id.press_release_list_container);
        int row_number = 1;
        for(final PressRelease press_release : press_releases_list)
        {
            LayoutInflater layoutInflater = getLayoutInflater();
            View press_release_list_row = layoutInflater.inflate(R.layout.press_release_list_row, press_release_list_container, false);
            ((TextView)press_release_list_row.findViewById(R.id.press_release_list_date_string)).setText(press_release.date);
            ((TextView)press_release_list_row.findViewById(R.id.press_release_list_row_title)).setText(press_release.title);
            press_release_list_row.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    getPressRelease(press_release.id, press_release_tab);
                }
            });
            setZebraStyle(row_number, press_release_list_row, true);
            press_release_list_container.addView(press_release_list_row);
            row_number++;
        }
    }

    /**
     * Shows a loader, fetches one release and draws it on SUCCESS; errors go to the tab's press
     * errors view.
     */
    public void getPressRelease(int press_release_id, final View press_release_tab)
    {
        showLoadingDialog("Loading");
        application.getApiService().getPressReleaseData(team.id, press_release_id, new Callback<JsonObject>()
        {
            @Override
            public void success(JsonObject jsonObject, Response response)
            {
                dismissLoadingDialog();
                processServerResponse(jsonObject, false, (TextView) press_release_tab.findViewById(R.id.errors_press));
                if(jsonObject.get("status").getAsString().equals("SUCCESS"))
                {
                    PressRelease current_press_release = new Gson().fromJson(jsonObject.get("press_release"), PressRelease.class);
                    if(current_press_release != null)
                    {
                        renderPressRelease(current_press_release, press_release_tab);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error)
            {
                processServerError(error, 0);
            }

        });
    }

    /**
     * Builds one comment row, tagged with "comment_" and the comment id.
     */
    public View renderComment(PressReleaseComment comment)
    {
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService("layout_inflater");
        View press_release_comment_row = layoutInflater.inflate(R.layout.press_release_comment, null, false);
        ((TextView)press_release_comment_row.findViewById(R.id.username_string)).setText(comment.user.display_name);
        ((TextView)press_release_comment_row.findViewById(R.id.username_string)).setTextColor(Color.parseColor(comment.user.getManagerLevelColor()));
        ((TextView)press_release_comment_row.findViewById(R.id.activity_time_string)).setText(comment.activity_time_string);
        ((TextView)press_release_comment_row.findViewById(R.id.comment_content)).setText(Html.fromHtml(comment.content));
        press_release_comment_row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        press_release_comment_row.setTag("comment_" + comment.id);
        return press_release_comment_row;
    }

    /**
     * One reply feeds both the club records table and the team records.
     */
    public void renderRecords(final View records_tab, final View initial_loader)
    {
        application.getApiService().teamRecords(team.id, new Callback<JsonObject>()
        {
            @Override
            public void success(JsonObject jsonObject, Response response)
            {
                handleClubRecordsData(jsonObject, records_tab);
                handleTeamRecordsData(jsonObject, records_tab, initial_loader);
            }

            @Override
            public void failure(RetrofitError error)
            {
                processServerError(error, 0);
            }

        });
    }

    /**
     * Redraws the club records table for a spinner position: 0 sums home and away, 1 counts home
     * only, and other positions away only. The first three seasons are drawn; when there are more,
     * the totals hide and a load-more button adds the rest and then shows totals over every
     * season.
     */
    public void displayClubRecords(final View records_tab, int position)
    {
        final TableLayout team_club_records_table = (TableLayout)records_tab.findViewById(R.id.team_club_records_table);
        team_club_records_table.removeAllViews();
        // One-element arrays, so the load-more listeners can add to the totals after this method
        // returns.
        final int[] total_home_wins = {0};
        final int[] total_home_loss = {0};
        final int[] total_home_ties = {0};
        final int[] total_away_wins = {0};
        final int[] total_away_loss = {0};
        final int[] total_away_ties = {0};
        if(club_records_list != null)
        {
            int i = 0;
            if(position == 0)
            {
                for(i = 0;i < 3 && i < club_records_list.size(); i++)
                {
                    TeamRecord team_record = club_records_list.get(i);
                    displayAllClubRecords(team_club_records_table, team_record, i);
                    total_home_wins[0] += team_record.home_wins;
                    total_home_loss[0] += team_record.home_loss;
                    total_home_ties[0] += team_record.home_ties;
                    total_away_wins[0] += team_record.away_wins;
                    total_away_loss[0] += team_record.away_loss;
                    total_away_ties[0] += team_record.away_ties;
                }
            }
            else if(position == 1)
            {
                for(i = 0;i < 3 && i < club_records_list.size(); i++)
                {
                    TeamRecord team_record = club_records_list.get(i);
                    displayHomeClubRecords(team_club_records_table, team_record, i);
                    total_home_wins[0] += team_record.home_wins;
                    total_home_loss[0] += team_record.home_loss;
                    total_home_ties[0] += team_record.home_ties;
                }
            }
            else
            {
                for(i = 0;i < 3 && i < club_records_list.size(); i++)
                {
                    TeamRecord team_record = club_records_list.get(i);
                    displayAwayClubRecords(team_club_records_table, team_record, i);
                    total_away_wins[0] += team_record.away_wins;
                    total_away_loss[0] += team_record.away_loss;
                    total_away_ties[0] += team_record.away_ties;
                }
            }
            if(position == 0)
            {
                // i is 3 here when more than three seasons exist. With 5 seasons the totals hide
                // and the button adds seasons 3 and 4, then shows the sum of all five. With 2, i
                // stops at 2 and the totals show at once.
                if(i < club_records_list.size())
                {
                    records_tab.findViewById(R.id.total_wins).setVisibility(View.GONE);
                    records_tab.findViewById(R.id.total_losses).setVisibility(View.GONE);
                    records_tab.findViewById(R.id.total_ties).setVisibility(View.GONE);
                    (records_tab.findViewById(R.id.team_records_club_records_load_more)).setVisibility(View.VISIBLE);
                    (records_tab.findViewById(R.id.team_records_club_records_load_more)).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            for(int i = 3; i < club_records_list.size(); i++)
                            {
                                TeamRecord team_record = club_records_list.get(i);
                                displayAllClubRecords(team_club_records_table, team_record, i);
                                total_home_wins[0] += team_record.home_wins;
                                total_home_loss[0] += team_record.home_loss;
                                total_home_ties[0] += team_record.home_ties;
                                total_away_wins[0] += team_record.away_wins;
                                total_away_loss[0] += team_record.away_loss;
                                total_away_ties[0] += team_record.away_ties;
                            }
                            ((TextView)records_tab.findViewById(R.id.total_wins)).setText("" + (total_home_wins[0] + total_away_wins[0]));
                            ((TextView)records_tab.findViewById(R.id.total_losses)).setText("" + (total_home_loss[0] + total_away_loss[0]));
                            ((TextView)records_tab.findViewById(R.id.total_ties)).setText("" + (total_home_ties[0] + total_away_ties[0]));
                            records_tab.findViewById(R.id.total_wins).setVisibility(View.VISIBLE);
                            records_tab.findViewById(R.id.total_losses).setVisibility(View.VISIBLE);
                            records_tab.findViewById(R.id.total_ties).setVisibility(View.VISIBLE);
                            view.setVisibility(View.GONE);
                        }
                    });
                }
                else
                {
                    ((TextView)records_tab.findViewById(R.id.total_wins)).setText("" + (total_home_wins[0] + total_away_wins[0]));
                    ((TextView)records_tab.findViewById(R.id.total_losses)).setText("" + (total_home_loss[0] + total_away_loss[0]));
                    ((TextView)records_tab.findViewById(R.id.total_ties)).setText("" + (total_home_ties[0] + total_away_ties[0]));
                }
            }
            else if(position == 1)
            {
                if(i < club_records_list.size())
                {
                    records_tab.findViewById(R.id.total_wins).setVisibility(View.GONE);
                    records_tab.findViewById(R.id.total_losses).setVisibility(View.GONE);
                    records_tab.findViewById(R.id.total_ties).setVisibility(View.GONE);
                    (records_tab.findViewById(R.id.team_records_club_records_load_more)).setVisibility(View.VISIBLE);
                    (records_tab.findViewById(R.id.team_records_club_records_load_more)).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            for(int i = 3; i < club_records_list.size(); i++)
                            {
                                TeamRecord team_record = club_records_list.get(i);
                                displayHomeClubRecords(team_club_records_table, team_record, i);
                                total_home_wins[0] += team_record.home_wins;
                                total_home_loss[0] += team_record.home_loss;
                                total_home_ties[0] += team_record.home_ties;
                            }
                            ((TextView)records_tab.findViewById(R.id.total_wins)).setText("" + total_home_wins[0]);
                            ((TextView)records_tab.findViewById(R.id.total_losses)).setText("" + total_home_loss[0]);
                            ((TextView)records_tab.findViewById(R.id.total_ties)).setText("" + total_home_ties[0]);
                            records_tab.findViewById(R.id.total_wins).setVisibility(View.VISIBLE);
                            records_tab.findViewById(R.id.total_losses).setVisibility(View.VISIBLE);
                            records_tab.findViewById(R.id.total_ties).setVisibility(View.VISIBLE);
                            view.setVisibility(View.GONE);
                        }
                    });
                }
                else
                {
                    ((TextView)records_tab.findViewById(R.id.total_wins)).setText("" + total_home_wins[0]);
                    ((TextView)records_tab.findViewById(R.id.total_losses)).setText("" + total_home_loss[0]);
                    ((TextView)records_tab.findViewById(R.id.total_ties)).setText("" + total_home_ties[0]);
                }
            }
            else
            {
                if(i < club_records_list.size())
                {
                    records_tab.findViewById(R.id.total_wins).setVisibility(View.GONE);
                    records_tab.findViewById(R.id.total_losses).setVisibility(View.GONE);
                    records_tab.findViewById(R.id.total_ties).setVisibility(View.GONE);
                    (records_tab.findViewById(R.id.team_records_club_records_load_more)).setVisibility(View.VISIBLE);
                    (records_tab.findViewById(R.id.team_records_club_records_load_more)).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            for(int i = 3; i < club_records_list.size(); i++)
                            {
                                TeamRecord team_record = club_records_list.get(i);
                                displayAwayClubRecords(team_club_records_table, team_record, i);
                                total_away_wins[0] += team_record.away_wins;
                                total_away_loss[0] += team_record.away_loss;
                                total_away_ties[0] += team_record.away_ties;
                            }
                            ((TextView)records_tab.findViewById(R.id.total_wins)).setText("" + total_away_wins[0]);
                            ((TextView)records_tab.findViewById(R.id.total_losses)).setText("" + total_away_loss[0]);
                            ((TextView)records_tab.findViewById(R.id.total_ties)).setText("" + total_away_ties[0]);
                            records_tab.findViewById(R.id.total_wins).setVisibility(View.VISIBLE);
                            records_tab.findViewById(R.id.total_losses).setVisibility(View.VISIBLE);
                            records_tab.findViewById(R.id.total_ties).setVisibility(View.VISIBLE);
                            view.setVisibility(View.GONE);
                        }
                    });
                }
                else
                {
                    ((TextView)records_tab.findViewById(R.id.total_wins)).setText("" + total_away_wins[0]);
                    ((TextView)records_tab.findViewById(R.id.total_losses)).setText("" + total_away_loss[0]);
                    ((TextView)records_tab.findViewById(R.id.total_ties)).setText("" + total_away_ties[0]);
                }
            }
        }
    }

    /**
     * Wins, losses and ties are home plus away: 4 home wins and 3 away wins show 7.
     */
    public void displayAllClubRecords(TableLayout team_club_records_table, TeamRecord team_record, int row_number)
    {
        LayoutInflater inflater = getLayoutInflater();
        View championship_row = inflater.inflate(R.layout.team_club_records_table_row, team_club_records_table, false);
        ((TextView)championship_row.findViewById(R.id.team_club_records_table_season_name)).setText(team_record.season_name);
        ((TextView)championship_row.findViewById(R.id.team_club_records_table_wins)).setText("" + (team_record.home_wins + team_record.away_wins));
        ((TextView)championship_row.findViewById(R.id.team_club_records_table_wins)).setTextColor(Color.parseColor("#ffc926"));
        ((TextView)championship_row.findViewById(R.id.team_club_records_table_losses)).setText("" + (team_record.home_loss + team_record.away_loss));
        ((TextView)championship_row.findViewById(R.id.team_club_records_table_ties)).setText("" + (team_record.home_ties + team_record.away_ties));
        setZebraStyle(row_number, championship_row);
        team_club_records_table.addView(championship_row);
    }

    /**
     * Home-only row; same layout and colouring as the combined row.
     */
    public void displayHomeClubRecords(TableLayout team_club_records_table, TeamRecord team_record, int row_number)
    {
        LayoutInflater inflater = getLayoutInflater();
        View championship_row = inflater.inflate(R.layout.team_club_records_table_row, team_club_records_table, false);
        ((TextView)championship_row.findViewById(R.id.team_club_records_table_season_name)).setText(team_record.season_name);
        ((TextView)championship_row.findViewById(R.id.team_club_records_table_wins)).setText("" + team_record.home_wins);
        ((TextView)championship_row.findViewById(R.id.team_club_records_table_wins)).setTextColor(Color.parseColor("#ffc926"));
        ((TextView)championship_row.findViewById(R.id.team_club_records_table_losses)).setText("" + team_record.home_loss);
        ((TextView)championship_row.findViewById(R.id.team_club_records_table_ties)).setText("" + team_record.home_ties);
        setZebraStyle(row_number, championship_row);
        team_club_records_table.addView(championship_row);
    }

    /**
     * Away-only row; same layout and colouring as the combined row.
     */
    public void displayAwayClubRecords(TableLayout team_club_records_table, TeamRecord team_record, int row_number)
    {
        LayoutInflater inflater = getLayoutInflater();
        View championship_row = inflater.inflate(R.layout.team_club_records_table_row, team_club_records_table, false);
        ((TextView)championship_row.findViewById(R.id.team_club_records_table_season_name)).setText(team_record.season_name);
        ((TextView)championship_row.findViewById(R.id.team_club_records_table_wins)).setText("" + team_record.away_wins);
        ((TextView)championship_row.findViewById(R.id.team_club_records_table_wins)).setTextColor(Color.parseColor("#ffc926"));
        ((TextView)championship_row.findViewById(R.id.team_club_records_table_losses)).setText("" + team_record.away_loss);
        ((TextView)championship_row.findViewById(R.id.team_club_records_table_ties)).setText("" + team_record.away_ties);
        setZebraStyle(row_number, championship_row);
        team_club_records_table.addView(championship_row);
    }

    /**
     * Stores the records and draws position 0; later spinner changes reuse the stored list.
     */
    public void handleClubRecordsData(JsonObject jsonObject, View records_tab)
    {
        if(jsonObject.get("status").getAsString().equals("SUCCESS"))
        {
            Type clubs_records_type = new TypeToken<List<TeamRecord>>()
            {

            }
            .getType();
            club_records_list = (List) new Gson().fromJson(jsonObject.get("manager_record_details"), clubs_records_type);
            displayClubRecords(records_tab, 0);
        }
    }

    /**
     * Requests the team's news feed; the reply fills news_feed_list and hides its loader.
     */
    public void renderNewsFeed(final LinearLayout news_feed_list, final View load_more_items_loader)
    {
        application.getApiService().teamNewsFeedRequest(team.id, new Callback<JsonObject>()
        {
            @Override
            public void success(JsonObject jsonObject, Response response)
            {
                handleNewsFeedData(jsonObject, news_feed_list, load_more_items_loader);
            }

            @Override
            public void failure(RetrofitError error)
            {
                processServerError(error, 0);
            }

        });
    }

    /**
     * One request feeds both club history and transfer history.
     */
    public void renderHistory(final View history_tab, final View initial_loader)
    {
        application.getApiService().teamClubHistory(team.id, new Callback<JsonObject>()
        {
            @Override
            public void success(JsonObject jsonObject, Response response)
            {
                handleClubHistoryData(jsonObject, history_tab);
                handleTransferHistoryData(jsonObject, history_tab, initial_loader);
            }

            @Override
            public void failure(RetrofitError error)
            {
                processServerError(error, 0);
            }

        });
    }

    /**
     * Draws the first three history rows, then a load-more button that adds the rest and hides
     * itself. first_data and took_over_message are rendered as HTML, second_data as plain text.
     * Rows are striped from 0.
     */
    public void handleClubHistoryData(JsonObject jsonObject, View history_tab)
    {
        if(jsonObject.get("status").getAsString().equals("SUCCESS"))
        {
            final LinearLayout club_history_list = (LinearLayout)history_tab.findViewById(R.id.team_club_history_list);
            Type club_history_list_type = new TypeToken<List<ClubHistory>>()
            {

            }
            .getType();
            final List<ClubHistory> club_history = (List) new Gson().fromJson(jsonObject.get("club_history"), club_history_list_type);
            String took_over_message = jsonObject.get("took_over_message").getAsString();
            ((TextView)history_tab.findViewById(R.id.took_over_message)).setText(Html.fromHtml(took_over_message));
            for(int i = 0; i < club_history.size() && i < 3; i++)
            {
                ClubHistory club_history_data = club_history.get(i);
                LayoutInflater layoutInflater = getLayoutInflater();
                View club_history_row = layoutInflater.inflate(R.layout.team_club_history_row, club_history_list, false);
                ((TextView)club_history_row.findViewById(R.id.first_data)).setText(Html.fromHtml(club_history_data.first_data));
                ((TextView)club_history_row.findViewById(R.id.second_data)).setText(club_history_data.second_data);
                setZebraStyle(i, club_history_row);
                club_history_list.addView(club_history_row);
            }
            if(club_history.size() > 3)
            {
                history_tab.findViewById(R.id.team_history_club_history_load_more).setVisibility(View.VISIBLE);
                history_tab.findViewById(R.id.team_history_club_history_load_more).setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View view)
                    {
                        for(int i = 3; i < club_history.size(); i++)
                        {
                            ClubHistory club_history_data = club_history.get(i);
                            View club_history_row = getLayoutInflater().inflate(R.layout.team_club_history_row, club_history_list, false);
                            ((TextView)club_history_row.findViewById(R.id.first_data)).setText(Html.fromHtml(club_history_data.first_data));
                            ((TextView)club_history_row.findViewById(R.id.second_data)).setText(club_history_data.second_data);
                            setZebraStyle(i, club_history_row);
                            club_history_list.addView(club_history_row);
                        }
                        view.setVisibility(View.GONE);
                    }

                });
            }
        }
    }

    /**
     * On SUCCESS hides the loader and adds one row per feed item, with HTML content, striped from
     * 1.
     */
    public void handleNewsFeedData(JsonObject jsonObject, LinearLayout news_feed_list, View load_more_items_loader)
    {
        processServerResponse(jsonObject, true, null);
        if(jsonObject.get("status").getAsString().equals("SUCCESS"))
        {
            load_more_items_loader.setVisibility(View.GONE);
            Type news_feed_list_type = new TypeToken<List<LeagueActivity>>()
            {

            }
            .getType();
            List<LeagueActivity> leagueActivities = (List) new Gson().fromJson(jsonObject.get("feeds"), news_feed_list_type);
            int row_number = 1;
            for(LeagueActivity league_activity : leagueActivities)
            {
                LayoutInflater layoutInflater = getLayoutInflater();
                View league_activity_row = layoutInflater.inflate(R.layout.league_activity_row, news_feed_list, false);
                ((TextView)league_activity_row.findViewById(R.id.activity_date)).setText(league_activity.created_at);
                ((TextView)league_activity_row.findViewById(R.id.activity_content)).setText(Html.fromHtml(league_activity.content));
                setZebraStyle(row_number, league_activity_row);
                news_feed_list.addView(league_activity_row);
                row_number++;
            }
        }
    }

    /**
     * Parses top rivals and bunnies with the same TeamRival type, shows the wrapper and draws the
     * tab. The loader stays up on a non-SUCCESS reply.
     */
    public void getTeamRivalsData(final View team_rivals_tab, final View initial_loader)
    {
        application.getApiService().getTeamRivalsData(team.id, new Callback<JsonObject>()
        {
            @Override
            public void success(JsonObject jsonObject, Response response)
            {
                processServerResponse(jsonObject, true, null);
                if(jsonObject.get("status").getAsString().equals("SUCCESS"))
                {
                    Type top_rivals_type = new TypeToken<List<TeamRival>>()
                    {

                    }
                    .getType();
                    top_rivals = (List) new Gson().fromJson(jsonObject.get("top_rivals"), top_rivals_type);
                    bunnies = (List) new Gson().fromJson(jsonObject.get("bunnies"), top_rivals_type);
                    bunnies_count = jsonObject.get("bunnies_count").getAsInt();
                    can_show_bunnies_section = jsonObject.get("can_show_bunnies_section").getAsBoolean();
                    initial_loader.setVisibility(View.GONE);
                    LinearLayout team_rivals_container_wrapper = (LinearLayout)team_rivals_tab.findViewById(R.id.team_rivals_container_wrapper);
                    team_rivals_container_wrapper.setVisibility(View.VISIBLE);
                    renderTeamRivalsTab(team_rivals_tab);
                }
            }

            @Override
            public void failure(RetrofitError error)
            {
                processServerError(error, 0);
            }

        });
    }

    /**
     * The bunnies section appears only when allowed, with its count and rows; the rivals follow.
     * Each list numbers its rows from 0.
     */
    public void renderTeamRivalsTab(View team_rivals_tab)
    {
        int row_number = 0;
        if(can_show_bunnies_section){
            (team_rivals_tab.findViewById(R.id.bunnies_wrap)).setVisibility(View.VISIBLE);
            ((TextView)team_rivals_tab.findViewById(R.id.team_rivals_bunnies_count)).setText(bunnies_count + "");
            LinearLayout team_rivals_container = (LinearLayout)team_rivals_tab.findViewById(R.id.bunnies_container);
            if(bunnies.size() == 0){
                team_rivals_tab.findViewById(R.id.bunnies_errors_container).setVisibility(View.VISIBLE);
                ((TextView)team_rivals_tab.findViewById(R.id.bunnies_errors_container)).setText("No bunnies. Start hunting now!");
            }
            int bunny_row_number = 0;
            for(TeamRival rival : bunnies){
                renderTopRivalRow(rival, team_rivals_container, bunny_row_number);
                bunny_row_number++;
            }
        }else{
            (team_rivals_tab.findViewById(R.id.bunnies_wrap)).setVisibility(View.GONE);
        }

        LinearLayout team_rivals_container = (LinearLayout)team_rivals_tab.findViewById(R.id.rivals_container);
        if(top_rivals.size() == 0){
            team_rivals_tab.findViewById(R.id.bunnies_errors_container).setVisibility(View.VISIBLE);
            ((TextView)team_rivals_tab.findViewById(R.id.bunnies_errors_container)).setText("No Rivals. Start one now!");
        }
        for(TeamRival rival : top_rivals){
            renderTopRivalRow(rival, team_rivals_container, row_number);
            row_number++;
        }
    }

    /**
     * Row for a rival or a bunny. A rival id of -1 leaves the row without a link, and an empty or
     * null logo falls back to logo_11.
     */
    public void renderTopRivalRow(final TeamRival rival, LinearLayout team_rivals_container, int row_number){
        View top_rivals_row = getLayoutInflater().inflate(R.layout.team_rival_row, team_rivals_container, false);
        ((TextView)top_rivals_row.findViewById(R.id.rival_team_name)).setText(rival.rival_team.value);
        if(rival.rival_team.id != -1){
            top_rivals_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    application.openDeepLinkUrl("http://evrira.com/teams/" + rival.rival_team.id);
                }
            });
        }
        if(!rival.is_bunny)
            ((TextView)top_rivals_row.findViewById(R.id.rivalry_date)).setText(rival.rivalry_start_date);
        if(rival.rival_team_logo != null && !rival.rival_team_logo.equals("")){
            Picasso.with(TeamViewActivity.this).load(rival.rival_team_logo).into((ImageView)top_rivals_row.findViewById(R.id.home_team_logo_image_rival));
        }else{
            ((ImageView) top_rivals_row.findViewById(R.id.home_team_logo_image_rival)).setImageResource(getResources().getIdentifier("logo_11", "drawable", getPackageName()));
        }
        // Bunny rows hide the since date, bars and score card and show the bunny badge; other rows
        // show them.
        if(rival.is_bunny){
            top_rivals_row.findViewById(R.id.since_container).setVisibility(View.INVISIBLE);
            top_rivals_row.findViewById(R.id.team_overview_head_to_head).setVisibility(View.GONE);
            top_rivals_row.findViewById(R.id.score_card_container).setVisibility(View.GONE);
            top_rivals_row.findViewById(R.id.bunny_logo).setVisibility(View.VISIBLE);
            top_rivals_row.findViewById(R.id.bunny_logo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast toast = Toast.makeText(TeamViewActivity.this, "Bunny", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }else{
            top_rivals_row.findViewById(R.id.since_container).setVisibility(View.VISIBLE);
            top_rivals_row.findViewById(R.id.team_overview_head_to_head).setVisibility(View.VISIBLE);
            top_rivals_row.findViewById(R.id.score_card_container).setVisibility(View.VISIBLE);
            top_rivals_row.findViewById(R.id.bunny_logo).setVisibility(View.GONE);
        }
        // Bars weigh as in renderHeadToHead: equal when both counts are 0, otherwise by wins.
        if(rival.user_wins == 0 && rival.rival_wins == 0){
            top_rivals_row.findViewById(R.id.team_overview_first_head_to_head_bar).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            top_rivals_row.findViewById(R.id.team_overview_second_head_to_head_bar).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }else{
            top_rivals_row.findViewById(R.id.team_overview_first_head_to_head_bar).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, rival.user_wins));
            top_rivals_row.findViewById(R.id.team_overview_second_head_to_head_bar).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, rival.rival_wins));
        }
        ((TextView) top_rivals_row.findViewById(R.id.head_to_head_team_one)).setText(team.name);
        ((TextView) top_rivals_row.findViewById(R.id.head_to_head_team_one_score)).setText(rival.user_wins + "");
        ((TextView) top_rivals_row.findViewById(R.id.head_to_head_team_two)).setText(rival.rival_team.value);
        ((TextView) top_rivals_row.findViewById(R.id.head_to_head_team_two_score)).setText(rival.rival_wins + "");
        setZebraStyle(row_number, top_rivals_row);
        team_rivals_container.addView(top_rivals_row);
    }

    /**
     * Draws the loaded messages, scrolls down, wires the send button and pull-to-refresh, and
     * joins the socket room. It needs team_chat_tab, messages and chat_box_id from the chat box
     * reply.
     */
    public void renderTalk(){
        View initial_loader = team_chat_tab.findViewById(R.id.initial_loader);
        initial_loader.setVisibility(View.GONE);
        // Built from the chat box id and the current time in milliseconds; sent with each message
        // this screen submits.
        chatbox_subscriber_id = "Chatbox:" + chat_box_id + ":" + System.currentTimeMillis();
        // starting_message_id starts at the first loaded message's id, or 0 if there are none.
        if(messages.size() > 0){
            starting_message_id = messages.get(0).id;
        }else{
            starting_message_id = 0;
        }
        ChatBoxHelper.addMessagesToList(messages, team_chat_tab, TeamViewActivity.this, current_user_data.team_id);
        ScrollToBottom(team_chat_tab);
        View league_message_submit = team_chat_tab.findViewById(R.id.league_message_submit);
        league_message_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitMessage();
            }
        });
        createChatBoxSocket();
        refreshLayout = (SwipeRefreshLayout) team_chat_tab.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        // 154 and 184 dp are converted to pixels for the refresh spinner's start and end offsets.
        int refreshingStartOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 154, getResources().getDisplayMetrics());
        int refreshingEndOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 184, getResources().getDisplayMetrics());
        refreshLayout.setProgressViewOffset(true, refreshingStartOffset, refreshingEndOffset);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh asks for the messages after the ones already held, relative to
                // starting_message_id. The spinner stops on both success and failure.
                application.getApiService().getChatBoxMessages(chat_box_id, messages.size(), starting_message_id, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject jsonObject, Response response) {
                        handleMoreMessagesResponse(jsonObject);
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        refreshLayout.setRefreshing(false);
                        processServerError(error, ERROR_TYPE_TOAST);
                    }
                });
            }
        });
    }

    /**
     * Sends the typed text with the chat box id, starting_message_id and subscriber id; the reply
     * goes to handleSubmitMessageResponse.
     */
    public void submitMessage(){
        application.getApiService().submitChatboxMessage(chat_box_id, ((EditText)team_chat_tab.findViewById(R.id.league_message_content)).getText().toString(), starting_message_id, chatbox_subscriber_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                handleSubmitMessageResponse(jsonObject);
            }

            @Override
            public void failure(RetrofitError error) {
                processServerError(error, 0);
            }
        });
    }

    public void handleSubmitMessageResponse(JsonObject jsonObject){
        processServerResponse(jsonObject, true, null);
        if(jsonObject.get("status").getAsString().equals("SUCCESS")){
            List<LeagueMessage> recorded_messages = (List) new Gson().fromJson(jsonObject.get("messages"), new TypeToken<List<LeagueMessage>>() {}.getType());
            // Walks the reply from last to first, putting each message at index 0, so the block
            // keeps its order at the head of messages: [a, b] ends as a, b, then the old messages,
            // and starting_message_id ends at a's id.
            for(int i=recorded_messages.size()-1;i>=0;i--){
                LeagueMessage recorded_message = recorded_messages.get(i);
                messages.add(0, recorded_message);
                ChatBoxHelper.renderMessage(team_chat_tab, recorded_message, getLayoutInflater(), true, current_user_data.team_id, this);
                starting_message_id = recorded_message.id;
            }
            ((EditText)team_chat_tab.findViewById(R.id.league_message_content)).setText(null);
            ScrollToBottom(team_chat_tab);
        }
    }

    /**
     * Posts the scroll, so it runs after pending layout, once the new rows have their height.
     */
    public void ScrollToBottom(View league_tab){
        final ScrollView scroll_layout = (ScrollView) league_tab.findViewById(R.id.scroll_layout);
        scroll_layout.post(new Runnable() {
            @Override
            public void run() {
                scroll_layout.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Appends the returned messages to messages and to the list. When has_more_messages is false,
     * a toast says there are no more.
     */
    public void handleMoreMessagesResponse(JsonObject jsonObject){
        processServerResponse(jsonObject, true, null);
        if(jsonObject.get("status").getAsString().equals("SUCCESS")){
            List<LeagueMessage> recorded_messages = (List) new Gson().fromJson(jsonObject.get("messages"), new TypeToken<List<LeagueMessage>>() {}.getType());
            for(int i=0;i<recorded_messages.size();i++){
                messages.add(recorded_messages.get(i));
            }
            ChatBoxHelper.addMessagesToList(recorded_messages, team_chat_tab, TeamViewActivity.this, current_user_data.team_id);
            has_more_messages = jsonObject.get("has_more_messages").getAsBoolean();
            if(!has_more_messages){
                Toast.makeText(getApplicationContext(), "No more messages!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches a pushed message by id and appends it, moving starting_message_id to it. Failures
     * and non-SUCCESS replies change nothing.
     */
    public void renderNewChatBoxMessageId(String message_id){
        application.getApiService().getChatBoxMessage(message_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                if(jsonObject.get("status").getAsString().equals("SUCCESS")){
                    LeagueMessage league_message = new Gson().fromJson(jsonObject.get("message"), LeagueMessage.class);
                    messages.add(league_message);
                    ChatBoxHelper.renderMessage(team_chat_tab, league_message, getLayoutInflater(), true, current_user_data.team_id, TeamViewActivity.this);
                    starting_message_id = league_message.id;
                }
            }

            @Override
            public void failure(RetrofitError error) { }
        });
    }

    /**
     * Joins the room named "chatbox:" plus the id and attaches the new_message listener.
     */
    public void createChatBoxSocket(){
        application.joinChatBoxRoom("chatbox:" + chat_box_id);
        application.attachChatBoxListener("new_message", onNewChatMessage);
    }

    /**
     * Rejoins the room once a chat box is known, pairing with the leave in onPause.
     */
    @Override
    public void onResume(){
        super.onResume();
        if(chat_box_id != -1){
            createChatBoxSocket();
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        if(chat_box_id != -1){
            application.leaveChatBoxRoom("chatbox:" + chat_box_id);
        }
    }

    /**
     * Builds the pending requests tab: received and sent league switches, received and sent
     * challenges, bilateral series requests and donation requests.
     */
    public void renderPendingRequestsTab(int position)
    {
        tab_pages_is_rendered.set(position, true);
        final LinearLayout wrapper = (LinearLayout)tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
        // requests_tab is set before the request so later handlers can search it by tag; it joins
        // the wrapper, and the loader goes, only on SUCCESS.
        requests_tab = (LinearLayout)getLayoutInflater().inflate(R.layout.team_pending_requests_tab, wrapper, false);
        application.getApiService().teamPendingRequests(new Callback<JsonObject>()
        {
            @Override
            public void success(JsonObject jsonObject, Response response)
            {
                processServerResponse(jsonObject, true, null);
                if(jsonObject.get("status").getAsString().equals("SUCCESS"))
                {
                    View initial_loader = wrapper.findViewById(R.id.initial_loader);
                    wrapper.removeView(initial_loader);
                    Type donation_request_type = new TypeToken<List<PointsDonationRequest>>()
                    {

                    }
                    .getType();
                    List<PointsDonationRequest> donation_requests_list = (List) new Gson().fromJson(jsonObject.get("donation_requests_list"), donation_request_type);
                    league_switch_requests = (List) new Gson().fromJson(jsonObject.get("league_switch_requests"), new TypeToken<List<LeagueSwitchRequest>>(){}.getType());
                    league_switch_requests_sent = (List) new Gson().fromJson(jsonObject.get("league_switch_requests_sent"), new TypeToken<List<LeagueSwitchRequest>>(){}.getType());
                    requests = (ArrayList) new Gson().fromJson(jsonObject.get("requests"), new TypeToken<List<Challenge>>(){}.getType());
                    sent_requests = (ArrayList) new Gson().fromJson(jsonObject.get("sent_requests"), new TypeToken<List<Challenge>>(){}.getType());
                    bilateral_requests = (List) new Gson().fromJson(jsonObject.get("bilateral_requests"), new TypeToken<List<BilateralSeries>>(){}.getType());
                    // Received league switch requests get accept and reject, sent ones cancel; an
                    // empty list shows its message instead.
                    LinearLayout league_switch_layout = (LinearLayout)requests_tab.findViewById(R.id.pending_league_switch_requests);
                    league_switch_layout.setVisibility(league_switch_requests.size() > 0 ? View.VISIBLE : View.GONE);
                    requests_tab.findViewById(R.id.no_league_switch_requests).setVisibility(league_switch_requests.size() > 0 ? View.GONE : View.VISIBLE);
                    for(LeagueSwitchRequest league_switch_request : league_switch_requests)
                        renderLeagueSwitchRequest(league_switch_request, league_switch_layout, false);
                    LinearLayout league_switch_sent_layout = (LinearLayout)requests_tab.findViewById(R.id.pending_league_switch_requests_sent);
                    league_switch_sent_layout.setVisibility(league_switch_requests_sent.size() > 0 ? View.VISIBLE : View.GONE);
                    requests_tab.findViewById(R.id.no_league_switch_requests_sent).setVisibility(league_switch_requests_sent.size() > 0 ? View.GONE : View.VISIBLE);
                    for(LeagueSwitchRequest league_switch_request : league_switch_requests_sent)
                        renderLeagueSwitchRequest(league_switch_request, league_switch_sent_layout, true);
                    // A null or empty list shows its "no requests" view instead of rows.
                    LinearLayout challenges_received_layout = (LinearLayout)requests_tab.findViewById(R.id.challenge_requests_received);
                    if(requests == null || requests.size() == 0)
                        requests_tab.findViewById(R.id.no_challenge_requests_received).setVisibility(View.VISIBLE);
                    else
                        for(Challenge challenge_request : requests)
                            challenges_received_layout.addView(renderChallengeRequest(challenge_request, challenges_received_layout));
                    LinearLayout challenges_sent_layout = (LinearLayout)requests_tab.findViewById(R.id.challenge_requests_sent);
                    if(sent_requests == null || sent_requests.size() == 0)
                        requests_tab.findViewById(R.id.no_challenge_requests_sent).setVisibility(View.VISIBLE);
                    else
                        for(Challenge challenge_sent_request : sent_requests)
                            challenges_sent_layout.addView(renderChallengeSentRequest(challenge_sent_request, challenges_sent_layout));
                    LinearLayout bilateral_layout = (LinearLayout)requests_tab.findViewById(R.id.bilateral_requests_received);
                    if(bilateral_requests == null || bilateral_requests.size() == 0)
                        requests_tab.findViewById(R.id.no_bilateral_requests_received).setVisibility(View.VISIBLE);
                    else
                        for(BilateralSeries bilateral_request : bilateral_requests)
                            bilateral_layout.addView(renderBilateralRequest(bilateral_request));

                    // Donation rows are added to the donation list inside requests_tab.
                    if(donation_requests_list != null && donation_requests_list.size() > 0){
                        for(PointsDonationRequest donation_request : donation_requests_list)
                        {
                            displayDonationRequest(donation_request);
                        }
                    }else{
                        requests_tab.findViewById(R.id.no_fb_donation_requests).setVisibility(View.VISIBLE);
                    }

                    wrapper.addView(requests_tab);
                }
            }

            @Override
            public void failure(RetrofitError error)
            {
                processServerError(error, 0);
            }

        });
    }

    /**
     * Builds a donation row. A next level name starting with "an " or "a " is coloured after the
     * article: for "an Expert" the colour comes from "Expert" and the span starts at index 3;
     * other names stay uncoloured. The suggested gift is half the points by integer division, so
     * 25 gives 12.
     */
    public void displayDonationRequest(final PointsDonationRequest donation_request)
    {
        final LinearLayout donation_list = (LinearLayout)requests_tab.findViewById(R.id.donation_list);
        final View donation_request_row = getLayoutInflater().inflate(R.layout.donation_request_row, donation_list, false);
        String next_level_name = donation_request.next_level_name;
        final int color_start_index;
        if(donation_request.next_level_name.startsWith("an "))
        {
            next_level_name = donation_request.next_level_name.replace("an ", "");
            color_start_index = 3;
        }
        else if(donation_request.next_level_name.startsWith("a "))
        {
            next_level_name = donation_request.next_level_name.replace("a ", "");
            color_start_index = 2;
        }
        else
        {
            color_start_index = -1;
        }
        SpannableString next_level_string = new SpannableString(donation_request.next_level_name);
        SpannableString user_name_string = new SpannableString(donation_request.user.user_name);
        if(color_start_index != -1){
            next_level_string.setSpan(new ForegroundColorSpan(Color.parseColor(ApplicationHelper.getPrimarySkillColor(next_level_name))), color_start_index, next_level_string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        user_name_string.setSpan(new ForegroundColorSpan(Color.parseColor(ApplicationHelper.getManagerLevelColor(donation_request.user.manager_level))), 0, user_name_string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) donation_request_row.findViewById(R.id.request_string)).setText(TextUtils.concat(user_name_string, " needs " + donation_request.donation_points + " points to become ", next_level_string, new SpannableString(" " + Html.fromHtml("Manager. Donate <b>" + donation_request.donation_points / 2) + " points, the Evrira Council will donate the rest!")));
        Picasso.with(TeamViewActivity.this).load(donation_request.user.profile_picture_url).transform(new RoundedTransformation(5, 0)).placeholder(R.drawable.default_manager_pic).into((ImageView)donation_request_row.findViewById(R.id.asking_user_image));
        donation_request_row.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                acceptDonationRequest(donation_request.id, donation_request_row);
            }
        });
        donation_request_row.findViewById(R.id.ignore).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                rejectDonationRequest(donation_request.id, donation_request_row);
            }
        });
        // The tag lets handleRequestAcceptRejectData find this row from the reply's request_id.
        donation_request_row.setTag("donation_request_tag_id_" + donation_request.id);
        LinearLayout.LayoutParams layout_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_param.setMargins(0, 10, 0, 10);
        donation_request_row.setLayoutParams(layout_param);
        donation_list.addView(donation_request_row);
    }

    /**
     * Hides the buttons and shows the loader before the call; the reply finds the row again by tag
     * instead of using this view.
     */
    public void acceptDonationRequest(int donation_request_id, View donation_request_view)
    {
        donation_request_view.findViewById(R.id.request_buttons).setVisibility(View.GONE);
        donation_request_view.findViewById(R.id.loader).setVisibility(View.VISIBLE);
        application.getApiService().acceptDonationRequest(donation_request_id, new Callback<JsonObject>()
        {
            @Override
            public void success(JsonObject jsonObject, Response response)
            {
                handleRequestAcceptRejectData(jsonObject, true);
            }

            @Override
            public void failure(RetrofitError error)
            {
                processServerError(error, 0);
            }

        });
    }

    /**
     * Same flow as acceptDonationRequest, with the reject call.
     */
    public void rejectDonationRequest(int donation_request_id, View donation_request_view)
    {
        donation_request_view.findViewById(R.id.request_buttons).setVisibility(View.GONE);
        donation_request_view.findViewById(R.id.loader).setVisibility(View.VISIBLE);
        application.getApiService().rejectDonationRequest(donation_request_id, new Callback<JsonObject>()
        {
            @Override
            public void success(JsonObject jsonObject, Response response)
            {
                handleRequestAcceptRejectData(jsonObject, false);
            }

            @Override
            public void failure(RetrofitError error)
            {
                processServerError(error, 0);
            }

        });
    }

    /**
     * Reads request_id and message whatever the status, finds the row by tag, shows the message
     * and hides the loader; SUCCESS adds the highlight background.
     */
    public void handleRequestAcceptRejectData(JsonObject jsonObject, Boolean accepted)
    {
        processServerResponse(jsonObject, true, null);
        int donation_request_id = jsonObject.get("request_id").getAsInt();
        String message = jsonObject.get("message").getAsString();
        LinearLayout request_row = (LinearLayout)requests_tab.findViewWithTag("donation_request_tag_id_" + donation_request_id);
        request_row.findViewById(R.id.request_buttons).setVisibility(View.GONE);
        TextView response_string = (TextView)request_row.findViewById(R.id.response_string);
        response_string.setText(message);
        response_string.setVisibility(View.VISIBLE);
        if(jsonObject.get("status").getAsString().equals("SUCCESS"))
        {
            response_string.setBackgroundColor(Color.parseColor("#C28100"));

        }
        request_row.findViewById(R.id.loader).setVisibility(View.GONE);
    }

    /**
     * Builds a received bilateral series row. The message starts with the challenger's name, and
     * the span over that name links to their team. A positive bounty is added to the message and
     * to the bounty icon's tooltip.
     */
    public View renderBilateralRequest(final BilateralSeries bilateral_request)
    {
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        final LinearLayout challenge_request_row = (LinearLayout)inflater.inflate(R.layout.challenge_request_list_item, null, false);
        String message = bilateral_request.challenger_team.value + " have challenged us for a Bilateral Series '" + bilateral_request.name + "'";
        if (bilateral_request.bounty > 0) {
            message += " for a bounty of " + getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(bilateral_request.bounty);
        }
        SpannableString spannable_message = new SpannableString(message);
        spannable_message.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(View view)
            {
                application.openDeepLinkUrl("http://evrira.com/teams/" + bilateral_request.challenger_team.id);
            }
        }
        , 0, bilateral_request.challenger_team.value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        //rendering challenge request for bilateral match
        challenge_request_row.findViewById(R.id.clock_wrap).setVisibility(View.GONE);
        // The summary text uses LinkMovementMethod so the ClickableSpan receives taps; the match
        // list stays hidden until Show Details.
        challenge_request_row.findViewById(R.id.match_pitch_wrap).setVisibility(View.GONE);
        ((TextView) challenge_request_row.findViewById(R.id.request_string)).setVisibility(View.VISIBLE);
        ((TextView) challenge_request_row.findViewById(R.id.request_string)).setText(spannable_message);
        ((TextView) challenge_request_row.findViewById(R.id.request_string)).setMovementMethod(LinkMovementMethod.getInstance());

        displayChallengeUserProfile(challenge_request_row, bilateral_request.challenger_team_model);
        // Fills the five match slots in order from matches 0 to 4, so the series needs at least
        // five matches or get throws.
        int i=0;
        for(int id : Arrays.asList(new Integer[]{R.id.match_1, R.id.match_2, R.id.match_3, R.id.match_4, R.id.match_5})){
            Match match = bilateral_request.matches.get(i);
            ((TextView) challenge_request_row.findViewById(id)).setText(match.getMatchCardStartDate() + " - " + match.pitch_type);
            i++;
        }

        ((ImageView) challenge_request_row.findViewById(R.id.take_loan_player)).setImageResource(R.drawable.take_loan_player_enable);
        assignTooltip("You can use Alliance Loan player in this match",
                challenge_request_row, R.id.take_loan_player);
        if (bilateral_request.bounty > 0) {
            ((ImageView) challenge_request_row.findViewById(R.id.bounty)).setImageResource(R.drawable.bounty_enable);
            assignTooltip("Bounty: Rs " + bilateral_request.bounty,
                    challenge_request_row, R.id.bounty);
        } else {
            ((ImageView) challenge_request_row.findViewById(R.id.bounty)).setImageResource(R.drawable.bounty_disable);
            assignTooltip("This series has no bounty",
                    challenge_request_row, R.id.bounty);
        }
        ((ImageView) challenge_request_row.findViewById(R.id.can_get_achievement)).setImageResource(R.drawable.can_get_achievement_enable);
        assignTooltip("Achievements against this opponent will be counted.", challenge_request_row, R.id.can_get_achievement);
        ((Button) challenge_request_row.findViewById(R.id.accept)).setVisibility(View.VISIBLE);
        ((Button) challenge_request_row.findViewById(R.id.buy_credits)).setVisibility(View.VISIBLE);
        ((Button) challenge_request_row.findViewById(R.id.buy_credits)).setText("Show Details");
        ((Button) challenge_request_row.findViewById(R.id.buy_credits)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Button) challenge_request_row.findViewById(R.id.buy_credits)).setVisibility(View.GONE);
                ((Button) challenge_request_row.findViewById(R.id.accept)).setVisibility(View.VISIBLE);
                ((LinearLayout) challenge_request_row.findViewById(R.id.match_pitch_wrap)).setVisibility(View.VISIBLE);
                ((LinearLayout) challenge_request_row.findViewById(R.id.request_message_wrap)).setVisibility(View.VISIBLE);
                ((Button) challenge_request_row.findViewById(R.id.ignore)).setText("Ignore");
                ((Button) challenge_request_row.findViewById(R.id.ignore)).setBackgroundColor(Color.parseColor("#444444"));
                ((TextView) challenge_request_row.findViewById(R.id.request_string)).setVisibility(View.GONE);
            }
        });
        ((Button) challenge_request_row.findViewById(R.id.accept)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptBilateralRequest(bilateral_request.id, challenge_request_row);
            }
        });
        ((Button) challenge_request_row.findViewById(R.id.ignore)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rejectBilateralRequest(bilateral_request.id, challenge_request_row);
            }
        });
        LinearLayout.LayoutParams layout_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_param.setMargins(0, 10, 0, 10);
        challenge_request_row.setLayoutParams(layout_param);
        return challenge_request_row;
    }

    /**
     * Hides the buttons and shows the loader, then sends accept; the reply goes only to
     * processServerResponse, so the row keeps the loader.
     */
    public void acceptBilateralRequest(int bilateral_request_id, LinearLayout bilateral_request_row){
        bilateral_request_row.findViewById(R.id.request_buttons).setVisibility(View.GONE);
        ((ProgressBar) bilateral_request_row.findViewById(R.id.loader)).setVisibility(View.VISIBLE);
        application.getApiService().acceptBilateralRequest(bilateral_request_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                processServerResponse(jsonObject, true, null);
            }

            @Override
            public void failure(RetrofitError error) {
                processServerError(error, 0);
            }
        });
    }

    /**
     * Same as acceptBilateralRequest, with the reject call.
     */
    public void rejectBilateralRequest(int bilateral_request_id, LinearLayout bilateral_request_row){
        bilateral_request_row.findViewById(R.id.request_buttons).setVisibility(View.GONE);
        ((ProgressBar) bilateral_request_row.findViewById(R.id.loader)).setVisibility(View.VISIBLE);
        application.getApiService().rejectBilateralRequest(bilateral_request_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                processServerResponse(jsonObject, true, null);
            }

            @Override
            public void failure(RetrofitError error) {
                processServerError(error, 0);
            }
        });
    }

    /**
     * Shows the message as a centred short toast when the given view is tapped.
     */
    public void assignTooltip(final String tooltip_message, final LinearLayout challenge_request_row, int tooltip_id)
    {
        challenge_request_row.findViewById(tooltip_id).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Toast toast = Toast.makeText(TeamViewActivity.this, tooltip_message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

        });
    }

    /**
     * A null drawable leaves the dummy logo in place; otherwise the real logo shows and the dummy
     * is hidden.
     */
    public void setClubLogo(Drawable club_logo_icon, View challenge_request_row, int club_logo, int dummy_club_logo)
    {
        ImageView challenger_logo = (ImageView)challenge_request_row.findViewById(club_logo);
        if(club_logo_icon != null)
        {
            challenger_logo.setImageDrawable(club_logo_icon);
            challenger_logo.setVisibility(View.VISIBLE);
            challenge_request_row.findViewById(dummy_club_logo).setVisibility(View.GONE);
        }
    }

    /**
     * Sent challenge row: the challenged team's profile when it has a user, else the request
     * message. Withdraw appears when allowed; otherwise the second button is hidden. The row is
     * tagged with challenge_sent_request_tag_id_ and the id.
     */
    public View renderChallengeSentRequest(final Challenge challenge_sent_request, LinearLayout challenge_sent_requests_wrapper)
    {
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService("layout_inflater");
        final LinearLayout challenge_sent_request_row = (LinearLayout)getLayoutInflater().inflate(R.layout.challenge_request_list_item, challenge_sent_requests_wrapper, false);
        if(challenge_sent_request.challenged_team.user != null)
        {
            displayChallengeUserProfile(challenge_sent_request_row, challenge_sent_request.challenged_team);
        }
        else if(challenge_sent_request.message != null)
        {
            ((TextView)challenge_sent_request_row.findViewById(R.id.request_message)).setText(challenge_sent_request.message);
            challenge_sent_request_row.findViewById(R.id.request_message).setVisibility(View.VISIBLE);
        }
        renderChallengeRequestListCommonElements(challenge_sent_request_row, challenge_sent_request);
        if(challenge_sent_request.can_see_withdraw_button)
        {
            ((TextView)challenge_sent_request_row.findViewById(R.id.ignore)).setText("Withdraw");
            ((Button)challenge_sent_request_row.findViewById(R.id.ignore)).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    withdrawChallengeRequest(challenge_sent_request.id, challenge_sent_request_row);
                }
            });
        }
        else
        {
            ((TextView)challenge_sent_request_row.findViewById(R.id.ignore)).setVisibility(View.GONE);
        }
        challenge_sent_request_row.setTag("challenge_sent_request_tag_id_" + challenge_sent_request.id);
        LinearLayout.LayoutParams layout_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_param.setMargins(0, 10, 0, 10);
        challenge_sent_request_row.setLayoutParams(layout_param);
        return challenge_sent_request_row;
    }

    /**
     * The team parameter hides the field, so team here is the challenger or challenged team, not
     * the page's. Name, colour and picture need a user; the team name and its link are set either
     * way.
     */
    public void displayChallengeUserProfile(LinearLayout challenge_sent_request_row, final Team team)
    {
        if(team.user != null)
        {
            ((TextView)challenge_sent_request_row.findViewById(R.id.challenger_username)).setText(team.user.user_name);
            ((TextView)challenge_sent_request_row.findViewById(R.id.challenger_username)).setTextColor(Color.parseColor(team.user.getManagerLevelColor()));

            if(team.user.profile_picture_url != null)
            {
                Picasso.with(TeamViewActivity.this).load(team.user.profile_picture_url).transform(new RoundedTransformation(5, 0)).placeholder(R.drawable.default_manager_pic).into((ImageView)challenge_sent_request_row.findViewById(R.id.challenger_pic));
            }
        }
        ((TextView)challenge_sent_request_row.findViewById(R.id.challenger_teamname)).setText(team.name);

        challenge_sent_request_row.findViewById(R.id.challenger_name_wrap).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                application.openDeepLinkUrl("http://evrira.com/teams/" + team.id);
            }

        });
    }

    /**
     * Sets match type, pitch and start time, then each option icon with its enabled or disabled
     * image and a toast tooltip.
     */
    public void renderChallengeRequestListCommonElements(LinearLayout challenge_sent_request_row, Challenge challenge_sent_request)
    {
        ((TextView)challenge_sent_request_row.findViewById(R.id.match_type)).setText(challenge_sent_request.match_type);
        ((TextView)challenge_sent_request_row.findViewById(R.id.pitch_type)).setText(" on " + challenge_sent_request.pitch_type);
        assignTooltip(challenge_sent_request.venue_string, challenge_sent_request_row, R.id.pitch_type);
        // show_asap shows "Immediately" with an explaining tooltip; otherwise the scheduled date
        // shows.
        if(challenge_sent_request.show_asap)
        {
            ((TextView)challenge_sent_request_row.findViewById(R.id.show_time)).setText("Immediately");
            assignTooltip("Match will start when you set the lineup (by default match starts in next 15 minutes after accepting request)",
                    challenge_sent_request_row, R.id.show_time);
        }
        else
        {
            ((TextView)challenge_sent_request_row.findViewById(R.id.show_time)).setText(challenge_sent_request.getMatchScheduleDate());
        }
        if(challenge_sent_request.take_loan_player)
        {
            ((ImageView)challenge_sent_request_row.findViewById(R.id.take_loan_player)).setImageResource(R.drawable.take_loan_player_enable);
            assignTooltip("You can use Alliance Loan player in this match",
                    challenge_sent_request_row, R.id.take_loan_player);
        }
        else
        {
            ((ImageView)challenge_sent_request_row.findViewById(R.id.take_loan_player)).setImageResource(R.drawable.take_loan_player_disable);
            assignTooltip("You can NOT use Alliance Loan player in this match",
                    challenge_sent_request_row, R.id.take_loan_player);
        }
        if(challenge_sent_request.is_blitz_mode)
        {
            ((ImageView)challenge_sent_request_row.findViewById(R.id.is_blitz_mode)).setImageResource(R.drawable.is_blitz_mode_enable);
            assignTooltip("This match is in Blitz Mode",
                    challenge_sent_request_row, R.id.is_blitz_mode);
        }
        else
        {
            ((ImageView)challenge_sent_request_row.findViewById(R.id.is_blitz_mode)).setImageResource(R.drawable.is_blitz_mode_disable);
            assignTooltip("This match is Not in Blitz Mode",
                    challenge_sent_request_row, R.id.is_blitz_mode);
        }
        if(challenge_sent_request.is_captain_mode)
        {
            ((ImageView)challenge_sent_request_row.findViewById(R.id.is_captain_mode)).setImageResource(R.drawable.is_captain_mode_enable);
            assignTooltip("This match is in Captain Mode",
                    challenge_sent_request_row, R.id.is_captain_mode);
        }
        else
        {
            ((ImageView)challenge_sent_request_row.findViewById(R.id.is_captain_mode)).setImageResource(R.drawable.is_captain_mode_disable);
            assignTooltip("This match is Not in Captain Mode",
                    challenge_sent_request_row, R.id.is_captain_mode);
        }
        if(challenge_sent_request.bounty > 0)
        {
            ((ImageView)challenge_sent_request_row.findViewById(R.id.bounty)).setImageResource(R.drawable.bounty_enable);
            assignTooltip("Bounty: Rs " + challenge_sent_request.bounty,
                    challenge_sent_request_row, R.id.bounty);
        }
        else
        {
            ((ImageView)challenge_sent_request_row.findViewById(R.id.bounty)).setImageResource(R.drawable.bounty_disable);
            assignTooltip("This match has no bounty",
                    challenge_sent_request_row, R.id.bounty);
        }
        if(challenge_sent_request.can_get_achievement)
        {
            ((ImageView)challenge_sent_request_row.findViewById(R.id.can_get_achievement)).setImageResource(R.drawable.can_get_achievement_enable);
            assignTooltip("Achievements against this opponent will be counted.",
                    challenge_sent_request_row, R.id.can_get_achievement);
        }
        else
        {
            ((ImageView)challenge_sent_request_row.findViewById(R.id.can_get_achievement)).setImageResource(R.drawable.can_get_achievement_disable);
            assignTooltip("This Team is very new to Evrira. Matches against them will not give us any 'Achievements' benefit.",
                    challenge_sent_request_row, R.id.can_get_achievement);
        }
        // A bet of 1 shows one credit icon, 2 or more show two, and 0 or less shows the FREE icon.
        if(challenge_sent_request.bet_credits > 0)
        {
            if(challenge_sent_request.bet_credits >= 1)
            {
                ((ImageView)challenge_sent_request_row.findViewById(R.id.credit_one)).setVisibility(View.VISIBLE);
                ((ImageView)challenge_sent_request_row.findViewById(R.id.credit_one)).setImageResource(R.drawable.credits_enable);
                assignTooltip(challenge_sent_request.credits_message, challenge_sent_request_row, R.id.credit_one);
            }
            if(challenge_sent_request.bet_credits >= 2)
            {
                ((ImageView)challenge_sent_request_row.findViewById(R.id.credits_two)).setVisibility(View.VISIBLE);
                ((ImageView)challenge_sent_request_row.findViewById(R.id.credits_two)).setImageResource(R.drawable.credits_enable);
                assignTooltip(challenge_sent_request.credits_message, challenge_sent_request_row, R.id.credits_two);
            }
        }
        else
        {
            ((ImageView)challenge_sent_request_row.findViewById(R.id.credits_disabled)).setVisibility(View.VISIBLE);
            ((ImageView)challenge_sent_request_row.findViewById(R.id.credits_disabled)).setImageResource(R.drawable.credits_disable);
            assignTooltip("FREE!", challenge_sent_request_row, R.id.credits_disabled);
        }
    }

    /**
     * Failure restores the buttons. A reply goes to the status handler and then to
     * restoreChallengeRequestRow, which undoes the hiding when the status is not SUCCESS.
     */
    public void acceptChallengeRequest(int challenge_request_id, final LinearLayout challenge_request_row)
    {
        challenge_request_row.findViewById(R.id.request_buttons).setVisibility(View.GONE);
        ((ProgressBar) challenge_request_row.findViewById(R.id.loader)).setVisibility(View.VISIBLE);
        application.getApiService().acceptChallengeRequest(challenge_request_id, new Callback<JsonObject>()
        {
            @Override
            public void success(JsonObject jsonObject, Response response)
            {
                handleChallengeRequestAcceptRejectData(jsonObject, true);
                restoreChallengeRequestRow(jsonObject, challenge_request_row);
            }

            @Override
            public void failure(RetrofitError error)
            {
                challenge_request_row.findViewById(R.id.request_buttons).setVisibility(View.VISIBLE);
                challenge_request_row.findViewById(R.id.loader).setVisibility(View.GONE);
                processServerError(error, 0);
            }

        });
    }

    /**
     * Withdraws a sent challenge; a failure brings the buttons back.
     */
    public void withdrawChallengeRequest(int challenge_request_id, final LinearLayout challenge_request_row)
    {
        challenge_request_row.findViewById(R.id.request_buttons).setVisibility(View.GONE);
        ((ProgressBar) challenge_request_row.findViewById(R.id.loader)).setVisibility(View.VISIBLE);
        application.getApiService().withdrawChallengeRequest(challenge_request_id, new Callback<JsonObject>()
        {
            @Override
            public void success(JsonObject jsonObject, Response response)
            {
                processServerResponse(jsonObject, true, null);
                if(jsonObject.get("status").getAsString().equals("SUCCESS"))
                {
                    // On success the row is left with just the confirmation message; any other
                    // reply brings the buttons back.
                    challenge_request_row.findViewById(R.id.request_buttons).setVisibility(View.GONE);
                    ((ProgressBar) challenge_request_row.findViewById(R.id.loader)).setVisibility(View.GONE);
                    ((TextView) challenge_request_row.findViewById(R.id.response_string)).setText(Html.fromHtml("Successfully <font color='#DD502E'><b>withdrawn</b></font> your challenge!"));
                    ((TextView) challenge_request_row.findViewById(R.id.response_string)).setVisibility(View.VISIBLE);
                }
                restoreChallengeRequestRow(jsonObject, challenge_request_row);
            }

            @Override
            public void failure(RetrofitError error)
            {
                challenge_request_row.findViewById(R.id.request_buttons).setVisibility(View.VISIBLE);
                challenge_request_row.findViewById(R.id.loader).setVisibility(View.GONE);
                processServerError(error, 0);
            }

        });
    }

    /**
     * Same flow as acceptChallengeRequest, with the reject call.
     */
    public void rejectChallengeRequest(int challenge_request_id, final LinearLayout challenge_request_row)
    {
        challenge_request_row.findViewById(R.id.request_buttons).setVisibility(View.GONE);
        ((ProgressBar) challenge_request_row.findViewById(R.id.loader)).setVisibility(View.VISIBLE);
        application.getApiService().rejectChallengeRequest(challenge_request_id, new Callback<JsonObject>()
        {

            @Override
            public void success(JsonObject jsonObject, Response response)
            {
                handleChallengeRequestAcceptRejectData(jsonObject, false);
                restoreChallengeRequestRow(jsonObject, challenge_request_row);
            }

            @Override
            public void failure(RetrofitError error)
            {
                challenge_request_row.findViewById(R.id.request_buttons).setVisibility(View.VISIBLE);
                challenge_request_row.findViewById(R.id.loader).setVisibility(View.GONE);
                processServerError(error, 0);
            }

        });
    }

    /**
     * On SUCCESS finds the received row by the reply's challenge_request_id tag, shows the message
     * with the success colour and hides the loader. When match_id is not -1, gotoSetOrder opens
     * for that match.
     */
    public void handleChallengeRequestAcceptRejectData(JsonObject jsonObject, Boolean is_accept)
    {
        processServerResponse(jsonObject, true, null);
        if(jsonObject.get("status").getAsString().equals("SUCCESS"))
        {
            int challenge_request_id = jsonObject.get("challenge_request_id").getAsInt();
            String response_string = jsonObject.get("message").getAsString();
            final int match_id = jsonObject.get("match_id").getAsInt();
            LinearLayout challenge_request_row = (LinearLayout)requests_tab.findViewWithTag("challenge_request_tag_id_" + challenge_request_id);
            challenge_request_row.findViewById(R.id.request_buttons).setVisibility(View.GONE);
            TextView response_message = (TextView) challenge_request_row.findViewById(R.id.response_string);
            response_message.setText(response_string);
            response_message.setVisibility(View.VISIBLE);
            if(jsonObject.get("status").getAsString().equals("SUCCESS"))
            {
                response_message.setBackgroundColor(Color.parseColor("#C28100"));
            }
            else if(jsonObject.get("status").getAsString().equals("VALIDATION_ERROR"))
            {
                response_message.setBackgroundColor(Color.parseColor("#F04124"));
            }
            else if(jsonObject.get("status").getAsString().equals("LESS_CREDITS_BALANCE"))
            {
                challenge_request_row.findViewById(R.id.request_buttons).setVisibility(View.VISIBLE);
                response_message.setBackgroundColor(Color.parseColor("#666666"));
            }
            ((ProgressBar) challenge_request_row.findViewById(R.id.loader)).setVisibility(View.GONE);
            if(match_id != -1)
            {
                gotoSetOrder(match_id);
            }
        }
    }

    /**
     * When the status is not SUCCESS, the buttons come back and the loader hides. VALIDATION_ERROR
     * and LESS_CREDITS_BALANCE replies that carry a message show it on red or grey.
     */
    private void restoreChallengeRequestRow(JsonObject jsonObject, LinearLayout challenge_request_row)
    {
        String status = jsonObject.get("status").getAsString();
        if(!status.equals("SUCCESS"))
        {
            challenge_request_row.findViewById(R.id.request_buttons).setVisibility(View.VISIBLE);
            challenge_request_row.findViewById(R.id.loader).setVisibility(View.GONE);
            if((status.equals("VALIDATION_ERROR") || status.equals("LESS_CREDITS_BALANCE")) && jsonObject.has("message"))
            {
                TextView response_message = (TextView) challenge_request_row.findViewById(R.id.response_string);
                response_message.setText(jsonObject.get("message").getAsString());
                response_message.setVisibility(View.VISIBLE);
                response_message.setBackgroundColor(Color.parseColor(status.equals("VALIDATION_ERROR") ? "#F04124" : "#666666"));
            }
        }
    }

    /**
     * Received challenge row. Accept shows when the bet is 0 credits or the viewer has enough;
     * otherwise a buy-credits button opens the credits page. The tag matches the one
     * handleChallengeRequestAcceptRejectData looks up.
     */
    public View renderChallengeRequest(final Challenge challenge_request, LinearLayout challenge_requests_wrapper)
    {
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService("layout_inflater");
        final LinearLayout challenge_request_row = (LinearLayout)getLayoutInflater().inflate(R.layout.challenge_request_list_item, challenge_requests_wrapper, false);
        displayChallengeUserProfile(challenge_request_row, challenge_request.challenger_team);
        if(challenge_request.message != null)
        {
            ((TextView)challenge_request_row.findViewById(R.id.request_message)).setVisibility(View.VISIBLE);
            ((TextView)challenge_request_row.findViewById(R.id.request_message)).setText(challenge_request.message);
            challenge_request_row.findViewById(R.id.request_message).setVisibility(View.VISIBLE);
        }
        renderChallengeRequestListCommonElements(challenge_request_row, challenge_request);
        if(challenge_request.bet_credits == 0 || challenge_request.enough_shot_balance)
        {
            challenge_request_row.findViewById(R.id.accept).setVisibility(View.VISIBLE);
        }
        else
        {
            challenge_request_row.findViewById(R.id.buy_credits).setVisibility(View.VISIBLE);
        }
        ((Button) challenge_request_row.findViewById(R.id.accept)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                acceptChallengeRequest(challenge_request.id, challenge_request_row);
            }
        });
        ((Button) challenge_request_row.findViewById(R.id.ignore)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                rejectChallengeRequest(challenge_request.id, challenge_request_row);
            }
        });
        ((Button) challenge_request_row.findViewById(R.id.buy_credits)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                gotoCredits(getLocalClassName());
            }
        });
        challenge_request_row.setTag("challenge_request_tag_id_" + challenge_request.id);
        LinearLayout.LayoutParams layout_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_param.setMargins(0, 10, 0, 10);
        challenge_request_row.setLayoutParams(layout_param);
        return challenge_request_row;
    }

    /**
     * A SUCCESS reply to accept, reject or cancel restarts the activity with the same intent,
     * which reloads the list. The team and league names open deep links by id, and the credits
     * label hides at 0 or below.
     */
    public void renderLeagueSwitchRequest(final LeagueSwitchRequest league_switch_request, LinearLayout league_switch_requests_wrapper, boolean has_sent_requests){
        View switch_request_row = getLayoutInflater().inflate(R.layout.league_switch_pending_request_row, league_switch_requests_wrapper, false);
        ((TextView)switch_request_row.findViewById(R.id.username)).setText(league_switch_request.username);
        ((TextView)switch_request_row.findViewById(R.id.team_name)).setText(league_switch_request.team.name);
        switch_request_row.findViewById(R.id.team_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                application.openDeepLinkUrl("http://evrira.com/teams/" + league_switch_request.team.id);
            }
        });
        ((TextView)switch_request_row.findViewById(R.id.league_name)).setText(league_switch_request.team.league.displayName());
        switch_request_row.findViewById(R.id.league_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                application.openDeepLinkUrl("http://evrira.com/leagues/sub_league/" + league_switch_request.team.league.id);
            }
        });
        if(league_switch_request.credits > 0){
            ((TextView)switch_request_row.findViewById(R.id.credits)).setText(String.valueOf(league_switch_request.credits));
        }else{
            switch_request_row.findViewById(R.id.credits).setVisibility(View.GONE);
        }
        if(!has_sent_requests){
            switch_request_row.findViewById(R.id.requested_user_actions).setVisibility(View.VISIBLE);
            switch_request_row.findViewById(R.id.cancel).setVisibility(View.GONE);
            switch_request_row.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    application.getApiService().acceptLeagueSwitch(league_switch_request.id, new Callback<JsonObject>() {
                        @Override
                        public void success(JsonObject jsonObject, Response response) {
                            processServerResponse(jsonObject, false, null);
                            if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
                                finish();
                                startActivity(getIntent());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            processServerError(error, 0);
                        }
                    });
                }
            });
            switch_request_row.findViewById(R.id.reject).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    application.getApiService().rejectLeagueSwitch(league_switch_request.id, new Callback<JsonObject>() {
                        @Override
                        public void success(JsonObject jsonObject, Response response) {
                            processServerResponse(jsonObject, false, null);
                            if(jsonObject.get("status").getAsString().equals("SUCCESS")) {
                                finish();
                                startActivity(getIntent());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            processServerError(error, 0);
                        }
                    });

                }
            });
        }else{
            switch_request_row.findViewById(R.id.requested_user_actions).setVisibility(View.GONE);
            switch_request_row.findViewById(R.id.cancel).setVisibility(View.VISIBLE);
            switch_request_row.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    application.getApiService().cancelLeagueSwitch(league_switch_request.id, new Callback<JsonObject>() {
                        @Override
                        public void success(JsonObject jsonObject, Response response) {
                            processServerResponse(jsonObject, false, null);
                            if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
                                finish();
                                startActivity(getIntent());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            processServerError(error, 0);
                        }
                    });
                }
            });
        }
        league_switch_requests_wrapper.addView(switch_request_row);
    }
}
