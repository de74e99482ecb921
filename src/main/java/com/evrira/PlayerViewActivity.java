/*
 * Shows one player's page as a set of tabs and carries out the actions a manager can take on that
 * player. onCreate works out the player id from the intent's "id" extra or from a deep-link path,
 * then requests the page data. handleData parses the reply into the public fields, chooses between
 * five tabs and two, builds the pick-player and jersey-number dialogs and renders the overview.
 * The statistics, achievements, history and FAQ tabs are filled on their first visit through
 * onPageSelected. Sell, bid, auto bid, fire, rename, jersey, bookmark and report actions each run
 * a confirmation dialog, a server call and a response handler. Several of these end by finishing
 * this screen and opening the player page again, so handleData must have filled the shared fields
 * and player_overview_tab before any overview widget, dialog or action is used.
 */
package com.evrira;

import android.content.Context;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.CallbackManager;
import com.facebook.login.LoginResult;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.FaqHelper;
import com.evrira.helpers.MatchViewHelper;
import com.evrira.helpers.PlayerActionsListAdapter;
import com.evrira.helpers.PlayerViewHelper;
import com.evrira.helpers.UrlImageParser;
import com.evrira.models.AutoBid;
import com.evrira.models.MatchPerformance;
import com.evrira.models.Player;
import com.evrira.models.PlayerAchievement;
import com.evrira.models.PlayerLevelLog;
import com.evrira.models.PlayerStatistics;
import com.evrira.models.PlayerStatisticsOption;
import com.evrira.models.PlayerSubSkills;
import com.evrira.models.PlayerTransfer;
import com.evrira.models.ShareOption;
import com.evrira.models.Team;
import com.evrira.models.Transfer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Built on BaseActivity, whose tab lists, header, loading_dialog, current_user_data and
 * processServerResponse it uses throughout. Nearly every field below is written once from the page
 * response in handleData and then read by click handlers and server callbacks long after onCreate
 * has returned.
 */
public class PlayerViewActivity extends BaseActivity {
    /**
     * Parallel lists filled from the duration_hrs object in the page response: index i of
     * duration_hrs_names holds the label shown in the sell spinner, and the same index of
     * duration_hrs_values holds the key that submitSell sends. For example, an object with the
     * single pair "24" → "24 Hrs" gives names ["24 Hrs"] and values ["24"].
     */
    List<String> duration_hrs_names = new ArrayList<String>();
    List<String> duration_hrs_values = new ArrayList<String>();

    /**
     * Root views inflated into each tab. Later lookups for the bid box, share checkboxes and
     * history tables search inside these, so each one stays null until its tab has been rendered.
     */
    View player_overview_tab;
    View player_statistics_tab;
    View player_achievements_tab;
    View player_history_tab;

    /**
     * Parsed from the page response in handleData. team is null when the response carries no team,
     * and the header then reads "Retired".
     */
    public Player player;
    public Team team;
    /**
     * The running auction, if there is one. handleData and handleRefreshActiveTransferData both
     * point its player field at this page's player object after parsing it.
     */
    public Transfer active_transfer;
    public AutoBid active_auto_bid;
    /**
     * The list offered by the Select Player dialog and scanned for taken jersey numbers. Both
     * dialog builders iterate it without a null check, so the response must carry it.
     */
    public List<Player> players;
    PlayerViewHelper player_view_helper;
    public List<MatchPerformance> recent_performances;
    /**
     * select_player_alert and select_jersey_number_alert are created once after the page data
     * arrives and are only shown later from buttons and the actions menu.
     */
    public AlertDialog select_player_alert;
    public AlertDialog select_player_name_dialog;
    public AlertDialog select_jersey_number_alert;
    /**
     * Shared by both dialog builders. Because the jersey-number builder runs second, this ends up
     * holding that builder.
     */
    public Builder builder;
    public List<PlayerAchievement> achievements;
    public MatchPerformance top_bowling_performance;
    public MatchPerformance top_batting_performance;
    public List<PlayerTransfer> player_transfers;
    public List<PlayerLevelLog> player_training_logs;
    public List<PlayerStatisticsOption> player_statistics_options;
    /**
     * Compared with each statistics option's action_id to choose which option the Career Stats
     * spinner selects first.
     */
    public int current_season_id;
    /**
     * The current Player Actions dialog. Several menu items dismiss it before opening their own
     * dialog so the two are not stacked.
     */
    public AlertDialog player_actions_dialog = null;
    /**
     * Holds the last dialog opened by showDialog or showPopup, so the rename confirmation can
     * close itself before building the rename popup.
     */
    public AlertDialog notified_dialog;
    /**
     * When this is present and not delayed, a musketeer who is not the seller sees an "Auto Bid
     * placed" message instead of the bid box.
     */
    public AutoBid pending_auto_bid_for_user;
    /**
     * Rename state from the server. can_be_renamed decides whether the rename popup opens at all;
     * otherwise cannot_rename_msg is shown as a toast.
     */
    public boolean can_be_renamed = false;
    public String rename_credits_message;
    public String cannot_rename_msg = "";
    /**
     * Seconds until the Time Machine is available, read from the transfer-history reply. It is a
     * long, so the millisecond product for its countdown cannot overflow.
     */
    public long time_left_for_time_machine;
    /**
     * Seconds until a rename is available. Any value above zero shows the rename button and a
     * one-second countdown on the overview.
     */
    public int time_left_for_player_rename;
    /**
     * The rename popup built by renderPlayerNameChangeBuilder. The suggestion overlay is added to
     * it and removed from it, so it must exist before any suggestion method runs.
     */
    public RelativeLayout player_rename_popup;
    /**
     * name_suggestions is the live filtered list shown in the overlay, and suggestions_adapter
     * reads that same list instance. The first- and last-name lists are the sources that the two
     * search methods filter.
     */
    public List<String> name_suggestions = new ArrayList<String>();
    public List<String> first_name_suggestions = new ArrayList<String>();
    public List<String> last_name_suggestions = new ArrayList<String>();
    public ArrayAdapter<String> suggestions_adapter;
    public RelativeLayout suggestions_layout;
    /**
     * True exactly while suggestions_layout is attached to the rename popup. It decides whether a
     * search refreshes the existing overlay or adds a new one.
     */
    public boolean is_suggestion_box_showing = false;
    public boolean can_use_time_machine;
    /**
     * Agent-fee texts for the sell box. agent_fee_msg_48 is shown only when a premium user selects
     * the last duration in the spinner; agent_fee_msg_72 is shown in every other case.
     */
    public String agent_fee_msg_72 = "";
    public String agent_fee_msg_48 = "";
    /**
     * -1 means the player is not bookmarked. Any other value is the bookmark id that
     * removeBookmark needs, and it also switches the menu label to "Remove Bookmark".
     */
    public int bookmark_id;
    /**
     * When false, the page has only the Overview and FAQ tabs, and onPageSelected treats position
     * 1 as the FAQ.
     */
    public boolean can_show_statistics_history;

    /**
     * Server flags for offering a story share after listing or bidding. default_check_story is the
     * initial state of the share checkboxes.
     */
    public boolean can_user_share_og_story_list;
    public boolean can_user_share_og_story_bid;
    public boolean default_check_story;
    public boolean show_report_cheating_button;
    public String report_cheating_msg;
    /**
     * Boxed Boolean read in handleData. showSellBox unboxes it, so the sell box must not open
     * before the page data has been parsed.
     */
    public Boolean current_user_is_premium;

    /**
     * Set only when a story share is about to be posted. The callback manager is created by
     * loginToFBUsingTheRequiredPermissions, and onActivityResult forwards to it only once it
     * exists.
     */
    public AccessToken fb_access_token;
    public CallbackManager callbackManager;

    public int next_tutorial_match;

    /**
     * Parsed from a string in the response. showSellBox uses it to preselect the spinner entry
     * labelled with this number followed by " Hrs".
     */
    public int default_duration_hrs;

    /**
     * The app's private preferences. natasha_file_name is derived from the stored
     * natasha_image_type value, or from "NON_BLONDE" when nothing is stored.
     */
    public SharedPreferences sharedPref;
    public String natasha_file_name = "";
    /**
     * Index of the FAQ tab that the header help button opens: 4 with five tabs, and 1 when only
     * Overview and FAQ are shown.
     */
    public int faq_tab_index;
    /**
     * -1 is the sentinel for an id that could not be resolved; onCreate closes the screen in that
     * case.
     */
    public int player_id;
    /**
     * Rebuilt from scratch each time the actions dialog opens, so its contents always follow the
     * current ownership and bookmark state.
     */
    public List<ShareOption> player_actions = new ArrayList<ShareOption>();

