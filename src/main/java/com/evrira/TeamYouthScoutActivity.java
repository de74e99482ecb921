/*
 * Shows the team's youth scout screen in tabs, built from a single getTeamYouth response.
 * handleData stores the scout model, flags and spinner options in fields and picks the tab set,
 * then initiateTabs runs before renderRecruitTab and renderLocationTab fill tabs 0 and 1; the FAQ
 * tab is drawn lazily in onPageSelected. Each user action (hire, recruit, save or remove
 * preferences, relocate, sign, reject) makes one API call. Most success handlers then finish the
 * activity and reopen the youth scout screen, so fresh server state is reloaded instead of
 * patching views in place. After a recruit, the result can be posted as an Open Graph story
 * through the Facebook SDK, logging in for publish permission first when the current token lacks
 * it.
 */
package com.evrira;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.FaqHelper;
import com.evrira.helpers.PlayerViewHelper;
import com.evrira.models.SpinnerOption;
import com.evrira.models.YouthScout;
import com.evrira.models.YouthScoutCountry;
import com.evrira.models.YouthScoutPlayer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Relies on BaseActivity for the tab framework (tab_titles, tab_weights, tab_views,
 * tab_pages_is_rendered), for processServerResponse, for the loading dialog helpers and for
 * gotoOwnYouthScout, which every reload path here uses.
 */
public class TeamYouthScoutActivity extends BaseActivity {

    /**
     * Parsed from the response's youth_scout object on SUCCESS. The hired branches of both tabs,
     * recruitPlayer and sendScoutAbroad read its country, relocation and recruit data, so those
     * paths need it non-null.
     */
    public YouthScout youth_scout;

    private Bitmap greedy_image;

    /**
     * When false, renderRecruitTab hides the whole scout preference container, though the spinners
     * inside it are still filled.
     */
    public boolean is_regular_youth_applicable;

    /**
     * Chooses between the hire-a-scout layout with two tabs and the full hired-scout layout with
     * three tabs; both render methods branch on it first.
     */
    public boolean scout_not_hired;

    /**
     * Token used by both share methods for the Graph request. It must be set before either is
     * called, which handleRecruitPlayerResponse and the login callback both do.
     */
    public AccessToken fb_access_token;

    /**
     * Fee shown in the hire confirmation dialog; it stays 0 until handleData reads it from the
     * response.
     */
    public int scout_hire_fee = 0;

    /**
     * Shown under the hire button when non-empty; an empty string hides that text view instead.
     */
    public String scout_finance_required_string;

    /**
     * Same "com.evrira" preferences file that the first-time popup flag is read from and written
     * to.
     */
    public SharedPreferences sharedPref;

    /**
     * When true, tapping recruit first asks the user to accept the credit cost before
     * recruitPlayer runs.
     */
    public boolean show_credits_message;

    /**
     * Initial checked state of the share checkbox on the recruit tab, applied only when that
     * checkbox is shown.
     */
    public boolean default_check_story;
    /**
     * Kept in a field so the close button's listener can dismiss the popup it belongs to.
     */
    public PopupWindow popupWindow;
    /**
     * Drawable name for the image in the first-time popup, resolved in onCreate from the stored
     * image type preference, with "NON_BLONDE" as the fallback type.
     */
    public String natasha_file_name = "";
    /**
     * Found in renderRecruitTab's hired branch and read again by savePreferences, so saving only
     * works after that branch has rendered.
     */
    public Spinner youth_preference_player_type_spinner;
    public Spinner youth_preference_batting_style_spinner;
    public Spinner youth_preference_bowling_style_spinner;
    /**
     * Option lists double as spinner adapter data; each option's toString supplies the displayed
     * text and is also compared with "ANY" to decide whether a preference is set.
     */
    public List<SpinnerOption> youth_preference_player_type_options;
    public List<SpinnerOption> youth_preference_batting_style_options;
    public List<SpinnerOption> youth_preference_bowling_style_options;
    /**
     * Options matching the server's saved values, or null when the server sent JSON null. They set
     * the initial spinner positions and decide whether the remove preference button shows.
     */
    public SpinnerOption youth_preference_player_type_selected_option;
    public SpinnerOption youth_preference_batting_style_selected_option;
    public SpinnerOption youth_preference_bowling_style_selected_option;
    /**
     * Created in loginToFBUsingTheRequiredPermissions; onActivityResult forwards results to it
     * only once it exists.
     */
    public CallbackManager callbackManager;

    /**
     * Together with a positive timer_countdown, replaces the already-recruited message with a live
     * countdown.
     */
    public boolean show_timer;

    /**
     * Seconds until the next recruit is possible; multiplied by 1000 for the timer's millisecond
     * duration.
     */
    public int timer_countdown;

