/*
 * Builds the player's tabbed home screen from one dashboard request. onCreate fetches the JSON,
 * and handleInitialData copies it into fields. It then picks a five-tab layout for players still
 * pending league qualification, or a six-tab layout otherwise, and renders Home through
 * renderNewDashBoard. The other tabs are built in onPageSelected the first time each is shown;
 * tab_pages_is_rendered stops a second build, and each tab fetches its own data. Scroll callbacks
 * advance shared paging fields for news, announcements and friends. The chat joins a socket room
 * that onPause leaves and onResume rejoins, along with the banner auto-swipe, and Facebook logins
 * report back through onActivityResult to callbackManager.
 */
package com.evrira;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.squareup.picasso.Picasso;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.ads.MediaView;
import com.facebook.ads.w;
import com.facebook.CallbackManager;
import com.facebook.login.LoginResult;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.ChatBoxHelper;
import com.evrira.helpers.FollowUnfollowHelper;
import com.evrira.helpers.MatchViewHelper;
import com.evrira.helpers.PopupHelper;
import com.evrira.helpers.RoundedTransformation;
import com.evrira.helpers.UrlBuilder;
import com.evrira.helpers.UrlImageParser;
import com.evrira.models.Announcement;
import com.evrira.models.DashBoardTeamRecords;
import com.evrira.models.DashboardTicker;
import com.evrira.models.FacebookPost;
import com.evrira.models.ForumPost;
import com.evrira.models.EvriraNotification;
import com.evrira.models.LeagueMessage;
import com.evrira.models.LeagueRankings;
import com.evrira.models.Match;
import com.evrira.models.NewbieDashboardChoiceAttributes;
import com.evrira.models.Newsfeed;
import com.evrira.models.PointsDonationRequest;
import com.evrira.models.RatingDialogData;
import com.evrira.models.StoreDialogItem;
import com.evrira.models.Team;
import com.evrira.models.User;
import com.evrira.models.UserAchievement;
import com.evrira.models.UserChecklist;
import com.evrira.models.ZeroGamesRequestResponse;
import com.evrira.views.ObservableScrollView;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.reflect.TypeToken;

