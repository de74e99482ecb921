/*
 * Builds the team's stadium screen from one server call and runs the stadium actions a player can
 * take there. onCreate asks for the stadium data, and handleData chooses two or three tabs by
 * whether a stadium exists, stores the costs, flags and team model in fields, and draws the
 * Attendance tab at once. The Renovation and FAQ tabs are drawn later, the first time they are
 * selected in onPageSelected. Each paid action first shows a confirmation dialog, then calls the
 * API, and on SUCCESS most of them finish this activity and reopen the stadium page through
 * gotoOwnStadium so the screen reloads with fresh data. Sharing a built stadium chains a Facebook
 * login, a share-log call, a Graph post and a second log call.
 */
package com.evrira;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.FacebookException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.FaqHelper;
import com.evrira.models.CustomPitch;
import com.evrira.models.Match;
import com.evrira.models.PitchType;
import com.evrira.models.Team;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Most fields below are written by handleData from a SUCCESS response and are then read by the
 * render methods and the dialog click handlers, so those methods expect handleData to have run
 * first.
 */
public class TeamStadiumActivity extends BaseActivity {

    /**
     * Cost shown in the build confirmation dialog, passed through ApplicationHelper.formatNumber.
     */
    public int stadium_building_cost;

    /**
     * An empty string means there is no extra finance message, and renderAttendanceTab then hides
     * the text view.
     */
    public String stadium_finance_required_string;

    /**
     * Sets the tab count (three when built, two when not), which Attendance layout is shown, and
     * whether the Renovation tab has content.
     */
    public boolean is_stadium_built;

    public boolean default_check_story;

    /**
     * Created only by loginToFBUsingTheRequiredPermissions and stays null until then, which is why
     * onActivityResult checks it before forwarding results.
     */
    public CallbackManager callbackManager;
    /**
     * Token from a login that granted publish_actions, used as the credential for the Graph post
     * in shareUsingGraphApi.
     */
    public AccessToken fb_access_token;

    /**
     * Replaced with a new builder each time the custom pitch submit button is clicked.
     */
    AlertDialog.Builder builder;
    /**
     * When true, renderCreateCustomPitch hides the slider form and shows
     * custom_pitch_under_construction_msg in its place.
     */
    public boolean custom_pitch_under_construction;
    public String custom_pitch_under_construction_msg;
    /**
     * Holds the current batting, seam and spin values that set the starting positions of the three
     * sliders.
     */
    public CustomPitch custom_pitch;
    /**
     * When false, the custom pitch submit button is hidden, so the sliders can be moved but not
     * sent.
     */
    public boolean can_create_custom_pitch;
    /**
     * Price of one seat; the add seats dialog shows it times the requested count, so 500 seats at
     * 20 each shows the formatted total 10000.
     */
    public int one_seat_charge;
    public int rename_charge;
    /**
     * Only shown as text in the add seats confirmation message.
     */
    public int seats_remaining_for_mrp;
    public Float seat_scrap_value_multiplier;
    /**
     * Price shown in the relay pitch confirmation dialog.
     */
    public int relay_pitch_charge;
    /**
     * Unboxed in renderChangesTab's if test; when true the relay form and its pitch buttons are
     * built.
     */
    public Boolean can_relay_pitch;
    public Boolean can_remove_seats;
    /**
     * Shows the add seats form only when there is no pending construction request and the user is
     * not a newbie.
     */
    public Boolean can_add_seats;
    /**
     * One relay button is built for each entry in this list, in list order.
     */
    public List<PitchType> pitch_types;
    public Team team;
    /**
     * Preferences file named "com.evrira", read in onCreate for the image type.
     */
    public SharedPreferences sharedPref;
    /**
     * Drawable name looked up by name when the welcome popup is shown; stays empty until onCreate
     * sets it.
     */
    public String natasha_file_name = "";