    /**
     * Held so onDestroy can cancel it, which stops onFinish from reopening the screen after this
     * activity is gone.
     */
    private CountDownTimer recruit_countdown_timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both are set before super.onCreate so the base class inflates the tabbed layout without
        // building tabs yet. Tabs are built later in handleData, once the titles are known from
        // the response.
        inflator_layout_resource = R.layout.tabbed_page_inflator;
        intiate_tabs = false;
        super.onCreate(savedInstanceState);
        renderNewPageHeader("Youth Scout");
        sharedPref = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
        natasha_file_name = ApplicationHelper.getNatashaFileName(sharedPref.getString("natasha_image_type", "NON_BLONDE"), "mail");
        // The whole screen waits on this call. On failure only a toast appears and the tabs keep
        // their loaders, because handleData never runs.
        application.getApiService().getTeamYouth(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject response, Response response2) {
                handleData(response);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Expects every read key to be present when status is SUCCESS, since Gson's get returns null
     * for a missing key and the getAs calls would then fail. Only the three preference value keys
     * may hold JSON null. Any other status except PAGE_LOCKED leaves the page without tabs.
     */
    public void handleData(JsonObject response) {
        // Runs for every status, before the status is checked.
        processServerResponse(response, true, null);
        if (response.get("status").getAsString().equals("SUCCESS")) {
            is_regular_youth_applicable = response.get("is_regular_youth_applicable").getAsBoolean();
            scout_not_hired = response.get("scout_not_hired").getAsBoolean();
            scout_hire_fee = response.get("scout_hire_fee").getAsInt();
            scout_finance_required_string = response.get("scout_finance_required_string").getAsString();
            youth_scout = new Gson().fromJson(response.get("youth_scout"), YouthScout.class);
            // The anonymous TypeToken carries the generic type, so Gson builds a
            // List<SpinnerOption> rather than a list of generic maps.
            youth_preference_player_type_options = new Gson().fromJson(response.get("youth_preference_player_type_options"), new TypeToken<List<SpinnerOption>>() {
            }.getType());
            youth_preference_batting_style_options = new Gson().fromJson(response.get("youth_preference_batting_style_options"), new TypeToken<List<SpinnerOption>>() {
            }.getType());
            youth_preference_bowling_style_options = new Gson().fromJson(response.get("youth_preference_bowling_style_options"), new TypeToken<List<SpinnerOption>>() {
            }.getType());
            show_timer = response.get("show_timer").getAsBoolean();
            timer_countdown = response.get("timer_countdown").getAsInt();
            show_credits_message = response.get("show_credits_message").getAsBoolean();
            default_check_story = response.get("default_check_story").getAsBoolean();
            // A JSON null value leaves the selected option null. The spinner then stays on its
            // first item, and that preference counts as unset in the remove-preference check.
            if (!response.get("youth_preference_player_type_value").isJsonNull()) {
                youth_preference_player_type_selected_option = SpinnerOption.searchSpinnerOptionByValue(youth_preference_player_type_options, response.get("youth_preference_player_type_value").getAsString());
            }
            if (!response.get("youth_preference_batting_style_value").isJsonNull()) {
                youth_preference_batting_style_selected_option = SpinnerOption.searchSpinnerOptionByValue(youth_preference_batting_style_options, response.get("youth_preference_batting_style_value").getAsString());
            }
            if (!response.get("youth_preference_bowling_style_value").isJsonNull()) {
                youth_preference_bowling_style_selected_option = SpinnerOption.searchSpinnerOptionByValue(youth_preference_bowling_style_options, response.get("youth_preference_bowling_style_value").getAsString());
            }
            // Without a hired scout only Recruit and Location exist, so there is no tab at index 2
            // and onPageSelected never renders the FAQ. The hired case points the header help
            // button at FAQ index 2.
            if (scout_not_hired) {
                tab_titles = Arrays.asList("Recruit", "Location");
                tab_weights = Arrays.asList(1, 1);
                headerTooltip("Youth players are crucial to inject young blood into your team or even sell them for a good profit. You can scout and recruit a youth player once a week, every Monday.");
            } else {
                tab_titles = Arrays.asList("Recruit", "Location", "FAQ");
                tab_weights = Arrays.asList(1, 1, 1);
                headerHelpButtonTriggerFAQ(2);
            }

            // initiateTabs must come before the two render calls, because they look up tab_views
            // at indexes 0 and 1.
            initiateTabs();
            renderRecruitTab();
            renderLocationTab();
        } else if (response.get("status").getAsString().equals("PAGE_LOCKED")) {
            // Locked pages never build tabs; allowed_on_level is passed through so the locked page
            // can show the level needed.
            renderLockedpage("Youth Scout", response.get("allowed_on_level").getAsInt(), "Youth");
            headerTooltip("Youth players are crucial to inject young blood into your team or even sell them for a good profit. You can scout and recruit a youth player once a week, every Monday.");
        }

    }

    /**
     * Fills tab 0 with one of two layouts chosen by scout_not_hired: a hire offer, or the hired
     * scout's country, status, recruit button, preference spinners and waiting recruits.
     */
    public void renderRecruitTab() {
        LinearLayout scrollview_tab_content_box = (LinearLayout) tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
        // Removes the tab's placeholder loader before the real content view is added at the end of
        // this method.
        scrollview_tab_content_box.removeView(scrollview_tab_content_box.findViewById(R.id.initial_loader));
        final View view = getLayoutInflater().inflate(R.layout.activity_team_youth_scout, scrollview_tab_content_box, false);
        if (scout_not_hired) {
            view.findViewById(R.id.scout_hiring_container).setVisibility(View.VISIBLE);
            view.findViewById(R.id.hired_scout_options).setVisibility(View.GONE);
            // An empty finance string hides the hint; any other text is shown as given.
            if (!scout_finance_required_string.equals("")) {
                view.findViewById(R.id.more_finance_text).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.more_finance_text)).setText(scout_finance_required_string);
            } else {
                view.findViewById(R.id.more_finance_text).setVisibility(View.GONE);
            }
            // Hire flow: a confirmation dialog, then tourHireScout. A reply of any status finishes
            // and reopens the screen. On a network failure the loading dialog is dismissed and the
            // current screen stays.
            view.findViewById(R.id.hire_youth_scout_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(TeamYouthScoutActivity.this)
                            .setTitle("Hire Scout")
                            .setMessage("Hire a scout for " + getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(scout_hire_fee) + ", confirm?")
                            .setPositiveButton("Hire", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    showLoadingDialog("Hiring...");
                                    application.getApiService().tourHireScout(new Callback<JsonObject>() {
                                        @Override
                                        public void success(JsonObject jsonObject, Response response2) {
                                            processServerResponse(jsonObject, true, null);
                                            // Both status outcomes reload, so the reopened page
                                            // reflects whatever the server now holds. Only SUCCESS
                                            // logs the event and toasts the server's message.
                                            if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
                                                sendMixPanelEvent("Hired Scout");
                                                Toast.makeText(getApplicationContext(), jsonObject.get("message").getAsString(), Toast.LENGTH_LONG).show();
                                                finish();
                                                gotoOwnYouthScout();
                                            } else {
                                                finish();
                                                gotoOwnYouthScout();
                                            }
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            dismissLoadingDialog();
                                            Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                                        }
                                    });

                                }
                            })
                            .setNegativeButton("Cancel", null).show();
                }

            });
        } else {
            view.findViewById(R.id.scout_hiring_container).setVisibility(View.GONE);
            view.findViewById(R.id.hired_scout_options).setVisibility(View.VISIBLE);

            ((TextView) view.findViewById(R.id.current_youth_scout_country_name)).setText(youth_scout.current_youth_scout_country.name.toUpperCase());

            // getIdentifier yields 0 when no drawable matches the flag name. Any exception while
            // resolving or setting the flag is swallowed and leaves the layout's own image.
            try {
                int id = getResources().getIdentifier(youth_scout.current_youth_scout_country.getFlagName(), "drawable", getPackageName());
                ((ImageView) view.findViewById(R.id.send_scout_abroad_flag)).setImageResource(id);
            } catch (Exception e) {
            }

            ((TextView) view.findViewById(R.id.current_youth_scout_country_rank)).setText(Html.fromHtml("ICC T20 Rank: <b>" + Integer.toString(youth_scout.current_youth_scout_country.icc_rank) + "</b>"));
            ((TextView) view.findViewById(R.id.current_youth_scout_country_weekly_expenses)).setText(Html.fromHtml("Weekly scout expenses: " + getCurrentUserCurrencyString() + "<b>" + ApplicationHelper.formatNumber(youth_scout.current_youth_scout_country.weekly_expenses) + "</b>"));

            // The relocation branch below can also hide this container, so either condition is
            // enough to hide it.
            if (!is_regular_youth_applicable) {
                view.findViewById(R.id.scout_preference_container).setVisibility(View.GONE);
            }

            TextView youth_status_textview = (TextView) view.findViewById(R.id.youth_scout_status);

            // Three mutually exclusive states, checked in priority order: relocation pending,
            // already recruited this week, or ready to recruit. Only the last shows the recruit
            // button.
            if (youth_scout.pending_relocation_request != null) {
                youth_status_textview.setText("Scout is on his way to " + youth_scout.pending_relocation_request.new_youth_scout_country.name + ". He is expected to arrive at " + youth_scout.pending_relocation_request.getExpectedCompletionTimeString() + ".");
                youth_status_textview.setVisibility(View.VISIBLE);
                view.findViewById(R.id.scout_preference_container).setVisibility(View.GONE);
            } else if (youth_scout.has_recruited_youth) {
                // Both conditions are needed. With show_timer true but timer_countdown 0, the
                // static "already scouted" message is used instead of a timer that would end at
                // once.
                if (show_timer && timer_countdown > 0) {
                    final TextView youth_scout_count_down_textview = (TextView) view.findViewById(R.id.time_left_for_count_down);
                    youth_scout_count_down_textview.setVisibility(View.VISIBLE);
                    // Duration is timer_countdown seconds in milliseconds, ticking once a second.
                    // For example, 5400 seconds gives a 5,400,000 ms timer that ticks about 5400
                    // times before onFinish.
                    recruit_countdown_timer = new CountDownTimer(timer_countdown * 1000, 1000) {

                        // Converts the remaining milliseconds back to whole seconds by integer
                        // division; a tick at 5,399,400 ms shows 5399 seconds. The time part is
                        // colored red through a span over its full length.
                        public void onTick(long millisUntilFinished) {
                            SpannableString s1 = new SpannableString("You can pull next youth scout in:");
                            SpannableString s2 = new SpannableString(ApplicationHelper.getHoursDisplayTimeLeftFromSeconds((int) (millisUntilFinished / 1000)));
                            s2.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4d4d")), 0, s2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            youth_scout_count_down_textview.setText(
                                    TextUtils.concat(s1, " ", s2, " "));
                        }

                        // Reloads rather than showing the recruit button locally, so the server
                        // decides whether recruiting is now open.
                        public void onFinish() {
                            finish();
                            gotoOwnYouthScout();
                        }
                    }.start();
                } else {
                    // Setting all four compound drawables to 0 removes any icon the layout gave
                    // this status view.
                    youth_status_textview.setText("You have already scouted a youth this week.");
                    youth_status_textview.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    youth_status_textview.setVisibility(View.VISIBLE);
                }
            } else {
                view.findViewById(R.id.youth_scout_recruit_button).setVisibility(View.VISIBLE);
                // The checkbox shows only when the share preference is enabled.
                // handleRecruitPlayerResponse checks the same preference again, so a hidden
                // checkbox's state never triggers sharing.
                if (isEnabledInPreference("show_share_story_check_boxes", false)) {
                    view.findViewById(R.id.share_using_facebook_pulling_youth).setVisibility(View.VISIBLE);
                    ((CheckBox) view.findViewById(R.id.share_using_facebook_pulling_youth)).setChecked(default_check_story);
                } else {
                    view.findViewById(R.id.share_using_facebook_pulling_youth).setVisibility(View.GONE);
                }
                // When show_credits_message is set, recruiting waits for a Yes in the dialog;
                // otherwise it starts at once. Both paths pass the same button and checkbox.
                view.findViewById(R.id.youth_scout_recruit_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View clicked_view) {
                        if (show_credits_message) {
                            new AlertDialog.Builder(TeamYouthScoutActivity.this)
                                            .setTitle("Recruit Scout??")
                                            .setMessage("You have your Scout Preferences set for this action. This will cost you 2 credits if you try to hire this scout later. Continue?")
                                            .setNegativeButton("No", null)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    // The checkbox is passed even when hidden;
                                                    // recruitPlayer hides it together with the button
                                                    // while the request runs.
                                                    recruitPlayer((Button) clicked_view, (CheckBox) view.findViewById(R.id.share_using_facebook_pulling_youth));
                                                }
                                            }).create()
                                            .show();
                        } else {
                            recruitPlayer((Button) clicked_view, (CheckBox) view.findViewById(R.id.share_using_facebook_pulling_youth));
                        }
                    }
                });
            }

            youth_preference_player_type_spinner = (Spinner) view.findViewById(R.id.scout_preference_player_type_spinner);
            youth_preference_batting_style_spinner = (Spinner) view.findViewById(R.id.scout_preference_batting_style_spinner);
            youth_preference_bowling_style_spinner = (Spinner) view.findViewById(R.id.scout_preference_bowling_style_spinner);

            // Adapters show the server's option lists directly. The later setSelection calls find
            // positions with indexOf, which relies on each selected option having been searched
            // out of these same lists.
            youth_preference_player_type_spinner.setAdapter(new ArrayAdapter<SpinnerOption>(this, android.R.layout.simple_spinner_dropdown_item, youth_preference_player_type_options));
            youth_preference_batting_style_spinner.setAdapter(new ArrayAdapter<SpinnerOption>(this, android.R.layout.simple_spinner_dropdown_item, youth_preference_batting_style_options));
            youth_preference_bowling_style_spinner.setAdapter(new ArrayAdapter<SpinnerOption>(this, android.R.layout.simple_spinner_dropdown_item, youth_preference_bowling_style_options));

            // Only selections parsed from non-null values move a spinner; the others stay at
            // position 0.
            if (youth_preference_player_type_selected_option != null) {
                youth_preference_player_type_spinner.setSelection(youth_preference_player_type_options.indexOf(youth_preference_player_type_selected_option), true);
            }
            if (youth_preference_batting_style_selected_option != null) {
                youth_preference_batting_style_spinner.setSelection(youth_preference_batting_style_options.indexOf(youth_preference_batting_style_selected_option), true);
            }
            if (youth_preference_bowling_style_selected_option != null) {
                youth_preference_bowling_style_spinner.setSelection(youth_preference_bowling_style_options.indexOf(youth_preference_bowling_style_selected_option), true);
            }

            // Musketeers save at once. Other users first confirm the credit rule, and Later closes
            // the dialog without saving.
            view.findViewById(R.id.save_scout_preference_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (current_user_data.is_musketeer) {
                        savePreferences();
                    } else {
                        new AlertDialog.Builder(TeamYouthScoutActivity.this)
                                        .setTitle("Youth Scout")
                                        .setMessage("Players scouted using Scout Preference can only be hired if either you are a musketeer or you pay 2 credits. Do you want to save preference?")
                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                savePreferences();
                                            }
                                        })
                                        .setNegativeButton("Later", null)
                                        .show();
                    }
                }
            });

            // A preference counts as set when any of the three selected options has text other
            // than "ANY", ignoring case. For example, player type "ANY", batting null and bowling
            // "Fast" count as set, so the remove button shows.
            if ((youth_preference_player_type_selected_option != null && !youth_preference_player_type_selected_option.toString().equalsIgnoreCase("ANY")) ||
                    (youth_preference_batting_style_selected_option != null && !youth_preference_batting_style_selected_option.toString().equalsIgnoreCase("ANY")) ||
                    (youth_preference_bowling_style_selected_option != null && !youth_preference_bowling_style_selected_option.toString().equalsIgnoreCase("ANY"))) {
                view.findViewById(R.id.no_preference_message).setVisibility(View.GONE);
                view.findViewById(R.id.remove_preference).setVisibility(View.VISIBLE);
                view.findViewById(R.id.remove_preference).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On SUCCESS this reloads through gotoOwnYouthScout without calling finish
                        // first, unlike the hire and recruit paths. Other statuses only pass
                        // through processServerResponse.
                        application.getApiService().removePreference(new Callback<JsonObject>() {
                            @Override
                            public void success(JsonObject response, Response response2) {
                                processServerResponse(response, true, null);
                                if (response.get("status").getAsString().equals("SUCCESS")) {
                                    Toast.makeText(getApplicationContext(), "Preference removed.", Toast.LENGTH_LONG).show();
                                    gotoOwnYouthScout();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                });
            } else {
                view.findViewById(R.id.remove_preference).setVisibility(View.GONE);
                view.findViewById(R.id.no_preference_message).setVisibility(View.VISIBLE);
            }

            LinearLayout waiting_recruited_players_container = (LinearLayout) view.findViewById(R.id.waiting_recruited_players_container);

            // Waiting recruits are appended in list order, since prepend is false.
            for (final YouthScoutPlayer waiting_recruit : youth_scout.waiting_recruited_players) {
                renderWaitingRecruit(waiting_recruit, waiting_recruited_players_container, false);
            }
        }
        // The content view is added only after every child view has been configured.
        scrollview_tab_content_box.addView(view);
        // The first-time popup needs all of these: user data present with an id at or above
        // 150320, a hired scout, the shown flag not yet stored, and no pending league
        // qualification. Only the popup's close button stores the flag.
        if (authUtil != null && authUtil.current_user_data != null && authUtil.current_user_data.user_id >= 150320 && !scout_not_hired && !getSharedPreferences("com.evrira", Context.MODE_PRIVATE).getBoolean("youth_scout_first_time_popup_shown", false) && !isUserLeagueQualificationPending()) {
            showFirstTimePopup();
        }

    }


    /**
     * Sends the three current spinner selections to the server. It needs the hired branch of
     * renderRecruitTab to have run, because the spinner fields are set there.
     */
    public void savePreferences() {
        showLoadingDialog("Saving preferences..");
        String chosen_youth_preference_player_type = ((SpinnerOption) youth_preference_player_type_spinner.getSelectedItem()).value;
        String chosen_youth_preference_bowling_style = ((SpinnerOption) youth_preference_bowling_style_spinner.getSelectedItem()).value;
        String chosen_youth_preference_batting_style = ((SpinnerOption) youth_preference_batting_style_spinner.getSelectedItem()).value;
        // The argument order is player type, bowling style, then batting style, which differs from
        // the order the spinners are read in. Keep it matching the API's parameters.
        application.getApiService().saveYouthPreference(chosen_youth_preference_player_type, chosen_youth_preference_bowling_style, chosen_youth_preference_batting_style, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject response, Response response2) {
                handleSavePreferenceResponse(response);
            }

            @Override
            public void failure(RetrofitError error) {
                // Only the network failure path dismisses the dialog here; the success path hands
                // the reply to handleSavePreferenceResponse.
                dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Three-step chain. logFbShareStart returns a log_id, a Graph POST publishes the hire action
     * with an object URL carrying the team id and that log_id, then logFbShare records completion
     * and the screen reloads. Needs fb_access_token set beforehand.
     */
    public void shareHireScoutUsingGraphApi() {
        application.getApiService().logFbShareStart("HireScout", new Callback<JsonObject>() {
            @Override
            public void success(JsonObject response, Response response2) {
                processServerResponse(response, true, null);
                // Continues only when the server accepted the start and user data exists to supply
                // the team id; otherwise nothing further happens and the screen stays.
                if (response.get("status").getAsString().equals("SUCCESS") && authUtil != null && authUtil.current_user_data != null) {
                    GraphRequest graph_request = GraphRequest.newPostRequest(
                            fb_access_token,
                            "/me/evrira:hire",
                            null,
                            new GraphRequest.Callback() {
                                public void onCompleted(GraphResponse response) {
                                    // A Graph error shows its message and ends the chain, so the
                                    // completion log is not sent and the screen does not reload.
                                    if( response.getError() != null ){
                                        Toast.makeText(TeamYouthScoutActivity.this, response.getError().getErrorMessage(), Toast.LENGTH_LONG).show();
                                    }else{
                                        application.getApiService().logFbShare("HireScout", new Callback<JsonObject>() {
                                            @Override
                                            public void success(JsonObject response, Response response2) {
                                                processServerResponse(response, true, null);
                                                finish();
                                                gotoOwnYouthScout();
                                            }

                                            @Override
                                            public void failure(RetrofitError error) {
                                                Toast.makeText(TeamYouthScoutActivity.this, "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                                            }
                                        });
                                    }
                                }
                            }
                    );

                    // Parameters must be attached before executeAsync. The share_id in the object
                    // URL ties the published story to the log_id returned by the start call.
                    Bundle parameters = new Bundle();
                    parameters.putString("scout", "http://cricketgame.example/team/show/" + authUtil.current_user_data.team_id + "?source=hire_scout&utm_campaign=hire_scout_share&share_id=" + response.get("log_id").getAsString());
                    // Marks the story as explicitly shared by the user, as the Graph API expects
                    // for such posts.
                    parameters.putBoolean("fb:explicitly_shared", true);
                    graph_request.setParameters(parameters);

                    graph_request.executeAsync();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(TeamYouthScoutActivity.this, "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Same three-step chain as the hire share, but for the recruit action, with the object passed
     * under "player" instead of "scout" and logged as "YouthRecruit".
     */
    public void shareYouthPullUsingGraphApi() {
        application.getApiService().logFbShareStart("YouthRecruit", new Callback<JsonObject>() {
            @Override
            public void success(JsonObject response, Response response2) {
                processServerResponse(response, true, null);
                if (response.get("status").getAsString().equals("SUCCESS") && authUtil != null && authUtil.current_user_data != null) {
                    GraphRequest graph_request = GraphRequest.newPostRequest(
                            fb_access_token,
                            "/me/evrira:recruit",
                            null,
                            new GraphRequest.Callback() {
                                public void onCompleted(GraphResponse response) {
                                    if( response.getError() != null ){
                                        Toast.makeText(TeamYouthScoutActivity.this, response.getError().getErrorMessage(), Toast.LENGTH_LONG).show();
                                    }else{
                                        application.getApiService().logFbShare("YouthRecruit", new Callback<JsonObject>() {
                                            @Override
                                            public void success(JsonObject response, Response response2) {
                                                processServerResponse(response, true, null);
                                                finish();
                                                gotoOwnYouthScout();
                                            }

                                            @Override
                                            public void failure(RetrofitError error) {
                                                Toast.makeText(TeamYouthScoutActivity.this, "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                                            }
                                        });
                                    }
                                }
                            }
                    );

                    Bundle parameters = new Bundle();
                    parameters.putString("player", "http://cricketgame.example/team/show/" + authUtil.current_user_data.team_id + "?source=youth_player&utm_campaign=youth_player_share&share_id=" + response.get("log_id").getAsString());
                    parameters.putBoolean("fb:explicitly_shared", true);
                    graph_request.setParameters(parameters);

                    graph_request.executeAsync();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(TeamYouthScoutActivity.this, "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Asks for the publish_actions permission and then routes to a share method: hire_scout true
     * picks the hire share, false the recruit share. The only call shown passes false.
     */
    public void loginToFBUsingTheRequiredPermissions(final boolean hire_scout) {
        // The SDK is initialized before any LoginManager use in this method.
        com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        // The login result comes back later through onActivityResult, so the callback registered
        // just after this call still receives it.
        LoginManager.getInstance().logInWithPublishPermissions(this, Collections.singletonList("publish_actions"));

        LoginManager.getInstance().registerCallback(callbackManager, new com.facebook.FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A declined permission reloads the screen without sharing. A granted one stores
                // the token first, because both share methods read fb_access_token.
                if (loginResult.getAccessToken().getDeclinedPermissions().contains("publish_actions")) {
                    finish();
                    gotoOwnYouthScout();
                } else {
                    fb_access_token = loginResult.getAccessToken();
                    if (hire_scout) {
                        shareHireScoutUsingGraphApi();
                    } else {
                        shareYouthPullUsingGraphApi();
                    }
                }
            }

            // Cancelling or failing login does nothing: no message, no reload, and the recruit
            // loader view stays as it was.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is needed for the SDK to deliver the login result to the registered callback;
        // callbackManager stays null until a login is attempted.
        if (callbackManager != null) callbackManager.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Spinner adapter that shows each country's name with a flag drawable resolved from that name
     * through getFlagName, using the row layout passed in as resource.
     */
    public class CountryAdapter extends ArrayAdapter<YouthScoutCountry> {

        private List<YouthScoutCountry> objects;
        private int resource;
        private Context context;

        public CountryAdapter(Context context, int resource, List<YouthScoutCountry> objects) {
            super(context, resource, objects);
            this.objects = objects;
            this.resource = resource;
            this.context = context;
        }

        /**
         * Dropdown rows are always inflated fresh through getCustomView, ignoring the recycled
         * view. The closed spinner row in getView reuses it instead.
         */
        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, prnt);
        }

        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {

            // Inflates a new row only when there is no recycled view to reuse; otherwise the old
            // row is rewritten in place.
            if (cnvtView == null) {
                LayoutInflater vi;
                vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                cnvtView = vi.inflate(resource, null);
            }

            YouthScoutCountry yousth_scout_country;
            yousth_scout_country = objects.get(pos);

            // A null country, or a layout lacking the country_name view, leaves the row as
            // inflated without text or flag.
            if (yousth_scout_country != null) {
                CheckedTextView country_name_textview = (CheckedTextView) cnvtView.findViewById(R.id.country_name);
                if (country_name_textview != null) {
                    country_name_textview.setText(yousth_scout_country.name);
                    // getIdentifier returns 0 for a missing flag, and a 0 resource id means no
                    // left drawable is drawn.
                    country_name_textview.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getIdentifier(getFlagName(
                            yousth_scout_country.name), "drawable", context.getPackageName()), 0, 0, 0);
                }
            }
            return cnvtView;
        }

        /**
         * Inflates against the parent without attaching, so the dropdown gets correct layout
         * params. It assumes the row layout has a country_name view.
         */
        public View getCustomView(int position, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View custom_spinner_dropdown_layout = inflater.inflate(resource, parent, false);

            CheckedTextView country_name_textview = (CheckedTextView) custom_spinner_dropdown_layout.findViewById(R.id.country_name);
            String name = objects.get(position).name;
            country_name_textview.setText(name);
            country_name_textview.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getIdentifier(getFlagName(name), "drawable", context.getPackageName()), 0, 0, 0);

            return custom_spinner_dropdown_layout;
        }
    }

    /**
     * Fills tab 1 with the scout's current country stats and a country spinner whose selection
     * drives the send button. Without a hired scout it shows a placeholder instead.
     */
    public void renderLocationTab() {
        LinearLayout scrollview_tab_content_box = (LinearLayout) tab_views.get(1).findViewById(R.id.scrollview_tab_content_box);
        scrollview_tab_content_box.removeView(scrollview_tab_content_box.findViewById(R.id.initial_loader));
        if (scout_not_hired) {
            renderTourNotAvailableYetTab(scrollview_tab_content_box, "You can access this tab once you hire a Scout");
        } else {
            final View view = getLayoutInflater().inflate(R.layout.activity_youth_scout_location, scrollview_tab_content_box, false);
            ((TextView) view.findViewById(R.id.youth_scout_icc_t20_rank)).setText(Html.fromHtml("<b>" + Integer.toString(youth_scout.current_youth_scout_country.icc_rank) + "</b>"));
            ((TextView) view.findViewById(R.id.youth_weekly_scout_expenses)).setText(Html.fromHtml(getCurrentUserCurrencyString() + "<b>" + ApplicationHelper.formatNumber(youth_scout.current_youth_scout_country.weekly_expenses) + "</b>"));
            ((TextView) view.findViewById(R.id.number_of_scouts_placed)).setText(Html.fromHtml("<b>" + Integer.toString(youth_scout.current_youth_scout_country.number_of_scouts_placed) + "</b>"));
            ((TextView) view.findViewById(R.id.youth_total_scouts)).setText(Html.fromHtml("<b>" + Integer.toString(youth_scout.total_scouts) + "</b>"));

            final Spinner send_scout_abroad_spinner = (Spinner) view.findViewById(R.id.send_scout_abroad_spinner);
            // countriesScoutCanGo supplies the spinner's countries. A null list skips the spinner
            // adapter and its listener entirely.
            final List<YouthScoutCountry> countries = youth_scout.countriesScoutCanGo();

            if (countries != null) {
                send_scout_abroad_spinner.setAdapter(new CountryAdapter(this, R.layout.region_selection_dropdown, countries));
                // Selects the position whose id matches the scout's current country; if several
                // matched, the last one set would win.
                int counter = 0;
                for (YouthScoutCountry country : countries) {
                    if (country.id == youth_scout.current_youth_scout_country.id) {
                        send_scout_abroad_spinner.setSelection(countries.indexOf(countries.get(counter)));
                    }
                    counter++;
                }

                // On each selection, the listener refreshes the stats for the chosen country and
                // decides the send button, the locked message and the foreign-scouting panel.
                send_scout_abroad_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view1, int item_position, long l) {
                        YouthScoutCountry selected_country = countries.get(item_position);
                        ((TextView) view.findViewById(R.id.scouts_in_text)).setText("Scouts in " + (selected_country.name) + " : ");
                        ((TextView) view.findViewById(R.id.youth_scout_icc_t20_rank)).setText(Html.fromHtml("<b>" + Integer.toString(selected_country.icc_rank) + "</b>"));
                        ((TextView) view.findViewById(R.id.youth_weekly_scout_expenses)).setText(Html.fromHtml("Rs <b>" + ApplicationHelper.formatNumber(selected_country.weekly_expenses) + "</b>"));
                        ((TextView) view.findViewById(R.id.number_of_scouts_placed)).setText(Html.fromHtml("<b>" + Integer.toString(selected_country.number_of_scouts_placed) + "</b>"));
                        if (selected_country.unlocked) {
                            // The send button is offered only for an unlocked country when no
                            // relocation is pending and the scout is not already placed there.
                            if (youth_scout.pending_relocation_request == null && !selected_country.currently_placed) {
                                ((Button) view.findViewById(R.id.send_scout_abroad_button)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View clicked_view) {
                                        sendScoutAbroad(view);
                                    }
                                });
                                view.findViewById(R.id.send_scout_abroad_button).setVisibility(View.VISIBLE);
                            } else {
                                view.findViewById(R.id.send_scout_abroad_button).setVisibility(View.GONE);
                            }
                            ((TextView) view.findViewById(R.id.can_scout)).setVisibility(View.GONE);
                        } else {
                            ((TextView) view.findViewById(R.id.can_scout)).setText("The government of " + (selected_country.name) + " doesn't hold you in high regard and are therefore not willing to grand our scout. Gain more Manager reputation levels to make them change their mind!");
                            view.findViewById(R.id.can_scout).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.send_scout_abroad_button).setVisibility(View.GONE);
                        }
                        // Selecting India while only one country is unlocked shows the
                        // scout_foreign panel, which links to the manager points log, and hides
                        // the locked message.
                        if (selected_country.name.equalsIgnoreCase("india") && youth_scout.totalUnlockedCountries() == 1) {
                            view.findViewById(R.id.scout_foreign).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.can_scout).setVisibility(View.GONE);
                            view.findViewById(R.id.manager_reputation_link).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(getApplicationContext(), ManagerPointsLogActivity.class));
                                }
                            });
                        } else {
                            view.findViewById(R.id.scout_foreign).setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
            // Button visibility is set here from canSendScoutToOtherCountry and hidden again when
            // a relocation is pending. The selection listener can change it again whenever a
            // spinner item is selected.
            if (youth_scout.canSendScoutToOtherCountry()) {
                ((Button) view.findViewById(R.id.send_scout_abroad_button)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked_view) {
                        sendScoutAbroad(view);
                    }
                });
                view.findViewById(R.id.send_scout_abroad_button).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.send_scout_abroad_button).setVisibility(View.GONE);
            }
            if (youth_scout.pending_relocation_request != null) {
                view.findViewById(R.id.send_scout_abroad_button).setVisibility(View.GONE);
            }

            renderGreedyBanner((ViewGroup) view, 6, "float-1351");

            scrollview_tab_content_box.addView(view);
        }
    }

    /**
     * The server message may contain markup, so it is passed through Html.fromHtml before the
     * toast. The screen reloads only on SUCCESS.
     */
    public void handleSavePreferenceResponse(JsonObject response) {
        processServerResponse(response, true, null);
        if (response.get("status").getAsString().equals("SUCCESS")) {
            Toast.makeText(getApplicationContext(), Html.fromHtml(response.get("message").getAsString()), Toast.LENGTH_LONG).show();
            gotoOwnYouthScout();
        }
    }

    /**
     * Reads the country from the spinner inside the given view, so the caller must pass the
     * inflated location layout. The request is sent only after the user confirms.
     */
    public void sendScoutAbroad(View view) {
        final YouthScoutCountry selected_country = (YouthScoutCountry) ((Spinner) view.findViewById(R.id.send_scout_abroad_spinner)).getSelectedItem();
        // The message shows the relocation completion time and the formatted relocation cost, both
        // taken from youth_scout.
        String alert_message = "Your scout will land in " + (selected_country.name) + " at " + (youth_scout.relocationCompletionTimeString()) + "(as per your phone'LoginResult time). You will not be able to scout a player until then. The relocation will cost you Rs " + (ApplicationHelper.formatNumber(youth_scout.relocation_cost));
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.plane).setTitle("Send Scout").setMessage(alert_message)
                .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        showLoadingDialog("Sending scout to " + (selected_country.name));
                        // Only the country id is sent; the reply goes to handleSendAbroadResponse.
                        application.getApiService().getSendScoutAbroad(selected_country.id, new Callback<JsonObject>() {
                            @Override
                            public void success(JsonObject response, Response response2) {
                                handleSendAbroadResponse(response);
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                dismissLoadingDialog();
                                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }).show();
    }

    /**
     * On SUCCESS this restarts the activity directly rather than calling gotoOwnYouthScout, so
     * both tabs are built again from a fresh getTeamYouth call.
     */
    public void handleSendAbroadResponse(JsonObject response) {
        processServerResponse(response, true, null);
        if (response.get("status").getAsString().equals("SUCCESS")) {
            finish();
            startActivity(new Intent(this, TeamYouthScoutActivity.class));
        }
    }

    /**
     * Builds the recruit card through PlayerViewHelper. prepend true inserts it at index 0 so it
     * comes first; false appends it.
     */
    public void renderWaitingRecruit(final YouthScoutPlayer recruited_player, LinearLayout container, Boolean prepend) {
        View recruited_player_view = PlayerViewHelper.helper(this).renderWaitingRecruit(recruited_player);
        if (prepend) {
            container.addView(recruited_player_view, 0);
        } else {
            container.addView(recruited_player_view);
        }

    }

    /**
     * Does nothing if a youth was already recruited or a relocation is pending. Otherwise the
     * button and checkbox are hidden before the request, so a second tap cannot send another one.
     */
    public void recruitPlayer(Button button, final CheckBox checkBox) {
        if (!youth_scout.has_recruited_youth && youth_scout.pending_relocation_request == null) {
            button.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
            findViewById(R.id.youth_scout_recruit_loader).setVisibility(View.VISIBLE);
            application.getApiService().getRecruitPlayer(new Callback<JsonObject>() {
                @Override
                public void success(JsonObject response, Response response2) {
                    // The checkbox state is read when the reply arrives, not when the button was
                    // tapped.
                    handleRecruitPlayerResponse(response, checkBox.isChecked());
                }

                @Override
                public void failure(RetrofitError error) {
                    // A failure only shows a toast.
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * On SUCCESS, a checked share box with sharing enabled starts the Facebook share; without it
     * the screen reloads at once. With sharing, the reload waits until logFbShare succeeds.
     */
    public void handleRecruitPlayerResponse(JsonObject response, boolean checked) {
        processServerResponse(response, true, null);
        if (response.get("status").getAsString().equals("SUCCESS")) {
            sendMixPanelEvent("Recruited Player");
            if (checked && isEnabledInPreference("show_share_story_check_boxes", false)) {
                // An existing token is reused only when it is not expired and already holds
                // publish_actions. Otherwise login is started with hire_scout false, which leads
                // to the recruit share.
                if( AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired() && AccessToken.getCurrentAccessToken().getPermissions().contains("publish_actions")) {
                    fb_access_token = AccessToken.getCurrentAccessToken();
                    shareYouthPullUsingGraphApi();
                }else{
                    loginToFBUsingTheRequiredPermissions(false);
                }
            }else{
                finish();
                gotoOwnYouthScout();
            }
        }
    }

    /**
     * Shows a progress dialog held in loading_dialog, then asks the server to sign the recruit by
     * its id.
     */
    public void signPlayer(YouthScoutPlayer player) {
        loading_dialog = ProgressDialog.show(this, "Completing signing process..", "Please wait");
        application.getApiService().signYouthPlayer(player.id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject response, Response response2) {
                handleSignRecruitedPlayerResponse(response);
            }

            @Override
            public void failure(RetrofitError error) {
                dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void handleSignRecruitedPlayerResponse(JsonObject response) {
        processServerResponse(response, true, null);
        if (response.get("status").getAsString().equals("SUCCESS")) {
            sendMixPanelEvent("Signed Player");
            finish();
            // Opens PlayerViewActivity for the new player, using the player_id from the response,
            // after finishing this screen.
            startActivity(new Intent(this, PlayerViewActivity.class).putExtra("id", response.get("player_id").getAsInt()));
        }
    }

    /**
     * Shows a progress dialog held in loading_dialog, then asks the server to reject the recruit
     * by its id.
     */
    public void rejectPlayer(YouthScoutPlayer player) {
        loading_dialog = ProgressDialog.show(this, "Sending him back to school..", "Please wait");
        application.getApiService().rejectYouthPlayer(player.id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject response, Response response2) {
                handleRejectRecruitedPlayerResponse(response);
            }

            @Override
            public void failure(RetrofitError error) {
                dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void handleRejectRecruitedPlayerResponse(JsonObject response) {
        processServerResponse(response, true, null);
        if (response.get("status").getAsString().equals("SUCCESS")) {
            sendMixPanelEvent("Rejected Player");
            finish();
            // Restarts this screen so the rejected recruit disappears from the waiting list.
            startActivity(new Intent(this, TeamYouthScoutActivity.class));
        }
    }

    /**
     * Full-screen tutorial popup with an image resolved from natasha_file_name; it is shown over
     * the window's decor view.
     */
    public void showFirstTimePopup() {
        LayoutInflater inflater = getLayoutInflater();
        LinearLayout container_layout = (LinearLayout) inflater.inflate(R.layout.tutorial_full_screen_help_layout, null, false);
        ((ImageView) container_layout.findViewById(R.id.natasha)).setImageResource(getResources().getIdentifier(natasha_file_name, "drawable", getPackageName()));
        // MATCH_PARENT on both axes covers the whole screen, and focusable true lets the popup
        // take input.
        popupWindow = new PopupWindow(container_layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        ((TextView) container_layout.findViewById(R.id.tutorial_full_screen_help_message)).setText("Boss, our youth scout searches the region to find young talented players for our team. Every Monday he finds a new player for you to review. We must ensure that we take a look this player and then decide to Hire or Reject him.");
        ((TextView) container_layout.findViewById(R.id.tutorial_full_screen_close_button)).setText("Okay");
        container_layout.findViewById(R.id.tutorial_full_screen_close_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (popupWindow != null) popupWindow.dismiss();
                // Stores the shown flag, so renderRecruitTab's check prevents the popup next time.
                // Only this button stores it.
                getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit().putBoolean("youth_scout_first_time_popup_shown", true).apply();
            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Builds the drawable name by removing spaces and lowercasing; for example "South Africa"
     * becomes "flag_southafrica". Only plain spaces are removed.
     */
    public String getFlagName(String country_name) {
        return "flag_" + country_name.replaceAll(" ", "").toLowerCase();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the activity is torn down, so a pending onFinish cannot
        // call finish and reopen the screen.
        if (recruit_countdown_timer != null) recruit_countdown_timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The FAQ tab exists only when a scout is hired. It is rendered the first time index 2 is
        // selected, and tab_pages_is_rendered stops it being rendered again.
        if (!tab_pages_is_rendered.get(position) && position == 2) { // for FAQ tab
            FaqHelper.renderFaqTab((LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box), this, 9);
            tab_pages_is_rendered.set(position, true);
        }
    }
}
