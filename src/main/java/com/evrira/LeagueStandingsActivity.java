/*
 * Shows a league's standings table with a season picker and a paid league-switch popup, all filled
 * from JSON returned by the API service. onCreate requests the league, and handleData parses it
 * and calls renderLeagueTable, which builds the spinner and then the rows via
 * renderFullLeagueTableRows. Picking another season fetches only that season's statuses and
 * rebuilds the rows in place. A switch button on eligible rows runs a chain of
 * showLeagueSwitchPopup, renderLeagueSwitchPopup, a confirmation dialog and a submit request. The
 * league_id, seasons and league_switch_dialog fields are shared between these steps and the
 * callbacks they create.
 */
package com.evrira;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.League;
import com.evrira.models.LeagueStatus;
import com.evrira.models.Season;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LeagueStandingsActivity extends BaseActivity {

    /**
     * Set only from the "id" intent extra in onCreate; reused for the season reload and for the
     * page reload after a successful switch.
     */
    public String league_id;
    public League league;
    /**
     * Starts empty and is replaced by the parsed list in handleData; the spinner adapter and the
     * season listener both read it, so a spinner position maps directly to an index here.
     */
    public List<Season> seasons = new ArrayList<Season>();
    /**
     * Lets the season spinner ignore the selection it reports when its adapter is first attached,
     * so the page is not fetched a second time on load.
     */
    public boolean is_first_time = true;
    /**
     * Kept as a field so the popup's dismiss button, wired before the dialog exists, can close it
     * once it has been created.
     */
    public AlertDialog league_switch_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        headerTooltip("The Evrira universe is made up of tiers called 'Divisions'. Each Division consists " +
                "of one or several 'Leagues'. Each League consists of 10 teams. If your team " +
                "belongs to a league called 'III.6' it means that you are in the 3rd Division League no: 6.");

        // check if intent was called with league_id
        if (getIntent().getStringExtra("id") != null) {
            // Read only when the extra is present, otherwise league_id keeps its current value.
            league_id = getIntent().getStringExtra("id");
        }

        // Asynchronous; nothing is rendered until success hands the JSON to handleData, and a
        // failure only shows a toast.
        application.getApiService().leagueView(league_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject root_json, Response response) {
                handleData(root_json);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /*
     * Parses the league and its seasons, then renders the page
     * */
    public void handleData(JsonObject root_json) {
        // The server response is passed through the shared handler before the status is checked
        // here.
        processServerResponse(root_json, true, null);

        if (root_json.get("status").getAsString().equals("SUCCESS")) {
            league = new Gson().fromJson(root_json.get("league"), League.class);
            // The anonymous TypeToken subclass keeps the generic List<Season> type, which erasure
            // would otherwise drop, so Gson builds Season objects rather than maps.
            seasons = new Gson().fromJson(root_json.get("seasons"), new TypeToken<List<Season>>() {
            }.getType());
            // The table must be rendered before the header text is set.
            renderLeagueTable();
            renderNewPageHeader("League " + league.name);
        } else if (root_json.get("status").getAsString().equals("PAGE_LOCKED")) {
            // A locked page shows the lock screen with the level taken from "allowed_on_level"
            // instead of the table.
            renderLockedpage("League", root_json.get("allowed_on_level").getAsInt(), "League");
        }
    }

    /*
     * Initialized the league page
     * */
    public void renderLeagueTable() {
        // get the layout
        activity_layout = getActivityInflater(R.layout.activity_league_standings);

        // render the season select input
        ArrayAdapter<Season> seasons_adapter = new ArrayAdapter<Season>(this, android.R.layout.simple_spinner_dropdown_item, seasons);
        // The adapter shows the seasons list in order, so spinner position N is seasons.get(N).
        Spinner season_select_spinner = (Spinner) activity_layout.findViewById(R.id.league_season_select);
        season_select_spinner.setAdapter(seasons_adapter);

        // render the league table
        renderFullLeagueTableRows(league.league_statuses);

        // handle onItemSelected event for the season_select_spinner
        ((Spinner) activity_layout.findViewById(R.id.league_season_select)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {

                // ensure that the callback was triggered from user's touch instead of default selection
                if (!is_first_time) {
                    // Only user-made selections reach this branch and reload the chosen season.
                    showLoadingDialog("Loading...");
                    // The request uses the id of the season at the selected spinner position; only
                    // the statuses are fetched, not the whole league.
                    application.getApiService().leagueViewWithSeason(league_id, seasons.get(position).id, new Callback<JsonObject>() {
                        @Override
                        public void success(JsonObject root_json, Response response) {
                            processServerResponse(root_json, true, null);

                            // On success just the table rows are rebuilt, while the spinner and
                            // header stay as they are.
                            if (root_json.get("status").getAsString().equals("SUCCESS")) {
                                // fetch new data and render the rows
                                List<LeagueStatus> league_statuses = new Gson().fromJson(root_json.get("league_statuses"), new TypeToken<List<LeagueStatus>>() {
                                }.getType());

                                // Reuses the same row builder, which clears the table first, so
                                // old rows are replaced rather than appended.
                                renderFullLeagueTableRows(league_statuses);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // The loading dialog opened at selection is closed here before the
                            // error toast.
                            dismissLoadingDialog();
                            Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                        }
                    });

                } else {
                    // Consumes the initial selection; every later selection, including a reselect
                    // after this, triggers a fetch.
                    is_first_time = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Called after the spinner and rows are in place so the content appears fully built.
        showContentLayout();
    }

    /*
     * Prepares and renders rows for the table
     * */
    public void renderFullLeagueTableRows(List<LeagueStatus> league_statuses) {

        // The table container is emptied first so this method can be called again for another
        // season without duplicating rows.
        TableLayout table_container = (TableLayout) activity_layout.findViewById(R.id.league_statuses);
        table_container.removeAllViews();

        // add the header row
        View header_row = getLayoutInflater().inflate(R.layout.league_table_header_row, table_container, false);
        // The header row is added each time because removeAllViews also removes it.
        table_container.addView(header_row);

        // add the rows
        int counter = 1;
        // Each status is final so the click listener for the switch button can read its team_id.
        for (final LeagueStatus status : league_statuses) {

            TableRow row = (TableRow) getLayoutInflater().inflate(R.layout.league_table_row, table_container, false);
            ((TextView) row.findViewById(R.id.tr_league_position)).setText(Integer.toString(status.position));
            ((TextView) row.findViewById(R.id.tr_league_team)).setText(status.team_name);
            ((TextView) row.findViewById(R.id.tr_league_points)).setText(Integer.toString(status.points));
            ((TextView) row.findViewById(R.id.tr_league_run_rate)).setText(String.format("%.3f", status.run_rate));
            ((TextView) row.findViewById(R.id.tr_league_played)).setText(Integer.toString(status.matches_played));
            ((TextView) row.findViewById(R.id.tr_league_won)).setText(Integer.toString(status.wins));
            ((TextView) row.findViewById(R.id.tr_league_lost)).setText(Integer.toString(status.losses));
            ((TextView) row.findViewById(R.id.tr_league_tied)).setText(Integer.toString(status.ties));

            // if status is bot, then change the color
            if (status.is_bot)
                ((TextView) row.findViewById(R.id.tr_league_team)).setTextColor(Color.parseColor("#BBBBBB"));

            // make every alternate row darker
            // also since the header row comes first, we are starting with 1
            if (counter % 2 == 0) {
                // counter starts at 1 for the first data row, so rows 2, 4, 6 and so on get the
                // alternate background, for example the second team listed when counter is 2.
                row.setBackgroundResource(R.drawable.table_row_alt_bottom_border);
            }

            // give user's team a distinct color
            if (status.team_id == current_user_data.team_id)
                ((TextView) row.findViewById(R.id.tr_league_team)).setTextColor(Color.parseColor("#ffc926"));

            // show the switch button if can_user_switch_league == true
            if (status.can_user_switch_league) {
                // The switch button appears only on rows where the server sets
                // can_user_switch_league; every other row hides it with GONE.
                row.findViewById(R.id.tr_league_switch_button).setVisibility(View.VISIBLE);
                // The matching header column lives in the header row added above, so it is found
                // through the table container rather than the row.
                table_container.findViewById(R.id.league_switch_header).setVisibility(View.VISIBLE);

                // Opens the switch flow for this row's team.
                row.findViewById(R.id.tr_league_switch_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLeagueSwitchPopup(status.team_id);
                    }
                });
            } else row.findViewById(R.id.tr_league_switch_button).setVisibility(View.GONE);

            // set background color as per the position
            if (status.position == 1) row.findViewById(R.id.league_table_row_container).setBackgroundColor(Color.parseColor("#2a5740"));
            else if (status.position > 6) {
                // Position 1 and positions 7 to 10 get a background colour, with 7 and 9 sharing
                // one and 8 and 10 sharing another; positions 2 to 6 keep the default.
                if (status.position == 7 || status.position == 9) row.findViewById(R.id.league_table_row_container).setBackgroundColor(Color.parseColor("#452422"));
                else if (status.position == 8 || status.position == 10) row.findViewById(R.id.league_table_row_container).setBackgroundColor(Color.parseColor("#522a29"));
            }

            // Copied into a final local so the team-name click listener can use it.
            final int team_id = status.team_id;
            row.findViewById(R.id.tr_league_team).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoTeam(team_id);
                }
            });

            // Rows are appended in the order the list gives, below the header.
            table_container.addView(row);
            counter++;
        }
    }

    /*
    * Shows the popup with available credits options
    * */
    public void showLeagueSwitchPopup(final int team_id) {
        // The loading dialog covers the request that fetches the options before the popup is
        // built.
        showLoadingDialog("Loading...");
        // prepare the credit values options
        application.getApiService().getLeagueSwitchPopupData(team_id, new Callback<JsonObject>() {

            @Override
            public void success(JsonObject root_json, Response response) {
                processServerResponse(root_json, true, null);

                if (root_json.get("status").getAsString().equals("SUCCESS")) {
                    // The options come as strings and are only shown; the extra cost is taken from
                    // the selected position, not from the text.
                    List<String> credit_options = new Gson().fromJson(root_json.get("credit_options"), new TypeToken<List<String>>() {
                    }.getType());

                    // Fields are read straight from the JSON, so "credits_cost" and "team_is_bot"
                    // are expected whenever the status is SUCCESS.
                    renderLeagueSwitchPopup(team_id, credit_options, root_json.get("credits_cost").getAsInt(), root_json.get("team_is_bot").getAsBoolean());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /*
    * Prepares and renders the popup with options for credits
    * */
    public void renderLeagueSwitchPopup(final int team_id, List<String> credit_options, final int credits_cost, final boolean team_is_bot) {

        // Inflated with no parent because it becomes the view of an AlertDialog built at the end
        // of this method.
        final View view = getLayoutInflater().inflate(R.layout.league_switch_popup, null, false);
        final Spinner spinner = (Spinner) view.findViewById(R.id.select_credits_spinner);

        // set the message
        ((TextView) view.findViewById(R.id.credits_message)).setText("This will cost " + credits_cost + " Evrira Credit.");

        // hide the cost message if number of credits is 0
        if (credits_cost == 0) view.findViewById(R.id.credits_message).setVisibility(View.GONE);

        // check if team_is_bot was set to true, don't add any options. just add an additional message
        if (!team_is_bot) {
            // A team that is not a bot gets the credit options and the user message, and the bot
            // message is hidden.
            view.findViewById(R.id.bot_message).setVisibility(View.GONE);
            view.findViewById(R.id.user_message).setVisibility(View.VISIBLE);
            view.findViewById(R.id.credit_options_container).setVisibility(View.VISIBLE);

            // Spinner position is added to the base cost, so option index 0 means no extra
            // credits.
            spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, credit_options));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View item_view, int position, long id) {

                    ((TextView) view.findViewById(R.id.credits_message)).setText("This will cost " + (credits_cost + position) + " Evrira Credits.");

                    // The total is credits_cost plus position; for example, a cost of 2 with
                    // position 3 shows 5, and the message is hidden only when both are 0.
                    if (credits_cost + position == 0) view.findViewById(R.id.credits_message).setVisibility(View.GONE);
                    else view.findViewById(R.id.credits_message).setVisibility(View.VISIBLE);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            // For a bot team no options are shown, and the extra cost counts as 0 in the
            // confirmation and the request.
            view.findViewById(R.id.credit_options_container).setVisibility(View.GONE);
            view.findViewById(R.id.user_message).setVisibility(View.GONE);
            view.findViewById(R.id.bot_message).setVisibility(View.VISIBLE);
        }

        // set the ok button
        view.findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A second confirmation dialog repeats the total cost before anything is sent.
                new AlertDialog.Builder(LeagueStandingsActivity.this)
                        .setTitle("League Switch")
                        .setMessage("This will cost " + (credits_cost + (team_is_bot ? 0 : spinner.getSelectedItemPosition())) + " Evrira Credits. Confirm?")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                showLoadingDialog("Submitting...");
                                // The same total as the confirmation message is sent as the credit
                                // amount, so what the user confirms and what is submitted agree.
                                application.getApiService().leagueSwitcher(team_id, credits_cost + (team_is_bot ? 0 : spinner.getSelectedItemPosition()), new Callback<JsonObject>() {
                                    @Override
                                    public void success(JsonObject root_json, Response response) {
                                        processServerResponse(root_json, true, null);

                                        // A successful switch shows the server's message and
                                        // reloads the league page for the stored league_id.
                                        if (root_json.get("status").getAsString().equals("SUCCESS")) {
                                            // reload the league page
                                            Toast.makeText(LeagueStandingsActivity.this, root_json.get("message").getAsString(), Toast.LENGTH_LONG).show();
                                            gotoFullLeagueTable(league_id);
                                        } else if (root_json.get("status").getAsString().equals("INSUFFICIENT_CREDITS")) {
                                            // With too few credits, the popup stays open, shows
                                            // the warning, and wires the buy button to the credits
                                            // screen.
                                            view.findViewById(R.id.insufficient_credits_message).setVisibility(View.VISIBLE);

                                            view.findViewById(R.id.buy_credits_button).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    gotoCredits("app_league_switch_insufficient");
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        // The request failure closes the loading dialog and shows
                                        // the same generic error toast used elsewhere.
                                        dismissLoadingDialog();
                                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show();
            }
        });

        // set the dismiss button
        view.findViewById(R.id.dismiss_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on the dialog already being created and shown below, which it is by the
                // time the button can be tapped.
                league_switch_dialog.dismiss();
            }
        });

        // set the popup
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setView(view);
        // Stored in the field so the dismiss button's listener can reach it.
        league_switch_dialog = builder1.create();
        league_switch_dialog.show();
    }
}