    public PopupWindow popupWindow;
    /**
     * Starts null, so relayPitch does nothing until a pitch button is tapped or the current pitch
     * is preselected while the Renovation tab is drawn.
     */
    public PitchType selected_pitch_type = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so they are in place when the base class runs its setup; with
        // intiate_tabs false, the tabs are built later by initiateTabs in handleData, once the
        // titles are known.
        inflator_layout_resource = R.layout.tabbed_page_inflator;
        intiate_tabs = false;
        super.onCreate(savedInstanceState);
        renderNewPageHeader("Stadium");
        sharedPref = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
        // Falls back to "NON_BLONDE" when no type is stored; the value and "mail" together choose
        // the drawable name used by showFirstTimePopup.
        String image_name_type = sharedPref.getString("natasha_image_type", "NON_BLONDE");
        natasha_file_name       = ApplicationHelper.getNatashaFileName(image_name_type, "mail");
        // The one data request for this screen. On failure only a toast is shown, so the tabs are
        // never built and the page stays in its loading state.
        application.getApiService().getTeamStadiumActivity(new Callback<JsonObject> () {

            @Override
            public void success(JsonObject response, Response response2) {
                handleData(response);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(),"Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }

        });

    }

    /**
     * Sets up the page from the stadium response. Statuses other than SUCCESS and PAGE_LOCKED get
     * no further handling here after processServerResponse.
     */
    public void handleData(JsonObject response){
        // Runs for every status before the status is checked, so shared handling of the response
        // happens even when the page is locked.
        processServerResponse(response, true, null);

        if (response.get("status").getAsString().equals("SUCCESS")) {
            is_stadium_built = response.get("is_stadium_built").getAsBoolean();

            // The FAQ tab exists only for a built stadium, and the header help button is tied to
            // its index 2; without a stadium the header shows a tooltip instead.
            if (is_stadium_built){
                tab_titles                   = Arrays.asList(new String []{"Attendance", "Renovation", "FAQ"});
                tab_weights                  = Arrays.asList(new Integer []{1,          1, 1});
                headerHelpButtonTriggerFAQ(2);
            }else {
                tab_titles                   = Arrays.asList(new String []{"Attendance", "Renovation"});
                tab_weights                  = Arrays.asList(new Integer []{1,          1});
                headerTooltip("Ticket sales during your home matches are a major source of income for your team. Match attendance depends on your Fan Club size, your team's recent performances (of the current season's matches only) and your opponent's fan club size. Your Fan Club size is shown on your team page.");
            }

            // Must run after tab_titles and tab_weights are set and before renderAttendanceTab,
            // which reads tab_views.get(0) built here.
            initiateTabs();
            //populate data of attendance and finance tab
            stadium_building_cost         = response.get("stadium_building_cost").getAsInt();
            stadium_finance_required_string       = response.get("stadium_finance_required_string").getAsString();
            team = new Gson().fromJson(response.get("team"), Team.class);
            pitch_types = new Gson().fromJson(response.get("pitch_types"), new TypeToken<List<PitchType>>() {
            }.getType());

            can_add_seats = response.get("can_add_seats").getAsBoolean();
            can_remove_seats = response.get("can_remove_seats").getAsBoolean();
            can_relay_pitch = response.get("can_relay_pitch").getAsBoolean();
            rename_charge = response.get("rename_charge").getAsInt();
            one_seat_charge = response.get("one_seat_charge").getAsInt();
            // The multiplier arrives as a string and is parsed with Float.valueOf, so non-numeric
            // text throws NumberFormatException here and the rest of handleData does not run.
            seat_scrap_value_multiplier = Float.valueOf(response.get("seat_scrap_value_multiplier").getAsString());
            relay_pitch_charge = response.get("relay_pitch_charge").getAsInt();
            custom_pitch_under_construction = response.get("custom_pitch_under_construction").getAsBoolean();
            default_check_story = response.get("default_check_story").getAsBoolean();
            can_create_custom_pitch = response.get("can_create_custom_pitch").getAsBoolean();
            custom_pitch = new Gson().fromJson(response.get("custom_pitch"), CustomPitch.class);
            custom_pitch_under_construction_msg = response.get("custom_pitch_under_construction_msg").getAsString();
            seats_remaining_for_mrp = response.get("seats_remaining_for_mrp").getAsInt();

            // Only the first tab is drawn now; onPageSelected draws the others when they are
            // opened.
            renderAttendanceTab();
        }else   if (response.get("status").getAsString().equals("PAGE_LOCKED")) {
            // Shows the locked page with the level the server says is needed.
            renderLockedpage("Stadium", response.get("allowed_on_level").getAsInt(), "Stadium");
        }
    }