    /**
     * Sets up the tab layout before the base creation step, resolves which player to show, then
     * requests the page data. Everything else is drawn later, when handleData receives the reply.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // These base settings are assigned before super.onCreate so they are already in place
        // during the base creation step. Automatic tab setup is switched off here because
        // handleData calls initiateTabs itself once it knows whether the stats tabs are allowed.
        inflator_layout_resource = R.layout.tabbed_page_inflator;
        // The order matters: onPageSelected and the render methods use tab_views indices 0 to 4 as
        // Overview, Career Stats, Achievements, History and FAQ.
        tab_titles = Arrays.asList("Overview", "Career Stats", "Achievements", "History", "FAQ");
        faq_tab_index = 4;
        intiate_tabs = false;

        // Bottom menu is hidden in tutorial
        if (!getCurrentTutorialStepTitle().equals(""))
        {
            // only for type b popup
            if (isTutorialTypeB())
                show_top_menu = false;
            // During any tutorial step, of either type, the drawers and the bottom menu are
            // hidden; only type B also hides the top menu.
            show_drawers = false;
            show_bottom_menu = false;
        }

        super.onCreate(savedInstanceState);

        headerTooltip("Here you can see the detailed skills of your player. Batting has two skills - Batting vs seam and Batting vs Spin. Bowling has skills Bowling Main and Bowling Variation. Impact of Bowling Variation is a lot higher than Bowling Main. Form, Fitness and Experience also affect the stars of the players. Form is random, Fitness can be trained and experience increases by each League match played. You can also check out the Salary you are paying for the player.");

        // Opens the same preference store that the rest of the app reads under this package name.
        sharedPref = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
        natasha_file_name = ApplicationHelper.getNatashaFileName(sharedPref.getString("natasha_image_type", "NON_BLONDE"), "mail");
        // An explicit "id" extra always wins. -1 is the default when the intent has none, for
        // example when the screen was opened from a link.
        this.player_id = getIntent().getIntExtra("id", -1);
        Uri deep_link_uri = getIntent().getData();
        // A link is used only when no id extra was given, no tutorial step is active, and the user
        // is logged in with a non-empty auth token. Otherwise the id stays -1 and the screen
        // closes just below.
        if (this.player_id == -1 && deep_link_uri != null && getCurrentTutorialStepTitle().equals("") && this.authUtil!= null && this.authUtil.loggedIn && !this.authUtil.authToken.isEmpty()) {
            // URL is for a player
            List<String> segments = deep_link_uri.getPathSegments();
            // The third path segment must be all digits. For example, the path /a/b/42 gives
            // segments [a, b, 42] and player 42, while /a/b or /a/b/x leaves the id at -1.
            if (segments.size() >= 3 && TextUtils.isDigitsOnly(segments.get(2))) {
                this.player_id = Integer.parseInt(segments.get(2));
            }
        }

        // Reached when neither the extra nor the link produced an id. The toast is shown and the
        // screen closes before any request is made.
        if (this.player_id == -1) {
            Toast.makeText(getApplicationContext(), "Invalid player id", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Asynchronous page request. Until its callback runs, the player, team and list fields are
        // all null and no tab content exists.
        application.getApiService().playerViewActivity(
            this.player_id,
            new Callback<JsonObject>() {
                @Override
                public void success(JsonObject json, Response response) {
                    handleData(json);
                }

                @Override
                public void failure(RetrofitError error) {
                    // A failed page load cannot be recovered on this screen, so after any open
                    // progress dialog is dismissed the activity closes itself.
                    ErrorHandler.handle_error(error);
                    if (loading_dialog != null) {
                        loading_dialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Error, please try again.", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        );
    }

    /**
     * Copies the page response into the fields, then builds the header, tabs, dialogs and overview
     * in a fixed order. Each later step reads what the earlier ones set: the tab titles depend on
     * can_show_statistics_history, and the overview's Change Player button shows
     * select_player_alert.
     */
    public void handleData(JsonObject json) {
        // Every response handler in this class passes the reply to the base processServerResponse
        // before it looks at the status.
        processServerResponse(json, true, null);
        // Only SUCCESS and PAGE_LOCKED are handled. Any other status leaves the screen as the base
        // layout drew it.
        if (json.get("status").getAsString().equals("SUCCESS")) {
            // Gson returns null for an absent or JSON-null element. The team, transfer and
            // auto-bid objects are therefore nullable, and later code checks them before use.
            team = new Gson().fromJson(json.get("team"), Team.class);
            player = new Gson().fromJson(json.get("player"), Player.class);
            active_transfer = new Gson().fromJson(json.get("active_transfer"), Transfer.class);
            // Links the parsed transfer to this page's player so that renderActiveTransfer can
            // reach the player through the transfer.
            if (active_transfer != null) {
                active_transfer.player = player;
            }
            player_view_helper = PlayerViewHelper.helper(this);
            // The anonymous TypeToken subclasses carry the generic element type to Gson, so each
            // list holds real model objects and not generic maps.
            players = new Gson().fromJson(json.get("players"), new TypeToken<List<Player>>() {
            }.getType());
            recent_performances = new Gson().fromJson(json.get("recent_performances"), new TypeToken<List<MatchPerformance>>() {
            }.getType());
            player_statistics_options = new Gson().fromJson(json.get("player_statistics_options"), new TypeToken<List<PlayerStatisticsOption>>(){}.getType());
            // The scalar reads from here on call getAs… on json.get(key) directly. An absent key
            // makes get return null and the call throws, so the server must send every one of
            // these keys.
            current_season_id = json.get("current_season_id").getAsInt();
            pending_auto_bid_for_user = new Gson().fromJson(json.get("pending_auto_bid_for_user"), AutoBid.class);
            active_auto_bid = new Gson().fromJson(json.get("active_auto_bid"), AutoBid.class);
            next_tutorial_match = json.get("next_match_id").getAsInt();
            show_report_cheating_button = json.get("show_report_cheating_button").getAsBoolean();
            report_cheating_msg = json.get("report_cheating_msg").getAsString();
            can_be_renamed = json.get("can_be_renamed").getAsBoolean();
            rename_credits_message = json.get("rename_credits_message").getAsString();
            cannot_rename_msg = json.get("cannot_rename_msg").getAsString();
            agent_fee_msg_72 = json.get("agent_fee_msg_72").getAsString();
            agent_fee_msg_48 = json.get("agent_fee_msg_48").getAsString();
            bookmark_id = json.get("bookmark_id").getAsInt();
            time_left_for_player_rename = json.get("time_left_for_player_rename").getAsInt();
            can_use_time_machine = json.get("can_use_time_machine").getAsBoolean();
            time_left_for_player_rename = json.get("time_left_for_player_rename").getAsInt();
            time_left_for_player_rename = json.get("time_left_for_player_rename").getAsInt();
            can_show_statistics_history = json.get("can_show_statistics_history").getAsBoolean();
            can_user_share_og_story_bid = json.get("can_user_share_og_story_bid").getAsBoolean();
            can_user_share_og_story_list = json.get("can_user_share_og_story_list").getAsBoolean();
            default_check_story = json.get("default_check_story").getAsBoolean();

            // With a team, tapping the header title acts like Back. A released player has no team
            // and gets a plain "Retired" header.
            if (this.team != null) {
                renderNewPageHeader(team.name);
                findViewById(R.id.new_header_header_text).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        onBackPressed();
                    }
                });
            } else {
                renderNewPageHeader("Retired");
            }

            // Without statistics history, the page drops to two tabs, Overview and FAQ, with equal
            // weights, and the FAQ moves to index 1.
            if (!can_show_statistics_history) {
                tab_titles = Arrays.asList("Overview", "FAQ");
                tab_weights = Arrays.asList(1, 1);
                faq_tab_index = 1;
            }
            headerHelpButtonTriggerFAQ(faq_tab_index);

            // Runs only after the tab titles and weights are final, because the tab views are
            // created from them.
            initiateTabs();

            // Both dialogs are built before the overview so its Change Player button and the
            // Jersey Number action find them ready. Both builders also need players to be
            // non-null.
            createBuilderForSelectPlayerDialog();
            createBuilderForSelectJerseyNumberDialog();
            renderPlayerOverview();

            // Read after the overview is rendered. Only showSellBox uses these values, and it runs
            // later from a click.
            current_user_is_premium = json.get("current_user_is_premium").getAsBoolean();
            JsonObject res = json.get("duration_hrs").getAsJsonObject();
            // Each entry's key becomes a value and its string becomes the matching label, so the
            // two lists stay index-aligned in the object's iteration order.
            for (Map.Entry<String, JsonElement> entry : res.entrySet()) {
                String k = entry.getKey();
                duration_hrs_values.add(k);
                duration_hrs_names.add(res.get(k).getAsString());
            }
            // The value arrives as a string. A non-numeric value makes parseInt throw a
            // NumberFormatException.
            default_duration_hrs = Integer.parseInt(json.get("default_duration_hrs").getAsString());
        } else if (json.get("status").getAsString().equals("PAGE_LOCKED")) {
            // For a locked page, only the lock notice with the required level is drawn; no tabs or
            // dialogs are built.
            renderLockedpage("Player", json.get("allowed_on_level").getAsInt(), "Player");
        }
    }

    /**
     * Opens the rename popup when the server allows it, or shows the server's refusal text as a
     * toast. A new popup is inflated on every call, and the suggestion methods work on whichever
     * popup is current.
     */
    public void renderPlayerNameChangeBuilder() {
        if (can_be_renamed) {
            // Replaces any earlier popup, so the suggestion overlay from a previous attempt cannot
            // be left attached to the new one.
            player_rename_popup = (RelativeLayout) getLayoutInflater().inflate(R.layout.player_rename_popup, null);
            TextView guide_lines_content = (TextView) player_rename_popup.findViewById(R.id.guidelines_content);
            // The guidelines are HTML, so Html.fromHtml is needed to turn the list markup and line
            // breaks into styled text.
            guide_lines_content.setText(Html.fromHtml("<ul>" +
                    "<li>The First name and Last Name must exist in our Database. <br> This is to ensure that users don't get 'too creative' and name their player as 'Super Man'.</li> <br>" +
                    "<li>The First name and Last name must belong to the same country.</li> <br>" +
                    "<li>A select number of Full names of famous cricketers have been blacklisted by us to avoid repetitiveness.</li> <br>" +
                    "<li>Renaming players aged 20 years 69 days or younger will cost you 4 credits. While, renaming players older than age of 20 years 69 days will cost you 6 credits unless you rename them within 48 hours of purchase, then it will cost you 4 credits.</li><br>" +
                    "<li>If the name you submit is not available, then you can submit a request to create name. If request is accepted, your player will be renamed otherwise credits will be refunded back into your account.</li> <br>" +
                    "</ul>"));
            // Opens a fixed support page in whichever app handles ACTION_VIEW for that address.
            player_rename_popup.findViewById(R.id.guidelines_button).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    String url = "https://support.example/anonymous_requests/new";
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            });
            // A local Builder is used here, so the shared builder field keeps the jersey-number
            // builder.
            Builder builder = new Builder(this);
            builder.setView(player_rename_popup);
            select_player_name_dialog = builder.create();


            // Gaining focus filters the first-name suggestions at once; losing focus removes the
            // overlay, so only one field's suggestions are ever on screen.
            player_rename_popup.findViewById(R.id.player_first_name).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View arg0, boolean arg1) {
                    if (arg1) {
                        searchForFirstName(player_rename_popup);
                    } else {
                        dismissSuggestionsBox();
                    }

                }
            });

            player_rename_popup.findViewById(R.id.player_last_name).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View arg0, boolean arg1) {
                    if (arg1) {
                        searchForLastName(player_rename_popup);
                    } else {
                        dismissSuggestionsBox();
                    }

                }
            });

            // The server-supplied cost text is shown as it is, with no formatting done on this
            // side.
            TextView credit_cost = (TextView) player_rename_popup.findViewById(R.id.player_rename_credit_cost);
            credit_cost.setText(rename_credits_message);

            ((EditText) player_rename_popup.findViewById(R.id.player_first_name)).addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                    // Every edit refilters, so the overlay tracks the typed text character by
                    // character. Choosing a suggestion also lands here, because setText fires the
                    // watcher.
                    searchForFirstName(player_rename_popup);
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                              int arg3) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            ((EditText) player_rename_popup.findViewById(R.id.player_last_name)).addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                    searchForLastName(player_rename_popup);
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                              int arg3) {
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }

            });

            // Submits both name fields as typed. Empty or unknown names are left for the server to
            // accept or reject.
            player_rename_popup.findViewById(R.id.rename).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    EditText first_name_box = (EditText) player_rename_popup.findViewById(R.id.player_first_name);
                    EditText last_name_box = (EditText) player_rename_popup.findViewById(R.id.player_last_name);
                    String first_name = first_name_box.getText().toString();
                    String last_name = last_name_box.getText().toString();
                    // The popup is closed first so that the progress dialog is the only thing on
                    // screen while the request runs.
                    if (select_player_name_dialog != null) {
                        select_player_name_dialog.dismiss();
                    }
                    loading_dialog = ProgressDialog.show(PlayerViewActivity.this, "Updating..", "Please wait");
                    application.getApiService().updateRename(
                            player.id, first_name, last_name,
                            new Callback<JsonObject>() {
                                @Override
                                public void success(JsonObject json, Response response) {
                                    loading_dialog.dismiss();
                                    processServerResponse(json, true, null);
                                    if (loading_dialog != null) {
                                        loading_dialog.dismiss();
                                    }
                                    // Whether or not the rename succeeded, the server's flash HTML
                                    // is toasted. The page is not reloaded, so the old name stays
                                    // on screen until the next load.
                                    Boolean status = json.get("success").getAsBoolean();
                                    if (status) {
                                        Toast.makeText(getApplicationContext(), Html.fromHtml(json.get("flash").getAsString()), Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(getApplicationContext(), Html.fromHtml(json.get("flash").getAsString()), Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    ErrorHandler.handle_error(error);
                                    if (loading_dialog != null) {
                                        loading_dialog.dismiss();
                                    }
                                    Toast.makeText(getApplicationContext(), "Error, Try again.", Toast.LENGTH_LONG).show();
                                }
                            }
                    );
                }
            });
            select_player_name_dialog.show();
        } else {
            // Tapping the rename action when renaming is not allowed gives only this toast; no
            // popup is built.
            Toast.makeText(getApplicationContext(), cannot_rename_msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the 1 to 99 jersey-number picker. Numbers already worn by a player in players are
     * labelled with that player's name, and a choice is confirmed and then sent to the server.
     */
    public void createBuilderForSelectJerseyNumberDialog() {
        List<String> jersey_numbers = new ArrayList<String>();

        // List index i holds the label for jersey i + 1, so index 0 is "1" and index 98 is "99".
        for (int i = 1; i <= 99; ++i) {
            jersey_numbers.add("" + i);
        }
        // Jersey 0 means the player has no number and is skipped. For example, a player named "Ab
        // Cd" wearing 7 turns entry 6 into "7 - Ab Cd". The label is changed, but the number can
        // still be chosen.
        for (Player player : players) {
            if (player.jersey_number != 0) {
                String tmp = jersey_numbers.get(player.jersey_number - 1);
                tmp += " - " + player.name;
                jersey_numbers.set(player.jersey_number - 1, tmp);
            }

        }
        CharSequence[] cs = jersey_numbers.toArray(new CharSequence[jersey_numbers.size()]);
        // Reassigns the shared builder field, which then keeps this builder after handleData
        // finishes.
        builder = new Builder(this);
        builder.setTitle("Select jersey number");
        builder.setItems(cs, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, final int number) {
                // Closes the player picker in case it is showing, so that only the confirmation
                // remains.
                if (select_player_alert != null) {
                    select_player_alert.dismiss();
                }
                Builder manageFreeBet = new Builder(PlayerViewActivity.this);
                manageFreeBet.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                        loading_dialog = ProgressDialog.show(PlayerViewActivity.this, "Updating..", "Please wait");
                        // The tapped row index is converted back into the jersey number. Row 0
                        // sends "1" and row 98 sends "99", always as a string.
                        application.getApiService().updateJerseyNumber(
                                player.id, (number + 1) + "",
                                new Callback<JsonObject>() {
                                    @Override
                                    public void success(JsonObject json, Response response) {
                                        processServerResponse(json, true, null);
                                        if (json.get("status").getAsString().equals("SUCCESS")) {
                                            Toast.makeText(getApplicationContext(), Html.fromHtml(json.get("message").getAsString()), Toast.LENGTH_LONG).show();
                                        }
                                        if (loading_dialog != null) {
                                            loading_dialog.dismiss();
                                        }
                                        // The screen closes and the player page opens again on any
                                        // successful reply, whatever its status; only a SUCCESS
                                        // status adds the message toast first.
                                        finish();
                                        player_view_helper.gotoPlayer(player.id);
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        ErrorHandler.handle_error(error);
                                        if (loading_dialog != null) {
                                            loading_dialog.dismiss();
                                        }
                                        Toast.makeText(getApplicationContext(), "Error, Try again.", Toast.LENGTH_LONG).show();
                                    }
                                }
                        );
                    }
                });
                manageFreeBet.setNegativeButton("Cancel", null);

                manageFreeBet.show();
            }
        });
        select_jersey_number_alert = builder.create();
    }

    /**
     * Builds the picker that switches to another player from players. Row i opens players.get(i).
     */
    public void createBuilderForSelectPlayerDialog() {
        List<String> player_names = new ArrayList<String>();
        for (Player player : players) {
            player_names.add(player.name);
        }
        CharSequence[] cs = player_names.toArray(new CharSequence[player_names.size()]);
        builder = new Builder(this);
        builder.setTitle("Select Player");
        builder.setItems(cs, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int number) {
                Player player = players.get(number);
                if (select_player_alert != null) {
                    select_player_alert.dismiss();
                }
                // Opens the chosen player's page without finishing this one, so Back returns here.
                player_view_helper.gotoPlayer(player.id);
            }
        });
        select_player_alert = builder.create();
    }

    /**
     * Fills the Overview tab from the parsed fields: header buttons, identity, skills, jersey,
     * auction state and recent matches. It depends on handleData having set player, players'
     * dialogs and player_view_helper, and on initiateTabs having created tab_views.
     */
    public void renderPlayerOverview() {
        // Tab 0's scroll content starts with a loader view, which is removed before the real page
        // is added.
        LinearLayout overview_tab_wrapper = (LinearLayout) tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
        overview_tab_wrapper.removeView(overview_tab_wrapper.findViewById(R.id.initial_loader));

        // Inflated with attachToRoot false so every listener and visibility below is set before
        // the view is added at the end of this method.
        player_overview_tab = getLayoutInflater().inflate(R.layout.new_player_page, overview_tab_wrapper, false);

        // Only a non-empty training message shows the box. Images inside it load through
        // UrlImageParser, and LinkMovementMethod makes its links tappable.
        if (!player.training_message.equals("")) {
            player_overview_tab.findViewById(R.id.training_message_wrap).setVisibility(View.VISIBLE);

            TextView training_message = (TextView) player_overview_tab.findViewById(R.id.training_message);
            training_message.setText(Html.fromHtml(player.training_message, new UrlImageParser(training_message, getApplicationContext()), null));
            training_message.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Outside a tutorial, the share, screenshot and change-player buttons are wired up. In a
        // tutorial they get no listeners.
        if (getCurrentTutorialStepTitle().equals("")) {
            player_overview_tab.findViewById(R.id.header_player_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    sharePlayer();
                }
            });

            player_overview_tab.findViewById(R.id.header_player_share_screen).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sharePlayerScreenshot();
                }
            });

            player_overview_tab.findViewById(R.id.header_change_player).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    select_player_alert.show();
                }
            });
        }
        // The Time Machine button appears only when the server allows it and the viewer's team
        // owns this player; every other case hides it.
        if (can_use_time_machine && this.authUtil != null && this.authUtil.current_user_data != null && this.authUtil.current_user_data.team_id == player.team_id) {
            player_overview_tab.findViewById(R.id.wicket_keeping_skill_bump).setVisibility(View.VISIBLE);
            player_overview_tab.findViewById(R.id.wicket_keeping_skill_bump).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    player_view_helper.gotoTimeMachineActivity(player.id);

                }
            });
        } else
            player_overview_tab.findViewById(R.id.wicket_keeping_skill_bump).setVisibility(View.GONE);


        // In a tutorial, only the second fire button is offered and the actions menu is hidden.
        // For another team's player, a new user gets no actions menu. Every remaining case opens
        // the actions dialog on tap.
        if (!getCurrentTutorialStepTitle().equals("")) {
            player_overview_tab.findViewById(R.id.fire_player_button2).setVisibility(View.VISIBLE);
            player_overview_tab.findViewById(R.id.fire_player_button2).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    fire();
                }
            });
            player_overview_tab.findViewById(R.id.player_actions).setVisibility(View.GONE);
        } else if (this.authUtil != null && this.authUtil.current_user_data != null && this.authUtil.current_user_data.team_id != player.team_id) {
            if (this.isUserNewBie()) {
                player_overview_tab.findViewById(R.id.player_actions).setVisibility(View.GONE);
            } else {
                player_overview_tab.findViewById(R.id.player_actions).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createPlayerActionsDialog();
                    }
                });
            }
        } else {
            player_overview_tab.findViewById(R.id.player_actions).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    createPlayerActionsDialog();
                }
            });
        }
        // A positive rename wait shows the rename button, which asks for confirmation first, and
        // starts a countdown in the text view next to it.
        if (time_left_for_player_rename > 0) {
            TextView time_left_for_rename = (TextView) player_overview_tab.findViewById(R.id.time_left_for_player_rename);
            time_left_for_rename.setVisibility(View.VISIBLE);
            player_overview_tab.findViewById(R.id.player_rename_button).setVisibility(View.VISIBLE);
            player_overview_tab.findViewById(R.id.player_rename_button).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    showDialog(
                            new DialogOptions(R.drawable.player_change, Html.fromHtml("Do you want pay credits to player name change?"), "Pay Credits", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Any exception from dismissing the earlier dialog is ignored,
                                    // so the rename popup still opens.
                                    try {
                                        notified_dialog.dismiss();
                                    } catch (Exception e) {
                                    }
                                    renderPlayerNameChangeBuilder();
                                }
                            })
                    );
                }
            });
            // Seconds are turned into milliseconds, with a tick every 1000 ms. For example, 90
            // becomes 90000, each tick shows the remaining whole seconds, and at zero the text is
            // cleared. The init method passes the TextView into the anonymous timer and returns it
            // for chaining.
            CountDownTimer time_left_timer = new CountDownTimer(time_left_for_player_rename * 1000, 1000) {
                TextView time_left_text_view;

                public CountDownTimer init(TextView tv) {
                    time_left_text_view = tv;
                    return this;
                }

                public void onTick(long millisUntilFinished) {
                    time_left_text_view.setText("Name change availability " + ApplicationHelper.readableFormatTimeDetailed(millisUntilFinished / 1000));
                }

                public void onFinish() {
                    time_left_text_view.setText("");
                }
            }.init(time_left_for_rename);
            time_left_timer.start();
        }

        // Splits once, at the first space. "ab cd ef" shows "AB" as the first name and "CD EF" as
        // the last; a single word leaves the last-name view unchanged.
        String[] name_splits = player.name.toUpperCase().split(" ", 2);

        TextView player_name = (TextView) player_overview_tab.findViewById(R.id.player_name);
        player_name.setText(name_splits[0]);

        if (name_splits.length == 2) {
            TextView player_last_name = (TextView) player_overview_tab.findViewById(R.id.player_last_name);
            player_last_name.setText(name_splits[1]);
        }

        // Age is shown only for a player with a team; team_id 0 hides the whole age block.
        if (player.team_id != 0) {
            player_overview_tab.findViewById(R.id.age_container).setVisibility(View.VISIBLE);
            TextView number_of_yrs = (TextView) player_overview_tab.findViewById(R.id.number_of_yrs);
            // Age is split into units of 70 days. For example, an age of 1469 shows 20 years (1469
            // / 70) and 69 days (1469 % 70).
            number_of_yrs.setText("" + (player.age / 70));
            TextView number_of_days = (TextView) player_overview_tab.findViewById(R.id.number_of_days);
            number_of_days.setText("" + (player.age % 70));
        } else {
            player_overview_tab.findViewById(R.id.age_container).setVisibility(View.GONE);
        }
        // An empty region leaves the region view as it was inflated.
        if (!player.region.equals("")) {
            TextView player_region = (TextView) player_overview_tab.findViewById(R.id.player_region);
            player_region.setText("" + player.region);
        }
        TextView player_batting_style = (TextView) player_overview_tab.findViewById(R.id.player_batting_style);
        player_batting_style.setText(player.batting_style + " Batsman");
        TextView player_bowling_style = (TextView) player_overview_tab.findViewById(R.id.player_bowling_style);
        player_bowling_style.setText(", " + player.bowling_style + " Bowler");

        ImageView player_classification = (ImageView) player_overview_tab.findViewById(R.id.player_classification);
        player_classification.setImageResource(player.getClassificationDrawable());
        // The flag drawable is found by the name the player reports. Any exception in the lookup
        // or assignment is ignored, so the flag simply stays as it was inflated.
        try {
            int flag_resource_id = this.getResources().getIdentifier(player.getFlagName(), "drawable", this.getPackageName());
            ImageView flag = (ImageView) player_overview_tab.findViewById(R.id.flag);
            flag.setImageResource(flag_resource_id);
        } catch (Exception e) {
        }

        // The helper fills the inflated detail view and returns the view to add, which may be the
        // same one.
        LinearLayout player_other_info_wrapper = (LinearLayout) player_overview_tab.findViewById(R.id.player_other_details_container);
        View player_other_info = getLayoutInflater().inflate(R.layout.player_other_detail_layout, player_other_info_wrapper, false);
        player_other_info = player_view_helper.renderPlayerOtherDetails(this, player, player_other_info);
        player_other_info_wrapper.addView(player_other_info);

        //SUB SKILL LEVELS
        boolean should_render_sub_skills = false;
        // Sub-skill icons are drawn only when the fielding sub-skill is between 0 and 3 inclusive.
        // A null sub-skills object, or any value outside that range, hides all three icons.
        if (player.player_sub_skills != null) {
            should_render_sub_skills = player.player_sub_skills.fielding > -1 && player.player_sub_skills.fielding < 4;
        }

        // Explanatory tooltips on the Experience and Fitness labels are offered only below manager
        // level 7. This reads current_user_data through authUtil without a null check.
        if(authUtil.current_user_data.manager_level < 7) {
            player_overview_tab.findViewById(R.id.exp_label).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApplicationHelper.showAlert(PlayerViewActivity.this, "Experience Level increases by each League match played. It improves quickly in the initial games and slows down after that. Each continental competition level knocked out adds a small experience bonus.<div class='players-info-skills-description'/>" +
                            "<div class='players-info-skills-description'/>\n" +
                            "Be careful before selling your players with high experience! You will lose their experience.");
                }
            });

            player_overview_tab.findViewById(R.id.fitness_label).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApplicationHelper.showAlert(PlayerViewActivity.this, "Fitness - In addition to increasing Experience, Fitness levels also rise while playing Tournament matches. It can also be improved by extensive training. It improves quickly in the initial stages and slows down after that. Fatigue/injury from continental matches lowers the player's fitness and that of the closely related players by a small bit.");
                }
            });
        }

        // New users never see sub-skill icons, whatever the values are.
        if (should_render_sub_skills && !this.isUserNewBie()) {
            // A zero value leaves the icon at its inflated image; only a non-zero value changes
            // it.
            if(player.player_sub_skills.experience != 0) {
                ((ImageView) player_overview_tab.findViewById(R.id.exp_sub_skill)).setImageResource(PlayerSubSkills.getSubLevelResource(player.player_sub_skills.experience));
            }

            if(player.player_sub_skills.form != 0) {
                ((ImageView) player_overview_tab.findViewById(R.id.form_sub_skill)).setImageResource(PlayerSubSkills.getSubLevelResource(player.player_sub_skills.form));
            }

            if(player.player_sub_skills.fitness != 0) {
                ((ImageView) player_overview_tab.findViewById(R.id.fitness_sub_skill)).setImageResource(PlayerSubSkills.getSubLevelResource(player.player_sub_skills.fitness));
            }
        } else {
            player_overview_tab.findViewById(R.id.exp_sub_skill).setVisibility(View.GONE);
            player_overview_tab.findViewById(R.id.form_sub_skill).setVisibility(View.GONE);
            player_overview_tab.findViewById(R.id.fitness_sub_skill).setVisibility(View.GONE);
        }
        // Without skills data, the whole skills block is hidden. Otherwise the helper fills a new
        // skills view from both skill objects.
        if (player.player_skills != null) {
            LinearLayout player_skills_wrapper = (LinearLayout) player_overview_tab.findViewById(R.id.player_skills_container);
            View player_skills_info = getLayoutInflater().inflate(R.layout.new_player_page_skills, player_skills_wrapper, false);
            player_skills_info = player_view_helper.renderPlayerSkills(
                    player.player_skills,
                    player.player_sub_skills,
                    player_skills_info
            );
            player_skills_wrapper.addView(player_skills_info);

            // The same manager-level limit as above adds tooltips to the bowling labels. These
            // views exist only after the skills view has been added, which is why they are looked
            // up in the wrapper at this point.
            if(authUtil.current_user_data.manager_level < 7) {
                player_skills_wrapper.findViewById(R.id.player_bowling_variation_label).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String not_applicable_bowling_style = "<div class='players-info-skills-description'/>" +
                                "<div class='players-info-skills-description'/> Players who bowl, have an extra Bowling Variation skill is blank, because your player bowls with his/her Bowling main skill.";

                        String bowler_with_variety_in_style =  "<div class='players-info-skills-description'/>" +
                                "<div class='players-info-skills-description'/> Level of Bowling Variation is of the same level as their Main Bowling skill, because your player has one style of bowling.";

                        String zero_stars = "<div class='players-info-skills-description'/>" +
                                "<div class='players-info-skills-description'/> If Bowling Variation skill of the player is 0 stars but Bowling attributes of the player are non-zero, then all their bowling will matchup against the AI bowling attributes.";

                        String main_skill_varies_by_pitch = "<div class='players-info-skills-description'/>" +
                                "<div class='players-info-skills-description'/> Bowling main skill of all bowlers changes based on the pitch. He will have a different main bowling skill in every match, based on the pitch and certain other factors.";

                        // The four paragraphs are joined into one HTML string, so a single alert
                        // shows all of them.
                        String description = not_applicable_bowling_style +
                                bowler_with_variety_in_style +
                                zero_stars +
                                main_skill_varies_by_pitch;

                        ApplicationHelper.showAlert(PlayerViewActivity.this, description);
                    }
                });

                player_skills_wrapper.findViewById(R.id.player_card_skill_bowling_main_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String description = "Front foot - Bowling attributes when bowling with front arm foot IN THE LINE of the pitch.\n"+
                                "<div class='players-info-skills-description'/>"+
                                "Back foot - Bowling attributes when the back arm foot of the bowling arm is moved IN THE LINE of the pitch, even if the feet are not placed squarely across the crease.\n" +
                                "<div class='players-info-skills-description'/>"+
                                "Side on - Bowling attributes when the bowling arm foot is NOT in line of the pitch.";
                        ApplicationHelper.showAlert(PlayerViewActivity.this, description);
                    }
                });
            }

        } else {
            player_overview_tab.findViewById(R.id.player_skills_container).setVisibility(View.GONE);
        }

        // Jersey 0 leaves the number view empty, but the colour below is still applied to the
        // view.
        if (player.jersey_number > 0) {
            TextView jersey_number_view = (TextView) player_overview_tab.findViewById(R.id.jersey);
            jersey_number_view.setText(player.jersey_number + "");
        }
        TextView jersey_number_view = (TextView) player_overview_tab.findViewById(R.id.jersey);
        jersey_number_view.setTextColor(Color.parseColor(player.getJerseyColor()));

        // A bitmap jersey is used only for a user who is not a musketeer, whose player has no
        // number, with the float_ad_enabled preference on and an active campaign. In every other
        // case the drawable resource is used.
        Bitmap greedy_jersey = null;
        if (current_user_data != null && !current_user_data.is_musketeer) {
            if (player.jersey_number == 0 && this.isEnabledInPreference("float_ad_enabled", false)) {
                if (application.getGGAgent() != null && application.getGGAgent().activeCampaign() != null)
                    greedy_jersey = application.getGreedyBitmapByResId("jersey_big_" + player.jersey_type + ".png");
            }
        }

        // The fallback looks up the drawable by name: jersey_type 3 looks for "jersey_big_3".
        if(greedy_jersey != null)
            player_overview_tab.findViewById(R.id.jersey).setBackgroundDrawable(new BitmapDrawable(this.getResources(), greedy_jersey));
        else
            player_overview_tab.findViewById(R.id.jersey).setBackgroundResource(this.getResources().getIdentifier("jersey_big_" + player.jersey_type, "drawable", this.getPackageName()));

        // A native ad is placed in its slot only when the user's data says ads are shown.
        if (current_user_data != null && current_user_data.show_ads)
            renderFbNativeAd("YOUR_FB_NATIVE_AD_PLACEMENT_ID", (ViewGroup) player_overview_tab.findViewById(R.id.player_page_native_ad));

        // An auction needs both the ON_AUCTION status and a parsed transfer; either one alone
        // draws no bid box.
        if (player.current_auction_status.equals("ON_AUCTION") && active_transfer != null) {
            if (!report_cheating_msg.equals("")) {
                player_overview_tab.findViewById(R.id.report_cheating_msg).setVisibility(View.VISIBLE);
                ((TextView) player_overview_tab.findViewById(R.id.report_cheating_msg)).setText(report_cheating_msg);
            }
            // A musketeer who is not the seller and already has a pending, non-delayed auto bid
            // sees only a confirmation message. In every other case the full bid box is built.
            if (current_user_data != null && current_user_data.is_musketeer && active_transfer.seller_team.id != current_user_data.team_id && pending_auto_bid_for_user != null && !pending_auto_bid_for_user.delayed_start) {
                ((TextView) player_overview_tab.findViewById(R.id.autobid_message)).setText("Your Auto Bid has been successfully placed. Refresh in two min to see the changes.");
                player_overview_tab.findViewById(R.id.autobid_message).setVisibility(View.VISIBLE);
            } else {
                // The helper's transfer view provides the bid controls that
                // addAuctionButtonsCallbacks wires up later in this block.
                player_overview_tab.findViewById(R.id.player_bid_box).setVisibility(View.VISIBLE);
                ((LinearLayout) player_overview_tab.findViewById(R.id.player_bid_box)).addView(player_view_helper.renderActiveTransfer(active_transfer, current_user_data, active_auto_bid, this));
                // The story-share checkbox needs both the server flag and the local preference,
                // and starts in default_check_story's state.
                if (can_user_share_og_story_bid && this.isEnabledInPreference("show_share_story_check_boxes", false)) {
                    player_overview_tab.findViewById(R.id.share_using_facebook_bid).setVisibility(View.VISIBLE);
                    ((CheckBox) player_overview_tab.findViewById(R.id.share_using_facebook_bid)).setChecked(default_check_story);
                } else {
                    player_overview_tab.findViewById(R.id.share_using_facebook_bid).setVisibility(View.GONE);
                }
                player_overview_tab.findViewById(R.id.report_cheating_button).setVisibility(show_report_cheating_button ? View.VISIBLE : View.GONE);
                if (show_report_cheating_button) {
                    player_overview_tab.findViewById(R.id.report_cheating_button).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            showReportPlayerAbuseDialog(active_transfer.id);
                        }
                    });
                }

                // Market price opens directly for musketeers; everyone else gets the upsell
                // dialog.
                player_overview_tab.findViewById(R.id.market_price_button).setVisibility(View.VISIBLE);
                player_overview_tab.findViewById(R.id.market_price_button).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (current_user_data != null && current_user_data.is_musketeer) {
                            player_view_helper.gotoMarketPriceActivity(player.id);
                        } else {
                            showMarketResearchPushDialog();
                        }
                    }
                });

                // Runs after the transfer view has been added, so its lookups inside the overview
                // tab reach the auction buttons. handleRefreshActiveTransferData keeps the same
                // order after each refresh.
                addAuctionButtonsCallbacks();

            }
        } else if (player.current_auction_status.equals("WAITING_FOR_AUCTION_TO_END")) {
            // Waiting and deferred auctions get the helper's read-only views and no bid controls.
            player_overview_tab.findViewById(R.id.player_bid_box).setVisibility(View.VISIBLE);
            ((LinearLayout) player_overview_tab.findViewById(R.id.player_bid_box)).addView(player_view_helper.renderWaitingForAuctionToEnd());
        } else if (player.current_auction_status.equals("ON_DEFERRED_AUCTION")) {
            player_overview_tab.findViewById(R.id.player_bid_box).setVisibility(View.VISIBLE);
            ((LinearLayout) player_overview_tab.findViewById(R.id.player_bid_box)).addView(player_view_helper.renderDeferredAuction());
        }


        player_overview_tab.findViewById(R.id.fire_player_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fire();
            }
        });

        // When the server says the player can be neither sold nor fired, both the sell/fire row
        // and the sell box are hidden.
        if (!player.sellable_or_fireable) {
            player_overview_tab.findViewById(R.id.sell_fire_player_wrap).setVisibility(View.GONE);
            player_overview_tab.findViewById(R.id.player_sell_box).setVisibility(View.GONE);
        }
        // During the owner's tutorial this runs after the check above, so the sell/fire row is
        // shown even for an unsellable player, while the sell box stays hidden.
        if (player.team_id == current_user_data.team_id && !current_user_data.has_completed_tutorial) {
            player_overview_tab.findViewById(R.id.player_sell_box).setVisibility(View.GONE);
            player_overview_tab.findViewById(R.id.sell_fire_player_wrap).setVisibility(View.VISIBLE);
        }
        // Needs recent_performances to be non-null, because its empty check calls size() directly.
        renderRecentPerformances();

        player_overview_tab.findViewById(R.id.player_view_overview_full_performance_history).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFullPerformanceHistory();
            }
        });

        // The fully wired overview is added only now, and tab 0 is then marked rendered.
        // onPageSelected waits for that mark before filling any other tab.
        overview_tab_wrapper.addView(player_overview_tab);

        tab_pages_is_rendered.set(0, true);

        // The full-history link is shown only when there is at least one recent performance.
        if (recent_performances == null || recent_performances.size() == 0) {
            player_overview_tab.findViewById(R.id.player_view_overview_full_performance_history).setVisibility(View.GONE);
        } else {
            player_overview_tab.findViewById(R.id.player_view_overview_full_performance_history).setVisibility(View.VISIBLE);
        }

        // This runs last, so an unfinished tutorial hides the link even when performances exist.
        if (this.authUtil != null && this.authUtil.current_user_data != null && this.authUtil.current_user_data.has_completed_tutorial != null && !this.authUtil.current_user_data.has_completed_tutorial)
            player_overview_tab.findViewById(R.id.player_view_overview_full_performance_history).setVisibility(View.GONE);
    }

    /**
     * The upsell shown to non-musketeers who ask for market price. Its positive button leads to
     * the musketeer page.
     */
    public void showMarketResearchPushDialog() {
        Builder alertadd = new Builder(PlayerViewActivity.this);
        LayoutInflater factory = getLayoutInflater();
        final View view = factory.inflate(R.layout.be_musketeer_dialog, null);
        ((TextView) view.findViewById(R.id.rate_description)).setText("You need to be a musketeer to unlock this feature!");
        ((ImageView) view.findViewById(R.id.rate_dialog_image)).setImageResource(R.drawable.market_price_sneak_peek);
        alertadd.setView(view);
        alertadd.setTitle("Market Research");
        alertadd.setPositiveButton("Be a Musketeer", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int sumthin) {
                player_view_helper.gotoBeMusketeerActivity();
            }
        });
        alertadd.setNegativeButton("Later", null);
        alertadd.show();
    }

    /**
     * During an auction, the image combines the player card with the active bid panel; otherwise
     * it shows the player card alone. In both cases it is saved as share_temp.png and the
     * resulting file is returned.
     */
    public File getShareScreenShot() {
        File image_file;
        if (player.current_auction_status.equals("ON_AUCTION") && active_transfer != null) {
            Bitmap combinedBitmap =
                    ApplicationHelper.loadBitmapFromView(this,
                            player_overview_tab.findViewById(R.id.player_info),
                            player_overview_tab.findViewById(R.id.active_bid_info)
                    );
            image_file = ApplicationHelper.saveImageToExternalStorage(combinedBitmap, "share_temp.png", this);
        } else {
            Bitmap combinedBitmap =
                    ApplicationHelper.loadBitmapFromView(this,
                            player_overview_tab.findViewById(R.id.player_info)
                    );
            image_file = ApplicationHelper.saveImageToExternalStorage(combinedBitmap, "share_temp.png", this);
        }
        return image_file;
    }

    /**
     * Passes the id and name so the history screen can title itself without another lookup.
     */
    public void goToFullPerformanceHistory() {
        Intent intent = new Intent(PlayerViewActivity.this, PlayerFullPerformanceHistoryActivity.class);
        intent.putExtra("player_id", player_id);
        intent.putExtra("player_name", player.name);
        startActivity(intent);
    }

    /**
     * Fills the Career Stats tab once, when it is first selected. The spinner lets the user switch
     * between statistics options, and each choice fetches that option's numbers.
     */
    public void renderPlayerPerformanceStatistics() {
        LinearLayout statistics_tab_wrapper = (LinearLayout) tab_views.get(1).findViewById(R.id.scrollview_tab_content_box);
        statistics_tab_wrapper.removeView(statistics_tab_wrapper.findViewById(R.id.initial_loader));

        player_statistics_tab = getLayoutInflater().inflate(R.layout.player_view_performance_statistics_tab_layout, statistics_tab_wrapper, false);

        LinearLayout statistics_container = (LinearLayout) player_statistics_tab.findViewById(R.id.player_statistics_container);
        View statistics_row = getLayoutInflater().inflate(R.layout.player_stats, statistics_container, false);
        statistics_container.addView(statistics_row);

        final Spinner player_stats_spinner = (Spinner)player_statistics_tab.findViewById(R.id.player_stats_options);
        // Only two or more options show the spinner. With one option or none, the tab shows "No
        // Stats to show." and nothing is fetched.
        if (player_statistics_options.size() > 1){
            ArrayAdapter<PlayerStatisticsOption> dataAdapter = new ArrayAdapter<PlayerStatisticsOption>(this,android.R.layout.simple_spinner_dropdown_item, player_statistics_options.toArray(new PlayerStatisticsOption[player_statistics_options.size()]));

            player_stats_spinner.setAdapter(dataAdapter);

            // Position of the current season, or the first option when it isn't listed
            int statistics_position = 0, i = 0;
            // Example: options with action_id 10, 12 and 15 and current_season_id 12 select
            // position 1. When no option matches, position 0 stays selected.
            for (PlayerStatisticsOption option : player_statistics_options){
                if(option.action_id == current_season_id){
                    statistics_position = i;
                    break;
                }
                ++i;
            }
            player_stats_spinner.setSelection(statistics_position);
            // Each new selection dismisses any open loading dialog and requests that option's
            // statistics.
            player_stats_spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> arg0, View view,int position, long id) {
                    if (loading_dialog != null)
                        loading_dialog.dismiss();
                    getPlayerStatistics((PlayerStatisticsOption) player_stats_spinner.getSelectedItem());
                }
                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // The numbers for the starting selection are requested directly, so the tab fills
            // without any user action.
            PlayerStatisticsOption selected_option = (PlayerStatisticsOption)player_stats_spinner.getSelectedItem();
            getPlayerStatistics(selected_option);
        } else {
            statistics_container.setVisibility(View.GONE);
            player_statistics_tab.findViewById(R.id.player_stats_options).setVisibility(View.GONE);
            player_statistics_tab.findViewById(R.id.overall_message).setVisibility(View.VISIBLE);
            ((TextView)player_statistics_tab.findViewById(R.id.overall_message)).setText("No Stats to show.");
        }

        statistics_tab_wrapper.addView(player_statistics_tab);
    }

    /**
     * Loads achievements and the two best performances, then renders the tab. onPageSelected marks
     * the tab rendered before calling this, so a failed request is not retried when the tab is
     * visited again.
     */
    public void getPlayerAchievements() {
        application.getApiService().getPlayerAchievementsData(
                this.player_id,
                new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject json, Response response) {
                        processServerResponse(json, true, null);
                        if (json.get("status").getAsString().equals("SUCCESS")) {
                            achievements = new Gson().fromJson(json.get("achievements"), new TypeToken<List<PlayerAchievement>>() {
                            }.getType());
                            top_batting_performance = new Gson().fromJson(json.get("top_batting_performance"), MatchPerformance.class);
                            top_bowling_performance = new Gson().fromJson(json.get("top_bowling_performance"), MatchPerformance.class);
                            renderPlayerAchievement();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ErrorHandler.handle_error(error);
                        if (loading_dialog != null) {
                            loading_dialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Error, Check your internet connection.", Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    /**
     * Adds one row for each achievement whose check flag is set. The best batting and bowling
     * panels are shown, or replaced by "never" texts, and the tab view is added to tab 2.
     */
    public void renderPlayerAchievement() {
        LinearLayout achievements_tab_wrapper = (LinearLayout) tab_views.get(2).findViewById(R.id.scrollview_tab_content_box);
        achievements_tab_wrapper.removeView(achievements_tab_wrapper.findViewById(R.id.initial_loader));

        player_achievements_tab = getLayoutInflater().inflate(R.layout.player_view_achievements_tab_layout, achievements_tab_wrapper, false);

        LinearLayout achievements_container = (LinearLayout) player_achievements_tab.findViewById(R.id.player_achievements_container);

        // Row numbering starts at 1 for setZebraStyle and counts only rows that are actually
        // added.
        int row_number = 1;
        for (PlayerAchievement achievement : achievements) {
            if(achievement.check) {
                View achievement_row = getLayoutInflater().inflate(R.layout.player_achievement_row, achievements_container, false);
                ((TextView) achievement_row.findViewById(R.id.player_achievement_row_title)).setText(achievement.title);
                ((TextView) achievement_row.findViewById(R.id.player_achievement_row_title)).setTextColor(Color.parseColor("#ffc926"));
                ((TextView) achievement_row.findViewById(R.id.player_achievement_row_description)).setText(achievement.description);
                ((TextView) achievement_row.findViewById(R.id.player_achievement_row_link)).setText(Html.fromHtml(achievement.link));
                achievement_row.findViewById(R.id.player_achievement_row_link).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // The link text is set but its view is hidden, so each row shows title,
                // description and date.
                achievement_row.findViewById(R.id.player_achievement_row_link).setVisibility(View.GONE);
                ((TextView) achievement_row.findViewById(R.id.player_achievement_row_date)).setText(achievement.created_at);
                setZebraStyle(row_number++, achievement_row);
                achievements_container.addView(achievement_row);
            }

        }

        // A best batting entry with bat_power 0 or below counts as never having batted.
        if (top_batting_performance != null && top_batting_performance.bat_power > 0) {
            ((LinearLayout) achievements_container.findViewById(R.id.career_batted)).setVisibility(View.VISIBLE);
            LinearLayout best_batting_performance = (LinearLayout) achievements_container.findViewById(R.id.career_batted);
            LayoutInflater inflater = (LayoutInflater) getSystemService(PlayerViewActivity.this.LAYOUT_INFLATER_SERVICE);
            List<MatchPerformance> batting_performances = new ArrayList<MatchPerformance>();
            batting_performances.add(top_batting_performance);
            MatchViewHelper.renderBestPlayerPerformance(inflater, batting_performances, best_batting_performance, this, player.team_id, "batting");
            ((TextView) achievements_container.findViewById(R.id.never_batted)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) achievements_container.findViewById(R.id.career_batted)).setVisibility(View.GONE);
            ((TextView) achievements_container.findViewById(R.id.never_batted)).setVisibility(View.VISIBLE);
        }

        // The same rule holds for bowling, using ball_power.
        if (top_bowling_performance != null && top_bowling_performance.ball_power > 0) {
            ((LinearLayout) achievements_container.findViewById(R.id.career_bowled)).setVisibility(View.VISIBLE);
            LinearLayout best_bowling_performance = (LinearLayout) achievements_container.findViewById(R.id.career_bowled);
            LayoutInflater inflater = (LayoutInflater) getSystemService(PlayerViewActivity.this.LAYOUT_INFLATER_SERVICE);
            List<MatchPerformance> bowling_performances = new ArrayList<MatchPerformance>();
            bowling_performances.add(top_bowling_performance);
            MatchViewHelper.renderBestPlayerPerformance(inflater, bowling_performances, best_bowling_performance, this, player.team_id, "bowling");
            ((TextView) achievements_container.findViewById(R.id.never_bowled)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) achievements_container.findViewById(R.id.career_bowled)).setVisibility(View.GONE);
            ((TextView) achievements_container.findViewById(R.id.never_bowled)).setVisibility(View.VISIBLE);
        }

        achievements_tab_wrapper.addView(player_achievements_tab);

        // This checks the full list size, so the message appears only when the server sent no
        // achievements at all.
        if (achievements.size() == 0) {
            ((TextView) achievements_container.findViewById(R.id.message)).setVisibility(View.VISIBLE);
            ((TextView) achievements_container.findViewById(R.id.message)).setText("No Achievements to show.");
        }
    }

    /**
     * Builds the History tab and starts its data requests. The tab view is added straight away,
     * and the replies fill it later through player_history_tab.
     */
    public void renderPlayerHistory() {
        LinearLayout history_tab_wrapper = (LinearLayout) tab_views.get(3).findViewById(R.id.scrollview_tab_content_box);
        history_tab_wrapper.removeView(history_tab_wrapper.findViewById(R.id.initial_loader));

        player_history_tab = getLayoutInflater().inflate(R.layout.player_history_tab_layout, history_tab_wrapper, false);

        getPlayerTransferHistoryData();
        // Training history is requested only for the viewer's own player; for anyone else its
        // table stays as inflated.
        if (player.team_id == this.authUtil.current_user_data.team_id) {
            getPlayerTrainingHistoryData();
        }

        history_tab_wrapper.addView(player_history_tab);
    }

    public void getPlayerTransferHistoryData() {
        application.getApiService().getPlayerTransferHistoryData(
                this.player_id,
                new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject json, Response response) {
                        processServerResponse(json, true, null);
                        if (json.get("status").getAsString().equals("SUCCESS")) {
                            // Read as a long, in seconds, before the rows are rendered, because
                            // the countdown at the top of the table needs it.
                            time_left_for_time_machine = json.get("time_left_for_time_machine").getAsLong();
                            player_transfers = new Gson().fromJson(json.get("player_transfers"), new TypeToken<List<PlayerTransfer>>() {
                            }.getType());
                            renderPlayerTransferHistory();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ErrorHandler.handle_error(error);
                        if (loading_dialog != null) {
                            loading_dialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Error, Check your internet connection.", Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    /**
     * Starts the Time Machine countdown when one is due, then adds one zebra-striped row for each
     * transfer, or a single "No Transfers" message when there are none.
     */
    public void renderPlayerTransferHistory() {
        if (time_left_for_time_machine > 0) {
            TextView time_left_for_time_machine_tv = (TextView) player_history_tab.findViewById(R.id.time_left_for_time_machine);
            time_left_for_time_machine_tv.setVisibility(View.VISIBLE);
            // Seconds are multiplied as a long into milliseconds. For example, 3600 gives a
            // one-hour countdown that ticks every second and clears its text at the end.
            CountDownTimer time_left_timer = new CountDownTimer(time_left_for_time_machine * 1000, 1000) {
                TextView time_left_text_view;

                public CountDownTimer init(TextView tv) {
                    time_left_text_view = tv;
                    return this;
                }

                public void onTick(long millisUntilFinished) {
                    time_left_text_view.setText("Time Machine available " + ApplicationHelper.readableFormatTimeDetailed(millisUntilFinished / 1000));
                }

                public void onFinish() {
                    time_left_text_view.setText("");
                }
            }.init(time_left_for_time_machine_tv);
            time_left_timer.start();
        }
        LinearLayout transfer_history_table = (LinearLayout) player_history_tab.findViewById(R.id.transfer_history_container);

        int row_number = 1;
        for (final PlayerTransfer player_transfer : player_transfers) {
            final View transfer_row = getLayoutInflater().inflate(R.layout.player_transfer_history_row, transfer_history_table, false);
            // A team missing from the record is labelled "Deactivated team" and, further on, gets
            // no click listener.
            if (player_transfer.from_team != null) {
                ((TextView) transfer_row.findViewById(R.id.transfer_history_from_team)).setText(player_transfer.from_team.name);
            } else {
                ((TextView) transfer_row.findViewById(R.id.transfer_history_from_team)).setText("Deactivated team");
            }
            if (player_transfer.to_team != null) {
                ((TextView) transfer_row.findViewById(R.id.transfer_history_to_team)).setText(player_transfer.to_team.name);
            } else {
                ((TextView) transfer_row.findViewById(R.id.transfer_history_to_team)).setText("Deactivated team");
            }
            // Marks amounts that the server flags as approximate, with a tooltip that says so.
            if (player_transfer.auction_less_value) {
                ((ImageView) transfer_row.findViewById(R.id.bid_info_tooltip)).setVisibility(View.VISIBLE);
                ((ImageView) transfer_row.findViewById(R.id.bid_info_tooltip)).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        ApplicationHelper.showAlert(PlayerViewActivity.this, "This is not the actual auction amount but an approximate figure.");
                    }
                });
            }
            // Each named team links to that team's page through the helper, which also receives
            // this page's team.
            if (player_transfer.from_team != null) transfer_row.findViewById(R.id.transfer_history_from_team).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    player_view_helper.gotoPreviousTeam(player_transfer.from_team, team, PlayerViewActivity.this);
                }
            });

            if (player_transfer.to_team != null) transfer_row.findViewById(R.id.transfer_history_to_team).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    player_view_helper.gotoPreviousTeam(player_transfer.to_team, team, PlayerViewActivity.this);
                }
            });

            // Both the toggle and the amount expand or collapse the row's extra information.
            transfer_row.findViewById(R.id.team_transfer_history_more_info_toggle).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleTransferInfo(transfer_row);
                }
            });
            transfer_row.findViewById(R.id.transfer_history_amount).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleTransferInfo(transfer_row);
                }
            });
            ((TextView) transfer_row.findViewById(R.id.transfer_history_ends_at)).setText(player_transfer.ends_at);
            ((TextView) transfer_row.findViewById(R.id.transfer_history_skill_index)).setText(player_transfer.skill_index + "");
            ((TextView) transfer_row.findViewById(R.id.transfer_history_amount)).setText(player_transfer.amount + "");

            setZebraStyle(row_number++, transfer_row);

            transfer_history_table.addView(transfer_row);
        }

        if (player_transfers.size() == 0) {
            View transfer_row = getLayoutInflater().inflate(R.layout.display_message, transfer_history_table, false);
            ((TextView) transfer_row.findViewById(R.id.message)).setVisibility(View.VISIBLE);
            ((TextView) transfer_row.findViewById(R.id.message)).setText("No Transfers to show.");
            transfer_history_table.addView(transfer_row);
        }
    }

    /**
     * isShown is false when the panel or any of its ancestors is not visible, so the first tap on
     * a collapsed row always expands it.
     */
    public void toggleTransferInfo(View transfer_row) {
        if (!transfer_row.findViewById(R.id.team_transfer_history_more_info).isShown()) {
            transfer_row.findViewById(R.id.team_transfer_history_more_info).setVisibility(View.VISIBLE);
        } else {
            transfer_row.findViewById(R.id.team_transfer_history_more_info).setVisibility(View.GONE);
        }
    }

    public void getPlayerTrainingHistoryData() {
        application.getApiService().getPlayerTrainingHistoryData(
                this.player_id,
                new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject json, Response response) {
                        processServerResponse(json, true, null);
                        if (json.get("status").getAsString().equals("SUCCESS")) {
                            player_training_logs = new Gson().fromJson(json.get("training_logs"), new TypeToken<List<PlayerLevelLog>>() {
                            }.getType());
                            renderPlayerTrainingHistory();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ErrorHandler.handle_error(error);
                        if (loading_dialog != null) {
                            loading_dialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Error, Check your internet connection.", Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    /**
     * Adds one row for each training log, with the level coloured by its skill level name.
     */
    public void renderPlayerTrainingHistory() {
        LinearLayout training_history_table = (LinearLayout) player_history_tab.findViewById(R.id.training_history_container);
        training_history_table.setVisibility(View.VISIBLE);

        int row_number = 1;
        for (PlayerLevelLog training_log : player_training_logs) {
            View training_row = getLayoutInflater().inflate(R.layout.player_training_history_row, training_history_table, false);
            ((TextView) training_row.findViewById(R.id.player_training_history_skill)).setText(training_log.skill_type);
            ((TextView) training_row.findViewById(R.id.player_training_history_improved_level)).setText(training_log.skill_level_name);
            ((TextView) training_row.findViewById(R.id.player_training_history_improved_level)).setTextColor(Color.parseColor(Player.getPrimarySkillColor(training_log.skill_level_name)));
            ((TextView) training_row.findViewById(R.id.player_training_history_date)).setText(training_log.created_at);
            setZebraStyle(row_number++, training_row);
            training_history_table.addView(training_row);
        }

        // The empty message is shown only for the viewer's own player, which matches the only case
        // in which the history is requested.
        if (player_training_logs.size() == 0 && authUtil != null && authUtil.current_user_data != null && player.team_id == authUtil.current_user_data.team_id) {
            ((TextView) training_history_table.findViewById(R.id.message)).setVisibility(View.VISIBLE);
            ((TextView) training_history_table.findViewById(R.id.message)).setText("No Training History to show.");
        }
    }


    /**
     * Wires the bid, refresh and share buttons found inside the overview tab. It has to be called
     * again whenever the bid box is rebuilt, because the rebuilt buttons are new views.
     */
    public void addAuctionButtonsCallbacks() {
        player_overview_tab.findViewById(R.id.submit_bid).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bid();
            }
        });

        player_overview_tab.findViewById(R.id.refresh).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // active_transfer is read when the button is tapped, so after a refresh the newest
                // transfer's id is used.
                refreshActiveTransfer(active_transfer.id);
            }
        });
        player_overview_tab.findViewById(R.id.player_auction_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareOnAuctionPlayer();
            }
        });

    }

    /**
     * A null option, such as an empty spinner selection, sends no request.
     */
    public void getPlayerStatistics(PlayerStatisticsOption statistics_option){
        if(statistics_option != null){
            application.getApiService().getPlayerStatistics(
                    player.id,
                    statistics_option.action_item_type,
                    statistics_option.action_id,
                    new Callback<JsonObject>() {
                        @Override
                        public void success(JsonObject json, Response response) {
                            renderStatistics(json);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            ErrorHandler.handle_error(error);
                            if (loading_dialog != null) {
                                loading_dialog.dismiss();
                            }
                            Toast.makeText(getApplicationContext(), "Error, please try again.", Toast.LENGTH_LONG).show();
                        }
                    }
            );
        }
    }

    /**
     * Writes the reply's statistics into the Career Stats views. This needs player_statistics_tab,
     * so it only works after renderPlayerPerformanceStatistics has inflated that tab.
     */
    public void renderStatistics(JsonObject json){
        processServerResponse(json, true, null);
        if (json.get("status").getAsString().equals("SUCCESS")) {
            PlayerStatistics statistics = new Gson().fromJson(json.get("statistics"), PlayerStatistics.class);
            //OVERALL
            ((TextView)player_statistics_tab.findViewById(R.id.overall_statistics_matches)).setText(statistics.matches);
            ((TextView)player_statistics_tab.findViewById(R.id.overall_statistics_bat_inngs)).setText(statistics.batting_innings);
            ((TextView)player_statistics_tab.findViewById(R.id.overall_statistics_bowl_inngs)).setText(statistics.bowling_innings);
            ((TextView)player_statistics_tab.findViewById(R.id.overall_statistics_mom)).setText(statistics.man_of_match);
            ((TextView)player_statistics_tab.findViewById(R.id.overall_statistics_mom)).setTextColor(Color.parseColor("#ffc926"));
            ((TextView)player_statistics_tab.findViewById(R.id.overall_statistics_catches)).setText(statistics.catches);

            //BATTING
            ((TextView)player_statistics_tab.findViewById(R.id.batting_statistics_runs)).setText(statistics.runs_scored);
            ((TextView)player_statistics_tab.findViewById(R.id.batting_statistics_avg)).setText(statistics.average);
            ((TextView)player_statistics_tab.findViewById(R.id.batting_statistics_sr)).setText(statistics.strike_rate);
            ((TextView)player_statistics_tab.findViewById(R.id.batting_statistics_hs)).setText(statistics.batting_best);
            ((TextView)player_statistics_tab.findViewById(R.id.batting_statistics_hs)).setTextColor(Color.parseColor("#ffc926"));
            ((TextView)player_statistics_tab.findViewById(R.id.batting_statistics_hundred)).setText(statistics.hundred);
            ((TextView)player_statistics_tab.findViewById(R.id.batting_statistics_fifty)).setText(statistics.fifty);

            //BOWLING
            ((TextView)player_statistics_tab.findViewById(R.id.bowling_statistics_wickets)).setText(statistics.wickets);
            ((TextView)player_statistics_tab.findViewById(R.id.bowling_statistics_best)).setText(statistics.best_bowling);
            ((TextView)player_statistics_tab.findViewById(R.id.bowling_statistics_best)).setTextColor(Color.parseColor("#ffc926"));
            ((TextView)player_statistics_tab.findViewById(R.id.bowling_statistics_avg)).setText(statistics.bowling_avg);
            ((TextView)player_statistics_tab.findViewById(R.id.bowling_statistics_economy)).setText(statistics.economy);
            ((TextView)player_statistics_tab.findViewById(R.id.bowling_statistics_sr)).setText(statistics.bowling_sr);
            ((TextView)player_statistics_tab.findViewById(R.id.bowling_statistics_wicket_haul)).setText(statistics.four_wickets);
        }
    }

    /**
     * Lets the helper draw the performance rows. When the list is empty, the helper's output is
     * cleared and a centred "not played" message is put in its place.
     */
    public void renderRecentPerformances() {
        LinearLayout recent_performances_table = (LinearLayout) player_overview_tab.findViewById(R.id.recent_performances);
        LayoutInflater inflater = (LayoutInflater) getSystemService(PlayerViewActivity.this.LAYOUT_INFLATER_SERVICE);
        MatchViewHelper.renderPerformances(inflater, recent_performances, recent_performances_table, this, player.team_id);
        if (recent_performances.size() == 0) {
            recent_performances_table.removeAllViews();
            TextView message = new TextView(this);
            LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            message.setLayoutParams(layout_params);
            message.setGravity(Gravity.CENTER);
            message.setTextColor(Color.parseColor("#eeeeee"));
            message.setText("The player has not played any matches recently");
            recent_performances_table.addView(message);
        }
    }

    /**
     * A null image leaves both the logo and its placeholder untouched; a non-null image shows the
     * logo and hides the placeholder.
     */
    public void setClubLogo(Drawable image, View view, int logo_res, int logo_placeholder_res) {
        ImageView logo = (ImageView) view.findViewById(logo_res);
        if (image != null) {
            logo.setImageDrawable(image);
            logo.setVisibility(View.VISIBLE);
            view.findViewById(logo_placeholder_res).setVisibility(View.GONE);
        }
    }

    /**
     * Asks for confirmation with the player's name. Only "Yes" sends the fire request.
     */
    public void fire() {

        Builder manageFreeBet = new Builder(PlayerViewActivity.this);
        manageFreeBet.setIcon(R.drawable.player_fire);
        manageFreeBet.setTitle("Fire");
        manageFreeBet.setMessage("Are you sure you want to Fire " + player.name + "? This action cannot be undone.");
        manageFreeBet.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                submitFire();
            }
        });

        manageFreeBet.setNegativeButton("Cancel", null);
        manageFreeBet.show();

    }

    /**
     * The progress dialog opened here is the shared loading_dialog that the failure path
     * dismisses.
     */
    public void submitFire() {
        loading_dialog = ProgressDialog.show(this, "Submitting..", "Please wait");
        application.getApiService().submitFire(
                player.id,
                new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject json, Response response) {
                        handleFireResponse(json);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ErrorHandler.handle_error(error);
                        if (loading_dialog != null) {
                            loading_dialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Error, Try again.", Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    /**
     * On SUCCESS the screen closes, the server message is toasted, and the player page is opened
     * again.
     */
    public void handleFireResponse(JsonObject json) {
        processServerResponse(json, true, null);
        if (json.get("status").getAsString().equals("SUCCESS")) {
            finish();
            Toast.makeText(getApplicationContext(), Html.fromHtml(json.get("message").getAsString()), Toast.LENGTH_LONG).show();
            player_view_helper.gotoPlayer(player.id);
        }
    }


    /**
     * Checks the typed amount before confirming. Commas are stripped, so "1,250,000" is read as
     * 1250000, while text that does not parse shows "Invalid Amount" and stops here.
     */
    public void bid() {
        int amount = 0;
        try {
            String amount_str = ((EditText) findViewById(R.id.player_bid_amount)).getText().toString();
            amount = Integer.parseInt(amount_str.replace(",", ""));
        } catch (Exception e) {
            TextView errors = (TextView) findViewById(R.id.bid_errors);
            errors.setText(Html.fromHtml("Invalid Amount"));
            errors.setVisibility(View.VISIBLE);
            return;
        }
        Builder manageFreeBet = new Builder(PlayerViewActivity.this);
        manageFreeBet.setIcon(R.drawable.bid);
        manageFreeBet.setTitle("Bid");
        // The parsed amount is used only to format the confirmation text, prefixed with the user's
        // currency string.
        manageFreeBet.setMessage("Place a bid of " + this.getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(amount) + ", confirm?");
        manageFreeBet.setPositiveButton("Bid", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                submitBid();
            }
        });

        manageFreeBet.setNegativeButton("Cancel", null);
        manageFreeBet.show();
    }

    /**
     * Sends the amount field's text exactly as typed, commas included, so the server does its own
     * parsing.
     */
    public void submitBid() {
        loading_dialog = ProgressDialog.show(this, "Submitting..", "Please wait");
        application.getApiService().submitBid(
                player.id,
                ((EditText) findViewById(R.id.player_bid_amount)).getText().toString(),
                new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject json, Response response) {
                        handleBidResponse(json);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ErrorHandler.handle_error(error);
                        if (loading_dialog != null) {
                            loading_dialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Error, Try again.", Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    /**
     * Server errors are sent to the bid error view. On SUCCESS, a ticked story checkbox leads to
     * sharing, with a Facebook login first when needed; otherwise the page is reopened.
     */
    public void handleBidResponse(JsonObject json) {
        processServerResponse(json, false, (TextView) findViewById(R.id.bid_errors));
        if (json.get("status").getAsString().equals("SUCCESS")) {

            if (can_user_share_og_story_bid && this.isEnabledInPreference("show_share_story_check_boxes", false) && player_overview_tab.findViewById(R.id.share_using_facebook_bid) != null && ((CheckBox) player_overview_tab.findViewById(R.id.share_using_facebook_bid)).isChecked()) {
                // An existing token is reused only when it has not expired and already holds
                // publish_actions. In every other case a login asking for that permission is
                // started.
                if (AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired() && AccessToken.getCurrentAccessToken().getPermissions().contains("publish_actions")) {
                    fb_access_token = AccessToken.getCurrentAccessToken();
                    shareBidPlayerUsingGraphApi();
                } else {
                    loginToFBUsingTheRequiredPermissions(true);
                }
            } else {
                finish();
                player_view_helper.gotoPlayer(player.id);
            }
        }
    }

    /**
     * Builds the sell form inside the overview's player_sell_box, replacing any earlier form. The
     * duration spinner is only shown to premium users, and submitSell reads its visibility to
     * decide whether to send a duration.
     */
    public void showSellBox() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View selll_box = inflater.inflate(R.layout.player_sell, null, false);
        ((TextView) selll_box.findViewById(R.id.reco_price)).setText("Recommended selling price: " + this.getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(player.recommended_price));
        final Spinner duration_hrs_spinner = (Spinner) selll_box.findViewById(R.id.duration_dropdown);
        if (current_user_is_premium) {
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, duration_hrs_names);
            duration_hrs_spinner.setAdapter(arrayAdapter);
            // The entry labelled with the default is preselected. A default of 24 looks for the
            // label "24 Hrs".
            duration_hrs_spinner.setSelection(arrayAdapter.getPosition(default_duration_hrs + " Hrs"));
            ((TextView) selll_box.findViewById(R.id.agent_fee)).setText(agent_fee_msg_72);

            duration_hrs_spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                    // Only the last duration gets agent_fee_msg_48. Every other choice shows
                    // agent_fee_msg_72.
                    if (duration_hrs_spinner.getSelectedItemPosition() == (duration_hrs_names.size() - 1) && current_user_is_premium) {
                        ((TextView) selll_box.findViewById(R.id.agent_fee)).setText(agent_fee_msg_48);
                    } else {
                        ((TextView) selll_box.findViewById(R.id.agent_fee)).setText(agent_fee_msg_72);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

        } else {
            // A hidden spinner makes submitSell send a null duration.
            duration_hrs_spinner.setVisibility(View.GONE);
            ((TextView) selll_box.findViewById(R.id.agent_fee)).setText(agent_fee_msg_72);
        }

        if(can_user_share_og_story_list && this.isEnabledInPreference("show_share_story_check_boxes", false)) {
            selll_box.findViewById(R.id.share_using_facebook_sell).setVisibility(View.VISIBLE);
            ((CheckBox) selll_box.findViewById(R.id.share_using_facebook_sell)).setChecked(default_check_story);
        } else {
            selll_box.findViewById(R.id.share_using_facebook_sell).setVisibility(View.GONE);
        }

        selll_box.findViewById(R.id.submit_player_sell).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                sell();
            }
        });

        // Cancel only hides the box. The form stays in it until the next showSellBox call replaces
        // it.
        selll_box.findViewById(R.id.cancel_player_sell).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                findViewById(R.id.player_sell_box).setVisibility(View.GONE);
            }
        });


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 10 dp is converted to pixels for this screen. At a density of 2.0 this gives a 20 px
        // margin above and below.
        int marginInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        params.setMargins(0, marginInDp, 0, marginInDp);
        selll_box.setLayoutParams(params);

        final LinearLayout sell_box = (LinearLayout) findViewById(R.id.player_sell_box);

        // Clearing first means that opening the sell box again shows a single form.
        sell_box.removeAllViews();
        sell_box.addView(selll_box);
        sell_box.setVisibility(View.VISIBLE);
        // Posted so that the scroll request runs after the newly added form has been laid out.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                sell_box.getParent().requestChildFocus(sell_box, sell_box);
            }
        });
    }

    /**
     * Confirms a listing price. An empty field does nothing, a non-integer shows "Please enter a
     * number", and a valid number is shown formatted in the confirmation.
     */
    public void sell() {
        String sell_amount = ((EditText) findViewById(R.id.selling_price)).getText().toString();
        if (sell_amount == null || sell_amount.equals("")) {
            // Do nothing.
        } else {
            try {
                // parseInt does not accept separators, so "1,000" is rejected here even though
                // bid() accepts commas.
                sell_amount = ApplicationHelper.formatNumber(Integer.parseInt(sell_amount));
                findViewById(R.id.errors).setVisibility(View.GONE);
            } catch (NumberFormatException nfe) {
                findViewById(R.id.errors).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.errors)).setText("Please enter a number");
                return;
            }

            Builder manageFreeBet = new Builder(PlayerViewActivity.this);
            manageFreeBet.setIcon(R.drawable.player_sell);
            manageFreeBet.setTitle("Sell");
            manageFreeBet.setMessage("Are you sure you want to list this player for sale for Rs " + sell_amount + "?");

            manageFreeBet.setPositiveButton("Sell Player", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    submitSell();
                }
            });
            manageFreeBet.setNegativeButton("Cancel", null);
            manageFreeBet.show();
        }
    }

    /**
     * Sends the listing. The duration key is found by the selected label's index in
     * duration_hrs_names; for example, the label at index 1 sends duration_hrs_values' entry at
     * index 1.
     */
    public void submitSell() {
        String duration_hrs = null;
        Spinner duration_hrs_spinner = (Spinner) findViewById(R.id.duration_dropdown);
        if (duration_hrs_spinner.getVisibility() == View.VISIBLE) {
            String selected_dur = duration_hrs_spinner.getSelectedItem().toString();
            int position_arr = duration_hrs_names.indexOf(selected_dur);
            duration_hrs = duration_hrs_values.get(position_arr);
        }

        loading_dialog = ProgressDialog.show(this, "Submitting..", "Please wait");
        // The price is sent as the raw field text, which sell() has already checked parses as an
        // integer.
        application.getApiService().submitSell(
                player_id,
                ((EditText) findViewById(R.id.selling_price)).getText().toString(),
                duration_hrs,
                new Callback<JsonObject>() {

                    @Override
                    public void success(JsonObject json, Response response) {
                        handleSellResponse(json);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ErrorHandler.handle_error(error);
                        if (loading_dialog != null) {
                            loading_dialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Error, Try again.", Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    /**
     * Errors are sent to the sell form's error view. On SUCCESS the message is toasted, and a
     * story share starts when it is enabled and ticked; otherwise the page is reopened.
     */
    public void handleSellResponse(JsonObject json) {
        processServerResponse(json, false, (TextView) findViewById(R.id.errors));
        if (json.get("status").getAsString().equals("SUCCESS")) {
            Toast.makeText(getApplicationContext(), Html.fromHtml(json.get("message").getAsString()), Toast.LENGTH_LONG).show();

            if(can_user_share_og_story_list && this.isEnabledInPreference("show_share_story_check_boxes", false) && player_overview_tab.findViewById(R.id.share_using_facebook_sell) != null && ((CheckBox) player_overview_tab.findViewById(R.id.share_using_facebook_sell)).isChecked()) {
                if(AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired() && AccessToken.getCurrentAccessToken().getPermissions().contains("publish_actions")) {
                    fb_access_token = AccessToken.getCurrentAccessToken();
                    shareListPlayerUsingGraphApi();
                } else {
                    loginToFBUsingTheRequiredPermissions(false);
                }
            } else {
                finish();
                player_view_helper.gotoPlayer(player.id);
            }
        }
    }

    /**
     * Reloads the current auction while showing the base loading dialog.
     */
    public void refreshActiveTransfer(int transfer_id) {

        showLoadingDialog("Loading Info");
        application.getApiService().refreshActiveTransfer(
                transfer_id,
                new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject json, Response response) {
                        handleRefreshActiveTransferData(json);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ErrorHandler.handle_error(error);
                        dismissLoadingDialog();
                        Toast.makeText(getApplicationContext(), "Error, Check your internet connection.", Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    /**
     * A transfer that has completed opens the player page again. Otherwise the new transfer and
     * auto bid replace the bid box contents, and the buttons are wired up again.
     */
    public void handleRefreshActiveTransferData(JsonObject json) {
        processServerResponse(json, true, null);
        if (json.get("status").getAsString().equals("SUCCESS")) {
            Boolean transferred = json.get("transferred").getAsBoolean();
            if (transferred) {
                player_view_helper.gotoPlayer(player.id);
            } else {
                active_transfer = new Gson().fromJson(json.get("active_transfer"), Transfer.class);
                active_auto_bid = new Gson().fromJson(json.get("active_auto_bid"), AutoBid.class);
                // Relinks the refreshed transfer to this page's player, as handleData does.
                active_transfer.player = player;

                player_overview_tab.findViewById(R.id.player_bid_box).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.player_bid_box)).removeAllViews();
                ((LinearLayout) findViewById(R.id.player_bid_box)).addView(player_view_helper.renderActiveTransfer(active_transfer, current_user_data, active_auto_bid, this));

                player_overview_tab.findViewById(R.id.share_using_facebook_bid).setVisibility(
                        (can_user_share_og_story_bid && this.isEnabledInPreference("show_share_story_check_boxes", false)) ? View.VISIBLE : View.GONE
                );
                addAuctionButtonsCallbacks();
            }
        }
    }

    /**
     * The same parsing as bid() applied to the auto-bid field, with errors shown in the auto-bid
     * error view.
     */
    public void autobid() {
        int amount = 0;
        try {
            String amount_str = ((EditText) findViewById(R.id.player_auto_bid_amount)).getText().toString();
            amount = Integer.parseInt(amount_str.replace(",", ""));
        } catch (Exception e) {
            TextView errors = (TextView) findViewById(R.id.auto_bid_errors);
            errors.setText(Html.fromHtml("Invalid Amount"));
            errors.setVisibility(View.VISIBLE);
            return;
        }
        Builder manageFreeBet = new Builder(PlayerViewActivity.this);
        manageFreeBet.setIcon(R.drawable.bid);
        manageFreeBet.setTitle("AutoBid");
        manageFreeBet.setMessage("Place an AutoBid of Rs " + ApplicationHelper.formatNumber(amount) + ", confirm?");
        manageFreeBet.setPositiveButton("Submit AutoBid", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                submitAutoBid();
            }
        });

        manageFreeBet.setNegativeButton("Cancel", null);
        manageFreeBet.show();
    }

    /**
     * Each checkbox is sent as 1 when ticked and 0 otherwise. The amount is sent as typed, commas
     * included.
     */
    public void submitAutoBid() {
        int dont_outbid_seller = ((CheckBox) findViewById(R.id.dont_out_bid_seller)).isChecked() ? 1 : 0;
        int delayed_start = ((CheckBox) findViewById(R.id.delayed_start)).isChecked() ? 1 : 0;
        showLoadingDialog("Submitting..");
        application.getApiService().submitAutoBid(
                player.id,
                ((EditText) findViewById(R.id.player_auto_bid_amount)).getText().toString(),
                dont_outbid_seller,
                delayed_start,
                new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject json, Response response) {
                        // On SUCCESS the bid controls are hidden and a cancel button takes their
                        // place, so the user cannot place a second auto bid from this view.
                        processServerResponse(json, false, (TextView) findViewById(R.id.auto_bid_errors));
                        if (json.get("status").getAsString().equals("SUCCESS")) {
                            ((TextView) findViewById(R.id.autobid_message)).setText(
                                    Html.fromHtml(json.get("message").getAsString())
                            );
                            ((TextView) findViewById(R.id.autobid_message)).setVisibility(View.VISIBLE);
                            findViewById(R.id.bid_message).setVisibility(View.GONE);
                            findViewById(R.id.market_price_button).setVisibility(View.GONE);
                            findViewById(R.id.bid_box).setVisibility(View.GONE);
                            findViewById(R.id.auto_bid_button).setVisibility(View.GONE);
                            findViewById(R.id.cancel_auto_bid_button).setVisibility(View.VISIBLE);
                            findViewById(R.id.cancel_auto_bid_button).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancelAutoBid();
                                }
                            });
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ErrorHandler.handle_error(error);
                        dismissLoadingDialog();
                        Toast.makeText(getApplicationContext(), "Error, Try again.", Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    /**
     * Does nothing when no active auto bid was loaded. A successful cancel restores the bid box
     * and the auto-bid button.
     */
    public void cancelAutoBid() {
        if (active_auto_bid != null) {
            application.getApiService().cancelAutoBid(
                    active_auto_bid.id,
                    new Callback<JsonObject>() {
                        @Override
                        public void success(JsonObject json, Response response) {
                            processServerResponse(json, false, (TextView) findViewById(R.id.auto_bid_errors));
                            if (json.get("status").getAsString().equals("SUCCESS")) {
                                ((TextView) findViewById(R.id.autobid_message)).setText(
                                        Html.fromHtml(json.get("message").getAsString())
                                );
                                ((TextView) findViewById(R.id.autobid_message)).setVisibility(View.VISIBLE);
                                findViewById(R.id.bid_message).setVisibility(View.GONE);
                                findViewById(R.id.bid_box).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.cancel_auto_bid_button)).setVisibility(View.GONE);
                                findViewById(R.id.auto_bid_button).setVisibility(View.VISIBLE);
                                findViewById(R.id.auto_bid_button).setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        autobid();
                                    }
                                });
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            ErrorHandler.handle_error(error);
                            dismissLoadingDialog();
                            Toast.makeText(getApplicationContext(), "Error, Try again.", Toast.LENGTH_LONG).show();
                        }

                    }
            );
        }
    }


    /**
     * Shares the player's link with a sale headline. The six skill values are added only when
     * skills data exists.
     */
    public void shareOnAuctionPlayer() {
        String player_skills_data = "";
        if (player.player_skills != null) {
            player_skills_data =
                    "\nBatting Seam: " + player.player_skills.batting_seam +
                            "\nBatting Spin: " + player.player_skills.batting_spin +
                            "\nBowling Main: " + player.player_skills.bowling_main +
                            "\nBowling Variation: " + player.player_skills.bowling_variation +
                            "\nFielding: " + player.player_skills.fielding +
                            "\nWicketKeeping: " + player.player_skills.wicket_keeping + "\n";
        }
        share(
                player.getShareUrl(),
                player.name + " is on sale! ",
                player_skills_data
        );
    }

    /**
     * Both share paths do nothing while player is null, that is, before the page data has arrived.
     */
    public void sharePlayer() {
        if (player != null)
            shareLink(player.getShareUrl(), null, player.name, player.getShareDescription(), "");
    }

    public void sharePlayerScreenshot() {
        if (player != null)
            shareScreenshot(player.getShareUrl(), getShareScreenShot());

    }

    /**
     * Fills each tab the first time it is selected. With stats allowed, tabs 1 to 4 wait until the
     * overview is rendered and are marked rendered before their content loads. With only two tabs,
     * position 1 draws the FAQ.
     */
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if(!tab_pages_is_rendered.get(position)) {
            if(!can_show_statistics_history) {
                if(position == 1) {
                    FaqHelper.renderFaqTab((LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box), PlayerViewActivity.this, 3);
                }
            } else {
                if(position == 1 && tab_pages_is_rendered.get(0)) {
                    tab_pages_is_rendered.set(1, true);
                    renderPlayerPerformanceStatistics();
                } else if(position == 2 && tab_pages_is_rendered.get(0)) {
                    tab_pages_is_rendered.set(2, true);
                    getPlayerAchievements();
                } else if(position == 3 && tab_pages_is_rendered.get(0)) {
                    tab_pages_is_rendered.set(3, true);
                    renderPlayerHistory();
                } else if(position == 4 && tab_pages_is_rendered.get(0)) {
                    tab_pages_is_rendered.set(4, true);
                    FaqHelper.renderFaqTab((LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box), PlayerViewActivity.this, 3);
                }
            }
        }
    }

    /**
     * Filters first_name_suggestions by the text typed in the popup's first-name field and then
     * shows, refreshes or removes the overlay. An empty source list always removes the overlay.
     */
    public void searchForFirstName(View rename_popup) {
        if (first_name_suggestions != null && first_name_suggestions.size() > 0) {
            name_suggestions.clear();
            for (String suggested_name : first_name_suggestions) {
                // The typed text is quoted, so characters such as "." match themselves, and
                // matching ignores case anywhere in the name. For example, "ab" matches "Xabc". An
                // empty field matches every suggestion.
                Pattern pattern = Pattern.compile(Pattern.quote(String.valueOf(((EditText) rename_popup.findViewById(R.id.player_first_name)).getText())), Pattern.CASE_INSENSITIVE);
                if (pattern.matcher(suggested_name).find()) {
                    name_suggestions.add(suggested_name);
                }
            }

            // When the overlay is showing, an empty result removes it and any other result
            // refreshes it. When it is not showing, it is added only if something matched.
            if (is_suggestion_box_showing) {
                if (name_suggestions.size() == 0) {
                    dismissSuggestionsBox();
                } else {
                    suggestions_adapter.notifyDataSetChanged();
                }
            } else if (name_suggestions.size() != 0) {
                renderSuggestionsPopupWindow(rename_popup, true);
            }
        } else {
            this.dismissSuggestionsBox();
        }
    }

    /**
     * The same filtering as the first-name search, using last_name_suggestions and the last-name
     * field.
     */
    public void searchForLastName(View rename_popup) {
        if (last_name_suggestions != null && last_name_suggestions.size() > 0) {
            name_suggestions.clear();
            for (String suggested_name : last_name_suggestions) {
                Pattern pattern = Pattern.compile(Pattern.quote(String.valueOf(((EditText) rename_popup.findViewById(R.id.player_last_name)).getText())), Pattern.CASE_INSENSITIVE);
                if (pattern.matcher(suggested_name).find()) {
                    name_suggestions.add(suggested_name);
                }
            }

            if (is_suggestion_box_showing) {
                if (name_suggestions.size() == 0) {
                    dismissSuggestionsBox();
                } else {
                    suggestions_adapter.notifyDataSetChanged();
                }
            } else if (name_suggestions.size() != 0) {
                renderSuggestionsPopupWindow(rename_popup, false);
            }
        } else {
            this.dismissSuggestionsBox();
        }
    }

    /**
     * Adds the suggestion overlay to the rename popup just below the field being edited. Taps on
     * any of the surrounding empty areas remove it again.
     */
    public void renderSuggestionsPopupWindow(final View rename_popup, boolean is_first_name) {
        suggestions_layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.tag_suggestions_popup_layout, player_rename_popup, false);
        this.renderNameSuggestions(rename_popup, is_first_name);
        player_rename_popup.addView(suggestions_layout);
        RelativeLayout.LayoutParams suggestion_layout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The overlay starts at the field's bottom edge: a field with top 120 and height 48 gives
        // a top margin of 168 px.
        int top_margin = is_first_name ? (player_rename_popup.findViewById(R.id.player_first_name).getTop() + player_rename_popup.findViewById(R.id.player_first_name).getHeight()) : (player_rename_popup.findViewById(R.id.player_last_name).getTop() + player_rename_popup.findViewById(R.id.player_last_name).getHeight());

        suggestion_layout_params.setMargins(0, top_margin, 0, 0);
        suggestions_layout.findViewById(R.id.tag_suggestions_list_wrapper).setLayoutParams(suggestion_layout_params);
        suggestions_layout.findViewById(R.id.tag_suggestions_list).setBackgroundColor(Color.parseColor("#666666"));
        suggestions_layout.findViewById(R.id.tag_suggestions_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismissSuggestionsBox();
            }
        });
        suggestions_layout.findViewById(R.id.outside_list_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismissSuggestionsBox();
            }
        });
        suggestions_layout.findViewById(R.id.empty_view_right).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismissSuggestionsBox();
            }
        });
        suggestions_layout.findViewById(R.id.empty_view_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismissSuggestionsBox();
            }
        });
        is_suggestion_box_showing = true;
    }

    /**
     * The adapter wraps name_suggestions itself, so the search methods can clear and refill that
     * list and then call notifyDataSetChanged.
     */
    public void renderNameSuggestions(final View rename_popup, final boolean is_first_name) {
        ListView suggestions_list = (ListView) (suggestions_layout.findViewById(R.id.tag_suggestions_list));
        suggestions_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, name_suggestions);
        suggestions_list.setAdapter(suggestions_adapter);
        suggestions_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter_view, View suggestion_view, int position, long id) {
                // setText fires the field's watcher, which refilters while the overlay is still
                // attached. The overlay is removed only afterwards.
                if (is_first_name) {
                    ((EditText) rename_popup.findViewById(R.id.player_first_name)).setText(adapter_view.getItemAtPosition(position).toString());
                } else {
                    ((EditText) rename_popup.findViewById(R.id.player_last_name)).setText(adapter_view.getItemAtPosition(position).toString());
                }
                dismissSuggestionsBox();
            }
        });
    }

    /**
     * Safe to call at any time; it acts only while the overlay is attached and then clears the
     * flag.
     */
    public void dismissSuggestionsBox() {
        if (is_suggestion_box_showing) {
            player_rename_popup.removeView(suggestions_layout);
            is_suggestion_box_showing = false;
        }
    }

    /**
     * Builds the Player Actions list for the current viewer and routes each tap by its action id.
     * Own-team users get up to ten actions; for other players the list holds at most Market Price
     * and Bookmark.
     */
    public void createPlayerActionsDialog() {
        player_actions.clear();
        // Check if the player belongs to my team
        if (this.authUtil != null && this.authUtil.current_user_data != null && this.authUtil.current_user_data.team_id == player.team_id) {
            // Actions in my squad
            if(!this.isUserNewBie()) {
                // New users on their own team skip these five actions and keep Sell, Fire, Share
                // and, when allowed, Time Machine.
                player_actions.add(new ShareOption("TH", "Training History", android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.training_history)));
                player_actions.add(new ShareOption("CJC", "Jersey Color", android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.change_jersey)));
                player_actions.add(new ShareOption("CJN", "Jersey Number", android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.jersey_number)));
                player_actions.add(new ShareOption("CPN", "Rename Player", android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.name_change)));
                player_actions.add(new ShareOption("MP", "Market Price", android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.market_price)));
            }
            if (this.can_use_time_machine) {
                player_actions.add(new ShareOption("TM", "Time Machine", android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.time_machine)));
            }
            player_actions.add(new ShareOption("SP", "Sell Player", android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.sell_player)));
            player_actions.add(new ShareOption("FP", "Fire Player", android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.fire_player)));
            player_actions.add(new ShareOption("SHARE", "Share Screenshot", android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.share_player)));
        } else if (player.current_auction_status.equals("ON_AUCTION") && active_transfer != null) {
            if(!this.isUserNewBie()) {
                player_actions.add(new ShareOption("MP", "Market Price", android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.market_price)));
            }
        }
        // Every viewer gets the bookmark action, labelled according to whether bookmark_id is -1.
        if (this.bookmark_id == -1) {
            player_actions.add(new ShareOption("BP", "Bookmark Player", android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.bookmark)));
        } else {
            player_actions.add(new ShareOption("BP", "Remove Bookmark", android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.bookmark)));
        }


        ListView action_list = new ListView(this);
        action_list.setAdapter(new PlayerActionsListAdapter(this, player_actions));
        action_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dispatches on the ShareOption id string, so the ids given above and the cases
                // handled below must match.
                String selected_action_id = ((ShareOption) parent.getItemAtPosition(position)).id;
                if (selected_action_id.equals("TH")) {
                    player_view_helper.gotoTrainingHistoryActivity(player.id);
                } else if (selected_action_id.equals("CJC")) {
                    if (player_actions_dialog != null) {
                        player_actions_dialog.dismiss();
                    }
                    Builder my_squad = new Builder(PlayerViewActivity.this);
                    my_squad.setIcon(R.drawable.change_jersey);
                    my_squad.setTitle("Change Jersey Colour");

                    // The jersey choices come from the "jersey_choices" intent extra. A null
                    // result becomes an empty map, which gives an empty list.
                    HashMap<Integer, String> my_jersey_choices = ApplicationHelper.getMyJerseyChoices(getIntent().getStringExtra("jersey_choices"));
                    if (my_jersey_choices == null) {
                        my_jersey_choices = new HashMap<Integer, String>();
                    }

                    // Names and types are read from the same unchanged map, so index i in both
                    // arrays refers to the same entry, and the tapped choice picks its
                    // jersey_types value.
                    String[] jersey_choices_names = new String[my_jersey_choices.size()];
                    int k = 0;
                    for (String jersey_choice : my_jersey_choices.values()) {
                        jersey_choices_names[k++] = jersey_choice;
                    }
                    final int[] jersey_types = new int[k];
                    k = 0;
                    for (Integer jersey_type : my_jersey_choices.keySet()) {
                        jersey_types[k++] = jersey_type;
                    }
                    // The first choice starts checked, and tapping any choice immediately asks for
                    // confirmation of the credit charge.
                    my_squad.setSingleChoiceItems(jersey_choices_names, 0, new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int choice) {
                            Builder manageFreeBet = new Builder(PlayerViewActivity.this);
                            manageFreeBet.setIcon(R.drawable.change_jersey);
                            manageFreeBet.setTitle("Change Jersey");
                            manageFreeBet.setMessage("100 Credits will be deducted and your jersey will be changed. Continue?");
                            manageFreeBet.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    if (select_jersey_number_alert != null) {
                                        select_jersey_number_alert.dismiss();
                                    }
                                    dialog.dismiss();

                                    loading_dialog = ProgressDialog.show(PlayerViewActivity.this, "Submitting..", "Please wait");
                                    // Sends this page's player_id with the chosen jersey type. A
                                    // success flag of true closes the screen and opens it again;
                                    // false only toasts the server message.
                                    application.getApiService().changePlayerJersey(
                                            player_id,
                                            jersey_types[choice],
                                            new Callback<JsonObject>() {
                                                @Override
                                                public void success(JsonObject json, Response response) {
                                                    processServerResponse(json, true, null);
                                                    if (loading_dialog != null) {
                                                        loading_dialog.dismiss();
                                                    }
                                                    Boolean status = json.get("success").getAsBoolean();
                                                    if (status) {
                                                        finish();
                                                        Toast.makeText(getApplicationContext(), Html.fromHtml(json.get("message").getAsString()), Toast.LENGTH_LONG).show();
                                                        player_view_helper.gotoPlayer(player_id);
                                                    } else {
                                                        Toast.makeText(getApplicationContext(), Html.fromHtml(json.get("message").getAsString()), Toast.LENGTH_LONG).show();
                                                    }
                                                }

                                                @Override
                                                public void failure(RetrofitError error) {
                                                    ErrorHandler.handle_error(error);
                                                    if (loading_dialog != null) {
                                                        loading_dialog.dismiss();
                                                    }
                                                    Toast.makeText(getApplicationContext(), "Error, Try again.", Toast.LENGTH_LONG).show();
                                                }
                                            }
                                    );
                                }
                            });
                            manageFreeBet.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int arg1) {
                                }
                            });
                            manageFreeBet.show();

                        }
                    });
                    my_squad.setNegativeButton("Cancel", null);
                    my_squad.show();
                } else if (selected_action_id.equals("CJN")) {
                    if (player_actions_dialog != null) {
                        player_actions_dialog.dismiss();
                    }
                    select_jersey_number_alert.show();
                } else if (selected_action_id.equals("CPN")) {
                    // Renaming needs the can_rename_player feature. Without it, the server's
                    // locked-feature message is shown with an "OK" button.
                    if (current_user_data != null && current_user_data.feature_unlocked.can_rename_player) {
                        renderPlayerNameChangeBuilder();
                    } else {
                        showPopup(
                                new DialogOptions(R.drawable.be_musketeer,
                                        current_user_data.feature_locked_message,
                                        ""
                                ));
                    }
                } else if (selected_action_id.equals("TM")) {
                    player_view_helper.gotoTimeMachineActivity(player.id);
                } else if (selected_action_id.equals("SP")) {
                    showSellBox();
                } else if (selected_action_id.equals("FP")) {
                    fire();
                } else if (selected_action_id.equals("SHARE")) {
                    sharePlayerScreenshot();
                } else if (selected_action_id.equals("MP")) {
                    if (current_user_data != null && current_user_data.is_musketeer) {
                        player_view_helper.gotoMarketPriceActivity(player.id);
                    } else {
                        showMarketResearchPushDialog();
                    }
                } else if (selected_action_id.equals("BP")) {
                    // The actions dialog is dismissed after the bookmark request has started;
                    // toggleBookmark reopens the page when the reply arrives.
                    toggleBookmark(PlayerViewActivity.this);
                    if (player_actions_dialog != null) {
                        player_actions_dialog.dismiss();
                    }

                }
            }
        });

        // The dialog is kept in player_actions_dialog so that the actions can dismiss it.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Player Actions");
        alert.setView(action_list);
        player_actions_dialog = alert.create();
        player_actions_dialog.show();
    }

    /**
     * A confirmation with the options' image and message; kept in notified_dialog.
     */
    public void showDialog(DialogOptions options) {
        notified_dialog = new AlertDialog.Builder(this).setIcon(options.image_resource_id).setMessage(options.message)
                .setPositiveButton(options.button_text, options.button_listener).setNegativeButton("Cancel", null).show();
    }

    /**
     * A notice with the options' image and message; an empty button text shows "OK".
     */
    public void showPopup(DialogOptions options) {
        notified_dialog = new AlertDialog.Builder(this).setIcon(options.image_resource_id).setMessage(options.message)
                .setPositiveButton(options.button_text.equals("") ? "OK" : options.button_text, options.button_listener).show();
    }

    /**
     * Asks for confirmation, then reports the given transfer. A SUCCESS message is toasted as
     * plain text.
     */
    public void showReportPlayerAbuseDialog(final int transfer_id) {
        new AlertDialog.Builder(this).setTitle("Report Cheating")
                .setMessage("Do you want to report this transfer for cheating?")
                .setPositiveButton("Report", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        application.getApiService().reportCheating(transfer_id, new Callback<JsonObject>() {
                            @Override
                            public void success(JsonObject json, Response response) {
                                processServerResponse(json, true, null);
                                if (json.get("status").getAsString().equals("SUCCESS")) {
                                    Toast.makeText(getApplicationContext(), json.get("message").getAsString(), Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }).setNegativeButton("Cancel", null).show();
    }

    /**
     * Bookmarks the player, or removes the bookmark; the page is then opened again so bookmark_id
     * and the actions label follow.
     */
    public void toggleBookmark(final PlayerViewActivity activity) {
        // Any reply, whatever its status, closes the screen and starts it again with the same
        // intent, so bookmark_id and the action label are reloaded.
        Callback<JsonObject> callback = new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json, Response response) {
                processServerResponse(json, true, null);
                if (json.get("status").getAsString().equals("SUCCESS")) {
                    Toast.makeText(activity, json.get("message").getAsString(), Toast.LENGTH_LONG).show();
                }
                finish();
                startActivity(getIntent());
            }

            @Override
            public void failure(RetrofitError error) {
                dismissLoadingDialog();
                Toast.makeText(activity, "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        };
        // -1 creates a bookmark for this player; any other value removes the bookmark with that
        // id.
        if (bookmark_id == -1) {
            showLoadingDialog("Bookmarking...");
            application.getApiService().createBookmark("Player", player.id, callback);
        } else {
            showLoadingDialog("Removing bookmark...");
            application.getApiService().removeBookmark(bookmark_id, callback);
        }
    }

    /**
     * When the base flag asks for a reload, another copy of this screen is started with the same
     * intent. This instance is not finished.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(this.reload_on_activity_resume){
            startActivity(getIntent());
        }
    }

    /**
     * Facebook login results arrive here, and they reach the login callback only through
     * callbackManager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Starts a Facebook login that asks for publish_actions. is_bid chooses which share runs on
     * success, and a cancel or an authorization error reopens the player page.
     */
    public void loginToFBUsingTheRequiredPermissions(final boolean is_bid){
        com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        LoginManager login_manager = LoginManager.getInstance();
        // The login starts before the callback is registered. The outcome comes back later through
        // onActivityResult, by which time the callback is in place.
        login_manager.logInWithPublishPermissions(this, Collections.singletonList("publish_actions"));

        login_manager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult login_result) {
                fb_access_token = login_result.getAccessToken();
                if (is_bid) {
                    shareBidPlayerUsingGraphApi();
                } else {
                    shareListPlayerUsingGraphApi();
                }
            }

            @Override
            public void onCancel() {
                finish();
                player_view_helper.gotoPlayer(player.id);
            }

            // Only authorization failures reopen the page; any other error leaves this screen as
            // it is.
            @Override
            public void onError(FacebookException exception) {
                if (exception instanceof FacebookAuthorizationException) {
                    finish();
                    player_view_helper.gotoPlayer(player.id);
                }
            }
        });
    }

    /**
     * Sends a "BidPlayer" share-start log to the server and ignores both success and failure.
     */
    public void shareBidPlayerUsingGraphApi() {
        application.getApiService().logFbShareStart(
                "BidPlayer",
                new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject json, Response response) {
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                    }
                }
        );
    }

    /**
     * Sends a "ListPlayer" share-start log in the same way and ignores its reply.
     */
    public void shareListPlayerUsingGraphApi() {
        application.getApiService().logFbShareStart(
                "ListPlayer",
                new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject json, Response response) {
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                    }
                }
        );
    }
}
