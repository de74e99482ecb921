/*
 * Shows an under-20 cup screen as tabs whose contents are loaded from the API service in stages.
 * onCreate requests the cup summary, and handleData uses it to choose the tab list, set up the
 * tabs and render the Groups and Knockouts tabs at once. The All Star, Registration and FAQ tabs
 * are built only when onPageSelected first reaches them, guarded by tab_pages_is_rendered. Group
 * and knockout accordions fetch their rows on first expansion, using a loading ProgressBar inside
 * each body as the sign that nothing has been loaded yet. The registration tab gathers ticked
 * player ids in new_selected_player_ids and, after a successful submit, update or unregister,
 * restarts the activity so every tab reloads.
 */
package com.evrira;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.FaqHelper;
import com.evrira.helpers.MatchViewHelper;
import com.evrira.models.AllStarPlayer;
import com.evrira.models.CupGroup;
import com.evrira.models.CupStage;
import com.evrira.models.Match;
import com.evrira.models.Player;
import com.evrira.models.YouthCup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class YouthCupActivity extends BaseActivity {
    /**
     * Cup summary from the first response; its id keys every later group, knockout and all-star
     * request, so those requests depend on handleData having succeeded first.
     */
    public YouthCup youth_cup;
    /**
     * All stages of the cup; renderKnockoutsTab turns only the non-group stages other than PLAYOFF
     * into accordions.
     */
    public ArrayList<CupStage> stages;
    /**
     * Decides whether a Registration tab is inserted at index 3, which pushes FAQ to index 4;
     * stays false until a successful summary response sets it.
     */
    public Boolean registration_allowed = false;

    // for registration tab
    public Boolean previously_registered;
    /**
     * Cup record from the registration response, kept apart from youth_cup; it supplies the
     * deadlines, the slots left and the id sent when unregistering.
     */
    public YouthCup registration_youth_cup;
    /**
     * Ids of players ticked in the registration tab during this activity's life; this list, not
     * selected_players, is what the submit and update calls send.
     */
    public ArrayList<Integer> new_selected_player_ids = new ArrayList<Integer>();
    public ArrayList<Integer> eligible_player_ids;
    /**
     * Players offered with a checkbox; an empty list hides the submit button.
     */
    public ArrayList<Player> eligible_players;
    /**
     * Players already on the squad, listed read-only with their checkboxes hidden; an empty list
     * shows the not-registered text instead.
     */
    public ArrayList<Player> selected_players;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These three are set before super.onCreate, so they already hold their values while the
        // base class's onCreate runs. Turning intiate_tabs off leaves the tab setup to handleData,
        // which runs once the server has said whether registration is open.
        inflator_layout_resource = R.layout.tabbed_page_inflator;
        intiate_tabs = false;
        tab_titles = Arrays.asList(
            "Groups",
            "Knockouts",
            "All Star",
            "FAQ"
        );

        super.onCreate(savedInstanceState);

        // The summary request is the entry point for all data; on failure only a toast is shown,
        // handleData is not called and initiateTabs is never reached.
        application.getApiService().getYouthCupActivity(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json, Response response) {
                handleData(json);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void handleData(final JsonObject json) {
        // The response passes through processServerResponse before its status is read; every
        // request handler in this activity follows the same order.
        processServerResponse(json, true, null);

        renderNewPageHeader("U20 Cup");

        // With any status other than SUCCESS, initiateTabs is never called and neither tab is
        // rendered.
        if (json.get("status").getAsString().equals("SUCCESS")) {
            registration_allowed = json.get("registration_allowed").getAsBoolean();
            youth_cup = new Gson().fromJson(json.get("youth_cup"), YouthCup.class);

            // Gson builds an ArrayList for a List type token, which is what lets this cast to
            // ArrayList hold; the registration lists rely on the same behaviour.
            stages = (ArrayList<CupStage>) new Gson().fromJson(json.get("stages"), new TypeToken<List<CupStage>>() {}.getType());

            // The index passed to headerHelpButtonTriggerFAQ must match FAQ's place in tab_titles:
            // 4 when Registration sits at 3, otherwise 3. onPageSelected relies on the same
            // arrangement.
            if (registration_allowed) {
                tab_titles = Arrays.asList(
                    "Groups",
                    "Knockouts",
                    "All Star",
                    "Registration",
                    "FAQ"
                );
                headerHelpButtonTriggerFAQ(4);
            } else {
                tab_titles = Arrays.asList(
                    "Groups",
                    "Knockouts",
                    "All Star",
                    "FAQ"
                );
                headerHelpButtonTriggerFAQ(3);
            }

            // initiateTabs is called only after tab_titles holds its final list; the renders below
            // then read tab_views at indexes 0 and 1.
            initiateTabs();

            // Tabs 0 and 1 are marked as rendered because they are filled right below;
            // onPageSelected skips any index already marked, so they are never built twice.
            tab_pages_is_rendered.set(0, true);
            tab_pages_is_rendered.set(1, true);

            // render the tabs
            renderGroupsTab();
            renderKnockoutsTab();
        }
    }

    /**
     * Replaces the Groups tab's loader with the cup_groups layout: a predictor button and four
     * accordion headers, each wired to toggleGroups with its own content box, loader id and range.
     * The ranges 1–64, 65–128, 129–192 and 193–256 split 256 values into four consecutive blocks
     * of 64, passed as from_id and to_id.
     */
    public void renderGroupsTab() {
        LinearLayout parent_box = (LinearLayout) tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
        // The loader placed in the tab is removed first so the inflated content takes its place;
        // each tab renderer here opens with this step.
        parent_box.removeView(parent_box.findViewById(R.id.initial_loader));

        final View groups_tab = getLayoutInflater().inflate(R.layout.cup_groups, parent_box, false);

        // The predictor button opens YouthCupPredictorActivity without any extras.
        groups_tab.findViewById(R.id.u20_predictor_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(YouthCupActivity.this, YouthCupPredictorActivity.class));
            }
        });

        // render groups
        groups_tab.findViewById(R.id.group_1_accordion_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleGroups((LinearLayout)groups_tab.findViewById(R.id.group_1_accordion_content),
                        R.id.initial_loader_1, 1, 64);
            }
        });

        groups_tab.findViewById(R.id.group_2_accordion_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleGroups((LinearLayout)groups_tab.findViewById(R.id.group_2_accordion_content),
                        R.id.initial_loader_2, 65, 128);
            }
        });

        groups_tab.findViewById(R.id.group_3_accordion_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleGroups((LinearLayout)groups_tab.findViewById(R.id.group_3_accordion_content),
                        R.id.initial_loader_3, 129, 192);
            }
        });

        groups_tab.findViewById(R.id.group_4_accordion_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleGroups((LinearLayout)groups_tab.findViewById(R.id.group_4_accordion_content),
                        R.id.initial_loader_4, 193, 256);
            }
        });

        // Nothing is fetched when the tab is attached; each accordion loads its groups only when
        // its header is tapped.
        parent_box.addView(groups_tab);
    }

    /**
     * Toggles an accordion body and, on its first opening, fetches the groups in the from_id to
     * to_id range. The loader ProgressBar inside the body doubles as a loaded flag: success
     * removes it, so later openings find null and skip the request, while a failure leaves it in
     * place, so the next opening retries. isShown also reports false when an ancestor is hidden,
     * and in that case the body is made visible.
     */
    public void toggleGroups(final LinearLayout layout, final int progress_bar_id, final int from_id, final int to_id) {
        if (layout.isShown()) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);

            final ProgressBar progress_bar = (ProgressBar) layout.findViewById(progress_bar_id);

            if (progress_bar != null) {
                application.getApiService().getYouthCupGroups(youth_cup.id, from_id, to_id, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject json, Response response) {
                        processServerResponse(json, true, null);

                        if (json.get("status").getAsString().equals("SUCCESS")) {
                            // The loader is removed and a single header row is added before the
                            // group rows, so the rows appear under it in the order the server
                            // returns them.
                            List<CupGroup> groups = (List<CupGroup>) new Gson().fromJson(json.get("groups"), new TypeToken<List<CupGroup>>() {
                            }.getType());

                            layout.removeView(progress_bar);

                            final View group_header = getLayoutInflater().inflate(R.layout.cup_group_header, layout, false);
                            layout.addView(group_header);
                            for (final CupGroup group : groups) {
                                final View group_box = getLayoutInflater().inflate(R.layout.cup_group_box, layout, false);

                                ((TextView) group_box.findViewById(R.id.cup_group_box_group_number)).setText("#" + group.name);

                                ((LinearLayout) group_box.findViewById(R.id.cup_group_box_wrap)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getApplicationContext(), CupGroupActivity.class);
                                        intent.putExtra("id", group.id);
                                        startActivity(intent);
                                    }
                                });

                                ((TextView) group_box.findViewById(R.id.cup_group_box_team1)).setText(group.top_team_1_name);
                                ((TextView) group_box.findViewById(R.id.cup_group_box_team2)).setText(group.top_team_2_name);

                                layout.addView(group_box);
                            }
                        }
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
     * Builds one accordion per knockout stage, skipping group stages and the stage named PLAYOFF,
     * and counts them. With a count of zero, for example when every stage is a group stage, the
     * accordion container is hidden and the not-available message shown instead. Stage contents
     * are fetched per stage id by toggleKnockouts when a header is tapped.
     */
    public void renderKnockoutsTab() {
        LinearLayout parent_box = (LinearLayout) tab_views.get(1).findViewById(R.id.scrollview_tab_content_box);
        parent_box.removeView(parent_box.findViewById(R.id.initial_loader));

        final View knockouts_tab = getLayoutInflater().inflate(R.layout.cup_knockouts_tab, parent_box, false);

        LinearLayout knockouts_accordion = (LinearLayout)knockouts_tab.findViewById(R.id.knockouts_accordion_inflator);

        int knockout_count = 0;
        // render knockouts
        for (final CupStage stage : stages) {
            // equals is called on stage.name, so every non-group stage needs a non-null name here.
            if (!stage.is_group && !stage.name.equals("PLAYOFF")) {
                final View knockout_accordion = getLayoutInflater().inflate(R.layout.knockout_accordion, knockouts_accordion, false);
                ((TextView) knockout_accordion.findViewById(R.id.accordion_header)).setText(stage.getHeading());

                knockout_accordion.findViewById(R.id.accordion_header).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleKnockouts((LinearLayout)knockout_accordion.findViewById(R.id.accordion_content),
                                R.id.initial_loader, stage.id);
                    }
                });

                knockouts_accordion.addView(knockout_accordion);

                knockout_count++;
            }
        }

        if (knockout_count == 0) {
            knockouts_tab.findViewById(R.id.not_available_msg).setVisibility(View.VISIBLE);
            knockouts_tab.findViewById(R.id.knockouts_accordion_inflator).setVisibility(View.GONE);
        }

        parent_box.addView(knockouts_tab);
    }

    /**
     * Lazy-loading toggle like toggleGroups, keyed by a single stage id: the loader inside the
     * body marks an unloaded stage, is removed on success, and stays after a failure so the next
     * opening retries.
     */
    public void toggleKnockouts(final LinearLayout layout, final int progress_bar_id, int stage_id) {
        if (layout.isShown()) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);

            final ProgressBar progress_bar = (ProgressBar) layout.findViewById(progress_bar_id);

            if (progress_bar != null) {
                application.getApiService().getYouthCupKnockoutStage(youth_cup.id, stage_id, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject json, Response response) {
                        processServerResponse(json, true, null);

                        if (json.get("status").getAsString().equals("SUCCESS")) {
                            List<Match> matches = (List<Match>) new Gson().fromJson(json.get("matches"), new TypeToken<List<Match>>(){}.getType());

                            layout.removeView(progress_bar);

                            // Each match view comes from MatchViewHelper.renderMatch, given the
                            // current user's team id and the TEAM_MATCHES mode string; the views
                            // are appended in the order the server returns them.
                            LayoutInflater infalter = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            for(Match match : matches) {
                                layout.addView(MatchViewHelper.renderMatch(match, infalter, YouthCupActivity.this, null, current_user_data.team_id, false, "TEAM_MATCHES"));
                            }
                        }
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
     * Fills the all-star table with one row per player, counting rows from 1 for setZebraStyle; an
     * empty list hides the table and shows the not-found view. Tapping a row goes to that player
     * through gotoPlayer.
     */
    public void renderAllStarTeam(List<AllStarPlayer> players, View tab_view) {
        TableLayout players_table = (TableLayout) tab_view.findViewById(R.id.all_star_players);
        if(players.size() > 0) {
            int row_number = 1;
            for(final AllStarPlayer player: players) {
                final View row = getLayoutInflater().inflate(R.layout.league_all_star_table_row, players_table, false);

                SpannableString name = new SpannableString(player.playerName().toUpperCase());
                SpannableString suffix = new SpannableString(player.suffixName().toUpperCase());

                // apply different sizes to name and suffix name. first name is that of name and second is for suffix name.
                SpannableString full_name = new SpannableString(name.toString().concat(suffix.toString()));

                // The suffix is shrunk to 75% by a span running from the end of the name to the
                // end of the text: a 6-character name with a 3-character suffix gives a span over
                // indexes 6 to 9. An empty suffix gets no span.
                if(suffix != null && suffix.length() > 0) {
                    full_name.setSpan(new RelativeSizeSpan(0.75f), name.length(), name.length()+suffix.length(), 0);
                }

                ((TextView) row.findViewById(R.id.all_star_table_player_name_td)).setText(full_name);

                // check if team id is set
                if(player.player_team_id != -1) {
                    ((TextView) row.findViewById(R.id.all_star_table_team_name_td)).setText(player.player_team_name);
                }

                // set stars for all star player
                ApplicationHelper.displayAllStarPlayersStars(player.stars(), row, getApplicationContext());

                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoPlayer(player.player_id);
                    }
                });

                setZebraStyle(row_number, row);

                players_table.addView(row);
                row_number++;
            }
        } else {
            tab_view.findViewById(R.id.all_star_players).setVisibility(View.GONE);
            tab_view.findViewById(R.id.all_star_not_found).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the Registration tab at index 3 from the fields set by the registration response, so
     * it must run only after onPageSelected has filled registration_youth_cup,
     * previously_registered and both player lists. Already selected players are listed read-only
     * and eligible players get checkboxes. One button submits or updates, and a separate button
     * unregisters; each successful call finishes this activity and starts a new one.
     */
    public void renderRegistrationTab() {
        LinearLayout parent_box = (LinearLayout) tab_views.get(3).findViewById(R.id.scrollview_tab_content_box);
        parent_box.removeView(parent_box.findViewById(R.id.initial_loader));

        final View tab = getLayoutInflater().inflate(R.layout.youth_cup_registration, parent_box, false);
        ((TextView) tab.findViewById(R.id.registration_deadline)).setText("Registration Deadline: " + registration_youth_cup.registration_ends_at);
        ((TextView) tab.findViewById(R.id.player_eligible_deadline)).setText("Only those players whose age on " + registration_youth_cup.player_deadline_at + " does not exceed 19y 69days are eligible for selection.");

        LinearLayout selected_players_wrap = (LinearLayout) tab.findViewById(R.id.selected_players_wrap);

        for(final Player player : selected_players) {
            final View player_view = getLayoutInflater().inflate(R.layout.youth_cup_eligible_player, selected_players_wrap, false);
            ((TextView) player_view.findViewById(R.id.player_name)).setText(player.name);
            player_view.findViewById(R.id.player_checkbox).setVisibility(View.GONE);

            selected_players_wrap.addView(player_view);
        }

        if (selected_players.size() == 0) {
            tab.findViewById(R.id.not_registered_text).setVisibility(View.VISIBLE);
        }

        // A team not yet registered sees the slots left; a registered one gets the unregister
        // button instead. previously_registered is unboxed here, so it must already be set.
        if (!previously_registered) {
            tab.findViewById(R.id.slots_left_text).setVisibility(View.VISIBLE);
            ((TextView) tab.findViewById(R.id.slots_left_text)).setText("Slots left: " + registration_youth_cup.slots_left);
        } else {
            tab.findViewById(R.id.youth_cup_unregister_button).setVisibility(View.VISIBLE);
            tab.findViewById(R.id.youth_cup_unregister_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The loading dialog stays up while the request runs; on failure it is
                    // dismissed and the button made clickable again, while on success the activity
                    // is replaced, so nothing needs restoring.
                    tab.findViewById(R.id.youth_cup_registration_button).setClickable(false);
                    showLoadingDialog("Submitting..");
                    application.getApiService().unregisterYouthCup(registration_youth_cup.id, new Callback<JsonObject>() {
                        @Override
                        public void success(final JsonObject json, Response response) {
                            processServerResponse(json, false, (TextView) tab.findViewById(R.id.errors_container));

                            if (json.get("status").getAsString().equals("SUCCESS")) {
                                Toast.makeText(getApplicationContext(), json.get("message").getAsString(), Toast.LENGTH_LONG).show();
                                // Finishing and restarting the activity discards every tab and
                                // refetches the summary, so the new registration state shows
                                // everywhere.
                                finish();
                                startActivity(new Intent(getApplicationContext(), YouthCupActivity.class));
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            tab.findViewById(R.id.youth_cup_registration_button).setClickable(true);
                            dismissLoadingDialog();
                            Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
        }

        LinearLayout eligible_players_wrap = (LinearLayout) tab.findViewById(R.id.eligible_players_wrap);

        for (final Player player : eligible_players) {
            final View player_view = getLayoutInflater().inflate(R.layout.youth_cup_eligible_player, eligible_players_wrap, false);
            ((TextView) player_view.findViewById(R.id.player_name)).setText(player.name);

            ((CheckBox) player_view.findViewById(R.id.player_checkbox)).setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                // Ticking adds the player's id and unticking removes it. The removal boxes the id
                // with Integer.valueOf so ArrayList.remove(Object) deletes that value; a bare int
                // would call remove(int) and treat the id as a list index.
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        new_selected_player_ids.add(Integer.valueOf(player.id));
                    } else {
                        if (new_selected_player_ids.contains(player.id)) {
                            new_selected_player_ids.remove(Integer.valueOf(player.id));
                        }
                    }
                }
            });

            eligible_players_wrap.addView(player_view);
        }

        // With eligible players and an existing registration the same button reads Update; with no
        // eligible players it is hidden, so neither call can be made.
        if (eligible_players.size() > 0 && previously_registered) {
            ((TextView) tab.findViewById(R.id.youth_cup_registration_button)).setText("Update");
        }

        if (eligible_players.size() == 0) {
            tab.findViewById(R.id.youth_cup_registration_button).setVisibility(View.GONE);
        }

        tab.findViewById(R.id.youth_cup_registration_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Earlier errors are hidden and the button locked before the request; the errors
                // box is handed to processServerResponse with the response.
                tab.findViewById(R.id.errors_container).setVisibility(View.GONE);
                tab.findViewById(R.id.youth_cup_registration_button).setClickable(false);
                showLoadingDialog("Submitting..");

                // previously_registered chooses the call: updateYouthCupSquad for a registered
                // team, submitYouthCupRegistration otherwise. Both send new_selected_player_ids
                // and handle the result the same way.
                if (previously_registered) {
                    application.getApiService().updateYouthCupSquad(new_selected_player_ids, new Callback<JsonObject>() {
                        @Override
                        public void success(final JsonObject json, Response response) {
                            processServerResponse(json, false, (TextView)tab.findViewById(R.id.errors_container));

                            if(json.get("status").getAsString().equals("SUCCESS")) {
                                Toast.makeText(getApplicationContext(), json.get("message").getAsString(), Toast.LENGTH_LONG).show();

                                finish();
                                startActivity(new Intent(getApplicationContext(), YouthCupActivity.class));
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            tab.findViewById(R.id.youth_cup_registration_button).setClickable(true);
                            dismissLoadingDialog();
                            Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    application.getApiService().submitYouthCupRegistration(new_selected_player_ids, new Callback<JsonObject>() {
                        @Override
                        public void success(final JsonObject json, Response response) {
                            processServerResponse(json, false, (TextView)tab.findViewById(R.id.errors_container));

                            if (json.get("status").getAsString().equals("SUCCESS")) {
                                Toast.makeText(getApplicationContext(), json.get("message").getAsString(), Toast.LENGTH_LONG).show();

                                finish();
                                startActivity(new Intent(getApplicationContext(), YouthCupActivity.class));
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            tab.findViewById(R.id.youth_cup_registration_button).setClickable(true);
                            dismissLoadingDialog();
                            Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });

        parent_box.addView(tab);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        if(!tab_pages_is_rendered.get(position)) {

            if (position == 2) {
                tab_pages_is_rendered.set(position, true);

                LinearLayout parent_box = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
                parent_box.removeView(parent_box.findViewById(R.id.initial_loader));

                final View all_star_tab = getLayoutInflater().inflate(R.layout.youth_cup_all_star_team, parent_box, false);
                // The table stays hidden until a SUCCESS response, while the tab itself is
                // attached at once; the not-found view is the one handed to processServerResponse.
                all_star_tab.findViewById(R.id.all_star_players).setVisibility(View.GONE);
                // The request uses the cup id and its previous_stage_id, both from the summary, so
                // it relies on handleData having parsed youth_cup.
                application.getApiService().getYouthCupAllStarTeam(youth_cup.id, youth_cup.previous_stage_id, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject json, Response response) {
                        processServerResponse(json, false, (TextView)all_star_tab.findViewById(R.id.all_star_not_found));
                        if (json.get("status").getAsString().equals("SUCCESS")) {
                            all_star_tab.findViewById(R.id.all_star_players).setVisibility(View.VISIBLE);

                            List<AllStarPlayer> players = (List<AllStarPlayer>)new Gson().fromJson(json.get("players"), new TypeToken<List<AllStarPlayer>>(){}.getType());

                            renderAllStarTeam(players, all_star_tab);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });

                parent_box.addView(all_star_tab);
            }

            // registration_allowed must be checked along with the index, because without a
            // Registration tab index 3 is FAQ and falls to the branch below.
            if (position == 3 && registration_allowed) {
                tab_pages_is_rendered.set(3, true);
                application.getApiService().getYouthCupRegistration(new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject json, Response response) {
                        processServerResponse(json, true, null);

                        if (json.get("status").getAsString().equals("SUCCESS")) {
                            // All five fields are set before renderRegistrationTab reads them;
                            // previously_registered comes from this response, not from the
                            // summary.
                            registration_youth_cup = new Gson().fromJson(json.get("youth_cup"), YouthCup.class);
                            previously_registered = json.get("previously_registered").getAsBoolean();
                            eligible_player_ids = (ArrayList<Integer>)new Gson().fromJson(json.get("eligible_player_ids"), new TypeToken<List<Integer>>(){}.getType());
                            eligible_players = (ArrayList<Player>)new Gson().fromJson(json.get("eligible_players"), new TypeToken<List<Player>>(){}.getType());
                            selected_players = (ArrayList<Player>)new Gson().fromJson(json.get("selected_players"), new TypeToken<List<Player>>(){}.getType());

                            renderRegistrationTab();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });
            } else if (position == 3 || position == 4) {
                // FAQ content is rendered synchronously into the tab's content box, so the index
                // is marked right after without waiting for any response.
                FaqHelper.renderFaqTab(
                        (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box),
                        this,
                        15
                );
                tab_pages_is_rendered.set(position, true);
            }
        }
    }
}
