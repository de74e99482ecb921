/*
 * Shows one team's players, fetched from the server in an order chosen by a sort key, as rows of
 * cards. onCreate reads the team id and the starting sort key from the intent, then starts
 * getPlayerListData. That request's success path, handleData, fills team, players and the two
 * sort-option lists with Gson and calls render. render builds the rows and then wires the header
 * controls, so every re-sort rebuilds both. For the signed-in user's own team, the header also
 * offers a form-refresh button with a one-time coach mark. That button chains two more API calls
 * through showFormRefreshDialog.
 */
package com.evrira;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.PlayerViewHelper;
import com.evrira.models.Player;
import com.evrira.models.Team;
import com.evrira.views.CoachMarkView;
import com.evrira.views.CountDownTimer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import android.support.v4.view.PagerAdapter;

public class TeamPlayersActivity extends BaseActivity
{

    /**
     * Parsed from the "team" element in handleData, so it stays null until the first successful
     * response; render and the header handlers read its id.
     */
    public Team team;
    /**
     * One list instance for the whole activity: handleData clears and refills it in place, so the
     * skills pager built earlier in showPlayerPopupSkills reads the current contents.
     */
    public List<Player> players = new ArrayList<Player>();
    public LinearLayout players_list_layout;
    public int count = 0;
    /**
     * Holds -1 when the intent has no "team_id" extra; getPlayerListData sends 0 in that case.
     */
    int team_id;

    /**
     * Looked up by name as a drawable in showFormRefreshPushPopup for the tutorial popup's image.
     */
    public String natasha_file_name = "";

    /**
     * Parallel to sort_options_values: the entry at index i is the label the spinner shows for
     * value i, so both lists must keep the same order and length.
     */
    List<String> sort_options_names;
    List<String> sort_options_values;
    /**
     * Starts as the intent's "skill" extra, which may be absent, and is then replaced by the
     * server's "order" after each successful load.
     */
    String sort_skill;

    /**
     * Opened on the "com.evrira" file with mode 0; the form-refresh code reopens the same file by
     * name instead of using this field.
     */
    public SharedPreferences sharedPref;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Assigned before super.onCreate so the layout resource is already set when the base
        // class's onCreate runs.
        inflator_layout_resource = R.layout.main_inflator_layout;
        super.onCreate(savedInstanceState);

        headerTooltip("You can access all details of all your players in the team here. By going to their respective pages you can sell, rename or give a jersey number.");
        activity_layout = getActivityInflater(R.layout.team_players_page);
        // common code for all layouts end

        team_id = getIntent().getIntExtra("team_id",-1);
        sort_skill = getIntent().getStringExtra("skill");
        sharedPref = getSharedPreferences("com.evrira",0);

        players_list_layout = (LinearLayout) activity_layout.findViewById(R.id.list_of_players);
        // The request is asynchronous: showContentLayout below runs first, and the rows appear
        // only when handleData gets a successful reply.
        getPlayerListData();

