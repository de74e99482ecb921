/*
 * Runs a search screen in which a query goes down one of two paths. Team, player and match ids
 * open the matching screen at once, while team, manager and player searches call the API. render
 * builds the layout and wires the Enter key, the submit button and the type spinner to
 * getSearchResults. The success callback hands the JSON to handleSearchResults, which fills either
 * team_results or player_results and then shows an empty-state message or calls renderResults. The
 * type field is set when a query is submitted and read again when the reply arrives, so it always
 * reflects the latest submission.
 */
package com.evrira;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.Player;
import com.evrira.models.Team;

import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchActivity extends BaseActivity {

    /**
     * Parallel to type_options_values: the spinner shows these labels, and its selected position
     * indexes the other list. For example, position 1 shows "Manager" but sends "User".
     */
    public List<String> type_options_names = Arrays.asList("Team", "Manager", "Player", "Team Id", "Player Id", "Match Id");
    /**
     * These are the values that getSearchResults and handleSearchResults compare against, so both
     * lists must keep the same order and length.
     */
    public List<String> type_options_values = Arrays.asList("Team", "User", "Player", "TEAM_ID", "PLAYER_ID", "MATCH_ID");
    /**
     * Overwritten by each submission, so a second search sent before the first reply returns
     * changes how that first reply is parsed.
     */
    public String type;
    public String term;
    /**
     * After a successful Team/User or Player parse, one of these two lists is set to null and the
     * other holds the parsed results.
     */
    public List<Team> team_results;
    public List<Player> player_results;
    public LinearLayout search_results_container;

    private Bitmap greedy_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        headerTooltip("You can search for teams or matches here by team name, manager name, team id, match id etc");

        render();
    }

    /**
     * Inflates the screen, attaches the listeners and then reveals the content, so no search can
     * start before this has run.
     */
    public void render() {
        activity_layout = getActivityInflater(R.layout.activity_search);

        search_results_container = (LinearLayout) activity_layout.findViewById(R.id.search_results);

        activity_layout.findViewById(R.id.search_term_field).setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_DOWN stops the key-up of the same Enter press from
                // starting a second search.
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    // With no focused view a null token is passed, so nothing gets dereferenced
                    // when focus is missing.
                    imm.hideSoftInputFromWindow((getCurrentFocus() == null ? null : getCurrentFocus().getWindowToken()), InputMethodManager.HIDE_NOT_ALWAYS);
                    getSearchResults();
                }
                // Returning false leaves the key event unconsumed, so the field still gets its
                // default Enter handling.
                return false;
            }
        });

        Spinner s = (Spinner) activity_layout.findViewById(R.id.search_type_spinner);
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, type_options_names);
        s.setAdapter(adapter);

        activity_layout.findViewById(R.id.search_submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow((getCurrentFocus() == null ? null : getCurrentFocus().getWindowToken()), InputMethodManager.HIDE_NOT_ALWAYS);
                getSearchResults();
            }
        });

        s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Skips the selection callback fired when the spinner is first laid out
            int count = 0;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback happens during layout with the default selection, so the
                // input type changes only on later selections.
                if(count > 0) {
                    // Id types switch to a numeric keyboard, and every other type switches back to
                    // plain text.
                    if(type_options_values.get(position).equalsIgnoreCase("TEAM_ID") || type_options_values.get(position).equalsIgnoreCase("PLAYER_ID") || type_options_values.get(position).equalsIgnoreCase("MATCH_ID")) {
                        ((EditText)activity_layout.findViewById(R.id.search_term_field)).setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else {
                        ((EditText)activity_layout.findViewById(R.id.search_term_field)).setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                }
                count = count + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        LinearLayout greedy_wrap = (LinearLayout) activity_layout.findViewById(R.id.greedy_ad_wrap);
        renderGreedyBanner(greedy_wrap, 6, "float-1351");

        renderNewPageHeader("Search");
        showContentLayout();

    }

    /**
     * Reads the type from the spinner position and the term from the trimmed field text.
     */
    public void getSearchResults() {
        Spinner s = (Spinner) activity_layout.findViewById(R.id.search_type_spinner);
        type = type_options_values.get(s.getSelectedItemPosition());

        term = ((EditText)findViewById(R.id.search_term_field)).getText().toString().trim();

        // A blank or whitespace-only term does nothing and shows no message.
        if(!term.equals("")) {
            if (type.equals("TEAM_ID")) {
                try {
                    // Input that is not an integer, or one that overflows int such as
                    // "99999999999", ends up in the catch and shows a toast instead of navigating.
                    gotoTeam(Integer.parseInt(term));
                } catch (NumberFormatException e) {
                    Toast.makeText(getApplicationContext(), "Please enter integer team-id", Toast.LENGTH_LONG).show();
                }
            } else if (type.equals("PLAYER_ID")) {
                try {
                    gotoPlayer(Integer.parseInt(term));
                } catch (NumberFormatException e) {
                    Toast.makeText(getApplicationContext(), "Please enter integer player-id", Toast.LENGTH_LONG).show();
                }
            } else if (type.equals("MATCH_ID")) {
                try {
                    gotoMatch(Integer.parseInt(term));
                } catch (NumberFormatException e) {
                    Toast.makeText(getApplicationContext(), "Please enter integer match-id", Toast.LENGTH_LONG).show();
                }
            } else {
                // Only the non-id types reach the network, so the loading dialog is shown just for
                // these searches.
                showLoadingDialog("Fetching results");

                application.getApiService().searchActivity(type, term, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject response_data, Response response) {
                        handleSearchResults(response_data);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }

    /**
     * Called on the network callback with the raw reply. It assumes a "status" member exists and
     * is a string.
     */
    public void handleSearchResults(JsonObject response_data) {
        DialogInterface.OnCancelListener dialog_cancelled = null;
        // processServerResponse runs for every reply, before the status check.
        processServerResponse(
                response_data,
                true,
                dialog_cancelled
        );

        // On any status other than SUCCESS the previous results and views stay untouched.
        if(!response_data.get("status").getAsString().equals("SUCCESS")) {
            return;
        }

        // Manager ("User") searches also return teams and are parsed into the same Team list.
        if(type.equals("Team") || type.equals("User")) {
            player_results = null;
            team_results = new Gson().fromJson(
                    response_data.get("results"),
                    new TypeToken<List<Team>>() {}.getType()
            );
        } else if(type.equals("Player")) {
            team_results = null;
            player_results = new Gson().fromJson(
                    response_data.get("results"),
                    new TypeToken<List<Player>>() {}.getType()
            );
        }

        // True only when the list for the current type parsed to an empty array. For example, a
        // Player search returning [] leaves team_results null and player_results at size 0, so the
        // message is shown.
        if((team_results==null && player_results!=null && player_results.size()==0) || (team_results!=null && team_results.size()==0 && player_results==null)) {
            TextView no_results_message = new TextView(getApplicationContext());
            no_results_message.setText("No results found for the given query");
            no_results_message.setTextColor(Color.parseColor("#eeeeee"));
            no_results_message.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));

            // This is the same view as search_results_container, which is cleared first so old
            // rows don't stay under the message.
            LinearLayout results_container = (LinearLayout) activity_layout.findViewById(R.id.search_results);
            results_container.removeAllViews();
            results_container.addView(no_results_message);
        } else {
            renderResults();
        }
    }

    /**
     * Clears the container and then adds one row per result, passing a running index of 0, 1, 2
     * and so on.
     */
    public void renderResults() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        search_results_container.removeAllViews();

        // Branches on the same type that handleSearchResults used to choose which list to fill.
        if(type.equals("Team") || type.equals("User")) {
            int i = 0;
            for(final Team team : team_results) {
                renderTeamResult(team, inflater, i);
                i++;
            }
        } else if(type.equals("Player")) {
            int i = 0;
            for(final Player player : player_results) {
                renderPlayerResult(player, inflater, i);
                i++;
            }
        }
    }

    /**
     * Inflates with attachToRoot false so the container's layout params apply but the row is
     * attached only once, by the final addView.
     */
    public void renderTeamResult(final Team team, LayoutInflater inflater, int i) {
        LinearLayout result_item = (LinearLayout) inflater.inflate(R.layout.search_team_result_item, search_results_container, false);

        TextView league_name_label = (TextView) result_item.findViewById(R.id.search_result_league_name);
        league_name_label.setText(team.league.name);

        TextView manager_name_label = (TextView) result_item.findViewById(R.id.search_result_username);
        manager_name_label.setText(team.user.premium_user_name);
        // The manager name is tinted with the colour string returned by the user model, parsed as
        // an Android colour.
        manager_name_label.setTextColor(Color.parseColor(team.user.getManagerLevelColor()));

        TextView team_name_label = (TextView) result_item.findViewById(R.id.search_result_team_name);
        team_name_label.setText(team.name);

        result_item.findViewById(R.id.search_team_result_item_wrap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoTeam(team.id);
            }
        });

        // The row's index is passed along so alternating rows can be styled differently.
        setZebraStyle(i, result_item);

        search_results_container.addView(result_item);
    }

    /**
     * Follows the same pattern as renderTeamResult, but shows the player and team names and opens
     * the player screen on tap.
     */
    public void renderPlayerResult(final Player player, LayoutInflater inflater, int i) {
        LinearLayout result_item = (LinearLayout) inflater.inflate(R.layout.search_player_result_item, search_results_container, false);

        TextView player_name_label = (TextView) result_item.findViewById(R.id.search_result_player_name);
        player_name_label.setText(player.name);

        TextView team_name_label = (TextView) result_item.findViewById(R.id.search_result_team_name);
        team_name_label.setText(player.team_name);

        result_item.findViewById(R.id.search_player_result_item_wrap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPlayer(player.id);
            }
        });

        setZebraStyle(i, result_item);

        search_results_container.addView(result_item);
    }

}