    /**
     * Fills the first tab with either a build-stadium form or the stadium details and a table of
     * recent home matches, then may show the one-time welcome popup.
     */
    public void renderAttendanceTab(){
        LinearLayout tab_content_layout = (LinearLayout) tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
        View initial_loader = tab_content_layout.findViewById(R.id.initial_loader);
        // Removes the loading placeholder before the real content is added.
        tab_content_layout.removeView(initial_loader);
        // Inflated with the parent for layout parameters but not attached; it is added at the end
        // of the method, after its children are filled.
        final View tab_content = getLayoutInflater().inflate(R.layout.stadium_attendance_tab, tab_content_layout, false);

        if(!is_stadium_built){
            tab_content.findViewById(R.id.scout_hiring_container).setVisibility(View.VISIBLE);
            tab_content.findViewById(R.id.stadim_attendance_info).setVisibility(View.GONE);

            // A non-empty finance string tells the user more money is needed; an empty one hides
            // the line.
            if(!stadium_finance_required_string.equals("")) {
                tab_content.findViewById(R.id.more_finance_text).setVisibility(View.VISIBLE);
                ((TextView) tab_content.findViewById(R.id.more_finance_text)).setText(stadium_finance_required_string);
            }else{
                tab_content.findViewById(R.id.more_finance_text).setVisibility(View.GONE);
            }

            // Tapping build opens a confirmation dialog, and only its Build button calls the API.
            tab_content.findViewById(R.id.build_stadium_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //trigger webservice
                    new AlertDialog.Builder(TeamStadiumActivity.this)
                            .setTitle("Build Stadium")
                            .setMessage("Build stadium for" + getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(stadium_building_cost) + ", confirm?")
                            .setPositiveButton("Build", new DialogInterface.OnClickListener() {
                                public void onClick( DialogInterface dialog, int whichButton) {
                                    showLoadingDialog("Building...");
                                    // The name is read when Build is confirmed, so edits made
                                    // while the dialog was open are included.
                                    String stadium_new_name = ((EditText) tab_content.findViewById(R.id.stadium_new_name_field)).getText().toString();
                                    application.getApiService().tourBuildStadium(stadium_new_name, new Callback<JsonObject> () {
                                        @Override
                                        public void success(JsonObject response, Response response2) {
                                            // Both branches finish and reopen the stadium page;
                                            // only SUCCESS shows the server's message. The loading
                                            // dialog is left up because the activity is finishing.
                                            processServerResponse(response, true, null);
                                            if (response.get("status").getAsString().equals("SUCCESS")) {
                                                Toast.makeText(getApplicationContext(), response.get("message").getAsString(), Toast.LENGTH_LONG).show();
                                                finish();
                                                gotoOwnStadium();
                                            }else{
                                                finish();
                                                gotoOwnStadium();
                                            }
                                        }
                                        @Override
                                        public void failure(RetrofitError error) {
                                            // On network failure the activity stays open, so the
                                            // loading dialog is dismissed and the user may try
                                            // again.
                                            dismissLoadingDialog();
                                            Toast.makeText(getApplicationContext(),"Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            })
                            .setNegativeButton("Cancel", null).show();
                }
            });

        }else{
            tab_content.findViewById(R.id.scout_hiring_container).setVisibility(View.GONE);
            tab_content.findViewById(R.id.stadim_attendance_info).setVisibility(View.VISIBLE);

            ((TextView)tab_content.findViewById(R.id.stadium_name)).setText(team.stadium.name);
            ((TextView)tab_content.findViewById(R.id.stadium_capacity)).setText(ApplicationHelper.formatNumber(team.stadium.capacity) + " seats");
            ((TextView)tab_content.findViewById(R.id.stadium_pitch_type)).setText("Pitch: " + team.stadium.pitch_type);
            ((TextView)tab_content.findViewById(R.id.stadium_pitch_description)).setText(team.stadium.pitch_description);

            // The header row and match rows are added only when there is at least one recent
            // match; otherwise the table stays empty.
            if ( team.stadium.recent_matches != null && team.stadium.recent_matches.size() > 0 ) {
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                TableLayout recent_matches_table = (TableLayout) tab_content.findViewById(R.id.recent_matches_container);
                // Inflated with a null parent, unlike the data rows below, which take the table as
                // parent for layout parameters.
                TableRow recent_match_header_row = (TableRow) vi.inflate(R.layout.stadium_recent_matches_header_row, null, false);
                ((TextView) recent_match_header_row.findViewById(R.id.tr_stadium_recent_match_data)).setText("Date");
                ((TextView) recent_match_header_row.findViewById(R.id.tr_stadium_recent_match_title)).setText("Home Matches");
                ((TextView) recent_match_header_row.findViewById(R.id.tr_stadium_recent_match_tickets_sold)).setText("Ticket Sales");
                recent_matches_table.addView(recent_match_header_row);

                // Counts data rows from 1 so setZebraStyle can alternate row styles by row number.
                int row_number = 1;
                for (final Match match : team.stadium.recent_matches) {
                    final TableRow match_table_index_row = (TableRow) vi.inflate(R.layout.stadium_recent_matches_row, recent_matches_table, false);
                    ((TextView) match_table_index_row.findViewById(R.id.tr_stadium_recent_match_data)).setText(match.getStartDate());
                    ((TextView) match_table_index_row.findViewById(R.id.tr_stadium_recent_match_title)).setText("vs " + match.away_team_name);
                    match_table_index_row.findViewById(R.id.tr_stadium_recent_match_title).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // team_name stays null when there is no logged-in user data, and
                            // gotoMatch receives that null.
                            String team_name = null;

                            if (authUtil != null && authUtil.current_user_data != null) {
                                team_name = authUtil.current_user_data.team_name;
                            }

                            gotoMatch(match.id, team_name, match.away_team_name, match.type, match.pitch_type);
                        }
                    });
                    ((TextView) match_table_index_row.findViewById(R.id.tr_stadium_recent_match_tickets_sold)).setText(ApplicationHelper.formatNumber(match.tickets_sold));
                    // Row 1 gets one style, row 2 the other, and so on.
                    setZebraStyle(row_number, match_table_index_row);
                    recent_matches_table.addView(match_table_index_row);
                    row_number ++;
                }
            }

        }
        // The finished tab content is attached only now, after every child view has been filled.
        tab_content_layout.addView(tab_content);

        //Show the stadium welcome popup once
        if (authUtil != null && authUtil.current_user_data != null && authUtil.current_user_data.user_id >= 150320 && is_stadium_built) {
            // Reached only when user data exists, the user id is at least 150320 and the stadium
            // is built; the popup then shows unless the stored flag is set or league qualification
            // is pending, and closing the popup sets that flag.
            SharedPreferences sharedPref = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
            boolean stadium_first_time_popup_shown = sharedPref.getBoolean("stadium_first_time_popup_shown", false);
            if (!stadium_first_time_popup_shown && !isUserLeagueQualificationPending()) {
                showFirstTimePopup();
            }
        }

        // Marks tab 0 as drawn; onPageSelected draws the Renovation tab only after this flag is
        // set, which happens only once the data has arrived.
        tab_pages_is_rendered.set(0, true);
    }

    /**
     * Needs fb_access_token from a login. It logs the share start with the server, and on SUCCESS
     * posts a Graph action carrying a link that includes the team id and the returned log_id; when
     * that post succeeds it logs the completed share and reopens the stadium page.
     */
    public void shareUsingGraphApi() {
        application.getApiService().logFbShareStart("BuildStadium", new Callback<JsonObject> () {
            public void success(JsonObject response, Response r) {
                processServerResponse(response, true, null);

                if ( response.get("status").getAsString().equals("SUCCESS")) {
                    if(authUtil != null && authUtil.current_user_data != null) {
                        // Builds a POST to the app's custom build action, signed with the token
                        // from the login.
                        GraphRequest req = GraphRequest.newPostRequest(
                                fb_access_token,
                                "/me/evrira:build",
                                null,
                                new GraphRequest.Callback() {
                                    public void onCompleted(GraphResponse response) {
                                        // A Graph error shows its message and stops, so the second
                                        // log call is made only after the post succeeds.
                                        if (response.getError() != null) {
                                            Toast.makeText(TeamStadiumActivity.this, response.getError().getErrorMessage(), Toast.LENGTH_LONG).show();
                                        } else {
                                            // The completed share is logged only after a
                                            // successful post; its response is processed and the
                                            // page reopens whatever its status.
                                            application.getApiService().logFbShare("BuildStadium", new Callback<JsonObject> () {
                                                public void success(JsonObject response, Response r) {
                                                    processServerResponse(response, true, null);
                                                    finish();
                                                    gotoOwnStadium();
                                                }
                                                public void failure(RetrofitError error) {
                                                    Toast.makeText(TeamStadiumActivity.this,"Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                                                }
                                            });
                                        }
                                    }
                                }
                        );
                        // The link sent with the action carries the team id and the log_id from
                        // the first log call, which ties this share to that log entry.
                        Bundle params = new Bundle();
                        String fb_share_stadium_url = "http://stadium-share.example/team/show/" +
                                authUtil.current_user_data.team_id +
                                "?source=built_stadium&utm_campaign=built_stadium_share&share_id=" +
                                response.get("log_id").getAsString();
                        params.putString("stadium", fb_share_stadium_url);
                        // Marks the action as shared explicitly by the user.
                        params.putBoolean("fb:explicitly_shared", true);
                        req.setParameters(params);
                        // Runs off the main thread; onCompleted above gets the result.
                        req.executeAsync();
                    }
                }
            }
            public void failure(RetrofitError error) {
                Toast.makeText(TeamStadiumActivity.this,"Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Starts the Facebook login for publish_actions and registers the callback right after. The
     * login result comes back later through onActivityResult, which forwards it to
     * callbackManager, so the callback is in place before it fires.
     */
    public void loginToFBUsingTheRequiredPermissions() {
        com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logInWithPublishPermissions(this, Collections.singletonList("publish_actions"));
        LoginManager.getInstance().registerCallback(callbackManager, new com.facebook.FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // If the user declined publish_actions, the share is skipped and the stadium page
                // reopens.
                if (loginResult.getAccessToken().getDeclinedPermissions().contains("publish_actions")) {
                    finish();
                    gotoOwnStadium();
                } else {
                    fb_access_token = loginResult.getAccessToken();
                    shareUsingGraphApi();
                }
            }
            // Cancel and error do nothing, so the user stays on this screen without sharing.
            @Override
            public void onCancel() {
            }
            @Override
            public void onError(FacebookException e) {
            }
        });
    }

    /**
     * Hands activity results to callbackManager so the login callback can fire; before any login
     * the manager is null and nothing is forwarded.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Fills the second tab with the rename form, the custom pitch form, either a pending
     * construction notice or the add seats form, and the relay pitch form. Without a stadium it
     * shows a notice instead.
     */
    public void renderChangesTab(){
        final LinearLayout tab_content_layout = (LinearLayout) tab_views.get(1).findViewById(R.id.scrollview_tab_content_box);
        View initial_loader = tab_content_layout.findViewById(R.id.initial_loader);
        tab_content_layout.removeView(initial_loader);

        if (is_stadium_built){
            final View tab_content = getLayoutInflater().inflate(R.layout.stadium_changes_tab, tab_content_layout, false);

            // The custom pitch form is always filled first; a newbie user has its container hidden
            // just below.
            renderCreateCustomPitch(tab_content);

            //Stadium Rename form
            tab_content.findViewById(R.id.stadium_rename_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing false makes renameStadium show the confirmation dialog first, and
                    // its Yes button calls it again with true.
                    renameStadium(false, tab_content_layout);
                }
            });

            if(isUserNewBie()) {
                tab_content.findViewById(R.id.custom_pitch_creation_container).setVisibility(View.GONE);
            }

            // A pending construction request replaces the add seats form, and its description is
            // rendered from HTML.
            if(team != null && team.stadium != null && team.stadium.pending_construction_request != null) {
                //Pending construction request
                tab_content.findViewById(R.id.pending_construction_request_container).setVisibility(View.VISIBLE);
                ((TextView) tab_content.findViewById(R.id.pending_construction_request_details)).setText(Html.fromHtml(team.stadium.pending_construction_request.getDescription()));
            } else {
                if(can_add_seats && !isUserNewBie()) {
                    tab_content.findViewById(R.id.add_seats_form_container).setVisibility(View.VISIBLE);
                    tab_content.findViewById(R.id.stadium_add_seats_button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addSeats(false, tab_content_layout);
                        }
                    });
                }
            }

            // Pitch Relay Form
            if(can_relay_pitch) {
                tab_content.findViewById(R.id.relay_pitch_form_container).setVisibility(View.VISIBLE);

                // Builds one button per pitch type; tapping one only selects it, and the relay
                // button below sends the selection.
                LinearLayout buttons_container = (LinearLayout) tab_content.findViewById(R.id.relay_pitch_buttons_container);
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                for(final PitchType pitch_type : pitch_types) {
                    Button button = (Button) vi.inflate(R.layout.relay_pitch_type_button, buttons_container, false);
                    button.setText(pitch_type.getTrimmedName());
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setSelectedPitchType(pitch_type, (LinearLayout) tab_content);
                        }
                    });
                    // Width zero with a weight equal to the name length splits the row by name
                    // length, so names of 4 and 8 characters get widths in the ratio 1:2.
                    button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, (pitch_type.name.length())));
                    buttons_container.addView(button);

                    // The stadium's current pitch is preselected, which relayPitch then treats as
                    // no change.
                    if(team.stadium.pitch_type_id == pitch_type.id) {
                        setSelectedPitchType(pitch_type, (LinearLayout) tab_content);
                    }
                }

                // Passing false shows the confirmation dialog first; relayPitch does nothing while
                // the selection matches the current pitch.
                tab_content.findViewById(R.id.relay_pitch_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        relayPitch(false);
                    }
                });

            }
            tab_content_layout.addView(tab_content);
        }else{
            // Without a stadium this tab shows only a message.
            renderTourNotAvailableYetTab(tab_content_layout, "Please build the stadium first in order to access this tab.");
        }
    }

    /**
     * Shows either the under-construction message or three sliders for batting, seam and spin,
     * plus a submit button when creation is allowed.
     */
    public void renderCreateCustomPitch(final View tab_content){
        if(custom_pitch_under_construction) {
            tab_content.findViewById(R.id.custom_pitch_creation_form).setVisibility(View.GONE);
            tab_content.findViewById(R.id.custom_pitch_under_construction_details).setVisibility(View.VISIBLE);
            ((TextView) tab_content.findViewById(R.id.custom_pitch_under_construction_details)).setText(custom_pitch_under_construction_msg);
        } else {

            //Batting Seekbar
            final TextView battingOutput = (TextView) tab_content.findViewById(R.id.batting_seekbar_output);
            final SeekBar battingBar = (SeekBar) tab_content.findViewById(R.id.batting_seekbar);
            // Slider progress is the stored value plus 10, so a stored value of -10 sits at
            // progress 0; a batting value of 5 gives progress 15.
            battingBar.setProgress(custom_pitch.batting + 10);
            // Evaluated left to right, so the subtraction runs before the string join: progress 15
            // shows "5% boost".
            battingOutput.setText(battingBar.getProgress() - 10 + "% boost");
            battingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Updates the label as the slider moves, with the same offset of 10 taken off.
                    battingOutput.setText(progress - 10 + "% boost");
                }
                public void onStartTrackingTouch(SeekBar seekBar) {
                }
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            //Seam Seekbar
            final TextView seamOutput = (TextView) tab_content.findViewById(R.id.seam_seekbar_output);
            final SeekBar seamBar = (SeekBar) tab_content.findViewById(R.id.seam_seekbar);
            // Same offset of 10 as the batting slider.
            seamBar.setProgress(custom_pitch.seam + 10);
            seamOutput.setText(seamBar.getProgress() - 10 + "% boost");

            seamBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
                    seamOutput.setText(progress - 10 + "% boost");
                }
                public void onStartTrackingTouch(SeekBar seekBar){
                }
                public void onStopTrackingTouch(SeekBar seekBar){
                }
            });

            //Spin Seekbar
            final TextView spinOutput = (TextView) tab_content.findViewById(R.id.spin_seekbar_output);
            final SeekBar spinBar = (SeekBar) tab_content.findViewById(R.id.spin_seekbar);
            // Same offset of 10 as the batting slider.
            spinBar.setProgress(custom_pitch.spin + 10);
            spinOutput.setText(spinBar.getProgress() - 10 + "% boost");

            spinBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
                    spinOutput.setText(progress - 10 + "% boost");
                }
                public void onStartTrackingTouch(SeekBar seekBar){
                }
                public void onStopTrackingTouch(SeekBar seekBar){
                }
            });

            // Only when creation is allowed does the submit button get a handler; otherwise it is
            // hidden.
            if(can_create_custom_pitch) {
                tab_content.findViewById(R.id.custom_pitch_creation_submit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // A fresh dialog is built on each click, and only its Ok button sends the
                        // request.
                        builder = new AlertDialog.Builder(TeamStadiumActivity.this);
                        builder.setTitle("Custom Pitch Relay");
                        builder.setMessage("This will cost you 8 Credits. Continue?");
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Each slider's progress minus 10 undoes the display offset, so
                                // the server gets the same scale that custom_pitch supplied.
                                application.getApiService().createCustomPitch(battingBar.getProgress() - 10, seamBar.getProgress() - 10, spinBar.getProgress() - 10, new Callback<JsonObject> () {

                                    @Override
                                    public void success(JsonObject response, Response response2) {
                                        processServerResponse(response, true, null);
                                        // On SUCCESS the message is shown and the stadium page
                                        // reopens; INSUFFICIENT_CREDITS turns the tapped submit
                                        // button into a Get Credits button and shows the
                                        // insufficient credits note.
                                        if (response.get("status").getAsString().equals("SUCCESS")) {
                                            Toast.makeText(TeamStadiumActivity.this, response.get("message").getAsString(), Toast.LENGTH_LONG).show();
                                            gotoOwnStadium();
                                        } else if (response.get("status").getAsString().equals("INSUFFICIENT_CREDITS")) {
                                            tab_content.findViewById(R.id.insufficient_credits_message).setVisibility(View.VISIBLE);
                                            ((Button)v).setText("Get Credits");
                                            // Replaces the submit listener, so later taps open the
                                            // credits page instead of sending the pitch again.
                                            v.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    gotoCredits("APP_STADIUM_CUSTOM_PITCH_CREATION");
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        // Only a toast; the form stays as it was, so the user can
                                        // submit again.
                                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                                    }

                                });
                            }
                        });
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        builder.show();
                    }
                });
            } else {
                // Hidden when creation is not allowed, so the sliders are for display only.
                tab_content.findViewById(R.id.custom_pitch_creation_submit).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the choice and shows its title and description in the relay form. A null pitch is
     * ignored and leaves the previous choice in place.
     */
    public void setSelectedPitchType(PitchType pitch_type, LinearLayout container){
        if(pitch_type != null) {
            selected_pitch_type = pitch_type;
            ((TextView) container.findViewById(R.id.selected_pitch_type_title)).setText(pitch_type.name);
            ((TextView) container.findViewById(R.id.selected_pitch_type_description)).setText(pitch_type.description);
        }
    }

    /**
     * Works in two passes: with confirm false it shows the price dialog, and Yes calls it again
     * with true to send the request. A blank name does nothing and shows no message.
     */
    public void renameStadium(Boolean confirm, final LinearLayout tab_content){
        String stadium_new_name  = ((EditText)tab_content.findViewById(R.id.stadium_new_name_field)).getText().toString();
        if (!stadium_new_name.equals("")){
            if ( confirm == false ) {

                new AlertDialog.Builder(this).setIcon(R.drawable.edit_post).setTitle("Rename Stadium").setMessage("You will be charged " + getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(rename_charge)+ " to rename your stadium. Confirm order?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                renameStadium(true, tab_content);
                            }
                        }).setNegativeButton("Cancel", null).show();

            } else {

                // The loading dialog is not dismissed on success, because
                // handleStadiumActionResponse finishes the activity. On failure the dialog is
                // dismissed and a toast is shown.
                showLoadingDialog("Submitting..");

                // The name is read again on the confirmed pass, so it is the field's text at the
                // moment Yes is tapped.
                application.getApiService().getRenameStadium(stadium_new_name, new Callback<JsonObject> () {

                    @Override
                    public void success(JsonObject response, retrofit.client.Response response2) {
                        handleStadiumActionResponse(response);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissLoadingDialog();
                        Toast.makeText(getApplicationContext(),"Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }

                });

            }

        }

    }

    /**
     * Works in two passes like renameStadium. The field is parsed as an int; blank, non-numeric or
     * out-of-range text leaves the count at 0, and zero or negative counts do nothing.
     */
    public void addSeats(Boolean confirm, final LinearLayout tab_content){
        String add_seats_field = ((EditText)tab_content.findViewById(R.id.stadium_add_seats_field)).getText().toString();
        int add_seats_number = 0;

        try {
            add_seats_number = Integer.parseInt(add_seats_field);
        }
        catch (NumberFormatException e) { }

        if ( add_seats_number > 0 ) {
            if ( confirm == false ) {

                new AlertDialog.Builder(this).setIcon(R.drawable.edit_post).setTitle("Add " + ApplicationHelper.formatNumber(add_seats_number) + " Seats").setMessage("You can earn MRP for max " + seats_remaining_for_mrp + " more seats addition in your career including the current addition.\nYou will be charged " + getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(one_seat_charge*add_seats_number) + " for the construction. Confirm order?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                addSeats(true, tab_content);
                            }
                        }).setNegativeButton("Cancel", null).show();

            } else {
                showLoadingDialog("Submitting..");
                // Copied into a final local so the anonymous callback can capture it.
                final int final_add_seats_number = add_seats_number;

                application.getApiService().getAddSeats(final_add_seats_number, new Callback<JsonObject> () {

                    @Override
                    public void success(JsonObject response, retrofit.client.Response response2) {
                        handleStadiumActionResponse(response);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissLoadingDialog();
                        Toast.makeText(getApplicationContext(),"Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }

                });

            }

        }

    }

    /**
     * Works in two passes like renameStadium. It acts only when a pitch is selected and its id
     * differs from the stadium's current pitch, so choosing the current pitch does nothing.
     */
    public void relayPitch (Boolean confirm) {
        if(selected_pitch_type != null && selected_pitch_type.id != team.stadium.pitch_type_id) {
            if ( confirm == false ) {

                new AlertDialog.Builder(this).setIcon(R.drawable.edit_post).setTitle("Relay Pitch").setMessage("You will be charged Rs " + ApplicationHelper.formatNumber(relay_pitch_charge) + " to relay your pitch to " + selected_pitch_type.name +  ". Confirm order?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                relayPitch(true);
                            }
                        }).setNegativeButton("Cancel", null).show();

            } else {

                showLoadingDialog("Submitting..");

                // Sends the id of the pitch chosen in the relay form.
                application.getApiService().getRelayPitch(selected_pitch_type.id, new Callback<JsonObject> () {

                    @Override
                    public void success(JsonObject response, Response response2) {
                        handleStadiumActionResponse(response);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissLoadingDialog();
                        Toast.makeText(getApplicationContext(),"Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }

                });
            }

        }

    }

    /**
     * Shared success handler for rename, add seats and relay pitch. Only SUCCESS finishes and
     * reopens the page; any other status leaves this screen open after processServerResponse.
     */
    public void handleStadiumActionResponse(JsonObject response) {
        processServerResponse(response, true, null);
        if (response.get("status").getAsString().equals("SUCCESS")) {
            finish();
            gotoOwnStadium();
        }
    }

    /**
     * Draws tabs lazily the first time each one is selected. Tab 1 waits until tab 0 is drawn, so
     * swiping there before the data arrives draws nothing and leaves its flag false, and it is
     * drawn on a later visit.
     */
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        if(!tab_pages_is_rendered.get(position)) {
            if (position == 1 && tab_pages_is_rendered.get(0)) {
                tab_pages_is_rendered.set(1, true);
                renderChangesTab();
            }else if (position == 2){
                LinearLayout tab_content_layout = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
                // Fills the FAQ tab through FaqHelper, passing 8, and marks it drawn.
                FaqHelper.renderFaqTab(tab_content_layout, this, 8);
                tab_pages_is_rendered.set(position, true);
            }
        }
    }

    /**
     * Shows a full-screen, focusable welcome popup with the image found by the name in
     * natasha_file_name.
     */
    public void showFirstTimePopup(){
        LayoutInflater inflater = getLayoutInflater();
        LinearLayout popup = (LinearLayout) inflater.inflate(R.layout.tutorial_full_screen_help_layout, null, false);
        ImageView imageView = (ImageView) popup.findViewById(R.id.natasha);
        // The drawable is looked up by name at runtime; getIdentifier returns 0 when no drawable
        // has that name.
        imageView.setImageResource(getResources().getIdentifier(natasha_file_name, "drawable", getPackageName()));
        popupWindow = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        String msg_body = "Boss, Welcome to our Stadium! We play all our Home games here and the money we generate from ticket sales during those matches form a big part of our total revenue. We can add more seats to our stadium when the club grows bigger.";
        ((TextView) popup.findViewById(R.id.tutorial_full_screen_help_message)).setText(msg_body);
        ((TextView) popup.findViewById(R.id.tutorial_full_screen_close_button)).setText("Okay");
        popup.findViewById(R.id.tutorial_full_screen_close_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Guarded because the listener reads the field, which is replaced each time a
                // popup is created.
                if(popupWindow != null){
                    popupWindow.dismiss();
                }
                // Stores the flag so renderAttendanceTab skips the popup on later visits; apply
                // writes it in the background.
                SharedPreferences sharedPref = getSharedPreferences("com.evrira",Context.MODE_PRIVATE);
                sharedPref.edit().putBoolean("stadium_first_time_popup_shown", true).apply();
            }
        });

        // Anchored to the window's decor view and centered; the popup fills the screen because of
        // its MATCH_PARENT size.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }
}