        showContentLayout();
    }

    /**
     * Fetches the team's players in the order of sort_skill. Both callbacks dismiss the loading
     * dialog that sortBySkill shows; on failure, players and rows keep their previous contents and
     * only a toast appears.
     */
    public void getPlayerListData()
    {
        application.getApiService().teamPlayers(team_id == -1 ? 0 : team_id, sort_skill, new Callback<JsonObject>()
        {
            @Override
            public void success(JsonObject response_json, Response response)
            {
                dismissLoadingDialog();
                handleData(response_json);
            }

            @Override
            public void failure(RetrofitError error)
            {
                dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * processServerResponse sees every reply first; the list is rebuilt only when "status" is
     * "SUCCESS". team and players are both set before render, because render compares each
     * player's team_id with team.id.
     */
    public void handleData(JsonObject json)
    {
        processServerResponse(json, true, null);
        if (json.get("status").getAsString().equals("SUCCESS"))
        {
            Gson gson = new Gson();
            team = gson.fromJson(json.get("team"),Team.class);

            players.clear();
            List<Player> data_players = gson.fromJson(json.get("players"), new TypeToken<List<Player>>()
            {
            }.getType());
            players.addAll(data_players);

            // Header counts every returned player, loan player included; for 15 players it reads
            // "15  PLAYERS", with two spaces.
            renderNewPageHeader(players.size()+ "  PLAYERS");

            sort_options_values = gson.fromJson(json.get("sort_options_values"), new TypeToken<List<String>>() {}.getType());
            sort_options_names = gson.fromJson(json.get("sort_options_names"), new TypeToken<List<String>>() {}.getType());
            // Adopting the order the server actually used lets the spinner in
            // teamPlayersListHeaderHandlers select the matching entry, even when the intent gave
            // no skill.
            sort_skill = json.get("order").getAsString();

            render();
        }
    }

    /**
     * Rebuilds the whole list from players. Removing the old views first keeps a re-sort from
     * appending duplicate rows.
     */
    public void render()
    {
        players_list_layout.removeAllViews();
        Player loan_player = null;
        for (Player player : players)
        {
            // A player whose team_id differs from the team's id is held back as the loan player,
            // e.g. team.id 7 and player.team_id 9. When several differ, only the last one in list
            // order is kept.
            if (player.team_id != team.id)
            {
                loan_player = player;
                continue;
            }

            renderPlayerRow(player, players_list_layout);
        }

        // The loan section is cleared before its single row is added, so repeated renders show one
        // loan card, not a growing list.
        if (loan_player != null)
        {
            activity_layout.findViewById(R.id.list_of_loan_players).setVisibility(View.VISIBLE);
            ((LinearLayout) activity_layout.findViewById(R.id.list_of_loan_players)).removeAllViews();
            renderPlayerRow(loan_player, (LinearLayout) activity_layout.findViewById(R.id.list_of_loan_players));
            final TextView view = (TextView) activity_layout.findViewById(R.id.loan_player_header);
            view.setVisibility(View.VISIBLE);

            // Negative cooldowns are clamped to 0; 3600 seconds left gives a timer of 3,600,000 ms
            // with 1000 ms steps.
            int expiry = (loan_player.cool_off_time_left > 0) ? loan_player.cool_off_time_left : 0;
            new CountDownTimer(expiry * 1000, 1000) {

                // Rebuilds the header on each tick, so the view always shows the latest remaining
                // time.
                public void onTick(long millisUntilFinished)
                {
                    SpannableString s1 =  new SpannableString("LOAN PLAYER: EXPIRY- ");

                    // Converts to whole seconds by truncation, so 3,599,500 ms shows as 3599
                    // seconds.
                    int time_left = (int) (millisUntilFinished / 1000);
                    String timeInHMSFormat = ApplicationHelper.getHoursDisplayTimeLeftFromSeconds(time_left);
                    SpannableString s2 = new SpannableString(timeInHMSFormat);
                    // Only the time part is colored red; the "LOAN PLAYER: EXPIRY-" prefix keeps
                    // the view's own color.
                    s2.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4d4d")), 0, s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    view.setText(android.text.TextUtils.concat(s1, " ", s2, " "));
                }

                public void onFinish() {

                }
            }.start();

        }

        // Runs after the rows on every render, so each sort re-creates the spinner adapter and its
        // listener.
        teamPlayersListHeaderHandlers();
    }

    /**
     * Inflates one card without attaching it, fills and wires it for this player, and appends it
     * to the given layout as the last step. Listeners capture the player object itself.
     */
    public void renderPlayerRow(final Player player, LinearLayout layout)
    {
        // The jersey background is found by name as "jersey_big_" plus jersey_type. getIdentifier
        // returns 0 when no such drawable exists.
        View card = getLayoutInflater().inflate(R.layout.new_player_card_row, layout, false);

        // draw jersey image
        ((TextView) card.findViewById(R.id.jersey)).setBackgroundResource(getResources().getIdentifier("jersey_big_" + player.jersey_type, "drawable", getPackageName()));
        ((TextView) card.findViewById(R.id.jersey)).setTextColor(Color.parseColor(player.getJerseyColor()));

        // Zero or negative jersey numbers show an empty jersey instead of the number.
        if (player.jersey_number > 0)
            ((TextView) card.findViewById(R.id.jersey)).setText("" + player.jersey_number);
        else
            ((TextView) card.findViewById(R.id.jersey)).setText("");

        // draw player points
        setPlayerStars(card, player);
        ((TextView) card.findViewById(R.id.player_name)).setText(player.getDisplayName());

        // Names of players with status "ON_AUCTION" are drawn in yellow.
        if(player.current_auction_status.equals("ON_AUCTION"))
            ((TextView) card.findViewById(R.id.player_name)).setTextColor(Color.parseColor("#e5e500"));

        card.findViewById(R.id.player_name).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                gotoPlayer(player.id);
            }
        });

        // Opens the swipeable skills popup, starting at this player.
        card.findViewById(R.id.subskill_tooltip).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showPlayerPopupSkills(player);
            }
        });

        // The numeric form and fitness levels choose the icons through getNewFormDrawable and
        // getNewFitnessDrawable.
        int form = player.getFormValue();
        int fitness = player.getFitnessValue();
        ((ImageView) card.findViewById(R.id.form_icon)).setImageResource(getNewFormDrawable(form));
        ((ImageView) card.findViewById(R.id.fitness_icon)).setImageResource(getNewFitnessDrawable(fitness));

        card.findViewById(R.id.form_icon).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The hint text uses the raw form field followed by " form".
                showSetLineupHelpPopup(v, player.form + " form");
            }
        });

        card.findViewById(R.id.fitness_icon).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showSetLineupHelpPopup(v, player.fitness + " fitness");
            }
        });

        layout.addView(card);
    }

    /**
     * Wires the header controls after a render. The sort spinner is set up only when there is no
     * current tutorial step title. The statistics link appears for any non-newbie. The
     * form-refresh controls are reached only for the signed-in user's own team and non-newbies,
     * through the early returns.
     */
    public void teamPlayersListHeaderHandlers()
    {
        if(getCurrentTutorialStepTitle().equals("")){
            // The spinner shows the names list but reports positions, which are mapped back
            // through sort_options_values.
            Spinner spinner1 = (Spinner) activity_layout.findViewById(R.id.action_sort);
            spinner1.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, sort_options_names));

            // international hack: load index of sort by skill string and set spinner corresponding to it. no need for query or map stuff
            spinner1.setSelection(sort_options_values.indexOf(sort_skill));

            spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                // Each listener has its own counter, which shadows the activity field of the same
                // name. The first selection callback after wiring is skipped, so only later user
                // picks trigger a new request.
                int count = 0;

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id)
                {
                    // to prevent automatically firing of onselected for initial setup of spinner listview
                    if (count >= 1)
                        sortBySkill(sort_options_values.get(position));
                    // Counts every callback, skipped ones included, so from the second callback
                    // on, each selection re-sorts.
                    count++;
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0)
                {

                }
            });
        }

        // Newbies never see the statistics entry; for others it opens statistics for the shown
        // team, whoever owns it.
        if(!isUserNewBie()){
            activity_layout.findViewById(R.id.player_statistics).setVisibility(View.VISIBLE);
            activity_layout.findViewById(R.id.player_statistics).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    gotoPlayersStatistics(team.id);
                }
            });
        }


        // From here on the code needs logged-in user data, and it applies only when the shown team
        // is the user's own.
        if (authUtil == null || authUtil.current_user_data == null)
            return;

        if (team.id != authUtil.current_user_data.team_id)
            return;

        if (isUserNewBie())
            return;




        activity_layout.findViewById(R.id.team_players_form_refresh_button).setVisibility(View.VISIBLE);
        // The coach mark is shown at most once per install: showFormRefreshPushPopup stores
        // "form_refresh_popup_shown" as true. Users with is_musketeer set never get it.
        boolean showingCoachMark = false;
        SharedPreferences preferences = getSharedPreferences("com.evrira", MODE_PRIVATE); // private
        boolean ispopupshown = preferences.getBoolean("form_refresh_popup_shown", false);

        if (!ispopupshown && !authUtil.current_user_data.is_musketeer)
        {
            showFormRefreshPushPopup();
            showingCoachMark = true;
        }

        // The anonymous listener can only capture a final local, and showingCoachMark is
        // reassigned above, so a final copy is taken.
        final boolean finalShowingCoachMark = showingCoachMark;

        activity_layout.findViewById(R.id.team_players_form_refresh_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                // A tap first fetches the popup data; the dialog opens only after a "SUCCESS"
                // reply.
                showLoadingDialog("Please wait...");

                application.getApiService().getResetFormPopupData(team.id, new Callback<JsonObject>()
                {
                    @Override
                    public void success(JsonObject response_json, Response response)
                    {
                        // Every reply goes through processServerResponse before the loading dialog
                        // is dismissed and the status is checked.
                        processServerResponse(response_json, true, null);

                        dismissLoadingDialog();

                        if (response_json.get("status").getAsString().equals("SUCCESS"))
                        {
                            String refresh_limit_string = response_json.get("refresh_limit_string").getAsString();
                            int week_start_timestamp = response_json.get("week_start_timestamp").getAsInt();
                            int week_end_timestamp = response_json.get("week_end_timestamp").getAsInt();
                            // The server sends seconds. Multiplying by 1000L does the math in
                            // long, so 1,000,000,000 s becomes 1,000,000,000,000 ms instead of
                            // overflowing int.
                            Date week_start   = new Date(week_start_timestamp * 1000L);
                            Date week_end   = new Date(week_end_timestamp * 1000L);
                            // The pattern gives 24-hour time, the short weekday and
                            // day-month-year, in the device's default time zone, matching the "(as
                            // per your phone's time)" note.
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm E dd-MM-yyyy");
                            sdf.setTimeZone(TimeZone.getDefault());
                            String duration = "*Week Duration: "+sdf.format(week_start)+" to "+sdf.format(week_end)+"\n(as per your phone's time)";
                            String display_string = response_json.get("display_string").getAsString();
                            boolean show_reset_button = response_json.get("show_reset_button").getAsBoolean();
                            boolean show_buy_musketeer = response_json.get("show_buy_musketeer").getAsBoolean();

                            // If the coach mark was put up while this screen was set up, the first
                            // successful tap removes it and turns scrolling back on.
                            if(finalShowingCoachMark){
                                removeCoachMarkView();
                                setScrollLayout(true);
                            }
                            showFormRefreshDialog(show_buy_musketeer, show_reset_button, display_string, duration, refresh_limit_string);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error)
                    {
                        dismissLoadingDialog();
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });

            }
        });
    }


    /**
     * Stores the shown flag before anything is displayed, so the mark won't return even if the
     * user never taps OK. It builds the tutorial popup and then places it next to the refresh
     * button.
     */
    public void showFormRefreshPushPopup()
    {
        SharedPreferences preferences = getSharedPreferences("com.evrira", MODE_PRIVATE); // private
        preferences.edit().putBoolean("form_refresh_popup_shown", true).apply();
        final View view = activity_layout.findViewById(R.id.team_players_form_refresh_button);

        final LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.tutorial_popup, null, false);

        ImageView natasha_view = (ImageView) layout.findViewById(R.id.natasha);
        natasha_view.setImageResource(getResources().getIdentifier(natasha_file_name, "drawable", getPackageName()));

        // button for going to next phase
        layout.findViewById(R.id.okay_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                removeCoachMarkView();
                setScrollLayout(true);
            }
        });

        TextView message_view =  ((TextView) layout.findViewById(R.id.tut_pop_content));
        message_view.setText("Hi! You can refresh form of players here. Go ahead and click on 'Form Refresh' button.");

        // using handler as well for delay so that the tooltip appears after the whole screen is created. we need to give some tick to call the function so that it takes at end of queue.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // Added to the window's decor view, so the overlay sits above the whole activity
                // layout.
                coach_mark_view = new CoachMarkView(TeamPlayersActivity.this, view, layout, "BOTTOM");
                ((ViewGroup) getWindow().getDecorView()).addView(coach_mark_view);
            }
        }, 300);

        // Scrolling is locked at once, before the delayed mark appears. It is unlocked by the
        // popup's OK button or by a successful refresh tap.
        setScrollLayout(false);
    }


    /**
     * Chooses between two dialogs. When show_buy_musketeer is false, it shows the info dialog with
     * the limit and week duration. Otherwise it shows an upsell dialog that links to the musketeer
     * page, and the limit and duration strings are not shown.
     */
    public void showFormRefreshDialog(boolean show_buy_musketeer, boolean show_reset_button, String display_str, String duration, String refresh_limit)
    {
        if(!show_buy_musketeer){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View convertView = getLayoutInflater().inflate(R.layout.rate_dialog, null);

            ((TextView) convertView.findViewById(R.id.rate_description)).setText(display_str);
            ((TextView) convertView.findViewById(R.id.extra_description)).setVisibility(View.VISIBLE);
            ((TextView) convertView.findViewById(R.id.extra_description)).setText((refresh_limit+"\n\n"+duration));

            builder.setView(convertView);
            builder.setTitle("Form Refresh");

            // Only when the server allows a reset does the positive button call resetPlayersForm.
            // Success shows the server's message as a toast; the player list is not reloaded here.
            if(show_reset_button){
                builder.setPositiveButton("Refresh Players Form", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        showLoadingDialog("Please wait...");
                        application.getApiService().resetPlayersForm(team.id, new Callback<JsonObject>()
                        {
                            @Override
                            public void success(JsonObject response_json, Response response)
                            {
                                processServerResponse(response_json, true, null);

                                dismissLoadingDialog();
                                if(response_json.get("status").getAsString().equals("SUCCESS")){
                                    String message = response_json.get("message").getAsString();
                                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                                }
                            }
                            @Override
                            public void failure(RetrofitError error)
                            {
                                dismissLoadingDialog();
                                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                });

                builder.setNegativeButton("Later", null);
            }else{
                // With no reset allowed, the single button has an empty handler and only closes
                // the dialog.
                builder.setPositiveButton("Got it", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                });
            }

            builder.show();
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View convertView = getLayoutInflater().inflate(R.layout.be_musketeer_dialog, null);

            ((TextView) convertView.findViewById(R.id.rate_description)).setText(display_str);
            ((ImageView) convertView.findViewById(R.id.rate_dialog_image)).setImageResource(R.drawable.form_refresh_sneak_peek);

            builder.setView(convertView);
            builder.setTitle("Form Refresh");

            // Be a Musketeer
            builder.setPositiveButton("Be a Musketeer", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // The "PLAYERS_FORM_REFRESH" key is passed so the musketeer page knows which
                    // feature the user came from.
                    gotoMusketeerPage("PLAYERS_FORM_REFRESH");
                }
            });

            // Later
            builder.setNegativeButton("Later", null);
            builder.show();
        }

    }


    /**
     * Shows the loading dialog that getPlayerListData's callbacks dismiss. It stores the chosen
     * key so that request uses it, and handleData later replaces it with the server's "order".
     */
    public void sortBySkill(String sort_skill)
    {
        showLoadingDialog("Sorting players");
        this.sort_skill = sort_skill;
        getPlayerListData();
    }





    /**
     * Fills the card's two star slots for the player's classification. It clears
     * short_bowling_style on the shared Player object before the classification is read. Bowlers
     * show bowling stars in the first slot with a bowler icon. Keepers show keeping stars in the
     * second slot with a glove. Classifications other than the four handled ones leave the slots
     * as inflated.
     */
    public void setPlayerStars(View view, Player player)
    {
        player.short_bowling_style = null;

        String classification = player.getClassification();

        if (classification.equals("BATSMAN"))
        {
            ((TextView) view.findViewById(R.id.batting_power_value)).setText(player.batting_stars + "");
            view.findViewById(R.id.batting_power_value).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showSetLineupHelpPopup(v, "Stars as per sporting pitch and decent form");
                }
            });

            // Batsmen have one rating, so the second icon and value are hidden, but with INVISIBLE
            // they still take up their space.
            view.findViewById(R.id.bowling_image).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.bowling_power_value).setVisibility(View.INVISIBLE);
        }
        else if (classification.equals("BOWLER"))
        {
            ((TextView) view.findViewById(R.id.batting_power_value)).setText(player.bowling_stars + "");
            view.findViewById(R.id.batting_power_value).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showSetLineupHelpPopup(v, "Stars as per sporting pitch and decent form");
                }
            });

            ((ImageView) view.findViewById(R.id.batting_image)).setImageResource(R.drawable.player_classification_2_1);
            view.findViewById(R.id.bowling_image).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.bowling_power_value).setVisibility(View.INVISIBLE);
        }
        else if (classification.equals("ALL_ROUNDER"))
        {
            ((TextView) view.findViewById(R.id.batting_power_value)).setText(player.batting_stars + "");
            view.findViewById(R.id.batting_power_value).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showSetLineupHelpPopup(v, "Stars as per sporting pitch and decent form");
                }
            });

            ((TextView) view.findViewById(R.id.bowling_power_value)).setText(player.bowling_stars + "");
            view.findViewById(R.id.bowling_power_value).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showSetLineupHelpPopup(v, "Stars as per sporting pitch and decent form");
                }
            });
        }
        else if (classification.equals("WICKET_KEEPER"))
        {
            ((TextView) view.findViewById(R.id.batting_power_value)).setText(player.batting_stars + "");
            view.findViewById(R.id.batting_power_value).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showSetLineupHelpPopup(v, "Stars as per sporting pitch and decent form");
                }
            });

            ((ImageView) view.findViewById(R.id.bowling_image)).setImageResource(R.drawable.glove_new);
            ((TextView) view.findViewById(R.id.bowling_power_value)).setText(player.wicket_keeping_stars + "");
            view.findViewById(R.id.bowling_power_value).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showSetLineupHelpPopup(v, "Stars as per sporting pitch and decent form");
                }
            });
        }
    }

    /**
     * Fitness levels 1 to 5 run from hopeless to good; any other value, e.g. 0 or 7, keeps the
     * superb_fitness default.
     */
    public int getNewFitnessDrawable(int val)
    {
        int drawable_id = R.drawable.superb_fitness;
        if (val == 1)
            drawable_id = R.drawable.hopeless_fitness;
        else if (val == 2)
            drawable_id = R.drawable.poor_fitness;
        else if (val == 3)
            drawable_id = R.drawable.unreliable_fitness;
        else if (val == 4)
            drawable_id = R.drawable.decent_fitness;
        else if (val == 5)
            drawable_id = R.drawable.good_fitness;

        return drawable_id;
    }

    /**
     * Levels 2 to 5 map to poor, unreliable, decent and good; every other value falls back to
     * superb_form.
     */
    public int getNewFormDrawable(int val)
    {
        int drawable_id = R.drawable.superb_form;
        if (val == 2)
            drawable_id = R.drawable.poor_form;
        else if (val == 3)
            drawable_id = R.drawable.unreliable_form;
        else if (val == 4)
            drawable_id = R.drawable.decent_form;
        else if (val == 5)
            drawable_id = R.drawable.good_form;

        return drawable_id;
    }


    /**
     * Opens a dialog with a pager over the whole players list, not only the tapped player. It
     * starts at the tapped player's index, and the arrow buttons move one page at a time.
     */
    public void showPlayerPopupSkills(final Player player)
    {
        View popup = getLayoutInflater().inflate(R.layout.match_set_order_player_details_popup, null, false);

        final ViewPager pager = (ViewPager) popup.findViewById(R.id.banner_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount()
            {
                return players.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object)
            {
                // instantiateItem returns the page view itself as its key, so identity comparison
                // is enough.
                return object == view;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position)
            {
                final Player player = players.get(position);
                // Inflated without attaching because the adapter adds the page to the container
                // itself just below, as PagerAdapter expects.
                final ViewGroup view_inflator = (ViewGroup) getLayoutInflater().inflate(R.layout.batting_order_player_card, container, false);

                view_inflator.findViewById(R.id.batting_order_player_card_player_name).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        gotoPlayer(player.id);
                    }
                });

                PlayerViewHelper.renderPlayerPopup(view_inflator, player);

                container.addView(view_inflator);

                return view_inflator;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object)
            {
                // Removes exactly the view that instantiateItem added and returned for this page.
                container.removeView((View) object);
            }
        });

        // The tapped player comes from the same list, so indexOf finds its page.
        pager.setCurrentItem(players.indexOf(player));

        popup.findViewById(R.id.previous_banner).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                pager.setCurrentItem(pager.getCurrentItem() - 1);
            }
        });

        popup.findViewById(R.id.next_banner).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });


        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        alert.setView(popup);
        android.app.AlertDialog alertDialog = alert.create();
        // Tapping outside closes the popup, which has no buttons of its own.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }
}