public class UserDashboardActivity extends BaseActivity {
    /**
     * Follow suggestions shown as pager cards on the News tab. Only the six-tab branch of
     * handleInitialData fills this list, and renderUserFollowerSuggestions reads its size
     * directly, so the News tab relies on that branch having run.
     */
    public List<User> suggestions;
    /**
     * Details of the last ad served by showZeroGamesAd. They are kept so onPause can send a report
     * for that campaign after the player has clicked the ad.
     */
    public ZeroGamesRequestResponse zero_games_request_response;
    public UserChecklist user_checklist_data;
    public NewbieDashboardChoiceAttributes choice_attributes;
    Team team;
    /**
     * Live match for the Home match card. A null value or an id of -1 hides the whole card in
     * initialaiseNewDashBoardData, so neither case reaches the logo and score code.
     */
    public Match currently_playing_match;
    /**
     * Rank and value pairs for the Home rankings panel. Its league_id also goes into the score
     * card path opened by tapping the match card's teams row.
     */
    public LeagueRankings league_rankings;
    /**
     * Badge count on the T20 button. The badge is shown only when the count is above zero and the
     * player has no active tour; otherwise it is hidden.
     */
    public int t20_pool_counter;
    public boolean preference;
    public View checklist_tab;
    public List<Newsfeed> newsfeeds;
    public boolean has_exceeded_free_credits_limit;
    public String watch_video_text;
    public String watch_video_button_label;
    /**
     * Number printed on the play-now banner card. It is read from the response only in the six-tab
     * layout, which is also the only layout that builds banners.
     */
    public Integer play_now_counter;
    /**
     * Active match trackers, shown as the VIP box badge. A count of zero hides the badge instead
     * of showing 0.
     */
    public int active_match_trackers_count;
    /**
     * Server flag that came with the last news page. Once it is false, loadMoreNewsfeed only hides
     * the loader and fetches nothing.
     */
    public boolean has_more_newsfeed;
    /**
     * True while a further news page is in flight. Scroll-end events often arrive several times
     * during one request, and this flag stops them from advancing offset twice; renderNewsFeedList
     * or a failed fetch clears it.
     */
    public boolean load_more_newsfeed;
    /**
     * Set when the served ad is clicked. onPause clears it before sending one report for that ad,
     * so each click is reported at most once however often the activity pauses.
     */
    public boolean is_zero_games_rendered;
    /**
     * Server flag that came with the last announcement page. It decides whether the show-more
     * button is shown and whether loadMoreAnnouncements sends a request.
     */
    public boolean has_more_announcments;
    /**
     * True while an announcement page is in flight. It is cleared both when the page arrives and
     * when the request fails, so the show-more button works again either way.
     */
    public boolean load_more_announcement;
    /**
     * Server flags that each reveal one social-incentive link, both on the Home banner of the
     * older layout and on the HW Social tab.
     */
    public boolean show_fb_group_join;
    public int team_id;
    public boolean show_fb_page_like;
    public boolean show_google_page_like;
    public boolean callback_received_from_facebook = false;
    /**
     * Root of the Global Chat tab page, stored on its first visit. The chat helpers render
     * messages into it, and the send box and refresh layout are looked up inside it.
     */
    public RelativeLayout global_chat_tab;
    /**
     * Chat messages loaded so far. starting_message_id is taken from its first element when the
     * chat opens, and its size is sent with each request for older messages.
     */
    public List<LeagueMessage> messages;
    /**
     * Read permissions requested by both the connect flow and the plain login flow.
     */
    public List<String> facebook_read_permissions = Arrays.asList("public_profile", "email", "user_friends", "user_location", "user_birthday");
    /**
     * Facebook state taken from the Friends tab response. connectFacebook does nothing once it is
     * true, and it stays false until that tab has loaded, whatever is_facebook_connected says.
     */
    public Boolean faceboook_connected = false;
    public List<User> friends;
    /**
     * Timers and labels for the Home counter cards, each time given in seconds. renderTeamRecords
     * reads its members directly, so the dashboard response must carry this object.
     */
    public DashBoardTeamRecords dashboard_counters;
    /**
     * Pending point-donation requests from friends. They are rendered as rows above the friend
     * list on the Friends tab.
     */
    public List<PointsDonationRequest> donation_requests;
    /**
     * News paging offset added to by the size of the last page: loadMoreNewsfeed adds the newsfeed
     * page size. loadMoreAnnouncements adds the announcement page size to announcement_offset.
     */
    public int offset = 0;
    /**
     * Skip count for the next announcement page. loadMoreAnnouncements adds the last page size to
     * it and takes the same amount back on failure.
     */
    public int announcement_offset = 0;
    /**
     * Number of offline friends already rendered by addFriends. It is also the start index of the
     * next page of up to 15.
     */
    public int shown = 0;
    /**
     * Unread announcements. Above zero, the count is appended to the tab title, as in
     * Announcements (3), and that tab opens first unless an intent extra picks another.
     */
    public int announcement_counter = 0;
    /**
     * Tab positions, set for each layout before initiateTabs. In the five-tab layout
     * newsfeed_tab_index and announcement_tab_index keep their default 0, which is the Home
     * position, so the news scroll handlers also check is_user_newbie.
     */
    public int newsfeed_tab_index;
    public int global_chat_tab_index;
    public int fb_friends_tab_index;
    /**
     * Starts at -1 so that no page position matches it before a layout has been chosen.
     */
    public int fb_page_tab_index = -1;
    /**
     * Set only in the five-tab layout. In the six-tab layout it stays 0, and the six-tab branch of
     * onPageSelected has no trending case to confuse it with Home.
     */
    public int trending_tab_index;
    public int announcement_tab_index;
    /**
     * Id sent with each submitted chat message, built in renderTalk as Chatbox:<box id>:<current
     * millis>. Socket messages that carry the same id are skipped, because the submit reply has
     * already rendered them.
     */
    String chatbox_subscriber_id;
    /**
     * Pending request count for the requests badge. Zero hides the badge.
     */
    public int total_pending_requests = 0;
    public boolean has_more_messages;
    /**
     * Texts for the inline rating prompt. renderRatingDialogOne draws nothing while this is null.
     */
    public RatingDialogData rating_dialog_data;
    public boolean show_dashboard_rating_dialog;
    /**
     * When true, the News tab shows the fill-credits offer using initial_credits_message and
     * initial_credits_button_label, and the rating prompt is not shown.
     */
    public boolean should_see_initial_credits_popup;
    public boolean has_completed_tour;
    public String initial_credits_message;
    public String initial_credits_button_label;
    /**
     * Row counter for news backgrounds, carried across pages. Even counts take one drawable and
     * odd counts the other, so rows 1, 2, 3 alternate starting with the alternate background, and
     * the next page continues the pattern.
     */
    public int newsfeed_count = 1;
    /**
     * Seconds until the next F5 match and the next league match. Only values above zero start a
     * countdown in renderChecklistTab.
     */
    public int time_left_for_next_f5_match;
    public int time_left_for_next_league_match = -1;
    public boolean show_ignore_button = false;
    public boolean team_ignored_by_user = false;
    /**
     * Stays -1 until the chat tab loads. onResume and onPause skip joining and leaving the socket
     * room while it is -1.
     */
    public int chat_box_id = -1;
    public List<UserAchievement> user_achievements;
    /**
     * Set true only by handleNewbieChecklistTabData. It chooses which branch of onPageSelected
     * builds the tabs and turns off the news and friends scroll handlers.
     */
    public boolean is_user_newbie = false;
    public String choice = "";
    public int prev_post_id = 0;
    public int next_post_id = 0;
    public boolean is_facebook_connected = false;
    public boolean show_fb_group = false;
    public boolean special_contest_running = false;
    public List<ForumPost> trending_posts;
    /**
     * Token string sent to getFBPageTabData. It is empty until renderFBPageTab copies it from a
     * live access token.
     */
    public String facebook_access_token = "";
    public boolean getting_access_token = false;
    /**
     * Handler that runs banner_auto_swipe_runnable every three seconds. onPause removes the
     * callback and onResume posts it again.
     */
    public Handler banner_auto_swipe_handler = new Handler();
    /**
     * Banner page last selected. The pager listener keeps it current, and both the auto-swipe and
     * the arrow buttons start from it.
     */
    public int current_banner_card_index = 0;
    public boolean show_tour_match_section;
    /**
     * Seconds until the next tour match. A value of -1 means a match is available now, which shows
     * the opponent text and a play button instead of a countdown.
     */
    public int next_tour_match_time_left = -1;
    public String next_tour_match_against_string = "";
    /**
     * Tour match. An id other than -1 renders it in full inside the tour section.
     */
    public Match match;
    public AccessToken fb_access_token;
    public User top_inviter_data;
    public List<Announcement> announcements;
    public boolean is_start_immediate;
    /**
     * The bobbing pointer animation started by showFirstTimePopup. It is cancelled when the player
     * taps the overlay message.
     */
    public ObjectAnimator arrow_animation = null;
    /**
     * Stays -1 until a dashboard response arrives, then is passed to renderNetworth.
     */
    public int user_networth = -1;
    /**
     * Banner data. Each one adds a banner card only when its is_eligible is true.
     */
    public DashboardTicker musketeer_data;
    public DashboardTicker offer_data;
    public boolean is_user_dummy = false;
    /**
     * Preferences file opened in onCreate. It also holds the advertising id and the theme name,
     * both read when the Home tab renders.
     */
    public SharedPreferences sharedPref;
    /**
     * Null until renderBanners runs. onResume and onPause test it before touching the handler, so
     * pausing before the News tab is built is harmless.
     */
    public Runnable banner_auto_swipe_runnable;
    public ViewPager banner_pager;
    /**
     * Created by each Facebook login method. onActivityResult forwards results to it, and while it
     * is null only closes the loading dialog.
     */
    public CallbackManager callbackManager;
    public View dashboard_announcement_tab;
    public View dashboard_friends_tab;
    public View dashboard_newsfeed_tab;
    public FacebookPost facebook_post;
    public View fb_page_tab;
    /**
     * Follow state for the popup menu's user. A value of 1 means following; anything else means
     * not following.
     */
    public int is_user_follower;
    public int match_id;
    public Match next_match;
    public PopupWindow popupwindow;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Message id sent with submissions and with requests for older messages. It starts as the
     * first loaded message's id, or 0 for an empty chat, and handleSubmitMessageResponse moves it.
     */
    public int starting_message_id;
    public ViewPager suggestions_pager;
    public View trending_tab;
    /**
     * Starts at -1 because it is incremented before each friend row is added, so the first row
     * gets zebra index 0. Online and offline rows share this count.
     */
    public int friend_count = -1;
    /**
     * Maps a user id to follow state. get returns 0 for ids never stored, which the popup shows as
     * Not following, and each follow or unfollow through the popup replaces the whole map with
     * FollowUnfollowHelper's result.
     */
    SparseIntArray follow_unfollow_data = new SparseIntArray();
    public Boolean loading_more_messages = false;
    /**
     * When true, tapping the T20 button shows a choice between the F5 pool and T20. When false,
     * the tap goes straight to opponent selection.
     */
    public Boolean can_go_to_t20_pool = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set ahead of super.onCreate so these values are in place while the base class runs. The
        // tabs are not built here but by initiateTabs, once the response has fixed tab_titles.
        inflator_layout_resource = R.layout.tabbed_page_inflator;
        intiate_tabs = false;
        bottom_menu_index_select = 1;
        super.onCreate(savedInstanceState);
        dont_show_interstitial_ads = true;
        // The same private preferences file is reopened by name elsewhere in this class, so writes
        // made there and reads made through sharedPref see the same values.
        sharedPref = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
        // Everything past the base layout waits for this response. Success closes the loading
        // dialog before parsing; failure shows the generic error through showLoadingErrorMessage,
        // which also closes it.
        application.getApiService().userDashboardActivity(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonResponse, Response response) {
                dismissLoadingDialog();
                handleInitialData(jsonResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                showLoadingErrorMessage(error);
            }
        });

    }

    /**
     * Handles a dashboard response for the Home tab only; onCreate uses handleInitialData, which
     * also reads what the News tab needs.
     */
    public void handlenewDashBoard(JsonObject dashboardJsonData) {
        // processServerResponse sees every response, whatever its status. The rest of the method
        // runs only for SUCCESS, so any other status leaves the screen as it was.
        processServerResponse(dashboardJsonData, true, null);
        if (dashboardJsonData.get("status").getAsString().equals("SUCCESS")) {
            currently_playing_match = new Gson().fromJson(dashboardJsonData.get("currently_playing_match"), Match.class);
            league_rankings = new Gson().fromJson(dashboardJsonData.get("league_rankings"), LeagueRankings.class);
            dashboard_counters = new Gson().fromJson(dashboardJsonData.get("dashboard_counters"), DashBoardTeamRecords.class);
            // JsonObject.get returns null for a missing key, so getAsInt would then throw. The
            // response must therefore carry user_networth and every other key read here.
            user_networth = dashboardJsonData.get("user_networth").getAsInt();
            // Players still pending league qualification get five tabs without News or
            // Announcements. The index fields set below must match the order of tab_titles,
            // because onPageSelected compares page positions against them.
            if (isUserLeagueQualificationPending()) {
                tab_titles = Arrays.asList("Home", "Global Chat", "Friends", "HW Social", "Trending");
                global_chat_tab_index = 1;
                fb_friends_tab_index = 2;
                fb_page_tab_index = 3;
                trending_tab_index = 4;
                // Registered before initiateTabs so that the chat position is built from
                // league_talk_tab instead of the default scrolling page.
                tab_page_layout_id_exceptions.put(global_chat_tab_index, R.layout.league_talk_tab);
                initiateTabs();

                // Parses the checklist fields and renders the Home tab. In this branch
                // renderNewDashBoard is reached only through this call.
                handleNewbieChecklistTabData(dashboardJsonData);

                // Intent extras choose the opening tab in a fixed order: friends, then HW Social,
                // then chat, then the festival popup. An absent extra reads as -1 and never
                // matches 1.
                if (getIntent().getIntExtra("show_friends", -1) == 1) {
                    tabs_pager.setCurrentItem(fb_friends_tab_index);
                } else if (getIntent().getIntExtra("show_hw_social", -1) == 1) {
                    tabs_pager.setCurrentItem(fb_page_tab_index);
                } else if (getIntent().getIntExtra("show_global_chat", -1) == 1) {
                    tabs_pager.setCurrentItem(global_chat_tab_index);
                } else if (getIntent().getIntExtra("show_diwali_popup", -1) == 1) {
                    renderDiwaliPopup();
                }
            } else {
                // Full layout: six tabs, with the unread announcement count shown in the
                // Announcements title.
                announcement_counter = dashboardJsonData.get("announcement_counter").getAsInt();
                if (announcement_counter > 0) {
                    tab_titles = Arrays.asList("Home", "News", "Global Chat", "Friends", "HW Social", "Announcements (" + announcement_counter + ")");
                } else {
                    tab_titles = Arrays.asList("Home", "News", "Global Chat", "Friends", "HW Social", "Announcements");
                }
                newsfeed_tab_index = 1;
                global_chat_tab_index = 2;
                fb_friends_tab_index = 3;
                fb_page_tab_index = 4;
                announcement_tab_index = 5;
                tab_page_layout_id_exceptions.put(global_chat_tab_index, R.layout.league_talk_tab);
                initiateTabs();

                should_see_initial_credits_popup = dashboardJsonData.get("should_see_initial_credits_popup").getAsBoolean();
                renderNewDashBoard();

                // Same extra order as above, except that unread announcements come before the
                // festival popup. For example, with announcement_counter at 2 and
                // show_diwali_popup set, the Announcements tab opens and no popup is shown.
                if (getIntent().getIntExtra("show_friends", -1) == 1) {
                    tabs_pager.setCurrentItem(fb_friends_tab_index);
                } else if (getIntent().getIntExtra("show_hw_social", -1) == 1) {
                    tabs_pager.setCurrentItem(fb_page_tab_index);
                } else if (getIntent().getIntExtra("show_global_chat", -1) == 1) {
                    tabs_pager.setCurrentItem(global_chat_tab_index);
                } else if (announcement_counter > 0) {
                    tabs_pager.setCurrentItem(announcement_tab_index);
                } else if (getIntent().getIntExtra("show_diwali_popup", -1) == 1) {
                    renderDiwaliPopup();
                }

                // Read after renderNewDashBoard because only the News tab uses these texts,
                // through renderInitialCreditsSection, when that tab is first built.
                if (should_see_initial_credits_popup) {
                    initial_credits_message = dashboardJsonData.get("initial_credits_message").getAsString();
                    initial_credits_button_label = dashboardJsonData.get("initial_credits_button_label").getAsString();
                }
            }
            // The header set-up from here on runs for both layouts.
            renderNetworth(user_networth);
            if (authUtil != null && authUtil.current_user_data != null) {
                // Tapping the club logo in the header calls gotoDashboard.
                findViewById(R.id.top_menu_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoDashboard();
                    }
                });

                renderNewPageHeader(authUtil.current_user_data.team_name);
                TextView back_button = (TextView) findViewById(R.id.top_menu_back_button);
                back_button.setText("");
                findViewById(R.id.top_menu_image).setVisibility(View.VISIBLE);

                // Default logo name used when the player has no club logo; it goes through the
                // same local-or-remote rule below.
                String club_logo_url = "logo_11";
                if (authUtil.current_user_data.club_logo_url != null) {
                    club_logo_url = authUtil.current_user_data.club_logo_url;
                }

                // A name starting with "logo_" that matches a bundled drawable is loaded locally.
                // getIdentifier returns 0 for an unknown name, so for example a name with no such
                // drawable goes to Picasso.with(this) instead.
                if (club_logo_url.startsWith("logo_") && getResources().getIdentifier(club_logo_url, "drawable", getPackageName()) != 0) {
                    ((ImageView) findViewById(R.id.top_menu_image)).setImageResource(getResources().getIdentifier(club_logo_url, "drawable", getPackageName()));
                } else {
                    Picasso.with(this).load(club_logo_url)
                            .into((ImageView) findViewById(R.id.top_menu_image));
                }

                // The back button is cleared and hidden on this screen, and the club logo is shown
                // in its place.
                findViewById(R.id.top_menu_back_button).setVisibility(View.GONE);
            } else {
                renderNewPageHeader("Dashboard");
            }
            // Marks Home as the selected bottom-menu entry.
            View selected_bottom_menu = findViewById(R.id.bottom_menu_home_button);
            selected_bottom_menu.setBackgroundResource(R.drawable.new_bottom_menu_selected_bg);
        }
    }

    /**
     * Fills the Home match card, then the rankings and the counter cards. It needs checklist_tab
     * inflated and league_rankings and dashboard_counters parsed, so it runs only from
     * renderNewDashBoard after inflation.
     */
    public void initialaiseNewDashBoardData() {
        View match_card = checklist_tab.findViewById(R.id.match_card);
        // A missing match or an id of -1 hides the card, and none of the score or logo code below
        // runs.
        if (currently_playing_match == null || currently_playing_match.id == -1) {
            match_card.setVisibility(View.GONE);
        } else {
            ((TextView) checklist_tab.findViewById(R.id.home_team_name)).setText(currently_playing_match.home_team_name);
            ((TextView) checklist_tab.findViewById(R.id.away_team_name)).setText(currently_playing_match.away_team_name);

            ((TextView) checklist_tab.findViewById(R.id.home_team_score)).setText(currently_playing_match.home_team_performance);
            ((TextView) checklist_tab.findViewById(R.id.home_team_overs)).setText(currently_playing_match.home_team_overs);
            ((TextView) checklist_tab.findViewById(R.id.away_team_score)).setText(currently_playing_match.away_team_performance);
            ((TextView) checklist_tab.findViewById(R.id.away_team_overs)).setText(currently_playing_match.away_team_overs);

            // Both logos start as the match's own. The player's chosen logo then replaces the one
            // on their side below.
            String home_team_club_logo_url = currently_playing_match.home_team_club_logo_url;
            String away_team_club_logo_url = currently_playing_match.away_team_club_logo_url;

            // When the player has a custom logo, it replaces the away logo only if the away name
            // equals their team name, and the home logo otherwise. For home A and away B with the
            // player managing B, B's logo changes; with the player managing neither, A's does.
            if (authUtil.current_user_data.club_logo_url != null) {
                if (currently_playing_match.away_team_name != null && currently_playing_match.away_team_name.equals(authUtil.current_user_data.team_name)) {
                    away_team_club_logo_url = authUtil.current_user_data.club_logo_url;
                } else {
                    home_team_club_logo_url = authUtil.current_user_data.club_logo_url;
                }
            }

            // Same rule as the header: a logo_ name that matches a bundled drawable loads locally,
            // and anything else is loaded through Picasso.
            if (home_team_club_logo_url.startsWith("logo_") && getResources().getIdentifier(home_team_club_logo_url, "drawable", getPackageName()) != 0) {
                ((ImageView) checklist_tab.findViewById(R.id.home_team_logo)).setImageResource(getResources().getIdentifier(home_team_club_logo_url, "drawable", getPackageName()));
            } else {
                Picasso.with(this).load(home_team_club_logo_url).into((ImageView) checklist_tab.findViewById(R.id.home_team_logo));
            }

            if (away_team_club_logo_url.startsWith("logo_") && getResources().getIdentifier(away_team_club_logo_url, "drawable", getPackageName()) != 0) {
                ((ImageView) checklist_tab.findViewById(R.id.away_team_logo)).setImageResource(getResources().getIdentifier(away_team_club_logo_url, "drawable", getPackageName()));
            } else {
                Picasso.with(this).load(away_team_club_logo_url).into((ImageView) checklist_tab.findViewById(R.id.away_team_logo));
            }
            // Tapping the teams row opens the league match list for the player's team and league
            // in the in-app web dialog.
            checklist_tab.findViewById(R.id.teams_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDialog("Match Score Card", "/home/team_leagues_matches_path?team_id=" + authUtil.current_user_data.team_id + "&league_id=" + league_rankings.league_id, Integer.toString(league_rankings.league_id));
                }
            });

        }
        // Both methods write into checklist_tab, so they run after the card above is filled and
        // before renderNewDashBoard attaches the tab.
        renderLeagueRanknings();
        renderTeamRecords();
    }

    /**
     * Sets up each Home counter card: a locked card shows its unlock level, and an unlocked one
     * gets a click target and a countdown. Each CountDownTimer runs from its seconds left, ticks
     * once a second with the remaining whole seconds formatted by
     * getDisplayTimeLeftforNextLeagueMatch, and shows PLAY NOW or SET NOW at zero.
     */
    public void renderTeamRecords() {
        // Youth scout unlocks at manager level 5; below it the card shows the unlock text and has
        // no click action.
        if (current_user_data.manager_level >= 5) {
            checklist_tab.findViewById(R.id.youth_scout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoOwnYouthScout();
                }
            });

            // Seconds times 1000 gives the timer length, so 90 seconds left becomes 90000 ms and
            // about 90 one-second ticks.
            new CountDownTimer(dashboard_counters.youth_counter_time_left * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    ((TextView) checklist_tab.findViewById(R.id.scout_time)).setText(ApplicationHelper.getDisplayTimeLeftforNextLeagueMatch((int) (millisUntilFinished / 1000)));
                }

                public void onFinish() {
                    ((TextView) checklist_tab.findViewById(R.id.scout_time)).setText("PLAY NOW");
                }
            }.start();
            ((TextView) checklist_tab.findViewById(R.id.scout_text)).setText(dashboard_counters.youth_counter_text);
        } else {
            ((TextView) checklist_tab.findViewById(R.id.scout_text)).setText("Unlock at Level 5");
            ((TextView) checklist_tab.findViewById(R.id.scout_time)).setText("YOUTH SCOUT");
        }

        // An F5 text of f5, in any letter case, means the form-update counter is shown instead of
        // the F5 one. Both versions open the F5 pool when tapped.
        if (!dashboard_counters.f5_counter_text.equalsIgnoreCase("f5")) {
            ((TextView) checklist_tab.findViewById(R.id.form_update_text)).setText(dashboard_counters.f5_counter_text);
            checklist_tab.findViewById(R.id.form_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoF5Pool();
                }
            });
            // A time left of -1 or -2 means there is no F5 countdown. The time label is then made
            // invisible but keeps its space in the layout.
            if (dashboard_counters.f5_counter_time_left != -1 && dashboard_counters.f5_counter_time_left != -2) {
                new CountDownTimer(dashboard_counters.f5_counter_time_left * 1000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        ((TextView) checklist_tab.findViewById(R.id.form_update_time)).setText(ApplicationHelper.getDisplayTimeLeftforNextLeagueMatch((int) (millisUntilFinished / 1000)));
                    }

                    public void onFinish() {
                        ((TextView) checklist_tab.findViewById(R.id.form_update_time)).setText("PLAY NOW");
                    }
                }.start();
            } else {
                ((TextView) checklist_tab.findViewById(R.id.form_update_time)).setVisibility(View.INVISIBLE);
            }


        } else {
            ((TextView) checklist_tab.findViewById(R.id.form_update_text)).setText(dashboard_counters.form_counter_text);
            // The form counter is always started. CountDownTimer finishes at once for a length of
            // zero or less, so such a value shows PLAY NOW immediately.
            new CountDownTimer(dashboard_counters.form_counter_time_left * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    ((TextView) checklist_tab.findViewById(R.id.form_update_time)).setText(ApplicationHelper.getDisplayTimeLeftforNextLeagueMatch((int) (millisUntilFinished / 1000)));
                }

                public void onFinish() {
                    ((TextView) checklist_tab.findViewById(R.id.form_update_time)).setText("PLAY NOW");
                }
            }.start();
            checklist_tab.findViewById(R.id.form_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoF5Pool();
                }
            });

        }

        // Training cards unlock at manager level 4. Empty block texts fall back to fixed labels,
        // Training Report and New season.
        if (current_user_data.manager_level >= 4) {
            if (dashboard_counters.current_training_block_text.equalsIgnoreCase("")) {
                ((TextView) checklist_tab.findViewById(R.id.current_training_Text)).setText("Training Report");
            } else
                ((TextView) checklist_tab.findViewById(R.id.current_training_Text)).setText(dashboard_counters.current_training_block_text);
            checklist_tab.findViewById(R.id.current_training_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current block opens the player's training reports in the web dialog.
                    openDialog("Training Report", "/user_training_reports_path?user_id=" + authUtil.current_user_data.user_id, Integer.toString(dashboard_counters.current_training_block_id));
                }
            });
            new CountDownTimer(dashboard_counters.current_training_block_time_left * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    ((TextView) checklist_tab.findViewById(R.id.current_training_timer)).setText(ApplicationHelper.getDisplayTimeLeftforNextLeagueMatch((int) (millisUntilFinished / 1000)));
                }

                public void onFinish() {
                    ((TextView) checklist_tab.findViewById(R.id.current_training_timer)).setText("PLAY NOW");
                }
            }.start();
            if (dashboard_counters.next_training_block_text.equalsIgnoreCase("")) {
                ((TextView) checklist_tab.findViewById(R.id.next_training_text)).setText("New season");
            } else
                ((TextView) checklist_tab.findViewById(R.id.next_training_text)).setText(dashboard_counters.next_training_block_text);
            checklist_tab.findViewById(R.id.next_Training_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Upcoming blocks use a separate path. There is no block id to pass, so the
                    // literal NULL is given.
                    openDialog("Training", "/user_training_reports_path/upcoming?user_id=" + authUtil.current_user_data.user_id, "NULL");
                }
            });
            new CountDownTimer(dashboard_counters.next_training_block_time_left * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    ((TextView) checklist_tab.findViewById(R.id.next_training_counter)).setText(ApplicationHelper.getDisplayTimeLeftforNextLeagueMatch((int) (millisUntilFinished / 1000)));
                }

                public void onFinish() {
                    ((TextView) checklist_tab.findViewById(R.id.next_training_counter)).setText("PLAY NOW");
                }
            }.start();
        } else {
            ((TextView) checklist_tab.findViewById(R.id.current_training_Text)).setText("Unlock at Level 4");
            ((TextView) checklist_tab.findViewById(R.id.current_training_timer)).setText("TRAINING");
            ((TextView) checklist_tab.findViewById(R.id.next_training_counter)).setText("TRAINING");
            ((TextView) checklist_tab.findViewById(R.id.next_training_text)).setText("Unlock at Level 4");
        }

        // The lineup timer runs at every level and ends with SET NOW rather than PLAY NOW.
        new CountDownTimer(dashboard_counters.set_line_up_counter_time_left * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                ((TextView) checklist_tab.findViewById(R.id.set_match_line_up_counter)).setText(ApplicationHelper.getDisplayTimeLeftforNextLeagueMatch((int) (millisUntilFinished / 1000)));
            }

            public void onFinish() {
                ((TextView) checklist_tab.findViewById(R.id.set_match_line_up_counter)).setText("SET NOW");
            }
        }.start();

        // Alliance unlocks at level 6. A time left of -2 means the player has no alliance, so the
        // card asks them to join and hides the counter; either way the card opens the player's
        // alliance.
        if (current_user_data.manager_level >= 6) {
            if (dashboard_counters.alliance_counter_time_left == -2) {
                ((TextView) checklist_tab.findViewById(R.id.alliance_text)).setText("Join a Alliance");
                ((TextView) checklist_tab.findViewById(R.id.alliance_counter)).setVisibility(View.INVISIBLE);
            } else {
                ((TextView) checklist_tab.findViewById(R.id.alliance_text)).setText(dashboard_counters.alliance_counter_text);
                new CountDownTimer(dashboard_counters.alliance_counter_time_left * 1000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        ((TextView) checklist_tab.findViewById(R.id.alliance_counter)).setText(ApplicationHelper.getDisplayTimeLeftforNextLeagueMatch((int) (millisUntilFinished / 1000)));
                    }

                    public void onFinish() {
                        ((TextView) checklist_tab.findViewById(R.id.alliance_counter)).setText("PLAY NOW");
                    }
                }.start();
            }
            checklist_tab.findViewById(R.id.alliance_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoOwnAlliance();
                }
            });
        } else {
            ((TextView) checklist_tab.findViewById(R.id.alliance_text)).setText("Unlock at Level 6");
            ((TextView) checklist_tab.findViewById(R.id.alliance_counter)).setText("ALLIANCE");
        }

        ((TextView) checklist_tab.findViewById(R.id.set_match_lineup_text)).setText(dashboard_counters.set_line_up_text);
        // A match id of -1 means no match needs a lineup, and the card is left with no click
        // action.
        if (dashboard_counters.set_line_up_match_id != -1) {
            checklist_tab.findViewById(R.id.set_match_lineup_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoMatch(dashboard_counters.set_line_up_match_id);
                }
            });
        }
    }

    /**
     * Writes the four rank and value pairs. A rank of zero or below is shown as 0, mrp goes
     * through formatNumber, networth goes through getMoneyInMillion, and the star values are
     * printed as they are.
     */
    public void renderLeagueRanknings() {
        ((TextView) checklist_tab.findViewById(R.id.mrp_rank)).setText(league_rankings.mrp_rank > 0 ? "" + league_rankings.mrp_rank : "0");
        ((TextView) checklist_tab.findViewById(R.id.mrp_diff)).setText(ApplicationHelper.formatNumber(league_rankings.mrp_value));
        ((TextView) checklist_tab.findViewById(R.id.networth_rank)).setText(league_rankings.networth_rank > 0 ? "" + league_rankings.networth_rank : "0");
        ((TextView) checklist_tab.findViewById(R.id.networth_Value)).setText(ApplicationHelper.getMoneyInMillion(league_rankings.networth_value));
        ((TextView) checklist_tab.findViewById(R.id.batting_rank)).setText(league_rankings.batting_stars_rank > 0 ? "" + league_rankings.batting_stars_rank : "0");
        ((TextView) checklist_tab.findViewById(R.id.batting_value)).setText("" + league_rankings.batting_stars_value);
        ((TextView) checklist_tab.findViewById(R.id.bowling_rank)).setText(league_rankings.bowling_stars_rank > 0 ? "" + league_rankings.bowling_stars_rank : "0");
        ((TextView) checklist_tab.findViewById(R.id.bowling_value)).setText("" + league_rankings.bowling_stars_value);
    }

    /**
     * Handles the dashboard response from onCreate: fuller variant of handlenewDashBoard that also
     * reads the fields the News tab and banners need.
     */
    public void handleInitialData(JsonObject dashboardJsonData) {
        // Same status handling as handlenewDashBoard: processServerResponse runs first, and
        // everything below runs only for SUCCESS.
        processServerResponse(dashboardJsonData, true, null);
        if (dashboardJsonData.get("status").getAsString().equals("SUCCESS")) {
            // Counters and flags are read before the layout is chosen, because renderNewDashBoard,
            // reached from either branch, draws badges and timers from them.
            is_user_dummy = dashboardJsonData.get("is_user_dummy").getAsBoolean();
            is_facebook_connected = dashboardJsonData.get("is_facebook_connected").getAsBoolean();
            has_completed_tour = dashboardJsonData.get("has_completed_tour").getAsBoolean();
            total_pending_requests = dashboardJsonData.get("total_pending_requests").getAsInt();
            time_left_for_next_f5_match = dashboardJsonData.get("time_left_for_next_f5_match").getAsInt();
            t20_pool_counter = dashboardJsonData.get("t20_pool_counter").getAsInt();
            time_left_for_next_league_match = dashboardJsonData.get("time_left_for_next_league_match").getAsInt();
            active_match_trackers_count = dashboardJsonData.get("active_match_trackers_count").getAsInt();
            currently_playing_match = new Gson().fromJson(dashboardJsonData.get("currently_playing_match"), Match.class);

            league_rankings = new Gson().fromJson(dashboardJsonData.get("league_rankings"), LeagueRankings.class);
            dashboard_counters = new Gson().fromJson(dashboardJsonData.get("dashboard_counters"), DashBoardTeamRecords.class);

            show_fb_page_like = dashboardJsonData.get("show_fb_page_like").getAsBoolean();
            show_fb_group_join = dashboardJsonData.get("show_fb_group_join").getAsBoolean();
            show_google_page_like = dashboardJsonData.get("show_google_page_like").getAsBoolean();
            user_networth = dashboardJsonData.get("user_networth").getAsInt();
            can_go_to_t20_pool = dashboardJsonData.get("can_go_to_t20_pool").getAsBoolean();
            team = new Gson().fromJson(dashboardJsonData.get("team"), Team.class);
            // The match, rankings and counters are parsed a second time from the same keys. The
            // objects from these lines are the ones the fields keep.
            currently_playing_match = new Gson().fromJson(dashboardJsonData.get("currently_playing_match"), Match.class);
            league_rankings = new Gson().fromJson(dashboardJsonData.get("league_rankings"), LeagueRankings.class);
            dashboard_counters = new Gson().fromJson(dashboardJsonData.get("dashboard_counters"), DashBoardTeamRecords.class);
            // Layout choice as in handlenewDashBoard: five tabs while qualification is pending,
            // six otherwise.
            if (isUserLeagueQualificationPending()) {
                tab_titles = Arrays.asList("Home", "Global Chat", "Friends", "HW Social", "Trending");
                global_chat_tab_index = 1;
                fb_friends_tab_index = 2;
                fb_page_tab_index = 3;
                trending_tab_index = 4;
                tab_page_layout_id_exceptions.put(global_chat_tab_index, R.layout.league_talk_tab);
                initiateTabs();

                // Sets is_user_newbie and renders Home. The six-tab fields parsed further down are
                // never set in this branch, so News-only code must not run for these players.
                handleNewbieChecklistTabData(dashboardJsonData);

                if (getIntent().getIntExtra("show_friends", -1) == 1) {
                    tabs_pager.setCurrentItem(fb_friends_tab_index);
                } else if (getIntent().getIntExtra("show_hw_social", -1) == 1) {
                    tabs_pager.setCurrentItem(fb_page_tab_index);
                } else if (getIntent().getIntExtra("show_global_chat", -1) == 1) {
                    tabs_pager.setCurrentItem(global_chat_tab_index);
                } else if (getIntent().getIntExtra("show_diwali_popup", -1) == 1) {
                    renderDiwaliPopup();
                }
            } else {
                announcement_counter = dashboardJsonData.get("announcement_counter").getAsInt();
                if (announcement_counter > 0) {
                    tab_titles = Arrays.asList("Home", "News", "Global Chat", "Friends", "HW Social", "Announcements (" + announcement_counter + ")");
                } else {
                    tab_titles = Arrays.asList("Home", "News", "Global Chat", "Friends", "HW Social", "Announcements");
                }
                newsfeed_tab_index = 1;
                global_chat_tab_index = 2;
                fb_friends_tab_index = 3;
                fb_page_tab_index = 4;
                announcement_tab_index = 5;
                tab_page_layout_id_exceptions.put(global_chat_tab_index, R.layout.league_talk_tab);
                initiateTabs();

                // Everything the News tab and its banners read is parsed here, before
                // renderNewDashBoard, which builds only Home. The News tab is built later, in
                // onPageSelected, from these fields.
                show_dashboard_rating_dialog = dashboardJsonData.get("show_dashboard_rating_dialog").getAsBoolean();
                rating_dialog_data = new Gson().fromJson(dashboardJsonData.get("rating_dialog_data"), RatingDialogData.class);
                should_see_initial_credits_popup = dashboardJsonData.get("should_see_initial_credits_popup").getAsBoolean();
                watch_video_text = dashboardJsonData.get("watch_video_text").getAsString();
                watch_video_button_label = dashboardJsonData.get("watch_video_button_label").getAsString();
                has_exceeded_free_credits_limit = dashboardJsonData.get("has_exceeded_free_credits_limit").getAsBoolean();
                // A TypeToken keeps the List<User> element type, which a plain class literal would
                // lose to erasure.
                suggestions = new Gson().fromJson(dashboardJsonData.get("suggestions"), new TypeToken<List<User>>() {
                }.getType());
                play_now_counter = dashboardJsonData.get("play_now_counter").getAsInt();
                offer_data = new Gson().fromJson(dashboardJsonData.get("offer_data"), DashboardTicker.class);
                musketeer_data = new Gson().fromJson(dashboardJsonData.get("musketeer_data"), DashboardTicker.class);
                show_tour_match_section = dashboardJsonData.get("show_tour_match_section").getAsBoolean();
                next_tour_match_time_left = dashboardJsonData.get("next_tour_match_time_left").getAsInt();
                next_tour_match_against_string = dashboardJsonData.get("next_tour_match_against").getAsString();
                match = new Gson().fromJson(dashboardJsonData.get("match"), Match.class);
                special_contest_running = dashboardJsonData.get("special_contest_running").getAsBoolean();
                // A TypeToken for a single User gives the same result as User.class.
                top_inviter_data = new Gson().fromJson(dashboardJsonData.get("top_inviter_data"), new TypeToken<User>() {
                }.getType());
                // Called last in this branch so that every field it reads is already set.
                renderNewDashBoard();

                if (getIntent().getIntExtra("show_friends", -1) == 1) {
                    tabs_pager.setCurrentItem(fb_friends_tab_index);
                } else if (getIntent().getIntExtra("show_hw_social", -1) == 1) {
                    tabs_pager.setCurrentItem(fb_page_tab_index);
                } else if (getIntent().getIntExtra("show_global_chat", -1) == 1) {
                    tabs_pager.setCurrentItem(global_chat_tab_index);
                } else if (announcement_counter > 0) {
                    // As in handlenewDashBoard, unread announcements take priority over the
                    // festival popup.
                    tabs_pager.setCurrentItem(announcement_tab_index);
                } else if (getIntent().getIntExtra("show_diwali_popup", -1) == 1) {
                    renderDiwaliPopup();
                }

                if (should_see_initial_credits_popup) {
                    initial_credits_message = dashboardJsonData.get("initial_credits_message").getAsString();
                    initial_credits_button_label = dashboardJsonData.get("initial_credits_button_label").getAsString();
                }
            }
            renderNetworth(user_networth);
            if (authUtil != null && authUtil.current_user_data != null) {
                findViewById(R.id.top_menu_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoDashboard();
                    }
                });

                renderNewPageHeader(authUtil.current_user_data.team_name);
                TextView back_button = (TextView) findViewById(R.id.top_menu_back_button);
                back_button.setText("");
                findViewById(R.id.top_menu_image).setVisibility(View.VISIBLE);

                String club_logo_url = "logo_11";
                if (authUtil.current_user_data.club_logo_url != null) {
                    club_logo_url = authUtil.current_user_data.club_logo_url;
                }

                if (club_logo_url.startsWith("logo_") && getResources().getIdentifier(club_logo_url, "drawable", getPackageName()) != 0) {
                    ((ImageView) findViewById(R.id.top_menu_image)).setImageResource(getResources().getIdentifier(club_logo_url, "drawable", getPackageName()));
                } else {
                    Picasso.with(this).load(club_logo_url)
                            .into((ImageView) findViewById(R.id.top_menu_image));
                }

                findViewById(R.id.top_menu_back_button).setVisibility(View.GONE);
            } else {
                renderNewPageHeader("Dashboard");
            }
            View selected_bottom_menu = findViewById(R.id.bottom_menu_home_button);
            selected_bottom_menu.setBackgroundResource(R.drawable.new_bottom_menu_selected_bg);
        }
    }

    /**
     * Called from renderNewsfeedTab right after dashboard_newsfeed_tab is inflated, so the field
     * already points at the new tab. The message is parsed as HTML.
     */
    public void renderInitialCreditsSection() {
        View view = dashboard_newsfeed_tab.findViewById(R.id.fill_credits);
        view.setVisibility(View.VISIBLE);

        ((TextView) dashboard_newsfeed_tab.findViewById(R.id.fill_credits_message_content)).setText(Html.fromHtml(initial_credits_message));
        ((Button) dashboard_newsfeed_tab.findViewById(R.id.fill_credits_button)).setText(initial_credits_button_label);

        // The button claims the credits through goToYoutubeWebPageWithFullCreditsDialog, which
        // hides this section once the server replies SUCCESS.
        dashboard_newsfeed_tab.findViewById(R.id.fill_credits_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToYoutubeWebPageWithFullCreditsDialog();
            }
        });
    }

    /**
     * Reads the fields that only the qualification-pending layout uses (group flag, choice,
     * checklist, tour match), marks the player as a newbie, then builds Home. The render call
     * comes after every field it reads.
     */
    public void handleNewbieChecklistTabData(JsonObject dashboardJsonData) {
        show_fb_group = dashboardJsonData.get("show_fb_group").getAsBoolean();
        choice = dashboardJsonData.get("choice").getAsString();
        choice_attributes = new Gson().fromJson(dashboardJsonData.get("choice_attributes"), new TypeToken<NewbieDashboardChoiceAttributes>() {
        }.getType());
        user_checklist_data = new Gson().fromJson(dashboardJsonData.get("user_checklist_data"), new TypeToken<UserChecklist>() {
        }.getType());
        show_tour_match_section = dashboardJsonData.get("show_tour_match_section").getAsBoolean();
        next_tour_match_time_left = dashboardJsonData.get("next_tour_match_time_left").getAsInt();
        next_tour_match_against_string = dashboardJsonData.get("next_tour_match_against").getAsString();
        match = new Gson().fromJson(dashboardJsonData.get("match"), Match.class);
        top_inviter_data = new Gson().fromJson(dashboardJsonData.get("top_inviter_data"), new TypeToken<User>() {
        }.getType());
        // onPageSelected and the scroll handlers branch on this flag for the rest of the
        // activity's life.
        is_user_newbie = true;
        renderNewDashBoard();
    }

    /**
     * Asks the ad service for one sponsored image for the Home box. It does nothing without a
     * stored advertising id, and nothing when the reply says no ad is available.
     */
    public void showZeroGamesAd() {
        // The empty default means no advertising id has been stored yet; in that case no ad is
        // requested at all.
        String google_ad_id = sharedPref.getString("google_advertising_id", "");
        if (!google_ad_id.equals("")) {
            // The app id and fixed fields go with the advertising id. A failed request is ignored,
            // and the box stays hidden.
            application.getZeroGamesApiService().zeroGamesRequest("YOUR_ZERO_GAMES_APP_ID", "as.dummy,sdf.dummy", "android", google_ad_id, "", new Callback<JsonObject>() {
                @Override
                public void success(JsonObject jsonResponse, Response response) {
                    // Only an available ad is parsed. The stored response lets onPause report this
                    // campaign later.
                    if (jsonResponse.get("ad_available").getAsBoolean() == true) {
                        int campagin_id = jsonResponse.get("campagin_id").getAsInt();
                        String serverId = jsonResponse.get("adx_serv_id").getAsString();
                        String asset_url = jsonResponse.get("asset_url").getAsString();
                        String serve_url = jsonResponse.get("serve_url").getAsString();
                        final String clik_url = jsonResponse.get("clik_url").getAsString();
                        String plakck_ad_id = jsonResponse.get("plakck_ad_id").getAsString();
                        String UTC = jsonResponse.get("utc").getAsString();
                        zero_games_request_response = new ZeroGamesRequestResponse(campagin_id, serverId, asset_url, serve_url, clik_url, plakck_ad_id, UTC);

                        // The box becomes visible at once, and Picasso loads asset_url into it
                        // asynchronously.
                        checklist_tab.findViewById(R.id.zero_games_television_box).setVisibility(View.VISIBLE);
                        Picasso.with(getApplicationContext())
                                .load(asset_url)
                                .into((ImageView) checklist_tab.findViewById(R.id.zero_ads_image));

                        // A click hides the box, opens clik_url outside the app through
                        // gotoWebPage with the reward type external_web_page, and flags the ad for
                        // the report that onPause sends.
                        checklist_tab.findViewById(R.id.zero_ads_image).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checklist_tab.findViewById(R.id.zero_games_television_box).setVisibility(View.GONE);
                                gotoWebPage(clik_url, "external_web_page");
                                is_zero_games_rendered = true;
                            }
                        });
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                }
            });
        }
    }

    /**
     * Reuses the ad box and image view with a bundled banner that links to the store listing. If a
     * response from showZeroGamesAd arrives afterwards, its image and click handler replace these.
     */
    public void showDiwaliBanner() {
        checklist_tab.findViewById(R.id.zero_games_television_box).setVisibility(View.VISIBLE);
        ((ImageView) checklist_tab.findViewById(R.id.zero_ads_image)).setImageResource(R.drawable.diwali_banner);

        checklist_tab.findViewById(R.id.zero_ads_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoWebPage("https://play.google.com/store/apps/details?id=com.evrira", "external_web_page");
            }
        });
    }

    /**
     * Wraps one local notification, with id -1 and type DIWALI_POPUP, in a list so it goes through
     * PopupHelper.showPopups the same way server popups do.
     */
    public void renderDiwaliPopup() {
        EvriraNotification diwali_notification = new EvriraNotification();
        diwali_notification.id = -1;
        diwali_notification.type = "DIWALI_POPUP";
        ArrayList<EvriraNotification> notifications = new ArrayList<>();
        notifications.add(diwali_notification);
        PopupHelper.showPopups(notifications, this, application);
    }

    /**
     * Builds Home from new_dashboard_modern_tab. It wires the header badges, the sound toggle, the
     * optional sponsored box, the match and counter cards, the action buttons and two ad slots,
     * then attaches the view and marks page 0 rendered.
     */
    public void renderNewDashBoard() {
        // Page 0 is Home in both layouts. Its placeholder loader is removed before the real
        // content goes in.
        LinearLayout dashboard_home_tab_box = (LinearLayout) tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
        View initial_loader = dashboard_home_tab_box.findViewById(R.id.initial_loader);
        dashboard_home_tab_box.removeView(initial_loader);
        // Inflated with the parent so it gets layout params, but not attached; everything is wired
        // before the addView call below.
        checklist_tab = getLayoutInflater().inflate(R.layout.new_dashboard_modern_tab, dashboard_home_tab_box, false);

        // A count of zero or less hides the badge instead of showing 0.
        if (authUtil.current_user_data.notification_counter > 0) {
            ((TextView) checklist_tab.findViewById(R.id.notification_counter)).setText("" + authUtil.current_user_data.notification_counter);
        } else {
            View notification_counter = checklist_tab.findViewById(R.id.notification_counter);
            notification_counter.setVisibility(View.GONE);
        }

        if (authUtil.current_user_data.popup_notifications_counter > 0) {
            ((TextView) checklist_tab.findViewById(R.id.natasha_notification_counter)).setText("" + authUtil.current_user_data.popup_notifications_counter);
        } else {
            checklist_tab.findViewById(R.id.natasha_notification_counter).setVisibility(View.GONE);
        }

        // This button fetches pending popups directly. An empty list hides the badge and says so
        // in a toast; findViewById on the activity finds the badge there because the tab is
        // attached by the time a tap can happen.
        checklist_tab.findViewById(R.id.natasha_notification_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                application.getApiService().getUserPopups(new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject jsonResponse, Response response) {
                        ArrayList<EvriraNotification> notifications = new Gson().fromJson(jsonResponse.get("popups"), new TypeToken<List<EvriraNotification>>() {}.getType());
                        if (notifications.size() > 0) {
                            PopupHelper.showPopups(notifications, UserDashboardActivity.this, application);
                        } else {
                            findViewById(R.id.natasha_notification_counter).setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), "No Popups!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        showLoadingErrorMessage(error);
                    }
                });
            }
        });

        // The last notification timestamp is placed in the page path after the # marker.
        checklist_tab.findViewById(R.id.top_menu_notifications_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToWebPage("/home/notifications_path?fullscreen=#sincetimestamp/" + authUtil.current_user_data.last_notification_timestamp, "Notifications");
            }
        });

        checklist_tab.findViewById(R.id.pending_requests_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToWebPage("/home/matches_hwa_requests_path", "Pending Requests");
            }
        });

        // The toggle is inverted: checked means sound off. When the preference is missing, its
        // default of true leaves the toggle unchecked.
        boolean is_playing = isBooleanEnabledInPreference("allow_background_sound", true);
        ((ToggleButton) checklist_tab.findViewById(R.id.toggle_bg_sounds)).setChecked(!is_playing);
        ((ToggleButton) checklist_tab.findViewById(R.id.toggle_bg_sounds)).setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toggleBackGroundSoundsClicked(buttonView, isChecked);
            }
        });

        if(active_match_trackers_count > 0) {
            ((TextView) checklist_tab.findViewById(R.id.top_menu_vip_box_button_counter)).setText("" + active_match_trackers_count);
        } else {
            ((TextView) checklist_tab.findViewById(R.id.top_menu_vip_box_button_counter)).setVisibility(View.GONE);
        }
        checklist_tab.findViewById(R.id.top_menu_vip_box_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog("VIP Box", "/vip_box_path?user_id=" + authUtil.current_user_data.user_id);
            }
        });

        if (total_pending_requests > 0) {
            ((TextView) checklist_tab.findViewById(R.id.pending_requests_counter)).setText("" + total_pending_requests);
        } else {
            View pending_requests_counter = checklist_tab.findViewById(R.id.pending_requests_counter);
            pending_requests_counter.setVisibility(View.GONE);
        }

        // The T20 badge is hidden during an active tour even when the counter is positive.
        if (t20_pool_counter > 0 && !userHasActiveTour()) {
            ((TextView) checklist_tab.findViewById(R.id.t20_pool_counter)).setText("" + t20_pool_counter);
        } else {
            ((TextView) checklist_tab.findViewById(R.id.t20_pool_counter)).setVisibility(View.GONE);
        }

        // Sponsored content needs the zero_games preference, which defaults to off, and then
        // either no user data at all or a user with show_brand_sponsorship. A loaded user without
        // that flag gets no sponsored content.
        if (isEnabledInPreference("zero_games", false)) {
            if (authUtil == null || authUtil.current_user_data == null || authUtil != null && authUtil.current_user_data != null && authUtil.current_user_data.show_brand_sponsorship) {
                showZeroGamesAd();
            }
        }

        // A DIWALI theme in preferences, in any letter case, shows the festival banner in the same
        // box.
        if (sharedPref.getString("theme", "NORMAL").equalsIgnoreCase("DIWALI")) {
            showDiwaliBanner();
        }

        // Needs checklist_tab, assigned above, so it runs after inflation and before the view is
        // attached.
        initialaiseNewDashBoardData();

        checklist_tab.findViewById(R.id.dashboard_button_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStoreDialog();
            }
        });
        checklist_tab.findViewById(R.id.dashboard_button_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoInvitationPage("league_chat_club_page");
            }
        });
        // The T20 button offers the F5-or-T20 choice only while can_go_to_t20_pool is true.
        checklist_tab.findViewById(R.id.dashboard_button_t20).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showT_20Dialog(can_go_to_t20_pool);
            }
        });

        dashboard_home_tab_box.addView(checklist_tab);

        SharedPreferences settings = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
        // The flag is written only when the player taps the overlay message in showFirstTimePopup.
        // Until then the overlay returns on every Home build while qualification is pending.
        boolean show_first_time_popup = settings.getBoolean("dashboard_f5_pool_popup_shown", false);
        if (!show_first_time_popup) {
            if (isUserLeagueQualificationPending()) {
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    public void run() {
                        showFirstTimePopup(false, checklist_tab);
                    }
                };
                // The overlay appears after a 1.5 second delay, and it also moves the pager to
                // Home.
                handler.postDelayed(runnable, 1500);
            }
        }

        // Recorded so that onPageSelected never builds Home a second time.
        tab_pages_is_rendered.set(0, true);
        // Intent extra set by the caller to ask for the century rating prompt.
        boolean show_century_rating_dialog = getIntent().getBooleanExtra("show_century_rating_dialog", false);
        if (show_century_rating_dialog) {
            openRateDialogForCenturyUser();
        }

        // Ads need a user with show_ads and the dashboard_button_native_ad preference, which
        // defaults to on.
        if ((current_user_data != null) && (current_user_data.show_ads)) {
            if (isEnabledInPreference("dashboard_button_native_ad", true)) {
                final RelativeLayout leagueView = (RelativeLayout) checklist_tab.findViewById(R.id.dashboard_button_ad1);
                // Each of the two slots gets its own object built with the placement id. Only its
                // onAdLoaded gives the slot a click that opens showFbAdPop, and the empty onError
                // leaves a failed slot without one.
                final w leagueAd = new w(this, "YOUR_FB_DASHBOARD_PLACEMENT_ID");
                leagueAd.a(new w.c() {
                    @Override
                    public void onError(com.facebook.ads.a_2 ad, com.facebook.ads.AdError error) {
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.a_2 ad) {
                        leagueView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showFbAdPop(leagueAd);
                            }
                        });
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.a_2 ad) {
                    }
                });
                leagueAd.a();

                // The second slot is handled exactly like the first.
                final RelativeLayout t20View = (RelativeLayout) checklist_tab.findViewById(R.id.dashboard_button_ad2);
                final w t20_ad = new w(this, "YOUR_FB_DASHBOARD_PLACEMENT_ID");
                t20_ad.a(new w.c() {
                    @Override
                    public void onError(com.facebook.ads.a_2 ad, com.facebook.ads.AdError error) {
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.a_2 arg0) {
                        t20View.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showFbAdPop(t20_ad);
                            }
                        });
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.a_2 ad) {
                    }
                });
                t20_ad.a();
            }
        }
    }

    /**
     * With show_match_types true, a list dialog maps item 0 to the F5 pool and item 1 to T20
     * opponent selection tagged DASHBOARD_BUTTON. When it is false, the list is skipped and the
     * tap goes straight to that selection.
     */
    public void showT_20Dialog(boolean show_match_types) {
        String[] match_types = {"Play F5 Pool", "Play T20"};
        if (show_match_types) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Select Match Type");
            builder.setItems(match_types, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        gotoF5Pool();
                    } else {
                        gotoPlayNowOpponentSelection("DASHBOARD_BUTTON");
                    }
                }
            });
            builder.create().show();
        } else {
            gotoPlayNowOpponentSelection("DASHBOARD_BUTTON");
        }
    }

    /**
     * Builds Home from the dashboard_modern_tab layout. This is a grid of league, F5, T20 or tour,
     * alliance, store and invite buttons, each a text view and an image that share one click
     * action and a pressed background, plus match countdowns, a Facebook prompt and a social
     * banner. Like renderNewDashBoard, it ends by attaching the view and marking page 0 rendered.
     */
    public void renderChecklistTab() {
        LinearLayout dashboard_home_tab_box = (LinearLayout) tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
        dashboard_home_tab_box.removeView(dashboard_home_tab_box.findViewById(R.id.initial_loader));
        checklist_tab = getLayoutInflater().inflate(R.layout.dashboard_modern_tab, dashboard_home_tab_box, false);

        if (authUtil.current_user_data.notification_counter > 0) {
            ((TextView) checklist_tab.findViewById(R.id.notification_counter)).setText("" + authUtil.current_user_data.notification_counter);
        } else {
            checklist_tab.findViewById(R.id.notification_counter).setVisibility(View.GONE);
        }

        if (authUtil.current_user_data.popup_notifications_counter > 0) {
            ((TextView) checklist_tab.findViewById(R.id.natasha_notification_counter)).setText("" + authUtil.current_user_data.popup_notifications_counter);
        } else {
            checklist_tab.findViewById(R.id.natasha_notification_counter).setVisibility(View.GONE);
        }

        checklist_tab.findViewById(R.id.natasha_notification_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndShowPopups();
            }
        });

        if (total_pending_requests > 0) {
            ((TextView) checklist_tab.findViewById(R.id.pending_requests_counter)).setText("" + total_pending_requests);
        } else {
            checklist_tab.findViewById(R.id.pending_requests_counter).setVisibility(View.GONE);
        }

        if (t20_pool_counter > 0 && !userHasActiveTour()) {
            ((TextView) checklist_tab.findViewById(R.id.t20_pool_counter)).setText("" + t20_pool_counter);
        } else {
            ((TextView) checklist_tab.findViewById(R.id.t20_pool_counter)).setVisibility(View.GONE);
        }

        if (isEnabledInPreference("zero_games", false)) {
            if (authUtil == null || authUtil.current_user_data == null || authUtil != null && authUtil.current_user_data != null && authUtil.current_user_data.show_brand_sponsorship) {
                showZeroGamesAd();
            }
        }

        if (sharedPref.getString("theme", "NORMAL").equalsIgnoreCase("DIWALI")) {
            showDiwaliBanner();
        }

        checklist_tab.findViewById(R.id.dashboard_button_league).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoOwnLeague();
            }
        });
        checklist_tab.findViewById(R.id.dashboard_button_league_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoOwnLeague();
            }
        });
        // The image gets the pressed drawable on touch and gets the text button's current
        // background back on release.
        triggerBGChange(checklist_tab.findViewById(R.id.dashboard_button_league_image), checklist_tab.findViewById(R.id.dashboard_button_league).getBackground());

        boolean is_playing = isBooleanEnabledInPreference("allow_background_sound", true);
        ((ToggleButton) checklist_tab.findViewById(R.id.toggle_bg_sounds)).setChecked(!is_playing);
        ((ToggleButton) checklist_tab.findViewById(R.id.toggle_bg_sounds)).setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toggleBackGroundSoundsClicked(buttonView, isChecked);
            }
        });

        // A second listener for the same button. It replaces the one set above, with the same
        // action.
        checklist_tab.findViewById(R.id.natasha_notification_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndShowPopups();
            }
        });

        checklist_tab.findViewById(R.id.top_menu_notifications_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToWebPage("/home/notifications_path?fullscreen=#sincetimestamp/" + authUtil.current_user_data.last_notification_timestamp, "Notifications");
            }
        });

        checklist_tab.findViewById(R.id.pending_requests_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToWebPage("/home/matches_hwa_requests_path", "Pending Requests");
            }
        });

        checklist_tab.findViewById(R.id.dashboard_button_f5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoF5Pool();
            }
        });
        checklist_tab.findViewById(R.id.dashboard_button_f5_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoF5Pool();
            }
        });
        triggerBGChange(checklist_tab.findViewById(R.id.dashboard_button_f5_image), checklist_tab.findViewById(R.id.dashboard_button_f5).getBackground());

        // During an active tour, the T20 button is relabelled TOUR and both of its views open the
        // tour map instead of the match-type dialog.
        if (userHasActiveTour()) {
            ((TextView) checklist_tab.findViewById(R.id.dashboard_button_t20)).setText("TOUR");
            checklist_tab.findViewById(R.id.dashboard_button_t20).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoTourMap();
                }
            });
            checklist_tab.findViewById(R.id.dashboard_button_t20_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoTourMap();
                }
            });
        } else {
            checklist_tab.findViewById(R.id.dashboard_button_t20).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showT_20Dialog(can_go_to_t20_pool);
                }
            });
            checklist_tab.findViewById(R.id.dashboard_button_t20_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showT_20Dialog(can_go_to_t20_pool);
                }
            });
        }
        triggerBGChange(checklist_tab.findViewById(R.id.dashboard_button_t20_image), checklist_tab.findViewById(R.id.dashboard_button_t20).getBackground());

        checklist_tab.findViewById(R.id.dashboard_button_alliance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoOwnAlliance();
            }
        });
        checklist_tab.findViewById(R.id.dashboard_button_alliance_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoOwnAlliance();
            }
        });
        triggerBGChange(checklist_tab.findViewById(R.id.dashboard_button_alliance_image), checklist_tab.findViewById(R.id.dashboard_button_alliance).getBackground());

        checklist_tab.findViewById(R.id.dashboard_button_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStoreDialog();
            }
        });
        checklist_tab.findViewById(R.id.dashboard_button_store_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStoreDialog();
            }
        });
        triggerBGChange(checklist_tab.findViewById(R.id.dashboard_button_store_image), checklist_tab.findViewById(R.id.dashboard_button_store).getBackground());

        checklist_tab.findViewById(R.id.dashboard_button_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoInvitationPage("league_chat_club_page");
            }
        });
        checklist_tab.findViewById(R.id.dashboard_button_invite_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoInvitationPage("league_chat_club_page");
            }
        });
        triggerBGChange(checklist_tab.findViewById(R.id.dashboard_button_invite_image), checklist_tab.findViewById(R.id.dashboard_button_invite).getBackground());

        if (active_match_trackers_count > 0) {
            ((TextView) checklist_tab.findViewById(R.id.top_menu_vip_box_button_counter)).setText("" + active_match_trackers_count);
        } else {
            ((TextView) checklist_tab.findViewById(R.id.top_menu_vip_box_button_counter)).setVisibility(View.GONE);
        }
        checklist_tab.findViewById(R.id.top_menu_vip_box_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog("VIP Box", "/vip_box_path?user_id=" + authUtil.current_user_data.user_id);
            }
        });

        // time_left_for_next_f5_match is an int, so the millisecond product is exact only up to
        // 2147483 seconds. The countdown label is shown only for a positive value.
        if (time_left_for_next_f5_match > 0) {
            final TextView f5_timer = (TextView) checklist_tab.findViewById(R.id.time_left_for_next_f5_match);
            f5_timer.setVisibility(View.VISIBLE);
            new CountDownTimer(time_left_for_next_f5_match * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    f5_timer.setText(ApplicationHelper.getDisplayTimeLeftforNextLeagueMatch((int) (millisUntilFinished / 1000)));
                }

                public void onFinish() {
                    f5_timer.setText("PLAY NOW");
                }
            }.start();
        }

        if (time_left_for_next_league_match > 0) {
            final TextView league_timer = (TextView) checklist_tab.findViewById(R.id.time_left_for_next_league_match);
            league_timer.setVisibility(View.VISIBLE);
            new CountDownTimer(time_left_for_next_league_match * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    league_timer.setText(ApplicationHelper.getDisplayTimeLeftforNextLeagueMatch((int) (millisUntilFinished / 1000)));
                }

                public void onFinish() {
                    league_timer.setText("PLAY NOW");
                }
            }.start();
        }

        // Players without Facebook get a connect prompt on Home that starts connectFacebook.
        if (!is_facebook_connected) {
            checklist_tab.findViewById(R.id.facebook_not_connected_wrap).setVisibility(View.VISIBLE);
            checklist_tab.findViewById(R.id.fb_page_connect_facebook_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    connectFacebook();
                }
            });
        }

        // Pick one of the social incentive banners at random
        int[] banner_choices = {0, 1, 2};
        // nextInt(3) picks index 0, 1 or 2, and the choices array maps each index to itself.
        int banner_choice = banner_choices[new Random().nextInt(banner_choices.length)];
        if (show_fb_page_like || show_fb_group_join || show_google_page_like) {
            LinearLayout social_incentives_wrap = (LinearLayout) checklist_tab.findViewById(R.id.social_incentives_wrap);
            social_incentives_wrap.setVisibility(View.VISIBLE);
            ImageView social_view = (ImageView) social_incentives_wrap.findViewById(R.id.facebook_like_view);
            // Because banner_choice is always 0, 1 or 2, each test reduces to its flag alone. The
            // page-like banner shows whenever show_fb_page_like is set, the group banner only
            // without it, and the store link only when both are off.
            if (banner_choice == 0 && show_fb_page_like || banner_choice == 1 && show_fb_page_like || banner_choice == 2 && show_fb_page_like) {
                social_view.setImageResource(R.drawable.like_fb_page);
                social_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // gotoWebPage also reports a reward of the given type. The page like sends
                        // an empty type and the group join sends fb-group.
                        gotoWebPage("https://social.example/page", "");
                    }
                });
            } else if (banner_choice == 0 && show_fb_group_join || banner_choice == 1 && show_fb_group_join || banner_choice == 2 && show_fb_group_join) {
                social_view.setImageResource(R.drawable.join_fb_group);
                social_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoWebPage("https://social.example/group", "fb-group");
                    }
                });
            } else if (banner_choice == 0 && show_google_page_like || banner_choice == 1 && show_google_page_like
                    || banner_choice == 2 && show_google_page_like) {
                social_view.setImageResource(R.drawable.google_pluse_one);
                social_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoWebPage("https://play.google.com/store/apps/details?id=com.evrira", "");
                    }
                });
            } else {
                social_incentives_wrap.setVisibility(View.GONE);
            }
        }

        // Same ad set-up as in renderNewDashBoard, except that the slots in this layout are
        // LinearLayouts.
        if ((current_user_data != null) && (current_user_data.show_ads)) {
            if (isEnabledInPreference("dashboard_button_native_ad", true)) {
                final LinearLayout leagueView = (LinearLayout) checklist_tab.findViewById(R.id.dashboard_button_ad1);
                final w leagueAd = new w(this, "YOUR_FB_DASHBOARD_PLACEMENT_ID");
                leagueAd.a(new w.c() {
                    @Override
                    public void onError(com.facebook.ads.a_2 ad, com.facebook.ads.AdError error) {
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.a_2 ad) {
                        leagueView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showFbAdPop(leagueAd);
                            }
                        });
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.a_2 ad) {
                    }
                });
                leagueAd.a();

                final LinearLayout t20View = (LinearLayout) checklist_tab.findViewById(R.id.dashboard_button_ad2);
                final w t20_ad = new w(this, "YOUR_FB_DASHBOARD_PLACEMENT_ID");
                t20_ad.a(new w.c() {
                    @Override
                    public void onError(com.facebook.ads.a_2 ad, com.facebook.ads.AdError error) {
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.a_2 arg0) {
                        t20View.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showFbAdPop(t20_ad);
                            }
                        });
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.a_2 ad) {
                    }
                });
                t20_ad.a();
            }
        }

        dashboard_home_tab_box.addView(checklist_tab);

        // Same one-time overlay rule as in renderNewDashBoard, with the flag read inline.
        if (!getSharedPreferences("com.evrira", Context.MODE_PRIVATE).getBoolean("dashboard_f5_pool_popup_shown", false)
                && isUserLeagueQualificationPending()) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    showFirstTimePopup(false, checklist_tab);
                }
            }, 1500);
        }

        tab_pages_is_rendered.set(0, true);
        if (getIntent().getBooleanExtra("show_century_rating_dialog", false)) {
            openRateDialogForCenturyUser();
        }
    }

    /**
     * Shows the loaded ad in a dialog built from fb_ad_popup. The ad's texts, icon and media fill
     * the views, the call-to-action button is passed to nativeAd after the dialog is shown, Cancel
     * dismisses it, and an optional link offers the paid no-ads page.
     */
    final void showFbAdPop(final w nativeAd) {
        AlertDialog.Builder builder = new AlertDialog.Builder(UserDashboardActivity.this);
        View promptView = getLayoutInflater().inflate(R.layout.fb_ad_popup, null);
        ImageView nativeAdIcon = (ImageView) promptView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) promptView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = (TextView) promptView.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = (MediaView) promptView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) promptView.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = (Button) promptView.findViewById(R.id.native_ad_call_to_action);
        LinearLayout adChoicesContainer = (LinearLayout) promptView.findViewById(R.id.nativeAdAdChoicesView);
        com.facebook.ads.b_2 adChoicesView = new com.facebook.ads.b_2(UserDashboardActivity.this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView);
        nativeAdSocialContext.setText(nativeAd.h());
        Button cancel = (Button) promptView.findViewById(R.id.fb_ad_cancel);
        TextView remove_Ad = (TextView) promptView.findViewById(R.id.remove_Ad);

        nativeAdCallToAction.setText(nativeAd.g());
        nativeAdTitle.setText(nativeAd.e());
        nativeAdBody.setText(nativeAd.f());
        w.a(nativeAd.c(), nativeAdIcon);
        nativeAdMedia.setNativeAd(nativeAd);
        builder.setView(promptView);
        final AlertDialog alert11 = builder.create();
        alert11.show();
        nativeAdMedia.setNativeAd(nativeAd);
        nativeAd.a(nativeAdCallToAction);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert11.dismiss();
            }
        });
        // The layout may leave remove_Ad out, hence the null check; when present, the link opens
        // the paid page's no-ads section.
        if (remove_Ad != null) {
            remove_Ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToWebPage("/home/paids_path?fullscreen=#no_ads", "Remove Ads");
                }
            });
        }
    }


    /**
     * Shows a three-row store list with icons, where each row opens a section of the in-app store
     * page or, for offers, a nested one-item list.
     */
    final void showStoreDialog() {
        final StoreDialogItem[] items = {new StoreDialogItem("Credits (Play More Matches)", R.drawable.credits_new),
                new StoreDialogItem("Musketeer (Unlock More Features)", R.drawable.ic_musketeer_active), new StoreDialogItem("Offers", R.drawable.gift),};

        ListAdapter adapter = new ArrayAdapter<StoreDialogItem>(
                this,
                android.R.layout.select_dialog_item,
                android.R.id.text1,
                items) {
            // Each row reuses the platform list item and restyles it: 15dp white text, the item's
            // icon on the left with 10dp padding, full-width layout params, and a fixed width of
            // 750 pixels.
            public View getView(int position, View convertView, ViewGroup parent) {
                //Use super class to create the View
                View v = super.getView(position, convertView, parent);
                TextView tv = (TextView) v.findViewById(android.R.id.text1);
                // getPxFromDp's result is passed with COMPLEX_UNIT_PX, so setTextSize uses it as
                // pixels without scaling it again.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPxFromDp(15));

                //Put the image on the TextView
                tv.setCompoundDrawablesWithIntrinsicBounds(items[position].icon, 0, 0, 0);
                tv.setTextColor(Color.parseColor("#ffffff"));
                //Add margin between image and text (support various screen densities)
                tv.setCompoundDrawablePadding(getPxFromDp(10));
                tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setWidth(750);

                return v;
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("EVRIRA STORE");
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlertDialog d;
                        // Positions follow the items array: 0 is credits, 1 is membership, and 2
                        // is a nested offer list whose single entry opens the request-from-friends
                        // part of the store.
                        switch (which) {
                            case 0:
                                goToWebPage("/home/store_path?fullscreen=#points", "Store");
                                break;
                            case 1:
                                goToWebPage("/home/store_path?fullscreen=#premium-membership", "Store");
                                break;
                            case 2:
                                final String[] items_titles = {"Buy 100 credits for $0.99 More offers coming soon"};
                                AlertDialog.Builder builder = new AlertDialog.Builder(UserDashboardActivity.this);
                                builder.setTitle("");
                                builder.setItems(items_titles, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int item) {
                                        goToWebPage("/home/store_path?fullscreen=#request_from_friends", "Store");
                                    }
                                });
                                d = builder.create();
                                d.show();
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Gives el a pressed look: ACTION_DOWN sets the active drawable, ACTION_UP restores
     * initial_bg, and other actions such as move leave it unchanged. Returning false lets the
     * click listener still receive the tap.
     */
    public void triggerBGChange(View el, final Drawable initial_bg) {
        el.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundResource(R.drawable.xdashboard_button_style_active);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackground(initial_bg);
                }
                return false;
            }
        });
    }

    /**
     * Saves the inverse of the toggle as allow_background_sound, then starts or pauses the shared
     * music player. Turning sound on shows a toast only when a paused player actually starts;
     * turning it off shows one every time.
     */
    public void toggleBackGroundSoundsClicked(View v, boolean isChecked) {
        SharedPreferences.Editor editor = getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit();
        // Checked means muted, so checking the toggle stores false.
        editor.putBoolean("allow_background_sound", !isChecked);
        editor.apply();

        if (isChecked == false) {
            if (application.bg_music_player != null && !application.bg_music_player.isPlaying()) {
                application.bg_music_player.start();
                Toast.makeText(this, "Music turned on", Toast.LENGTH_LONG).show();
            }
        } else {
            if (application.bg_music_player != null && application.bg_music_player.isPlaying()) {
                application.bg_music_player.pause();
            }
            Toast.makeText(this, "Music turned off", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Switches to Home, then covers the window with a tutorial message and a bouncing pointer on
     * element_to_point's target_view_pointer. is_league picks the message text and whether the
     * pointer is moved.
     */
    public void showFirstTimePopup(boolean is_league, View element_to_point) {
        tabs_pager.setCurrentItem(0);
        final RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.tutorial_fullscreen_with_extra_content, null, false);
        if (is_league) {
            TextView text = (TextView) layout.findViewById(R.id.tutorial_full_screen_help_message);
            text.setText("Our Goal is to win the League this season. Lets go check the League.");
        } else {
            TextView text = (TextView) layout.findViewById(R.id.tutorial_full_screen_help_message);
            text.setText("Before you compete in the League, lets play Friendly matches to win rewards and make our Team stronger.");
        }
        View closeView = layout.findViewById(R.id.tutorial_full_screen_close_button);
        // There is no close button, so the only way out is tapping the message, which also stores
        // the shown flag.
        closeView.setVisibility(View.GONE);
        layout.findViewById(R.id.natasha_message_container_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit();
                editor.putBoolean("dashboard_f5_pool_popup_shown", true);
                editor.apply();

                // The message container's parent is hidden and the pointer animation is stopped.
                // arrow_animation is set further down in this method, before the overlay can be
                // tapped.
                View v_child = (View) v.getParent();
                arrow_animation.cancel();
                v_child.setVisibility(View.GONE);
            }
        });

        // For the friendly-match message, the pointer is repositioned with wrap-content size and a
        // 50dp right margin.
        if (!is_league) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = 8388613;
            params.setMargins(0, 0, getPxFromDp(50), 0);
            element_to_point.findViewById(R.id.target_view_pointer).setLayoutParams(params);
        }

        // Moves the pointer 20 pixels down over 750 ms and back, repeating until cancelled.
        ObjectAnimator animation = ObjectAnimator.ofFloat(element_to_point.findViewById(R.id.target_view_pointer), "translationY", 20f).setDuration(750);
        arrow_animation = animation;
        animation.setRepeatMode(ObjectAnimator.REVERSE);
        animation.setRepeatCount(ObjectAnimator.INFINITE);
        animation.start();
        ((ViewGroup) getWindow().getDecorView()).addView(layout);
        // The overlay is added to the decor view so it covers the tabs too. After the first layout
        // pass, the listener removes itself and brings the overlay to the front once.
        ViewTreeObserver observer = layout.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                layout.bringToFront();
            }
        });
    }

    /**
     * Fills the tour section. A tour match with an id is rendered in full. Otherwise a time left
     * of -1 shows the next opponent and, unless the tour is complete, a play button, while any
     * other value counts down and shows no text at zero.
     */
    public void renderTourMatchSection(final View view) {
        View section = view.findViewById(R.id.tour_match_section);
        section.setVisibility(View.VISIBLE);
        if (match.id != -1) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ((LinearLayout) view.findViewById(R.id.tour_match_section)).addView(MatchViewHelper.renderMatch(match, inflater, UserDashboardActivity.this, null, authUtil.current_user_data.team_id, false, "TEAM_LIVE_MATCHES"));
        } else {
            if (next_tour_match_time_left == -1) {
                ((TextView) view.findViewById(R.id.next_tour_match_against_string)).setText(next_tour_match_against_string);
                if (!has_completed_tour) {
                    view.findViewById(R.id.tour_play_now_button).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tour_play_now_button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoTourMap();
                        }
                    });
                }
            } else {
                ((TextView) view.findViewById(R.id.next_tour_match_against_string)).setText("Next match will be available in");
                TextView tour_countdown_timer = (TextView) view.findViewById(R.id.tour_countdown_timer);
                tour_countdown_timer.setVisibility(View.VISIBLE);

                new CountDownTimer(next_tour_match_time_left * 1000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        ((TextView) view.findViewById(R.id.tour_countdown_timer)).setText(ApplicationHelper.getDisplayTimeLeftforNextLeagueMatch((int) (millisUntilFinished / 1000)));
                    }

                    public void onFinish() {
                    }
                }.start();
            }
        }
    }

    /**
     * Builds the News tab the first time it is selected, in this order: the credits or rating
     * prompt, the top-inviter banner, the Facebook prompt and the tour section, then it attaches
     * the tab and loads suggestions, banners and the first news page into it.
     */
    public void renderNewsfeedTab(int index) {
        LinearLayout scrollview_tab_content_box = (LinearLayout) (tab_views.get(index)).findViewById(R.id.scrollview_tab_content_box);

        View initial_loader = scrollview_tab_content_box.findViewById(R.id.initial_loader);
        scrollview_tab_content_box.removeView(initial_loader);

        dashboard_newsfeed_tab = getLayoutInflater().inflate(R.layout.dashboard_newsfeed_tab, scrollview_tab_content_box, false);
        // The credits offer takes precedence; the rating prompt shows only when there is no offer.
        if (should_see_initial_credits_popup) {
            renderInitialCreditsSection();
        } else if (show_dashboard_rating_dialog) {
            renderRatingDialogOne(dashboard_newsfeed_tab, "USER_DASHBOARD");
        }

        LinearLayout referral_wrapb = (LinearLayout) dashboard_newsfeed_tab.findViewById(R.id.top_inviter_wrap);
        // An inviter id of -1 means there is no top inviter, and the banner stays hidden.
        if (top_inviter_data.id != -1) {
            referral_wrapb.setVisibility(View.VISIBLE);
            referral_wrapb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.facebook.appevents.AppEventsLogger.newLogger(UserDashboardActivity.this).logEvent("NEWSFEED_INVITATION_BANNER");
                    goToWebPage("/home/referral_path", "");
                }
            });
            ApplicationHelper.renderInviterRow(top_inviter_data, referral_wrapb, 0, UserDashboardActivity.this, true, "INVITATION_PAGE_NEWSFEED_TAB");
        }

        if (!is_facebook_connected) {
            // The connect prompt is shown only to managers at level 7 or above who have not
            // connected.
            if (authUtil != null && authUtil.current_user_data != null && authUtil.current_user_data.manager_level >= 7) {
                dashboard_newsfeed_tab.findViewById(R.id.connect_to_facebook_wrapper).setVisibility(View.VISIBLE);
                dashboard_newsfeed_tab.findViewById(R.id.alert_message_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        connectFacebook();
                    }
                });

                dashboard_newsfeed_tab.findViewById(R.id.alert_connect_facebook).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        connectFacebook();
                    }
                });
            }
        }

        if (show_tour_match_section) {
            renderTourMatchSection(dashboard_newsfeed_tab);
        }

        scrollview_tab_content_box.addView(dashboard_newsfeed_tab);
        // Marked rendered before the news request returns, so selecting the tab again while it
        // loads does not build a second copy.
        tab_pages_is_rendered.set(index, true);
        renderUserFollowerSuggestions();
        renderBanners();
        // Starts from the current offset, which is 0 on the first build.
        renderNewsFeeds((LinearLayout) dashboard_newsfeed_tab.findViewById(R.id.dashboard_newsfeed_list), dashboard_newsfeed_tab.findViewById(R.id.load_more_items_loader));
        if (special_contest_running) {
            dashboard_newsfeed_tab.findViewById(R.id.goto_special_contest).setVisibility(View.VISIBLE);
            dashboard_newsfeed_tab.findViewById(R.id.goto_special_contest).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToWebPage("/friends_team_ka_utsav", "");
                }
            });
        }
    }

    /**
     * Fetches the page at offset and replaces newsfeeds with it, so newsfeeds holds only the
     * latest page. renderNewsFeedList then appends that page's rows to the list.
     */
    public void renderNewsFeeds(final LinearLayout newsfeed_list, View load_more_item_loader) {
        load_more_item_loader.setVisibility(View.VISIBLE);
        application.getApiService().newsfeedDashboardActivity(offset, new Callback<JsonObject>() {
            public void success(JsonObject jsonResponse, Response response) {
                newsfeeds = new Gson().fromJson(jsonResponse.get("newsfeeds"), new TypeToken<List<Newsfeed>>() {
                }.getType());
                has_more_newsfeed = jsonResponse.get("has_more_newsfeed").getAsBoolean();
                renderNewsFeedList(newsfeed_list);
            }

            public void failure(RetrofitError error) {
                // Only a load-more request moved offset, so only then is it moved back by the size
                // of the last page. A failed first load leaves offset at 0.
                if (load_more_newsfeed) {
                    offset -= newsfeeds.size();
                    load_more_newsfeed = false;
                }
                showLoadingErrorMessage(error);
            }
        });
    }

    /**
     * Builds the News banner pager from a fixed list of cards. The invite card is always present,
     * the membership and offer cards appear when eligible, play-now is always present, and the
     * offerwall card appears while the free-credit limit is not reached, giving two to five cards.
     */
    public void renderBanners() {
        banner_pager = (ViewPager) dashboard_newsfeed_tab.findViewById(R.id.banner_pager);
        final List<View> all_cards = new ArrayList<>();
        View card = getLayoutInflater().inflate(R.layout.invite_banner, banner_pager, false);
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoInvitationPage("dashboard_invite_banner");
            }
        });

        all_cards.add(card);

        if(musketeer_data.is_eligible) {
            ViewGroup musketeer_card = (ViewGroup) getLayoutInflater().inflate(R.layout.musketeer_data_banner, banner_pager, false);
            ((TextView) musketeer_card.findViewById(R.id.musketeer_content)).setText(musketeer_data.content);
            musketeer_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToWebPage("/home/musketeers_buy_page_path?fullscreen=1", "");
                }
            });
            all_cards.add(musketeer_card);
        }


        if(offer_data.is_eligible) {
            ViewGroup offer_card = (ViewGroup) getLayoutInflater().inflate(R.layout.offer_data_banner, banner_pager, false);
            ((TextView) offer_card.findViewById(R.id.offer_content)).setText(offer_data.content);
            offer_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToWebPage("/offers_path", "");
                }
            });
            all_cards.add(offer_card);
        }

        ViewGroup play_now_card = (ViewGroup) getLayoutInflater().inflate(R.layout.play_now_banner, banner_pager, false);
        ((TextView) play_now_card.findViewById(R.id.play_now_counter)).setText("" + play_now_counter);

        play_now_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPlayNowOpponentSelection();
            }
        });

        all_cards.add(play_now_card);

        if (!has_exceeded_free_credits_limit) {
            View tapjoy_free_credit_banner = getLayoutInflater().inflate(R.layout.tapjoy_free_credit_banner, banner_pager, false);
            initTapJoy(tapjoy_free_credit_banner);
            all_cards.add(tapjoy_free_credit_banner);
        }

        if (!watch_video_button_label.equals("")) {
        }

        // The adapter returns the same prebuilt view for a position each time, adding it on
        // instantiate and removing it on destroy.
        banner_pager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return all_cards.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = all_cards.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup collection, int position, Object view) {
                collection.removeView((View) view);
            }
        });

        // Keeps current_banner_card_index in step with swipes, so the auto-swipe continues from
        // the card the player chose.
        banner_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current_banner_card_index = position;
            }
        });

        // Swipe to the next banner every 3 seconds, wrapping to the first one
        banner_auto_swipe_runnable = new Runnable() {
            public void run() {
                // With three cards, index 2 wraps to 0.
                int next_banner_card_index = current_banner_card_index + 1;
                if (next_banner_card_index >= all_cards.size()) {
                    next_banner_card_index = 0;
                }
                banner_pager.setCurrentItem(next_banner_card_index);
                // The runnable reposts itself, so the swipe keeps running until onPause removes
                // it.
                banner_auto_swipe_handler.postDelayed(this, 3000);
            }
        };
        banner_auto_swipe_handler.postDelayed(banner_auto_swipe_runnable, 3000);

        dashboard_newsfeed_tab.findViewById(R.id.previous_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager clamps the item into range, so previous on the first card and next on
                // the last card leave it where it is.
                banner_pager.setCurrentItem(current_banner_card_index - 1);
            }
        });

        dashboard_newsfeed_tab.findViewById(R.id.next_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                banner_pager.setCurrentItem(current_banner_card_index + 1);
            }
        });
    }

    /**
     * Requests the offerwall placement for this player. The banner gets no click action unless the
     * request succeeds; after that, a tap shows the placement's content. The other callbacks only
     * log or do nothing.
     */
    public void initTapJoy(final View tapjoy_free_credit_banner) {
        Tapjoy.setUserID(Integer.toString(authUtil.current_user_data.user_id));
        TJPlacement offerwall_unit = new TJPlacement((Context) UserDashboardActivity.this, "offerwall_unit", new TJPlacementListener() {
            @Override
            public void onRequestSuccess(final TJPlacement placement) {
                tapjoy_free_credit_banner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        placement.showContent();
                    }
                });
            }

            @Override
            public void onRequestFailure(TJPlacement arg0, TJError arg1) {
                Log.d("TAPJOY", "TAPJOY FAILED TO INITIALISE");
            }

            @Override
            public void onPurchaseRequest(TJPlacement arg0, TJActionRequest arg1, String arg2) {
                Log.d("TAPJOY", "TAPJOY onPurchaseRequest");
            }

            @Override
            public void onContentDismiss(TJPlacement arg0) {
                Log.d("TAPJOY", "TAPJOY onContentDismiss");
            }

            @Override
            public void onContentReady(TJPlacement arg0) {
                Log.d("TAPJOY", "TAPJOY onContentReady");
            }

            @Override
            public void onContentShow(TJPlacement arg0) {
            }

            @Override
            public void onRewardRequest(TJPlacement arg0, TJActionRequest arg1, String arg2, int arg3) {

            }
        });
        offerwall_unit.requestContent();
    }

    /**
     * Builds one pager card per suggested user, with a name, team and region, a picture, profile
     * and team links, and a follow button, and wires the arrows to step through the cards.
     */
    public void renderUserFollowerSuggestions() {
        suggestions_pager = (ViewPager) dashboard_newsfeed_tab.findViewById(R.id.suggestions_pager);

        final List<View> suggested_cards = new ArrayList<>();

        if (suggestions.size() > 0) {
            for (User suggestion : suggestions) {
                ViewGroup card = (ViewGroup) getLayoutInflater().inflate(R.layout.user_suggestions_card, suggestions_pager, false);

                ((TextView) card.findViewById(R.id.suggestion_name)).setText(suggestion.user_name);
                ((TextView) card.findViewById(R.id.suggestion_name)).setTextColor(Color.parseColor(suggestion.getManagerLevelColor()));

                ((TextView) card.findViewById(R.id.suggestion_team_name)).setText(suggestion.team_name);

                ((TextView) card.findViewById(R.id.suggestion_region)).setText("" + suggestion.location);

                // A missing picture URL skips Picasso, so the card keeps the layout's own image.
                if (suggestion.profile_picture_url != null) {
                    Picasso.with(this)
                            .load(suggestion.profile_picture_url)
                            .transform(new RoundedTransformation(5, 0))
                            .placeholder(R.drawable.default_manager_pic)
                            .into((ImageView) card.findViewById(R.id.suggestion_dp));
                }

                final User user_data = suggestion;
                card.findViewById(R.id.suggestion_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // replaceAll treats the token anytime as a regular expression and the name
                        // as a replacement string, so a name containing $ or a backslash is read
                        // as a group reference or escape rather than inserted as written.
                        String url = authUtil.current_user_data.profile_path_format.replaceAll("anytime", user_data.friendly_user_name);
                        goToWebPage(url, "");
                    }
                });

                card.findViewById(R.id.suggestion_team_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = authUtil.current_user_data.team_path_format.replaceAll("anytime", user_data.friendly_team_name);
                        goToWebPage(url, "");
                    }
                });

                card.findViewById(R.id.user_follow_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Follows through a new helper and hides the button. The helper's returned
                        // map is not stored, so the newsfeed popup still reads the old follow
                        // state for this user.
                        FollowUnfollowHelper followUnfollowHelper = new FollowUnfollowHelper(UserDashboardActivity.this, true, application);
                        followUnfollowHelper.followUnfollow(user_data.id);
                        v.setVisibility(View.GONE);
                    }
                });
                suggested_cards.add(card);
            }

            suggestions_pager.setAdapter(new PagerAdapter() {
                @Override
                public boolean isViewFromObject(View arg0, Object arg1) {
                    return arg0 == arg1;
                }

                @Override
                public int getCount() {
                    return suggested_cards.size();
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    View view = suggested_cards.get(position);
                    container.addView(view);
                    return view;
                }

                @Override
                public void destroyItem(ViewGroup collection, int position, Object view) {
                    collection.removeView((View) view);
                }
            });

            dashboard_newsfeed_tab.findViewById(R.id.previous_suggestion).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    suggestions_pager.setCurrentItem(suggestions_pager.getCurrentItem() - 1);
                }
            });

            dashboard_newsfeed_tab.findViewById(R.id.next_suggestion).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    suggestions_pager.setCurrentItem(suggestions_pager.getCurrentItem() + 1);
                }
            });
        } else {
            // With no suggestions, the box and its heading are hidden and no arrows are wired.
            dashboard_newsfeed_tab.findViewById(R.id.suggestion_box).setVisibility(View.GONE);
            dashboard_newsfeed_tab.findViewById(R.id.suggestion_text).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the inline rating prompt in rootView when rating_dialog_data exists. Either button
     * reports GOOD or BAD with the page name, and any reply that arrives hides the prompt; a
     * SUCCESS reply also carries an action to run. A failed request leaves the prompt shown and
     * shows the generic error.
     */
    public void renderRatingDialogOne(final View rootView, final String page) {
        if (rating_dialog_data != null) {

            rootView.findViewById(R.id.rate_dialog_one).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.rate_dialog_one_message)).setText(Html.fromHtml(rating_dialog_data.popup_1_message));
            ((Button) rootView.findViewById(R.id.rate_dialog_one_positive_label)).setText(rating_dialog_data.popup_1_positive_button_label);
            ((Button) rootView.findViewById(R.id.rate_dialog_one_negative_label)).setText(rating_dialog_data.popup_1_negative_button_label);

            rootView.findViewById(R.id.rate_dialog_one_positive_label).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    application.getApiService().ratingDialogClicked(page, "GOOD", new Callback<JsonObject>() {
                        @Override
                        public void success(JsonObject jsonResponse, Response response) {
                            if (jsonResponse.get("status").getAsString().equals("SUCCESS")) {
                                try {
                                    // The action arrives as a JSON string inside the JSON reply,
                                    // so org.json parses it a second time. A url opens in the web
                                    // dialog, anything else opens the group page with a fixed
                                    // code, and a parse error is only logged.
                                    JSONObject jsonResult = new JSONObject(jsonResponse.get("popup_2_positive_action").getAsString());
                                    if (jsonResult.has("url")) {
                                        goToWebPage(jsonResult.getString("url"), "");
                                    } else {
                                        gotoWhatsAppGroupPage("blah");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                rootView.findViewById(R.id.rate_dialog_one).setVisibility(View.GONE);
                            } else {
                                rootView.findViewById(R.id.rate_dialog_one).setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            showLoadingErrorMessage(error);
                        }
                    });
                }
            });

            rootView.findViewById(R.id.rate_dialog_one_negative_label).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    application.getApiService().ratingDialogClicked(page, "BAD", new Callback<JsonObject>() {
                        @Override
                        public void success(JsonObject jsonResponse, Response response) {
                            if (jsonResponse.get("status").getAsString().equals("SUCCESS")) {
                                try {
                                    JSONObject jsonResult = new JSONObject(jsonResponse.get("popup_2_negative_action").getAsString());
                                    if (jsonResult.has("url")) {
                                        goToWebPage(jsonResult.getString("url"), "");
                                    } else {
                                        gotoWhatsAppGroupPage("blah");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                rootView.findViewById(R.id.rate_dialog_one).setVisibility(View.GONE);
                            } else {
                                rootView.findViewById(R.id.rate_dialog_one).setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            showLoadingErrorMessage(error);
                        }
                    });
                }
            });
        }
    }

    public void renderNewsFeedList(LinearLayout newsfeed_list) {
        // The number of children before this page, so the ad slot can be placed relative to the
        // new rows.
        int child_count = newsfeed_list.getChildCount();
        for (Newsfeed newsfeed : newsfeeds) {
            renderNewsFeedItem(newsfeed_list, newsfeed);
        }

        if((current_user_data != null) && (current_user_data.show_ads)) {
            // An ad is inserted only when the page added more than four rows, at position
            // child_count + 3, after the third new row. With 20 rows and a page of 10, the list
            // reaches 30, which is above 24, and the ad lands at index 23.
            if ((newsfeed_list.getChildCount() > (child_count + 4))) {
                ViewGroup native_ad_container = (ViewGroup) getLayoutInflater().inflate(R.layout.native_ad_container, newsfeed_list, false);
                newsfeed_list.addView(native_ad_container, (child_count + 3));
                renderFbNativeAd("YOUR_FB_NEWSFEED_PLACEMENT_ID", native_ad_container);
            }
        }

        // An empty list shows the no-activities message instead.
        if (newsfeed_list.getChildCount() == 0) {
            View no_activities_msg_view = dashboard_newsfeed_tab.findViewById(R.id.no_activities_msg);
            no_activities_msg_view.setVisibility(View.VISIBLE);
        }
        // Clearing the flag re-enables loadMoreNewsfeed. A failed fetch also clears it and takes
        // back the offset it added.
        load_more_newsfeed = false;

        View load_more_items_loader = dashboard_newsfeed_tab.findViewById(R.id.load_more_items_loader);
        load_more_items_loader.setVisibility(View.GONE);
    }

    /**
     * Inflates one news row, fills and wires it, gives it the zebra background for its position in
     * newsfeed_count, and appends it to newsfeed_list.
     */
    public void renderNewsFeedItem(LinearLayout newsfeed_list, final Newsfeed newsfeed) {
        final View view = getLayoutInflater().inflate(R.layout.dashboard_newsfeed_item, newsfeed_list, false);

        // The author's name is bold in their manager-level colour, followed by the team in
        // parentheses in light grey, joined with a space.
        SpannableString user_name_span = new SpannableString(newsfeed.user.premium_user_name);
        SpannableString team_name_span = new SpannableString("(" + newsfeed.user.team_name + ")");

        user_name_span.setSpan(new ForegroundColorSpan(Color.parseColor(newsfeed.user.getManagerLevelColor())), 0, user_name_span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        user_name_span.setSpan(new StyleSpan(Typeface.BOLD), 0, user_name_span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        team_name_span.setSpan(new ForegroundColorSpan(Color.parseColor("#eeeeee")), 0, team_name_span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) view.findViewById(R.id.dashboard_newsfeed_user_name)).setText(TextUtils.concat(user_name_span, " ", team_name_span, ""));

        // The team-name view opens the team page from the post's own path. The name and the
        // picture build the profile path from the player's format string.
        view.findViewById(R.id.player_team_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToWebPage(newsfeed.user.team_path, "");
            }
        });

        view.findViewById(R.id.dashboard_newsfeed_user_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = authUtil.current_user_data.profile_path_format.replaceAll("anytime", newsfeed.user.friendly_user_name);
                goToWebPage(url, "");
            }
        });

        view.findViewById(R.id.dashboard_newsfeed_profile_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = authUtil.current_user_data.profile_path_format.replaceAll("anytime", newsfeed.user.friendly_user_name);
                goToWebPage(url, "");
            }
        });

        ((TextView) view.findViewById(R.id.dashboard_newsfeed_time)).setText(newsfeed.time);
        ((TextView) view.findViewById(R.id.dashboard_newsfeed_content)).setText(ApplicationHelper.stripLinksFromHtmlString(newsfeed.content));
        // A tap on the content reports the click to the server and opens the item's page in the
        // web dialog.
        view.findViewById(R.id.dashboard_newsfeed_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyServerNewsfeedClick("" + newsfeed.id);
                goToWebPage(newsfeed.url, "");
            }
        });
        // A like count of zero leaves the layout's own text in place.
        if (newsfeed.likes_count > 0) {
            ((TextView) view.findViewById(R.id.dashboard_newsfeed_like_count)).setText("" + newsfeed.likes_count);
        }

        if (!newsfeed.already_liked) {
            view.findViewById(R.id.dashboard_newsfeed_like_button).setVisibility(View.VISIBLE);
            // Liking updates the screen first: the button hides and the liked mark shows at once.
            // The request uses an empty callback, so a failed like is not undone and the count is
            // not raised.
            view.findViewById(R.id.dashboard_newsfeed_like_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setVisibility(View.GONE);
                    View likes_view = view.findViewById(R.id.dashboard_newsfeed_liked);
                    likes_view.setVisibility(View.VISIBLE);

                    application.getApiService().newsfeedLikeDashboardActivity(newsfeed.id, ApplicationHelper.getEmptyRetrofitCallback());
                }
            });
        } else {
            view.findViewById(R.id.dashboard_newsfeed_liked).setVisibility(View.VISIBLE);
        }

        if (newsfeed.user.profile_picture_url != null) {
            Picasso.with(this)
                    .load(newsfeed.user.profile_picture_url)
                    .transform(new RoundedTransformation(5, 0))
                    .placeholder(R.drawable.default_manager_pic)
                    .into((ImageView) view.findViewById(R.id.dashboard_newsfeed_profile_pic));
        }

        view.findViewById(R.id.dashboard_newsfeed_follow_dropdown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initiatePopupWindow(view, newsfeed.user.id, newsfeed.user.user_name);
            }
        });

        // newsfeed_count chooses the background and is then incremented, so the alternation
        // continues across pages.
        if (newsfeed_count % 2 == 0) {
            view.setBackgroundResource(R.drawable.legibility_content_black);
        } else {
            view.setBackgroundResource(R.drawable.default_table_dark_row_background_alternate);
        }
        newsfeed_count++;
        newsfeed_list.addView(view);
    }

    /**
     * Takes the id as a string and parses it back to an int, so a non-numeric string would throw
     * NumberFormatException. The empty callback ignores the reply.
     */
    public void notifyServerNewsfeedClick(String id) {
        application.getApiService().notifyServerNewsfeedClick(Integer.parseInt(id), ApplicationHelper.getEmptyRetrofitCallback());
    }

    /**
     * Shows the follow menu for one news author. The status line and the Follow or Unfollow title
     * come from follow_unfollow_data; choosing that item toggles the follow through
     * FollowUnfollowHelper and replaces the map with its result. Other items return false and get
     * default handling.
     */
    public void initiatePopupWindow(View view, final int user_id, final String user_name) {
        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.newsfeed_options, popup.getMenu());
        is_user_follower = follow_unfollow_data.get(user_id);
        popup.getMenu().findItem(R.id.newsfeed_options_status).setTitle("" + user_name + ": " + ((is_user_follower == 1) ? "Following" : "Not following"));
        if (is_user_follower == 1) {
            popup.getMenu().findItem(R.id.newsfeed_options_follow_unfollow).setTitle("Unfollow");
        } else {
            popup.getMenu().findItem(R.id.newsfeed_options_follow_unfollow).setTitle("Follow");
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.newsfeed_options_follow_unfollow) {
                    FollowUnfollowHelper followUnfollowHelper = new FollowUnfollowHelper(UserDashboardActivity.this, true, application);
                    follow_unfollow_data = followUnfollowHelper.followUnfollow(user_id);
                    return true;
                } else {
                    return false;
                }
            }
        });
        popup.show();
    }

    /**
     * Builds each tab the first time it is shown. The qualification-pending layout has chat, HW
     * Social, friends and trending; the full layout has news, chat, HW Social, friends and
     * announcements. Each branch marks the page rendered before its data arrives, except news,
     * which renderNewsfeedTab marks itself.
     */
    @Override
    public void onPageSelected(int position) {
        // The base class's handling runs first, before any tab is built.
        super.onPageSelected(position);
        if (is_user_newbie) {
            if (tab_pages_is_rendered.get(position) == false) {
                if (position == global_chat_tab_index) {
                    sendMixPanelEvent("Global Chat Visited");
                    tab_pages_is_rendered.set(position, true);
                    // The chat page comes from league_talk_tab, registered for this position
                    // before initiateTabs, and the whole page is used as the chat root rather than
                    // a content box inside it.
                    global_chat_tab = (RelativeLayout) tab_views.get(position);
                    renderGlobalChat();
                } else if (position == fb_page_tab_index) {
                    sendMixPanelEvent("HWSocial tab Visited");
                    tab_pages_is_rendered.set(position, true);
                    LinearLayout scrollview_tab_content_box = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
                    View initial_loader = scrollview_tab_content_box.findViewById(R.id.initial_loader);
                    scrollview_tab_content_box.removeView(initial_loader);
                    fb_page_tab = getLayoutInflater().inflate(R.layout.fb_page_tab, scrollview_tab_content_box, false);
                    renderFBPageTab(fb_page_tab);
                    scrollview_tab_content_box.addView(fb_page_tab);
                } else if (position == fb_friends_tab_index) {
                    sendMixPanelEvent("Friends tab Visited");
                    tab_pages_is_rendered.set(position, true);
                    LinearLayout scrollview_tab_content_box = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
                    View initial_loader = scrollview_tab_content_box.findViewById(R.id.initial_loader);
                    scrollview_tab_content_box.removeView(initial_loader);
                    dashboard_friends_tab = getLayoutInflater().inflate(R.layout.dashboard_friends_tab, scrollview_tab_content_box, false);
                    dashboard_friends_tab.findViewById(R.id.load_more_items_loader).setVisibility(View.VISIBLE);
                    renderFriendsList(dashboard_friends_tab);
                    scrollview_tab_content_box.addView(dashboard_friends_tab);
                } else if (position == trending_tab_index) {
                    sendMixPanelEvent("Trending tab Visited");
                    tab_pages_is_rendered.set(position, true);
                    LinearLayout scrollview_tab_content_box = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
                    View initial_loader = scrollview_tab_content_box.findViewById(R.id.initial_loader);
                    scrollview_tab_content_box.removeView(initial_loader);
                    trending_tab = getLayoutInflater().inflate(R.layout.forum_list, scrollview_tab_content_box, false);
                    ((LinearLayout) trending_tab).removeView(trending_tab.findViewById(R.id.forum_index_search_wrap));
                    getTrendingTabData(trending_tab);
                    scrollview_tab_content_box.addView(trending_tab);
                }
            }
        } else {
            if (position == newsfeed_tab_index) {
                if (tab_pages_is_rendered.get(position) == false) {
                    renderNewsfeedTab(position);
                }
            } else if (position == global_chat_tab_index) {
                if (tab_pages_is_rendered.get(position) == false) {
                    sendMixPanelEvent("Global Chat Visited");
                    tab_pages_is_rendered.set(position, true);
                    global_chat_tab = (RelativeLayout) tab_views.get(position);
                    renderGlobalChat();
                }
            } else if (position == fb_page_tab_index) {
                if (tab_pages_is_rendered.get(position) == false) {
                    sendMixPanelEvent("HWSocial tab Visited");
                    tab_pages_is_rendered.set(position, true);
                    LinearLayout scrollview_tab_content_box = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
                    View initial_loader = scrollview_tab_content_box.findViewById(R.id.initial_loader);
                    scrollview_tab_content_box.removeView(initial_loader);
                    fb_page_tab = getLayoutInflater().inflate(R.layout.fb_page_tab, scrollview_tab_content_box, false);
                    renderFBPageTab(fb_page_tab);
                    scrollview_tab_content_box.addView(fb_page_tab);
                }
            } else if (position == fb_friends_tab_index) {
                if (tab_pages_is_rendered.get(position) == false) {
                    sendMixPanelEvent("Friends tab Visited");
                    tab_pages_is_rendered.set(position, true);
                    LinearLayout scrollview_tab_content_box = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
                    View initial_loader = scrollview_tab_content_box.findViewById(R.id.initial_loader);
                    scrollview_tab_content_box.removeView(initial_loader);
                    dashboard_friends_tab = getLayoutInflater().inflate(R.layout.dashboard_friends_tab, scrollview_tab_content_box, false);
                    dashboard_friends_tab.findViewById(R.id.load_more_items_loader).setVisibility(View.VISIBLE);
                    renderFriendsList(dashboard_friends_tab);
                    scrollview_tab_content_box.addView(dashboard_friends_tab);
                }
            } else if (position == announcement_tab_index) {
                if (tab_pages_is_rendered.get(position) == false) {
                    sendMixPanelEvent("Announcement tab Visited");
                    tab_pages_is_rendered.set(position, true);
                    LinearLayout scrollview_tab_content_box = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
                    View initial_loader = scrollview_tab_content_box.findViewById(R.id.initial_loader);
                    scrollview_tab_content_box.removeView(initial_loader);
                    dashboard_announcement_tab = getLayoutInflater().inflate(R.layout.dashboard_announce_tab, scrollview_tab_content_box, false);
                    dashboard_announcement_tab.findViewById(R.id.load_more_items_loader).setVisibility(View.VISIBLE);
                    View announcement_list_view = dashboard_announcement_tab.findViewById(R.id.dashboard_announcement_list);
                    renderAnnouncementList(announcement_list_view);
                    scrollview_tab_content_box.addView(dashboard_announcement_tab);
                }
            }
        }
    }

    /**
     * Reports a reward of reward_type to the server and ignores the reply, then opens url outside
     * the app with an ACTION_VIEW intent. This differs from goToWebPage, which stays in the app.
     * startActivity throws ActivityNotFoundException when nothing can handle the URL.
     */
    final void gotoWebPage(String url, String reward_type) {
        application.getApiService().fbRewards(reward_type, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonResponse, Response response) {
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * Opens a page of the game's site (a path on its web host, or a full address) inside the app,
     * under the given title.
     */
    public void goToWebPage(String url, String title) {
        openDialog(title, url);
    }

    /**
     * Loads the page in a new WebView with JavaScript enabled and shows it in an alert dialog with
     * a Close button; each call builds a fresh WebView.
     */
    public void openDialog(String title, String url) {
        WebView web_view = new WebView(this);
        web_view.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(url.startsWith("/") ? UrlBuilder.API_SCHEME + "://" + UrlBuilder.API_HOST + url : url);
        new AlertDialog.Builder(this).setTitle(title).setView(web_view).setPositiveButton("Close", null).create().show();
    }

    /**
     * The id (a league or training block id, or "NULL") only names what the page shows; the path
     * already carries it.
     */
    public void openDialog(String title, String url, String id) {
        openDialog(title, url);
    }

    /**
     * Hands the error to ErrorHandler, closes any loading dialog and shows one generic toast,
     * whatever the error was.
     */
    public void showLoadingErrorMessage(RetrofitError error) {
        ErrorHandler.handle_error(error);
        dismissLoadingDialog();
        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }

    /**
     * An analytics event as category, action and label, handed to the app's event hook.
     */
    public void trackEvent(String category, String action, String label) {
        sendMixPanelEvent(category + " - " + action + " - " + label);
    }

    /**
     * Opens the invite link of a WhatsApp group, by the group's invite code, in whatever handles it.
     */
    public void gotoWhatsAppGroupPage(String group_code) {
        application.openDeepLinkUrl("https://chat.whatsapp.com/" + group_code);
    }

    /**
     * The fill-credits button: collects the initial free credits from the server and hides the
     * offer once they are given.
     */
    public void goToYoutubeWebPageWithFullCreditsDialog() {
        showLoadingDialog("Loading...");
        application.getApiService().collectInitialFreeCredits(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonResponse, Response response) {
                processServerResponse(jsonResponse, true, null);
                if (jsonResponse.get("status").getAsString().equals("SUCCESS")) {
                    dashboard_newsfeed_tab.findViewById(R.id.fill_credits).setVisibility(View.GONE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                showLoadingErrorMessage(error);
            }
        });
    }

    public void getTrendingTabData(final View view) {
        application.getApiService().getTrendingTabData(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonResponse, Response response) {
                trending_posts = new Gson().fromJson(jsonResponse.get("posts"), new TypeToken<List<ForumPost>>() {
                }.getType());
                renderTrendingTab(view);
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the page is marked unbuilt and its view removed, so the next visit to
                // the tab tries again.
                tab_pages_is_rendered.set(trending_tab_index, false);
                ((ViewGroup) view.getParent()).removeView(view);
                showLoadingErrorMessage(error);
            }
        });
    }

    /**
     * The running index gives each post its zebra background.
     */
    public void renderTrendingTab(View view) {
        int i = 0;
        for (ForumPost post : trending_posts) {
            renderPost((LinearLayout) view.findViewById(R.id.posts_list), post, true, i);
            i++;
        }
    }

    public void renderPost(LinearLayout posts_list, final ForumPost post, Boolean render_last_post, int index) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View el = inflater.inflate(R.layout.forum_list_item, posts_list, false);

        ((TextView) el.findViewById(R.id.likes_count)).setText("" + post.likes_count);
        ((TextView) el.findViewById(R.id.title)).setText(post.truncated_title);
        ((TextView) el.findViewById(R.id.username_string)).setText(post.user.premium_user_name);
        ((TextView) el.findViewById(R.id.teamname_string)).setText("(" + post.user.team_name + ")");
        String new_replies_count_string = "";
        // Replies show the total, followed by the new replies in red in parentheses when there are
        // any; 12 replies with 3 new read 12 followed by (3), and the whole line turns red.
        if (post.new_replies_count > 0) {
            new_replies_count_string = " (" + post.new_replies_count + ")";
        }
        SpannableString first_span = new SpannableString("" + post.replies_count);
        SpannableString second_span = new SpannableString(new_replies_count_string);

        first_span.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccc")), 0, first_span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        second_span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4c4c")), 0, second_span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) el.findViewById(R.id.replies_count)).setText(TextUtils.concat(first_span, " ", second_span, ""));
        ((TextView) el.findViewById(R.id.username_string)).setTextColor(Color.parseColor(post.user.getManagerLevelColor()));
        if (post.new_replies_count > 0) {
            ((TextView) el.findViewById(R.id.replies_count)).setTextColor(Color.parseColor("#ff4c4c"));
        }
        el.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToWebPage(post.forum_post_mobile_path, "");
            }
        });

        Picasso.with(this)
                .load(post.user.profile_picture_url)
                .into((ImageView) el.findViewById(R.id.manager_pic));

        // Padding is saved before setZebraStyle and written back after it. The right side takes
        // the left value and the bottom takes the top value.
        int paddingLeft = el.getPaddingLeft();
        int paddingTop = el.getPaddingTop();
        setZebraStyle(index, el);
        el.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
        posts_list.addView(el);
    }

    /**
     * Fetches the latest page post with the token. facebook_post changes only when the reply
     * carries one, and renderFBpageFeed draws into the fb_page_tab field rather than the view
     * passed here. A failure is silent.
     */
    public void getFBPageTabData(final View fb_page_tab) {
        application.getApiService().getFBPageTabData(facebook_access_token, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonResponse, Response response) {
                if (jsonResponse.get("facebook_post") != null) {
                    facebook_post = new Gson().fromJson(jsonResponse.get("facebook_post"), FacebookPost.class);
                }
                renderFBpageFeed();
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Fills the HW Social tab. Each social link is revealed by its own flag, and their wrap by any
     * of them. A connected player with a missing or expired token goes through the read-permission
     * login, a valid token is copied and used to fetch the post, and unconnected players get the
     * connect button.
     */
    public void renderFBPageTab(View fb_page_tab_view) {
        if (show_fb_page_like) {
            fb_page_tab_view.findViewById(R.id.fb_like_container).setVisibility(View.VISIBLE);
        }

        if (show_fb_group_join) {
            fb_page_tab_view.findViewById(R.id.fb_join_container).setVisibility(View.VISIBLE);
        }

        if (show_google_page_like) {
            fb_page_tab_view.findViewById(R.id.google_plus_one_container).setVisibility(View.VISIBLE);
        }

        if (show_fb_page_like || show_fb_group_join || show_google_page_like) {
            fb_page_tab_view.findViewById(R.id.social_incentives_wrap).setVisibility(View.VISIBLE);
        }

        ((ImageView) fb_page_tab_view.findViewById(R.id.facebook_like_view)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoWebPage("https://social.example/page", "");
            }
        });

        ((ImageView) fb_page_tab_view.findViewById(R.id.join_fb_group_view)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoWebPage("https://social.example/group", "fb-group");
            }
        });

        ((ImageView) fb_page_tab_view.findViewById(R.id.google_plus_one_view)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoWebPage("https://play.google.com/store/apps/details?id=com.evrira", "");
            }
        });

        if (is_facebook_connected) {
            if (AccessToken.getCurrentAccessToken() == null || AccessToken.getCurrentAccessToken().isExpired()) {
                loginToFBUsingTheRequiredPermissions();
            } else {
                fb_access_token = AccessToken.getCurrentAccessToken();
                facebook_access_token = fb_access_token.getToken();
                getFBPageTabData(fb_page_tab_view);
            }
        } else {
            fb_page_tab_view.findViewById(R.id.facebook_not_connected_wrap).setVisibility(View.VISIBLE);
            fb_page_tab_view.findViewById(R.id.fb_page_connect_facebook_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    connectFacebook();
                }
            });
        }
    }

    /**
     * Draws the post only for a connected player when a post exists. The date is formatted on the
     * device with the pattern EEE, dd MMM yyyy, and tapping the whole card opens the page outside
     * the app.
     */
    public void renderFBpageFeed() {
        if (is_facebook_connected && facebook_post != null) {
            fb_page_tab.findViewById(R.id.facebook_connected_wrap).setVisibility(View.VISIBLE);

            Picasso.with(this)
                    .load(facebook_post.image)
                    .into((ImageView) fb_page_tab.findViewById(R.id.fb_post_image));

            ((TextView) fb_page_tab.findViewById(R.id.fb_post_created_at)).setText(ApplicationHelper.getDateTimeByDevice(facebook_post.created_at, "EEE, dd MMM yyyy"));
            ((TextView) fb_page_tab.findViewById(R.id.fb_post_likes_count)).setText(facebook_post.likes_count + " Likes");
            ((TextView) fb_page_tab.findViewById(R.id.fb_post_comments_count)).setText(facebook_post.comments_count + " Comments");

            ((TextView) fb_page_tab.findViewById(R.id.fb_post_message)).setText(facebook_post.message);

            fb_page_tab.findViewById(R.id.facebook_connected_wrap).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoWebPage("https://social.example/page", "");
                }
            });
        }
    }

    // Global Chat..
    public void renderGlobalChat() {
        // The chat box id is stored before renderTalk, which uses it for the subscriber id and the
        // socket room.
        application.getApiService().getGlobalChatBox(new Callback<JsonObject>() {
            public void success(JsonObject jsonResponse, Response response) {
                chat_box_id = jsonResponse.get("chat_box_id").getAsInt();
                messages = new Gson().fromJson(jsonResponse.get("messages"), new TypeToken<List<LeagueMessage>>() {
                }.getType());
                renderTalk();
            }

            public void failure(RetrofitError error) {
                showLoadingErrorMessage(error);
            }
        });
    }

    /**
     * Shows the loaded messages and wires the chat: the subscriber id, the send button, the socket
     * room, and pull-to-refresh for older messages.
     */
    public void renderTalk() {
        View loader = global_chat_tab.findViewById(R.id.initial_loader);
        loader.setVisibility(View.GONE);
        chatbox_subscriber_id = "Chatbox:" + chat_box_id + ":" + System.currentTimeMillis();

        // The first loaded message's id sets starting_message_id; an empty chat starts at 0.
        if (messages.size() > 0) {
            starting_message_id = messages.get(0).id;
        } else {
            starting_message_id = 0;
        }

        ChatBoxHelper.addMessagesToList(messages, global_chat_tab, this, current_user_data.team_id);
        ScrollToBottom(global_chat_tab);

        global_chat_tab.findViewById(R.id.league_message_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitMessage();
            }
        });

        // Joins the socket room now that chat_box_id and the subscriber id are set; onResume
        // rejoins it after each pause.
        createChatBoxSocket();

        refreshLayout = (SwipeRefreshLayout) global_chat_tab.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        // The refresh spinner is placed between 154dp and 184dp from the top; at a density of 2
        // that is 308 to 368 pixels.
        int start = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 154, getResources().getDisplayMetrics());
        int end = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 154 + 30, getResources().getDisplayMetrics());
        refreshLayout.setProgressViewOffset(true, start, end);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passes the number of messages already loaded and starting_message_id. The
                // spinner stops on either outcome, and the reply goes to
                // handleMoreMessagesResponse.
                application.getApiService().getChatBoxMessages(chat_box_id, messages.size(), starting_message_id, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject jsonResponse, Response response) {
                        refreshLayout.setRefreshing(false);
                        handleMoreMessagesResponse(jsonResponse);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        refreshLayout.setRefreshing(false);
                        showLoadingErrorMessage(error);
                    }
                });
            }
        });
    }

    public void renderFriendsList(final View dashboard_friends_view) {
        application.getApiService().friendsDashboardActivity(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonResponse, Response response) {
                handleFriendsData(jsonResponse, dashboard_friends_view);
            }

            @Override
            public void failure(RetrofitError error) {
                showLoadingErrorMessage(error);
            }
        });
    }

    public void renderAnnouncementList(final View view) {
        // The first announcement page always asks from offset 0. Later pages go through
        // loadMoreAnnouncements and announcement_offset.
        application.getApiService().getAnnouncementList(0, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonResponse, Response response) {
                handleAnnouncementData(jsonResponse, (LinearLayout) view);
            }

            @Override
            public void failure(RetrofitError error) {
                showLoadingErrorMessage(error);
            }
        });
    }

    public void handleFriendsData(JsonObject dashboardJsonData, View dashboard_friends_view) {
        processServerResponse(dashboardJsonData, true, null);
        if (dashboardJsonData.get("status").getAsString().equals("SUCCESS")) {
            faceboook_connected = dashboardJsonData.get("faceboook_connected").getAsBoolean();
            // Only a connected player gets friends, donation requests and the sync button.
            // Otherwise a connect prompt replaces the invite button.
            if (faceboook_connected) {
                friends = new Gson().fromJson(dashboardJsonData.get("friends"), new TypeToken<List<User>>() {
                }.getType());
                donation_requests = new Gson().fromJson(dashboardJsonData.get("donation_requests"), new TypeToken<List<PointsDonationRequest>>() {
                }.getType());
                displayFriendsList(dashboard_friends_view);
                dashboard_friends_view.findViewById(R.id.dashboard_invite_friends_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoInvitationPage("DASHBOARD_FRIENDS_TAB_INVITE_BUTTON");
                    }
                });

                dashboard_friends_view.findViewById(R.id.facebook_friends_status).setVisibility(View.GONE);
                dashboard_friends_view.findViewById(R.id.dashboard_invite_friends_button).setVisibility(View.VISIBLE);
                dashboard_friends_view.findViewById(R.id.dashboard_fb_friends_sync_button).setVisibility(View.VISIBLE);
                dashboard_friends_view.findViewById(R.id.dashboard_fb_friends_sync_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        syncFbFriends();
                    }
                });
            } else {
                dashboard_friends_view.findViewById(R.id.facebook_friends_status).setVisibility(View.VISIBLE);
                dashboard_friends_view.findViewById(R.id.dashboard_invite_friends_button).setVisibility(View.GONE);

                ((TextView) dashboard_friends_view.findViewById(R.id.facebook_friends_status)).setText("Connect Facebook to play with friends and earn 500 mrp!");
                dashboard_friends_view.findViewById(R.id.dashboard_connect_facebook_button).setVisibility(View.VISIBLE);
                dashboard_friends_view.findViewById(R.id.dashboard_connect_facebook_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        connectFacebook();
                    }
                });
                // The loader is hidden through the dashboard_friends_tab field, which is the same
                // view onPageSelected passed in.
                dashboard_friends_tab.findViewById(R.id.load_more_items_loader).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes the current Facebook token, as renderFBPageTab does: after Connect the dashboard opens
     * anew without it.
     */
    public void syncFbFriends() {
        fb_access_token = AccessToken.getCurrentAccessToken();
        application.getApiService().fbFriendsSync(fb_access_token.getToken(), new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonResponse, Response response) {
                Toast.makeText(UserDashboardActivity.this, "Syncing facebook friends..", Toast.LENGTH_LONG).show();
            }

            @Override
            public void failure(RetrofitError error) {
                showLoadingErrorMessage(error);
            }
        });
    }

    /**
     * Starts a read-permission login, then creates callbackManager and registers the callback; the
     * result comes back through onActivityResult after this method returns. Success sends the
     * token to the server, logs the connect events and passes the reply to
     * handleFacebookConnectResponse. Cancel and error only show a toast.
     */
    public void loginToFBUsingTheRequiredPermissions() {
        com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
        LoginManager.getInstance().logInWithReadPermissions(this, facebook_read_permissions);
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        fb_access_token = AccessToken.getCurrentAccessToken();
                        showLoadingDialog("Logging In...");
                        application.getApiService().getFacebookCallBack(fb_access_token.getToken(), new Callback<JsonObject>() {
                            @Override
                            public void success(JsonObject jsonResponse, Response response) {
                                trackEvent("Viral Adoption", "FACEBOOK", "FACEBOOK CONNECTED");
                                trackEvent("Retention", "FACEBOOK", "FACEBOOK CONNECTED");
                                com.facebook.appevents.AppEventsLogger.newLogger(UserDashboardActivity.this).logEvent("fc_success");
                                logEventOnServer("fc");
                                handleFacebookConnectResponse(jsonResponse);
                                dismissLoadingDialog();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                showLoadingErrorMessage(error);
                            }
                        });
                        com.facebook.appevents.AppEventsLogger.newLogger(UserDashboardActivity.this).logEvent("fc_attempt");
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(UserDashboardActivity.this, "An error occured while connecting with Facebook. Please try again.", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Toast.makeText(UserDashboardActivity.this, "An error occured while connecting with Facebook. Please try again.", Toast.LENGTH_LONG).show();
                    }

                });
    }

    /**
     * Appends one row per announcement, with images in the HTML content fetched by UrlImageParser.
     * It then clears the in-flight flag and shows the show-more button only while more pages
     * exist.
     */
    public void handleAnnouncementData(JsonObject dashboardJsonData, LinearLayout announcements_list) {
        processServerResponse(dashboardJsonData, true, null);
        if (dashboardJsonData.get("status").getAsString().equals("SUCCESS")) {
            announcements = new Gson().fromJson(dashboardJsonData.get("announcements"), new TypeToken<List<Announcement>>() {
            }.getType());
            has_more_announcments = dashboardJsonData.get("has_more_announcments").getAsBoolean();
            for (Announcement announcement : announcements) {
                View view = getLayoutInflater().inflate(R.layout.announcement_row, announcements_list, false);
                ((TextView) view.findViewById(R.id.date)).setText(announcement.date);

                TextView description = (TextView) view.findViewById(R.id.content);
                description.setText(Html.fromHtml(announcement.content, new UrlImageParser(description, UserDashboardActivity.this), null));
                announcements_list.addView(view);
            }
            // Cleared after the rows are added, so the next show-more tap can send a request.
            load_more_announcement = false;

            if (has_more_announcments) {
                dashboard_announcement_tab.findViewById(R.id.announcement_show_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadMoreAnnouncements(dashboard_announcement_tab);
                    }
                });
                dashboard_announcement_tab.findViewById(R.id.announcement_show_more).setVisibility(View.VISIBLE);
            } else {
                dashboard_announcement_tab.findViewById(R.id.announcement_show_more).setVisibility(View.GONE);
            }
            dashboard_announcement_tab.findViewById(R.id.load_more_items_loader).setVisibility(View.GONE);
        }
    }

    /**
     * Requests the next page unless one is already in flight or there are no more pages. The else
     * path only hides the loader.
     */
    public void loadMoreAnnouncements(final View dashboard_announcement_tab) {
        if (has_more_announcments && !load_more_announcement) {
            dashboard_announcement_tab.findViewById(R.id.load_more_items_loader).setVisibility(View.VISIBLE);
            load_more_announcement = true;
            // Example: after a first page of 10, announcement_offset becomes 10 for the next request.
            announcement_offset += (announcements.size());
            application.getApiService().getAnnouncementList(announcement_offset, new Callback<JsonObject>() {
                @Override
                public void success(JsonObject jsonResponse, Response response) {
                    handleAnnouncementData(jsonResponse, (LinearLayout) dashboard_announcement_tab.findViewById(R.id.dashboard_announcement_list));
                }

                @Override
                public void failure(RetrofitError error) {
                    load_more_announcement = false;
                    // Takes back the same page size added above, so a retry asks for the same page
                    // again.
                    announcement_offset -= announcements.size();
                    View load_more_items_loader = dashboard_announcement_tab.findViewById(R.id.load_more_items_loader);
                    load_more_items_loader.setVisibility(View.GONE);
                    showLoadingErrorMessage(error);
                }
            });

        } else {
            dashboard_announcement_tab.findViewById(R.id.load_more_items_loader).setVisibility(View.GONE);
        }
    }

    /**
     * Renders the donation requests, then every online friend, then removes online friends from
     * friends so that addFriends pages through the offline ones in steps of up to 15. With no rows
     * at all, it shows No friends online.
     */
    public void displayFriendsList(View dashboard_friends_tab) {
        LinearLayout friends_list = (LinearLayout) dashboard_friends_tab.findViewById(R.id.dashboard_friends_list);
        LinearLayout donation_requests_list = (LinearLayout) dashboard_friends_tab.findViewById(R.id.donation_list);

        if (donation_requests != null && donation_requests.size() > 0) {
            for (PointsDonationRequest donation_request : donation_requests) {
                displayDonationRequest(donation_requests_list, donation_request);
            }
        }

        dashboard_friends_tab.findViewById(R.id.load_more_items_loader).setVisibility(View.GONE);
        for (User friend_data : friends) {
            if (friend_data.is_online) {
                friend_count += 1;
                displayFriend(friends_list, friend_data, friend_count);
            }
        }

        // Removal goes through the iterator so the list can be changed while it is being walked.
        for (Iterator<User> iter = friends.iterator(); iter.hasNext(); ) {
            User friend_data = iter.next();
            if (friend_data.is_online) {
                iter.remove();
            }
        }

        addFriends();
        if (friends_list.getChildCount() == 0) {
            dashboard_friends_tab.findViewById(R.id.facebook_friends_status).setVisibility(View.VISIBLE);
            ((TextView) dashboard_friends_tab.findViewById(R.id.facebook_friends_status)).setText("No friends online");
        }
    }

    /**
     * Inflates one donation-request row: the request sentence with coloured name and level, the
     * asker's picture, and accept and ignore buttons. It tags the row with the request id and
     * appends it with 10-pixel vertical margins.
     */
    public void displayDonationRequest(LinearLayout donation_requests_list, final PointsDonationRequest donation_request) {
        LayoutInflater inflater = getLayoutInflater();
        final View view = inflater.inflate(R.layout.donation_request_row, donation_requests_list, false);

        String level_string = donation_request.next_level_name;
        int start_index = -1;

        // Colour only the level name, skipping a leading article
        if (donation_request.next_level_name.startsWith("an ")) {
            // For "an Expert", level_string becomes Expert and the colour span starts at index 3
            // of the full text. A name with neither article gets no level colour.
            level_string = donation_request.next_level_name.replace("an ", "");
            start_index = 3;
        } else if (donation_request.next_level_name.startsWith("a ")) {
            level_string = donation_request.next_level_name.replace("a ", "");
            start_index = 2;
        }

        SpannableString level_span = new SpannableString(donation_request.next_level_name);
        SpannableString manager_span = new SpannableString(donation_request.user.user_name);

        if (start_index != -1) {
            level_span.setSpan(new ForegroundColorSpan(Color.parseColor(ApplicationHelper.getPrimarySkillColor(level_string))), start_index, level_span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The sentence asks the player to donate half of donation_points, for example 50 when 100
        // are needed.
        manager_span.setSpan(new ForegroundColorSpan(Color.parseColor(ApplicationHelper.getManagerLevelColor(donation_request.user.manager_level))), 0, manager_span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((TextView) view.findViewById(R.id.request_string)).setText(TextUtils.concat(manager_span, " needs " + donation_request.donation_points + " points to become ", level_span, " ", Html.fromHtml("Manager. Donate <b>" + (donation_request.donation_points / 2) + "</b> points, the Evrira Council will donate the rest!")));

        Picasso.with(this)
                .load(donation_request.user.profile_picture_url)
                .transform(new RoundedTransformation(5, 0))
                .placeholder(R.drawable.default_manager_pic)
                .into((ImageView) view.findViewById(R.id.asking_user_image));

        view.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptDonationRequest(donation_request.id, view);
            }
        });

        view.findViewById(R.id.ignore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rejectDonationRequest(donation_request.id, view);
            }
        });

        // The tag lets handleRequestAcceptRejectData find this row again from the request_id in
        // the server reply.
        view.setTag("donation_request_tag_id_" + donation_request.id);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 0, 10);
        view.setLayoutParams(params);
        donation_requests_list.addView(view);
    }

    /**
     * Replaces the row's buttons with a loader and sends the acceptance. The reply updates the row
     * it names; on failure only the error toast shows.
     */
    public void acceptDonationRequest(int friend_request_id, View view) {
        view.findViewById(R.id.request_buttons).setVisibility(View.GONE);
        view.findViewById(R.id.loader).setVisibility(View.VISIBLE);

        application.getApiService().acceptDonationRequest(friend_request_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonResponse, Response response) {
                handleRequestAcceptRejectData(jsonResponse, true);
            }

            @Override
            public void failure(RetrofitError error) {
                showLoadingErrorMessage(error);
            }
        });
    }

    /**
     * Same as acceptance, but sends a rejection.
     */
    public void rejectDonationRequest(int friend_request_id, View view) {
        view.findViewById(R.id.request_buttons).setVisibility(View.GONE);
        view.findViewById(R.id.loader).setVisibility(View.VISIBLE);

        application.getApiService().rejectDonationRequest(friend_request_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonResponse, Response response) {
                handleRequestAcceptRejectData(jsonResponse, false);
            }

            @Override
            public void failure(RetrofitError error) {
                showLoadingErrorMessage(error);
            }
        });
    }

    /**
     * Finds the row by the reply's request_id, hides its buttons and loader and shows the server
     * message; only a SUCCESS reply gets the coloured background. request_id and message are read
     * before the status check, so every reply must carry them.
     */
    public void handleRequestAcceptRejectData(JsonObject dashboardJsonData, Boolean from_accept) {
        processServerResponse(dashboardJsonData, true, null);
        int request_id = dashboardJsonData.get("request_id").getAsInt();
        String response_string = dashboardJsonData.get("message").getAsString();
        LinearLayout view_to_modify = (LinearLayout) dashboard_friends_tab.findViewWithTag("donation_request_tag_id_" + request_id);

        view_to_modify.findViewById(R.id.request_buttons).setVisibility(View.GONE);
        TextView response = (TextView) view_to_modify.findViewById(R.id.response_string);
        response.setText(response_string);
        response.setVisibility(View.VISIBLE);

        if (dashboardJsonData.get("status").getAsString().equals("SUCCESS")) {
            response.setBackgroundColor(Color.parseColor("#C28100"));
        }
        view_to_modify.findViewById(R.id.loader).setVisibility(View.GONE);
    }

    /**
     * Adds the next page of up to 15 offline friends, starting at index shown. With 40 friends,
     * successive calls render 0 to 14, 15 to 29 and 30 to 39; after that max_item equals shown and
     * nothing more is added.
     */
    public void addFriends() {
        LinearLayout friend_box = (LinearLayout) dashboard_friends_tab.findViewById(R.id.dashboard_friends_list);
        int max_item = 15;

        if (friends != null) {
            if (friends.size() - shown < max_item) {
                max_item = friends.size() - shown;
            }
            max_item = shown + max_item;
            for (int i = shown; i < max_item; i++) {
                User friend_data = friends.get(i);
                if (!friend_data.is_online) {
                    friend_count += 1;
                    shown += 1;
                    displayFriend(friend_box, friend_data, friend_count);
                }
            }
        }
    }

    /**
     * Adds one friend row: the name in level colour, the team, a green online marker or none, the
     * picture when there is one, a tap that opens the team, and zebra styling by index i.
     */
    public void displayFriend(LinearLayout friends_list, User friend_data, int i) {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dashboard_friends_row, friends_list, false);

        ((TextView) view.findViewById(R.id.dashboard_friends_row_name)).setText(friend_data.user_name);
        ((TextView) view.findViewById(R.id.dashboard_friends_row_name)).setTextColor(Color.parseColor(friend_data.getManagerLevelColor()));
        ((TextView) view.findViewById(R.id.dashboard_friends_row_team_name)).setText(friend_data.team_name);

        if (friend_data.is_online) {
            ((TextView) view.findViewById(R.id.online_status)).setTextColor(Color.parseColor("#00AE57"));
        } else {
            view.findViewById(R.id.online_status).setVisibility(View.GONE);
        }

        if (friend_data.profile_picture_url != null) {
            Picasso.with(this)
                    .load(friend_data.profile_picture_url)
                    .transform(new RoundedTransformation(5, 0))
                    .placeholder(R.drawable.default_manager_pic)
                    .into((ImageView) view.findViewById(R.id.dashboard_friends_row_dp));
        }

        view.setClickable(true);
        final User fd = friend_data;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoTeam(fd.team_id);
            }
        });

        setZebraStyle(i, view);
        friends_list.addView(view);
    }

    /**
     * On the News tab, a touch while the content child is exactly as tall as the scroll view loads
     * more news. Such a list cannot scroll, so onScrollEnded would never fire for it.
     */
    @Override
    public void onDownMotionEvent(ObservableScrollView scrollView) {
        if (tabs_pager.getCurrentItem() == newsfeed_tab_index) {
            if (scrollView.getChildAt(0).getHeight() == scrollView.getHeight()) {
                if (!is_user_newbie) {
                    loadMoreNewsfeed(tab_views.get(tabs_pager.getCurrentItem()));
                }
            }
        }
    }

    /**
     * A scroll end loads more news on the News tab and the next friends page on a built Friends
     * tab. Both are skipped in the qualification-pending layout.
     */
    @Override
    public void onScrollEnded(ObservableScrollView scrollView, int x, int y, int old_x, int old_y) {
        if (tabs_pager.getCurrentItem() == newsfeed_tab_index) {
            if (!is_user_newbie) {
                loadMoreNewsfeed(tab_views.get(tabs_pager.getCurrentItem()));
            }
        }
        if (tabs_pager.getCurrentItem() == fb_friends_tab_index) {
            if (tab_pages_is_rendered.get(fb_friends_tab_index) == true) {
                if (!is_user_newbie) {
                    addFriends();
                }
            }
        }
    }

    /**
     * Moves offset past the last page and fetches the next one, unless nothing more exists or a
     * fetch is in flight. With pages of 20, offset goes 0, 20, 40.
     */
    public void loadMoreNewsfeed(View dashboard_newsfeed_tab) {
        if (has_more_newsfeed && !load_more_newsfeed) {
            dashboard_newsfeed_tab.findViewById(R.id.load_more_items_loader).setVisibility(View.VISIBLE);
            load_more_newsfeed = true;
            offset += (newsfeeds.size());
            renderNewsFeeds((LinearLayout) dashboard_newsfeed_tab.findViewById(R.id.dashboard_newsfeed_list), dashboard_newsfeed_tab.findViewById(R.id.load_more_items_loader));
        } else {
            dashboard_newsfeed_tab.findViewById(R.id.load_more_items_loader).setVisibility(View.GONE);
        }
    }

    /**
     * Runs only while faceboook_connected is false. It asks for read permissions and then
     * publish_actions, and registers one callback whose success sends the token to the server and
     * passes the reply to handleFacebookConnectResponse.
     */
    public void connectFacebook() {
        if (!faceboook_connected) {
            com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().logInWithReadPermissions(this, facebook_read_permissions);
            LoginManager.getInstance().logInWithPublishPermissions(this, Collections.singletonList("publish_actions"));

            LoginManager.getInstance().registerCallback(callbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            AccessToken access_token = AccessToken.getCurrentAccessToken();
                            showLoadingDialog("Logging In...");
                            application.getApiService().getFacebookCallBack(access_token.getToken(), new Callback<JsonObject>() {
                                @Override
                                public void success(JsonObject jsonResponse, Response response) {
                                    trackEvent("Viral Adoption", "FACEBOOK", "FACEBOOK CONNECTED");
                                    trackEvent("Retention", "FACEBOOK", "FACEBOOK CONNECTED");
                                    com.facebook.appevents.AppEventsLogger.newLogger(UserDashboardActivity.this).logEvent("fc_success");
                                    logEventOnServer("fc");
                                    handleFacebookConnectResponse(jsonResponse);
                                    dismissLoadingDialog();
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    showLoadingErrorMessage(error);
                                }
                            });
                            com.facebook.appevents.AppEventsLogger.newLogger(UserDashboardActivity.this).logEvent("fc_attempt");
                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(UserDashboardActivity.this, "An error occured while connecting with Facebook. Please try again.", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            Toast.makeText(UserDashboardActivity.this, "An error occured while connecting with Facebook. Please try again.", Toast.LENGTH_LONG).show();
                        }

                    });
        }
    }

    /**
     * Facebook login results must reach callbackManager here, or the registered callbacks never
     * fire. With no manager, the loading dialog is simply closed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } else {
            dismissLoadingDialog();
        }
    }

    /**
     * On SUCCESS this activity finishes and gotoDashboard is called. Any other status leaves the
     * screen as it is.
     */
    public void handleFacebookConnectResponse(JsonObject dashboardJsonData) {
        processServerResponse(dashboardJsonData, true, null);
        if (dashboardJsonData.get("status").getAsString().equals("SUCCESS")) {
            finish();
            gotoDashboard();
        }
    }

    /**
     * The scroll is posted to the view so it runs after rows just added have been laid out, and it
     * reaches the new bottom.
     */
    public void ScrollToBottom(View global_chat_tab) {
        final ScrollView views = (ScrollView) global_chat_tab.findViewById(R.id.scroll_layout);
        views.post(new Runnable() {
            public void run() {
                views.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    // chatbox for global chat..
    public void submitMessage() {
        // Sends the input text with the box id, starting_message_id and the subscriber id.
        // handleSubmitMessageResponse renders the reply, and the socket copy of the same message
        // is skipped by subscriber id.
        application.getApiService().submitChatboxMessage(chat_box_id, ((EditText) global_chat_tab.findViewById(R.id.league_message_content)).getText().toString(), starting_message_id, chatbox_subscriber_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonResponse, Response response) {
                handleSubmitMessageResponse(jsonResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                showLoadingErrorMessage(error);
            }
        });
    }

    /**
     * Walks the reply from last to first, inserting each message at index 0 and rendering it, so
     * the reply's order is kept at the front. For A, B, C the list starts A, B, C and
     * starting_message_id ends at A's id. The input is then cleared and the view scrolled.
     */
    public void handleSubmitMessageResponse(JsonObject dashboardJsonData) {
        processServerResponse(dashboardJsonData, true, null);
        if (dashboardJsonData.get("status").getAsString().equals("SUCCESS")) {
            List<LeagueMessage> messages_list = new Gson().fromJson(dashboardJsonData.get("messages"), new TypeToken<List<LeagueMessage>>() {
            }.getType());
            LeagueMessage message;
            for (int i = (messages_list.size() - 1); i >= 0; i--) {
                message = messages_list.get(i);
                messages.add(0, message);
                ChatBoxHelper.renderMessage(global_chat_tab, message, getLayoutInflater(), true, current_user_data.team_id, UserDashboardActivity.this);
                starting_message_id = message.id;
            }

            ((EditText) global_chat_tab.findViewById(R.id.league_message_content)).setText("");
            ScrollToBottom(global_chat_tab);
        }
    }

    /**
     * Appends older messages to messages and to the view. When has_more_messages is false, a toast
     * says there are no more messages.
     */
    public void handleMoreMessagesResponse(JsonObject jsonResponse) {
        processServerResponse(jsonResponse, true, null);
        if (jsonResponse.get("status").getAsString().equals("SUCCESS")) {
            List<LeagueMessage> more_messages = new Gson().fromJson(jsonResponse.get("messages"), new TypeToken<List<LeagueMessage>>() {}.getType());
            for (LeagueMessage message : more_messages) {
                messages.add(message);
            }
            ChatBoxHelper.addMessagesToList(more_messages, global_chat_tab, this, current_user_data.team_id);
            has_more_messages = jsonResponse.get("has_more_messages").getAsBoolean();

            if (!has_more_messages) {
                Toast.makeText(getApplicationContext(), "No more messages!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Socket callbacks arrive off the UI thread, so handling is posted to it. The first argument
     * is the message id, or a JSONObject carrying it as message_id; the message is fetched in full.
     */
    private io.socket.emitter.Emitter.Listener onNewChatMessage = new io.socket.emitter.Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // optString returns an empty string when message_id is missing. A plain value
                    // such as 42 becomes the string 42 through String.valueOf.
                    renderNewChatBoxMessageId(args[0] instanceof JSONObject ? ((JSONObject) args[0]).optString("message_id") : String.valueOf(args[0]));
                }
            });
        }
    };

    /**
     * The room name is chatbox: plus the box id, the same name that onPause leaves. The listener
     * handles new_message events.
     */
    public void createChatBoxSocket() {
        application.joinChatBoxRoom("chatbox:" + chat_box_id);
        application.attachChatBoxListener("new_message", onNewChatMessage);
    }

    /**
     * Rejoins the chat room once a box has loaded and restarts the banner swipe. Removing the
     * callback first stops two swipes from being scheduled at once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (chat_box_id != -1) {
            createChatBoxSocket();
        }
        if (banner_auto_swipe_runnable != null) {
            banner_auto_swipe_handler.removeCallbacks(banner_auto_swipe_runnable);
            banner_auto_swipe_handler.postDelayed(banner_auto_swipe_runnable, 3000);
        }
    }

    /**
     * Leaves the chat room, stops the banner swipe and sends the pending ad report once, clearing
     * the flag before the request.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (chat_box_id != -1) {
            application.leaveChatBoxRoom("chatbox:" + chat_box_id);
        }

        if(banner_auto_swipe_runnable != null) {
            banner_auto_swipe_handler.removeCallbacks(banner_auto_swipe_runnable);
        }

        if (is_zero_games_rendered){
            is_zero_games_rendered = false;
            application.getZeroGamesApiService().zeroGamesReport("YOUR_ZERO_GAMES_APP_ID", "1.0", "", zero_games_request_response.campaignId, "", "android",
                    zero_games_request_response.utc, zero_games_request_response.plakcAdId, zero_games_request_response.serveId, new Callback<JsonObject>() {
                @Override
                public void success(JsonObject jsonResponse, Response response) {
                }

                @Override
                public void failure(RetrofitError error) {
                }
            });
        }
    }

    /**
     * Fetches the announced message. A message with this screen's subscriber id was already shown
     * from the submit reply, so only other messages are appended, rendered and scrolled to.
     */
    public void renderNewChatBoxMessageId(String message_id) {
        application.getApiService().getChatBoxMessage(message_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject result, Response response) {
                LeagueMessage chat_message = new Gson().fromJson(result.get("message"), LeagueMessage.class);
                if (!chat_message.subscriber_id.equals(chatbox_subscriber_id)) {
                    messages.add(chat_message);
                    ChatBoxHelper.renderMessage(global_chat_tab, chat_message, getLayoutInflater(), true, current_user_data.team_id, UserDashboardActivity.this);
                    ScrollToBottom(global_chat_tab);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                showLoadingErrorMessage(error);
            }
        });
    }

    /**
     * Fetches and shows pending popups only when no tutorial step is active, which is when the
     * step title is empty. During a tutorial, the tap does nothing.
     */
    public void checkAndShowPopups() {
        String current_tutorial_title = getCurrentTutorialStepTitle();
        if (current_tutorial_title.equals("")) {
            showLoadingDialog("Loading...");
            application.getApiService().getUserPopups(new Callback<JsonObject>() {
                @Override
                public void success(JsonObject jsonResponse, Response response) {
                    dismissLoadingDialog();
                    ArrayList<EvriraNotification> notifications = new Gson().fromJson(jsonResponse.get("popups"), new TypeToken<List<EvriraNotification>>() {
                    }.getType());
                    if (notifications.size() > 0) {
                        PopupHelper.showPopups(notifications, UserDashboardActivity.this, application);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    showLoadingErrorMessage(error);
                }
            });
        }
    }

    /**
     * With the show_share_story_check_boxes preference on, shares at once when the current token
     * is valid and holds publish_actions, and otherwise asks for that permission first. With the
     * preference off, the popup's main button action runs instead.
     */
    public void matchWinShare(EvriraNotification notification) {
        if (isEnabledInPreference("show_share_story_check_boxes", false)) {
            if (AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired() && AccessToken.getCurrentAccessToken().getPermissions().contains("publish_actions")) {
                fb_access_token = AccessToken.getCurrentAccessToken();
                shareMatchWinUsingGraphApi(notification);
            } else {
                loginToFBUsingTheRequiredPermissions(notification);
            }
        } else {
            PopupHelper.postMatchPopupMainButtonClick(this, notification);
        }
    }

    /**
     * Asks only for publish_actions, and here callbackManager is created before the login starts.
     * Success stores the token and starts the share; cancel and error show a toast.
     */
    public void loginToFBUsingTheRequiredPermissions(final EvriraNotification notification) {
        com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logInWithPublishPermissions(this, Collections.singletonList("publish_actions"));

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        fb_access_token = AccessToken.getCurrentAccessToken();
                        shareMatchWinUsingGraphApi(notification);
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(UserDashboardActivity.this, "An error occurred while sharing. Permission denied by the user.", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Toast.makeText(UserDashboardActivity.this, "An error occurred while sharing. Please try again later.", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Logs the start of a Match share on the server. The success toast tells the player a
     * notification will follow once the picture can be shared.
     */
    public void shareMatchWinUsingGraphApi(final EvriraNotification notification) {
        application.getApiService().logFbShareStart("Match", new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonResponse, Response response) {
                Toast.makeText(UserDashboardActivity.this, "We are preparing the picture for sharing. You will get a notification once you can share.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void failure(RetrofitError error) {
                showLoadingErrorMessage(error);
            }
        });
    }
}
