/*
 * Plays a scripted final over of a cricket chase as an onboarding screen, and only the team,
 * country and batsman names and ids come from the server. After a retried API call succeeds,
 * render builds a fixed scoreboard and seven prepared events in initializeData, then fades in
 * intro messages one by one. After the user taps through, downloadLiveMatchEvents plays one event
 * at a time: processMatchEvent updates the innings, addCommentary shows a dotted lead-in and then
 * the commentary, and renderMainCommentary redraws the scorecard and picks the next step. Typed
 * guide messages pause the flow at the wicket and at the win, and the last Proceed tap opens
 * OnboardingManOfMatchActivity. All timing runs through Handler delays and view animation
 * listeners that chain into one another.
 */
package com.evrira;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.MatchViewHelper;
import com.evrira.models.Match;
import com.evrira.models.MatchBattingRecord;
import com.evrira.models.MatchBowlingRecord;
import com.evrira.models.MatchEvent;
import com.evrira.models.MatchInning;
import com.evrira.models.Player;
import com.evrira.views.Typewriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Match state lives in public fields that the posted runnables and listeners change in turn. Each
 * new Handler() binds to the looper of the thread that creates it, which is the UI thread here
 * because every one is created inside lifecycle, click, animation or Retrofit 1 callbacks.
 */
public class FakeMatchActivity extends BaseActivity {

    /**
     * Opened in onCreate and read only for the natasha_image_type key.
     */
    public SharedPreferences sharedPref;

    /**
     * Points to the same object as match.second_innings once initializeData runs, so ball updates
     * made through the match show up here.
     */
    MatchInning current_innings;

    /**
     * Points to match.first_innings after initializeData and supplies the target in
     * renderLivePage.
     */
    MatchInning previous_innings;

    public Match match = new Match();
    /**
     * Set to true in onResume and to false in onPause.
     */
    public Boolean is_running = true;
    // all the events for a match
    public ArrayList<MatchEvent> events = new ArrayList<>();
    /**
     * Bowler id used by the single bowling record and by every scripted event.
     */
    public int bowler_id = 3;

    /**
     * Index of the next event in events to play. After each play it also equals the number of
     * events played, so the current event sits at events_count - 1.
     */
    public int events_count = 0;

    /**
     * These defaults hold only until handleFakeMatchInitialEvents overwrites them from the server
     * response.
     */
    public int batsman_id_1 = 1;
    public int batsman_id_2 = 2;
    public int batsman_id_3 = 4;
    public String batsman_name_1 = "Rohan";
    public String batsman_name_2 = "Vikram";
    public String batsman_name_3 = "Nikhil";
    /**
     * Intro views in the order animateViews fades them in. The button must stay last because its
     * branch does not schedule the next index.
     */
    public List<View> before_match_info_msg_views = new ArrayList<View>();
    public String home_team_country_name = "";
    public String away_team_country_name = "";
    /**
     * One lead-in line per event, matched by index to events. An empty entry means that event gets
     * no dotted lead-in.
     */
    public ArrayList<String> pre_commentaries = new ArrayList<>();

    /**
     * Same list object as match.second_innings.batting_score_card, so processMatchEvent changes
     * the records the live scorecard draws.
     */
    public ArrayList<MatchBattingRecord> batting_records = new ArrayList<MatchBattingRecord>();
    /**
     * Drawable resource name, resolved with getIdentifier wherever the guide image is shown.
     */
    public String natasha_file_name = "";
    public int recent_events_count;
    /**
     * Assigned only just before the final victoryCelebration call, which hands it on to
     * animateOtherNatashaIntervention.
     */
    public MatchEvent last_event;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base activity's fields for layout and chrome are assigned ahead of super.onCreate.
        // Keep this order so they are already set when the base onCreate runs.
        inflator_layout_resource = R.layout.main_inflator_without_scrollview;
        show_top_menu = false;
        show_drawers = false;
        show_bottom_menu = false;
        super.onCreate(savedInstanceState);
        sharedPref = this.getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
        // getString falls back to "NON_BLONDE" when the preference key has never been written.
        natasha_file_name = ApplicationHelper.getNatashaFileName(sharedPref.getString("natasha_image_type", "NON_BLONDE"), "mail");
        // Reset here so each new instance of the activity gets a fresh set of retries.
        api_call_failure_count = 0;
        this.getFakeMatchData();
    }

    /**
     * Requests the initial data. On failure it calls itself again right away, with no delay, up to
     * three retries. Success hands the JSON to handleFakeMatchInitialEvents.
     */
    public void getFakeMatchData(){
        application.getApiService().fakeMatchActivity(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                // Clears any restart request left by an earlier failed run, so onResume does not
                // restart an activity that has loaded.
                reload_on_activity_resume = false;
                handleFakeMatchInitialEvents(jsonObject);
            }

            @Override
            public void failure(RetrofitError error) {
                api_call_failure_count++;
                // Failures 1, 2 and 3 each retry, which makes four requests in total. The fourth
                // failure reaches the else branch and gives up.
                if(api_call_failure_count <= 3) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, retrying...", Toast.LENGTH_LONG).show();
                    getFakeMatchData();
                } else {
                    // Makes the next onResume restart the whole activity, which acts as a manual
                    // retry once the user comes back.
                    reload_on_activity_resume = true;
                    Toast.makeText(getApplicationContext(), "Something went wrong, please check your internet connection!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Reads the server's names and ids into the fields and then builds the screen. If status is
     * not SUCCESS, nothing is rendered.
     */
    public void handleFakeMatchInitialEvents(JsonObject obj) {
        // Runs for every response, before the status check.
        processServerResponse(obj, true, null);
        // Every key read below must be present. Gson's JsonObject.get returns null for a missing
        // member, so the getAs call after it would throw.
        if(obj.get("status").getAsString().equals("SUCCESS")) {
            batsman_name_1 = obj.get("batsman_name_1").getAsString();
            batsman_name_2 = obj.get("batsman_name_2").getAsString();
            batsman_name_3 = obj.get("batsman_name_3").getAsString();
            batsman_id_1 = obj.get("batsman_id_1").getAsInt();
            batsman_id_2 = obj.get("batsman_id_2").getAsInt();
            batsman_id_3 = obj.get("batsman_id_3").getAsInt();
            // Must be set before render, because initializeData copies home_team_name into the
            // innings and into the final commentary line.
            match.home_team_name = obj.get("team_name").getAsString();
            home_team_country_name = obj.get("home_team_country_name").getAsString();
            away_team_country_name = obj.get("away_team_country_name").getAsString();
            // Called only after every field above is filled, since initializeData builds the
            // batting records from these names and ids.
            render();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // finish followed by startActivity(getIntent()) recreates the screen with the same intent,
        // which reruns onCreate and the data request.
        if(reload_on_activity_resume) {
            reload_on_activity_resume = false;
            finish();
            startActivity(getIntent());
        }
        is_running = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        is_running = false;
    }

    /**
     * Builds the screen in a fixed order: inflate, set the guide image, build the data, draw the
     * header, show the content, then start the intro sequence.
     */
    public void render() {
        activity_layout = getActivityInflater(R.layout.fake_match_view);

        ImageView natasha_image = (ImageView) activity_layout.findViewById(R.id.natasha);
        // getIdentifier returns 0 when no drawable has that name.
        natasha_image.setImageResource(getResources().getIdentifier(natasha_file_name, "drawable", getPackageName()));

        View natasha_container = activity_layout.findViewById(R.id.natasha_message_container);
        // Kept hidden until the intro button is tapped.
        natasha_container.setVisibility(View.GONE);

        // Must run before renderHeader, which reads match.first_innings and match.second_innings
        // that initializeData creates.
        this.initializeData();
        this.renderHeader();
        this.showContentLayout();

        this.renderBeforeMatchInfo();
    }

    /**
     * Fills the intro texts, starts the staggered fade-in, and wires the button that moves on to
     * the live scorecard and the first guide messages.
     */
    public void renderBeforeMatchInfo() {

        activity_layout.findViewById(R.id.match_status_wrap).setVisibility(View.GONE);
        activity_layout.findViewById(R.id.natasha_message_container).setVisibility(View.GONE);

        // These numbers are written to match initializeData: 178 runs in the first innings means a
        // target of 178 + 1 = 179, and 164 after 114 of 120 balls leaves 15 runs needed from the
        // last 6 balls.
        SpannableString target = new SpannableString("target of 179");
        SpannableString needed = new SpannableString("15 runs in the last over");
        SpannableString star = new SpannableString("star player " + batsman_name_1);
        // Each span covers the whole highlighted phrase, from 0 to its length, so TextUtils.concat
        // keeps the colour only on those pieces.
        target.setSpan(new ForegroundColorSpan(Color.parseColor("#ffc926")), 0, target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        needed.setSpan(new ForegroundColorSpan(Color.parseColor("#ffc926")), 0, needed.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        star.setSpan(new ForegroundColorSpan(Color.parseColor("#ffc926")), 0, star.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        ((TextView) activity_layout.findViewById(R.id.before_fake_match_info_msg_2)).setText(TextUtils.concat("We are chasing a steep ", target, " and need ", needed, " to win this."));
        ((TextView) activity_layout.findViewById(R.id.before_fake_match_info_msg_3)).setText(TextUtils.concat("We are 8 wickets down but our ", star, " is still there on the crease. This is going to be close!"));
        ((ImageView) activity_layout.findViewById(R.id.before_fake_match_info_natasha)).setImageResource(getResources().getIdentifier(natasha_file_name, "drawable", getPackageName()));

        // Arrays.asList returns a fixed-size list. Reassigning it replaces the empty default list.
        before_match_info_msg_views = Arrays.asList(
                activity_layout.findViewById(R.id.before_fake_match_info_natasha),
                activity_layout.findViewById(R.id.before_fake_match_info_msg_1),
                activity_layout.findViewById(R.id.before_fake_match_info_msg_2),
                activity_layout.findViewById(R.id.before_fake_match_info_msg_3),
                activity_layout.findViewById(R.id.before_fake_match_info_msg_4),
                activity_layout.findViewById(R.id.before_fake_match_info_button)
        );

        // The first fade begins 900 ms after rendering. Each later view then follows through
        // animateViews' own chain.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateViews(0);
            }
        }, 900);

        // Hides the intro, shows the live scorecard, and starts the timed guide sequence that
        // leads to the first ball.
        activity_layout.findViewById(R.id.before_fake_match_info_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity_layout.findViewById(R.id.before_fake_match_info_container).setVisibility(View.GONE);
                activity_layout.findViewById(R.id.before_fake_match_info_button_wrapper).setVisibility(View.GONE);
                activity_layout.findViewById(R.id.natasha_button).setVisibility(View.GONE);
                activity_layout.findViewById(R.id.natasha_message_container).setVisibility(View.VISIBLE);

                activity_layout.findViewById(R.id.match_tab_live_mini_scorecard_container).setVisibility(View.VISIBLE);

                // Draws the scorecard rows before the mini scorecard is faded in below.
                renderLivePage();
                renderLiveHeader();

                // Records that the intro popup has been passed.
                updateOnboardingStep("FAKE_MATCH_POPUP");
                // After 900 ms the batting mini scorecard fades from 0 to 1 over 1500 ms. One
                // second after that, the first guide message starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final View mini_scorecard = activity_layout.findViewById(R.id.min_batting_scorecard_match_tab_live);
                        mini_scorecard.setVisibility(View.INVISIBLE);
                        // The alpha is set to 0 first so that making the view visible at animation
                        // start does not flash it at full opacity.
                        mini_scorecard.setAlpha(0.0f);

                        mini_scorecard.animate()
                                .alpha(1.0f)
                                .setDuration(1500)
                                .setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {
                                        mini_scorecard.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                animateFirstNatashaIntervention(1);
                                            }
                                        }, 1000);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                });
                    }
                }, 900);
            }
        });
    }

    /**
     * Shows the two introductory guide messages in turn. Instance 1 explains the batsmen's stars,
     * and after its fade plus 9300 ms it calls itself with 2. Instance 2 explains the bowler and
     * then offers a Got it button that starts the first ball.
     */
    public void animateFirstNatashaIntervention(final int instance) {
        // Runs on every call, so this step is recorded for both instances.
        updateOnboardingStep("FAKE_MATCH_START_MATCH");

        // Any instance above 2 does nothing beyond the onboarding update above.
        if (instance <= 2) {
            final Typewriter natasha_message = (Typewriter) activity_layout.findViewById(R.id.natasha_message);
            if (instance == 1) {
                // A delay of 45 ms per character sets the typing speed. A tap sets it to 0 to
                // finish at once.
                natasha_message.setCharacterDelay(45);
                natasha_message.animateText("These are our batsmen at the crease. The stars indicate their Batting ability. The higher the stars the better are his chances of scoring more runs.");
            } else {
                natasha_message.setCharacterDelay(45);
                natasha_message.animateText("This is the opposition\u2019s bowler. If the bowler has more stars than the batsman, then he'll concede fewer runs & may even take a wicket!");

                activity_layout.findViewById(R.id.min_bowling_scorecard_match_tab_live).setVisibility(View.VISIBLE);

                // The batting card is dimmed to 0.1 so the bowler card just shown stands out. The
                // Got it handler below restores it to 1.
                activity_layout.findViewById(R.id.min_batting_scorecard_match_tab_live).setAlpha(0.1f);
                activity_layout.findViewById(R.id.min_batting_scorecard_match_tab_live_team_wrap).setAlpha(0.1f);
            }

            natasha_message.setVisibility(View.INVISIBLE);
            natasha_message.setAlpha(0.0f);

            // Lets the user skip the typing by tapping the message.
            natasha_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    natasha_message.setCharacterDelay(0);
                }
            });

            natasha_message.animate()
                    .alpha(1.0f)
                    .setDuration(1500)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            natasha_message.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The 9300 ms wait is fixed and does not depend on message length or
                            // on whether the user skipped the typing.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (instance == 1) {
                                        animateFirstNatashaIntervention(instance + 1);
                                    } else if (instance == 2) {
                                        // The button is shared with
                                        // animateOtherNatashaIntervention, so its text and
                                        // listener are reset on each use.
                                        activity_layout.findViewById(R.id.natasha_button).setVisibility(View.VISIBLE);
                                        ((Button) activity_layout.findViewById(R.id.natasha_button)).setText("Got it");
                                        activity_layout.findViewById(R.id.natasha_button).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Records the step when the user confirms, before
                                                // the first ball is played.
                                                updateOnboardingStep("FAKE_MATCH_PRESS_CONFERENCE");
                                                activity_layout.findViewById(R.id.natasha_button).setVisibility(View.GONE);
                                                activity_layout.findViewById(R.id.min_bowling_scorecard_match_tab_live).setVisibility(View.VISIBLE);

                                                activity_layout.findViewById(R.id.min_batting_scorecard_match_tab_live).setAlpha(1f);
                                                activity_layout.findViewById(R.id.min_batting_scorecard_match_tab_live_team_wrap).setAlpha(1f);

                                                natasha_message.setText("Let's see how our boys perform!");

                                                // Plays events[0] after 500 ms. From then on,
                                                // renderMainCommentary drives the later balls.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        downloadLiveMatchEvents();
                                                    }
                                                }, 500);
                                            }
                                        });
                                    }
                                }
                            }, 9300);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
        }
    }

    /**
     * Types message, fades it in, and once typing ends decides whether to show a Proceed button.
     * With an empty post_popup_message and forward false, no button appears and the flow must
     * continue through another timer. Otherwise Proceed shows post_popup_message, if there is one,
     * and after 500 ms either plays the next ball or opens the man-of-the-match screen.
     */
    public void animateOtherNatashaIntervention(final String message, final MatchEvent next_event, final String post_popup_message, final boolean forward_to_man_of_the_match) {
        final Typewriter natasha_message = (Typewriter) activity_layout.findViewById(R.id.natasha_message);
        natasha_message.setCharacterDelay(45);
        natasha_message.animateText(message);

        natasha_message.setVisibility(View.INVISIBLE);
        natasha_message.setAlpha(0.0f);

        natasha_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                natasha_message.setCharacterDelay(0);
            }
        });

        natasha_message.animate()
                .alpha(1.0f)
                .setDuration(1500)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        natasha_message.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The typing-end listener is attached only after the 1500 ms fade
                        // finishes, and it replaces any listener set by an earlier call.
                        natasha_message.setAnimationListener(new Typewriter.AnimationListener() {
                            @Override
                            public void onAnimationEnd() {
                                // Example: the victory message passes "" and false, so the button
                                // stays hidden. The wicket message passes a non-empty follow-up,
                                // so Proceed appears.
                                if(post_popup_message.equalsIgnoreCase("") && !forward_to_man_of_the_match) {
                                    activity_layout.findViewById(R.id.natasha_button).setVisibility(View.GONE);
                                } else {
                                    activity_layout.findViewById(R.id.natasha_button).setVisibility(View.VISIBLE);
                                    ((Button) activity_layout.findViewById(R.id.natasha_button)).setText("Proceed");
                                    activity_layout.findViewById(R.id.natasha_button).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            activity_layout.findViewById(R.id.natasha_button).setVisibility(View.GONE);
                                            // An empty follow-up leaves the typed message on
                                            // screen.
                                            if(!post_popup_message.equalsIgnoreCase(""))
                                                natasha_message.setText(post_popup_message);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // finish is called before startActivity, so Back
                                                    // from the next screen does not return here.
                                                    if (forward_to_man_of_the_match) {
                                                        updateOnboardingStep("CAPTAIN_INTRO_FULL_SCREEN");
                                                        finish();
                                                        startActivity(new Intent(getApplicationContext(),  OnboardingManOfMatchActivity.class));
                                                    } else {
                                                        // Resumes ball-by-ball play with the next event
                                                        // after a guide pause.
                                                        downloadLiveMatchEvents();
                                                    }
                                                }
                                            }, 500);

                                        }
                                    });
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
    }

    /**
     * Fades in before_match_info_msg_views from index on, one at a time: each view takes 1500 ms
     * and the next starts 900 ms after it ends. The button gets a StandUp animation instead and
     * ends the chain, because that branch never calls index + 1.
     */
    final void animateViews(final int index) {
        // An index past the end stops the recursion, which also covers an empty list.
        if (before_match_info_msg_views.size() > index) {
            final View view = before_match_info_msg_views.get(index);
            if(view.getId() == R.id.before_fake_match_info_button) {
                view.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.StandUp).duration(1200).playOn(view);
            } else {
                // The alpha is zeroed before the fade. Visibility is turned on only at animation
                // start, so the view never appears at full opacity first.
                view.setAlpha(0.0f);
                view.animate()
                        .alpha(1.0f)
                        .setDuration(1500)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                view.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        animateViews(index + 1);
                                    }
                                }, 900);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
            }
        }
    }

    /**
     * Builds the fixed match state: both innings, three batting records, one bowling record, and
     * the seven events with their lead-ins. It adds to batting_records and pre_commentaries, so it
     * expects them to be empty, as they are on a first render.
     */
    public void initializeData() {
        match.away_team_name = "Storm Riders XI";
        match.events = new ArrayList<>();
        match.first_innings = new MatchInning();
        // 178/6 in 120 balls, the full 20 overs, sets the target. 164/8 in 114 balls leaves 6
        // balls to score 15.
        match.first_innings.total_runs = 178;
        match.first_innings.total_wickets = 6;
        match.first_innings.total_balls = 120;


        // second innings
        match.second_innings = new MatchInning();
        // Copies home_team_name, so the server value must already be in match, as
        // handleFakeMatchInitialEvents ensures.
        match.second_innings.batting_team_name = match.home_team_name;
        match.second_innings.total_runs = 164;
        match.second_innings.total_wickets = 8;
        match.second_innings.total_balls = 114;
        // renderLivePage later overwrites this with batsman_id_1.
        match.second_innings.captain_id = 1;
        match.second_innings.started = true;
        match.second_innings.fall_of_wickets = new ArrayList<>();
        // The three records are added in order: the two batsmen at the crease, then the one still
        // waiting. processMatchEvent relies on the waiting batsman being at index 2.
        MatchBattingRecord striker_record = new MatchBattingRecord();
        striker_record.player_id = batsman_id_1;
        striker_record.currently_batting = true;
        striker_record.batting_position = 1;
        striker_record.player_name = batsman_name_1;
        striker_record.batting_style_name = "LHB";
        striker_record.runs_scored = 63;
        striker_record.balls_faced = 38;
        striker_record.fours = 4;
        striker_record.sixes = 2;
        striker_record.stars = 8;
        batting_records.add(striker_record);
        MatchBattingRecord on_strike_record = new MatchBattingRecord();
        on_strike_record.player_id = batsman_id_2;
        on_strike_record.currently_batting = true;
        on_strike_record.batting_position = 10;
        on_strike_record.player_name = batsman_name_2;
        on_strike_record.batting_style_name = "RHB";
        on_strike_record.runs_scored = 4;
        on_strike_record.balls_faced = 9;
        on_strike_record.fours = 0;
        on_strike_record.sixes = 0;
        on_strike_record.stars = 3;
        batting_records.add(on_strike_record);
        MatchBattingRecord yet_to_bat_record = new MatchBattingRecord();
        yet_to_bat_record.player_id = batsman_id_3;
        yet_to_bat_record.currently_batting = false;
        yet_to_bat_record.batting_position = 11;
        yet_to_bat_record.player_name = batsman_name_3;
        yet_to_bat_record.batting_style_name = "RHB";
        yet_to_bat_record.runs_scored = 0;
        yet_to_bat_record.balls_faced = 0;
        yet_to_bat_record.fours = 0;
        yet_to_bat_record.sixes = 0;
        yet_to_bat_record.stars = 4;
        batting_records.add(yet_to_bat_record);
        // Assigns the list itself rather than a copy, so changes made through batting_records
        // appear in the scorecard.
        match.second_innings.batting_score_card = batting_records;

        // bowling record
        MatchBowlingRecord currently_bowler_record = new MatchBowlingRecord();
        currently_bowler_record.player_id = bowler_id;
        currently_bowler_record.currently_bowling = true;
        currently_bowler_record.player_name = "Ashanka Malinga";
        currently_bowler_record.bowling_style_name = "RF";
        currently_bowler_record.runs_conceded = 21;
        currently_bowler_record.balls_bowled = 18;
        currently_bowler_record.wickets = 2;
        currently_bowler_record.wides = 0;
        match.second_innings.bowling_score_card = new ArrayList<>();
        match.second_innings.bowling_score_card.add(currently_bowler_record);

        // Aliases, not copies: handleBallEvent on match.second_innings updates what
        // current_innings reads.
        previous_innings = match.first_innings;
        current_innings = match.second_innings;

        // commentaries
        // match events
        ArrayList<String> commentaries = new ArrayList<>();
        commentaries.add("Smacked that! ball races to the long-off boundary.");
        commentaries.add("Sweetly timed...but can't beat the man at cover. only a single.");
        commentaries.add("Ohhh what a delivery! Batsman had no clue to that in-swinging yorker!");
        commentaries.add("Another yorker! gets the bat down just in time and runs though for a single.");
        commentaries.add("Quick short delivery...batsman pulls...the top-edge flies over the keeper for a Boundary!");
        commentaries.add("Moves across and swings it towards deep-midwicket...man underneath...he can't grab that...it flies over him for a SIX!! What a way to win!");
        commentaries.add(match.home_team_name + " wins by one wicket!!!");

        // HTML lead-ins, rendered with Html.fromHtml in addCommentary. Entry i names the batsman
        // facing event i, so entry 3 names the batsman who comes in after the wicket.
        pre_commentaries.add("<font color='#ff7f00'>A.Malinga</font> to <font color='#ff7f00'>" + striker_record.player_name + "</font>");
        pre_commentaries.add("<font color='#ff7f00'>A.Malinga</font> to <font color='#ff7f00'>" + striker_record.player_name + "</font>");
        pre_commentaries.add("<font color='#ff7f00'>A.Malinga</font> to <font color='#ff7f00'>" + on_strike_record.player_name + "</font>");
        pre_commentaries.add("<font color='#ff7f00'>A.Malinga</font> to <font color='#ff7f00'>" + batsman_name_3 + "</font>");
        pre_commentaries.add("<font color='#ff7f00'>A.Malinga</font> to <font color='#ff7f00'>" + striker_record.player_name + "</font>");
        pre_commentaries.add("<font color='#ff7f00'>A.Malinga</font> to <font color='#ff7f00'>" + striker_record.player_name + "</font>");
        // Empty, so the seventh, post_match event skips the dotted lead-in and shows its text at
        // once.
        pre_commentaries.add("");

        // test data
        events.add(new MatchEvent().setAttributes(1, "runs", 2, 19, 1, 4, batsman_id_1, bowler_id, commentaries.get(0), "not out", 168, 8));
        events.add(new MatchEvent().setAttributes(2, "runs", 2, 19, 2, 1, batsman_id_1, bowler_id, commentaries.get(1), "not out", 169, 8));
        // The third ball is the wicket. Its index 2 is what renderMainCommentary checks to pause
        // for the last-wicket message.
        events.add(new MatchEvent().setAttributes(3, "out", 2, 19, 3, 0, batsman_id_2, bowler_id, commentaries.get(2), on_strike_record.mode_of_dismissal, 169, 9));
        events.add(new MatchEvent().setAttributes(4, "runs", 2, 19, 4, 1, batsman_id_3, bowler_id, commentaries.get(3), "not out", 170, 9));
        events.add(new MatchEvent().setAttributes(5, "runs", 2, 19, 5, 4, batsman_id_1, bowler_id, commentaries.get(4), "not out", 174, 9));
        events.add(new MatchEvent().setAttributes(6, "runs", 2, 19, 6, 6, batsman_id_1, bowler_id, commentaries.get(5), "not out", 180, 9));
        // Its type is not runs or out, so processMatchEvent does not count it as a ball. Its index
        // 6 triggers the victory sequence.
        events.add(new MatchEvent().setAttributes(7, "post_match", 2, -1, -1, 0, batsman_id_1, bowler_id, commentaries.get(6), "not out", 180, 9));
    }

    /**
     * Draws the static header from the scripted innings before play begins. renderLiveHeader
     * redraws the home side from current_innings after each ball.
     */
    public void renderHeader() {
        ((TextView) activity_layout.findViewById(R.id.match_view_home_team_name)).setText(match.home_team_name);
        ((TextView) activity_layout.findViewById(R.id.match_view_away_team_name)).setText(match.away_team_name);

        ((TextView) activity_layout.findViewById(R.id.match_view_home_team_score)).setText(match.second_innings.total_runs + "/" + match.second_innings.total_wickets);
        ((TextView) activity_layout.findViewById(R.id.match_view_home_team_score)).setTextColor(Color.parseColor("#FF9934"));
        ((TextView) activity_layout.findViewById(R.id.match_view_home_team_overs)).setText(" (" + MatchViewHelper.oversFromBalls(match.second_innings.total_balls) + ")");

        ((TextView) activity_layout.findViewById(R.id.match_view_away_team_score)).setText(match.first_innings.total_runs + "/" + match.first_innings.total_wickets);
        ((TextView) activity_layout.findViewById(R.id.match_view_away_team_score)).setTextColor(Color.parseColor("#FF9934"));
        ((TextView) activity_layout.findViewById(R.id.match_view_away_team_overs)).setText(" (" + MatchViewHelper.oversFromBalls(match.first_innings.total_balls) + ")");

        // Failures in looking up or setting the flags are swallowed, so the rest of the header
        // still shows.
        try {
            int home_team_country_flag_id = getResources().getIdentifier(ApplicationHelper.getFlagNameFromCountryName(home_team_country_name), "drawable", getPackageName());
            ((ImageView) activity_layout.findViewById(R.id.home_team_flag_image)).setVisibility(View.VISIBLE);
            ((ImageView) activity_layout.findViewById(R.id.home_team_flag_image)).setImageResource(home_team_country_flag_id);

            int away_team_country_flag_id = getResources().getIdentifier(ApplicationHelper.getFlagNameFromCountryName(away_team_country_name), "drawable", getPackageName());
            ((ImageView) activity_layout.findViewById(R.id.away_team_flag_image)).setVisibility(View.VISIBLE);
            ((ImageView) activity_layout.findViewById(R.id.away_team_flag_image)).setImageResource(away_team_country_flag_id);
        } catch(Exception e) {
            // some exception in displaying country flags
        }

    }

    /**
     * Rebuilds the mini scorecard from the current innings: the runs-needed line, one row per
     * batsman at the crease, and one row per current bowler. It is called at the start of live
     * play and again after every ball.
     */
    public void renderLivePage() {
        activity_layout.findViewById(R.id.natasha_message_container).setVisibility(View.VISIBLE);
        LinearLayout match_tab_live_mini_scorecard_container =  (LinearLayout) activity_layout.findViewById(R.id.match_tab_live_mini_scorecard_container);

        ((TableLayout) activity_layout.findViewById(R.id.min_batting_scorecard_match_tab_live)).removeAllViews();
        ((TableLayout) activity_layout.findViewById(R.id.min_bowling_scorecard_match_tab_live)).removeAllViews();

        match.second_innings.captain_id = batsman_id_1;

        LayoutInflater layout_inflator = getLayoutInflater();

        ((TextView) activity_layout.findViewById(R.id.batting_scorecard_teamname)).setText(match.second_innings.batting_team_name);
        // Example: 178 + 1 - 164 = 15 > 0 with 120 - 114 = 6 balls left gives "15 runs needed in 6
        // balls". Once the chase reaches 179, the value is 0 or less and the line is blanked.
        if(previous_innings.total_runs + 1 - current_innings.total_runs > 0) {
            // 20 overs of 6 balls. The "last ball" wording applies only when exactly one ball
            // remains.
            int remaining_balls_count = 20 * 6 - current_innings.total_balls;
            String score_message = "";
            if(remaining_balls_count == 1) {
                score_message = "<font color='#ff7f00'>" + (previous_innings.total_runs + 1 - current_innings.total_runs) + "</font> runs needed off the last ball";
            } else {
                score_message = "<font color='#ff7f00'>" + (previous_innings.total_runs + 1 - current_innings.total_runs) + "</font> runs needed in " + remaining_balls_count + " balls";
            }
            ((TextView) activity_layout.findViewById(R.id.batting_scorecard_score)).setText(Html.fromHtml(score_message));
        } else {
            ((TextView) activity_layout.findViewById(R.id.batting_scorecard_score)).setText("");
        }

        final TableLayout batting_scorecard_match_tab_live = (TableLayout) match_tab_live_mini_scorecard_container.findViewById(R.id.min_batting_scorecard_match_tab_live);
        int counter = 0;
        // Only records with currently_batting set get a row, so the waiting batsman appears only
        // after processMatchEvent switches him in.
        for(final MatchBattingRecord row : match.second_innings.batting_score_card) {
            if(row.currently_batting) {
                final RelativeLayout batting_row = (RelativeLayout) layout_inflator.inflate(R.layout.fake_mini_batting_scorecard_row, batting_scorecard_match_tab_live, false);
                TextView mini_scorecard_batsman_name = (TextView) batting_row.findViewById(R.id.mini_scorecard_batsman_name);
                // The limit of 2 splits at the first space only. Example: "AB CD EF" shows as "A.
                // CD EF". A single-word name is shown as stored, not upper-cased.
                String[] name_parts = row.player_name.toUpperCase().split(" ", 2);
                if(name_parts.length == 2) {
                    mini_scorecard_batsman_name.setText(name_parts[0].charAt(0) + ". " + name_parts[1]);
                } else {
                    mini_scorecard_batsman_name.setText(row.player_name);
                }

                ((TextView) batting_row.findViewById(R.id.mini_scorecard_batsman_runs)).setText(row.runs_scored + " (" + row.balls_faced + ")");

                int img_id = R.drawable.stars_one_line;
                int n = row.stars;
                String density = ApplicationHelper.getDensityName(this);
                // On mdpi and hdpi screens a rating above 8 is shown as 7 stars. A rating of
                // exactly 8 is left as it is.
                if (density.equals("mdpi") || density.equals("hdpi")) {
                    if (n > 8)
                        n = 7;
                }
                ImageView performance = (ImageView) batting_row.findViewById(R.id.batting_performance_big_star);
                // 20 is passed as a fixed argument and n as the star count.
                performance.setImageBitmap(ApplicationHelper.createStarImage(this, img_id, 20, n));

                batting_scorecard_match_tab_live.addView(batting_row);
                counter++;
            }
        }

        final TableLayout bowling_scorecard_match_tab_live = (TableLayout) match_tab_live_mini_scorecard_container.findViewById(R.id.min_bowling_scorecard_match_tab_live);
        counter = 0;
        // Same row-building as for batsmen, over the bowling records with currently_bowling set.
        for(final MatchBowlingRecord row : match.second_innings.bowling_score_card) {
            if(row.currently_bowling) {
                final RelativeLayout bowling_row = (RelativeLayout) layout_inflator.inflate(R.layout.fake_mini_bowling_scorecard_row, bowling_scorecard_match_tab_live, false);

                String[] name_parts = row.player_name.toUpperCase().split(" ", 2);
                if(name_parts.length == 2) {
                    ((TextView) bowling_row.findViewById(R.id.mini_scorecard_bowler_name)).setText(name_parts[0].charAt(0) + ". " + name_parts[1]);
                } else {
                    ((TextView) bowling_row.findViewById(R.id.mini_scorecard_bowler_name)).setText(row.player_name);
                }

                ((TextView) bowling_row.findViewById(R.id.mini_scorecard_bowler_record_overs)).setText(row.runs_conceded + "/" + row.wickets + " (" + MatchViewHelper.oversFromBalls(row.balls_bowled) + ")");

                int img_id = R.drawable.stars_one_line;
                // The bowler's star count is fixed at 7 rather than read from the record.
                int n = 7;

                String density = ApplicationHelper.getDensityName(this);
                if(density.equals("mdpi") || density.equals("hdpi")) {
                    if(n > 8)
                        n=7;
                }

                ImageView performance = (ImageView)bowling_row.findViewById(R.id.bowling_performance_big_star);
                performance.setImageBitmap(ApplicationHelper.createStarImage(this, img_id, 20, n));

                bowling_scorecard_match_tab_live.addView(bowling_row);
                counter++;
            }
        }

    }

    /**
     * Inflates one commentary block for the event just played and puts it at the top of the feed.
     * If the event has a lead-in line, dots count down for 2500 ms before the main text appears;
     * otherwise the text appears at once. Must be called after events_count has been advanced for
     * this event.
     */
    public void addCommentary(MatchEvent event) {
        LinearLayout new_commentary_container = (LinearLayout) activity_layout.findViewById(R.id.match_live_commentary_container);
        final View commentary_block_view = getLayoutInflater().inflate(R.layout.fake_match_commentary_item, new_commentary_container, false);

        TextView pre_commentary_view = (TextView) commentary_block_view.findViewById(R.id.pre_commentary);
        TextView pre_commentary_loading_view = (TextView) commentary_block_view.findViewById(R.id.pre_commentary_loading);
        TextView over_ball_view = (TextView) commentary_block_view.findViewById(R.id.over_ball);

        // downloadLiveMatchEvents has already post-incremented events_count, so the event just
        // taken sits at events_count - 1. The same index picks the lead-in and is passed on as the
        // instance.
        int commentary_index = events_count -1;
        final String pre_commentary = pre_commentaries.get(commentary_index);
        // -1 in either field marks an event with no over.ball position, and the label is hidden
        // for it.
        if(event.over != -1 && event.ball != -1) {
            over_ball_view.setText(event.over + "." + event.ball);
        } else {
            over_ball_view.setVisibility(View.GONE);
        }

        if (!pre_commentary.equals("")) {
            pre_commentary_view.setText(Html.fromHtml(pre_commentary));
            pre_commentary_view.setVisibility(View.VISIBLE);
            pre_commentary_loading_view.setVisibility(View.VISIBLE);
            renderMainCommentary(pre_commentary_loading_view, 2500, event, commentary_block_view, commentary_index);
        } else {
            renderMainCommentary(event, commentary_block_view, commentary_index);
        }

        // Index 0 puts the newest ball at the top of the feed.
        new_commentary_container.addView(commentary_block_view, 0);
    }

    // handle prefix commentary
    public void renderMainCommentary(final TextView pre_commentary_loading_view, final int remaining_time, final MatchEvent event, final View view, final int instance) {
        // Counts remaining_time down in 500 ms steps and renders the main commentary at 0. The
        // starting value must be a multiple of 500, or the count skips past 0 and never reaches
        // this branch.
        if (remaining_time == 0) {
            renderMainCommentary(event, view, instance);
        } else {
            // Example from 2500: 6 - 5 = 1 dot, then 2, 3, then 4 - 3 = 1, then 5 - 3 = 2, and at
            // 0 the commentary appears. The dots cycle 1, 2, 3, 1, 2.
            int number_of_dots = 6 - remaining_time / 500;
            if (number_of_dots > 3) {
                number_of_dots -= 3;
            }

            String text = "";
            for (int i = 0; i < number_of_dots; i++) {
                text += getString(R.string.bullet_point);
            }
            pre_commentary_loading_view.setText(text);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    renderMainCommentary(pre_commentary_loading_view, remaining_time - 500, event, view, instance);
                }
            }, 500);
        }
    }

    /**
     * Shows the result badge and commentary for one event, redraws the scorecard and header, and
     * chooses what follows. Instance is the event's index: 2, the wicket, pauses for a guide
     * message; 6, the post_match event, starts the celebration; any other index schedules the next
     * ball after 6000 ms while events_count is 6 or less.
     */
    public void renderMainCommentary(MatchEvent last_event, final View view, final int instance) {
        view.findViewById(R.id.pre_commentary).setVisibility(View.GONE);
        view.findViewById(R.id.pre_commentary_loading).setVisibility(View.GONE);

        String special_event = "";
        TextView ball_info = ((TextView) view.findViewById(R.id.ball_info));

        if (last_event.event_type == "post_match") {
            ball_info.setVisibility(View.GONE);
        } else {
            // Runs are checked before the out type, so the badge reflects the run value first and
            // shows OUT only when the runs are neither 4 nor 6.
            if (last_event.runs == 4) {
                ball_info.setText("FOUR");
                ball_info.setVisibility(View.VISIBLE);
                ball_info.setTextColor(Color.parseColor("#4bb85a"));
                special_event = "FOUR";
            } else if (last_event.runs == 6) {
                ball_info.setText("SIX");
                ball_info.setVisibility(View.VISIBLE);
                ball_info.setTextColor(Color.parseColor("#4bb85a"));
                special_event = "SIX";
            }
            else if (last_event.event_type.equals("out")){
                ball_info.setText("OUT");
                ball_info.setVisibility(View.VISIBLE);
                ball_info.setTextColor(Color.parseColor("#ff4d4d"));
                special_event = "OUT";
            } else {
                // Plain balls show the run count with the label's default colour.
                ball_info.setText("" + last_event.runs);
                ball_info.setVisibility(View.VISIBLE);
            }
        }
        ((TextView) view.findViewById(R.id.commentary)).setText(Html.fromHtml(last_event.getCommentaryText()));

        // The commentary is hidden for the 1200 ms the badge zoom takes, then shown.
        YoYo.with(Techniques.ZoomIn).duration(1200).playOn(ball_info);

        view.findViewById(R.id.commentary).setVisibility(View.INVISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.findViewById(R.id.commentary).setVisibility(View.VISIBLE);
            }
        }, 1200);

        // Redraws after the event has already been applied by processMatchEvent, so the scorecard
        // shows the new totals and batsmen.
        renderLivePage();
        renderLiveHeader();

        //Badge can be zoomed-in from here
        if (!special_event.equals("")) {
            // Runs only for FOUR, SIX or OUT, which is why showSpecialEventAnimation needs no
            // fallback image.
            showSpecialEventAnimation(special_event);
        }

        // After the wicket, waits 3000 ms and then shows the last-wicket message. Its Proceed
        // button resumes play with downloadLiveMatchEvents, which replaces the 6000 ms timer used
        // for the other balls.
        if(instance == 2) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateOnboardingStep("FAKE_MATCH_PRESS_CONFERENCE_Q_ONE");
                    animateOtherNatashaIntervention("Ohhh! we are down to our last wicket. We need a batsman with " +
                            "more stars to face this bowler, lets hope " + Player.getLastName(batsman_name_1) + " gets" +
                            " the strike..", last_event, "Let's keep our fingers crossed.", false);
                }
            }, 3000);
        } else if(instance == 6) {
            this.last_event = last_event;
            victoryCelebration();
        } else  if(events_count <= 6) {
            createLiveMatchEventsDownloadJob();
        } else {
            victoryCelebration();
        }
    }

    /**
     * Zooms the matching overlay image in over 1000 ms, holds it for 750 ms, then zooms it out
     * over 1500 ms.
     */
    public void showSpecialEventAnimation(String event) {
        if(event.equals("FOUR")) {
            ((ImageView) activity_layout.findViewById(R.id.animate_image)).setImageResource(R.drawable.animation_four);
        } else if(event.equals("SIX")) {
            ((ImageView) activity_layout.findViewById(R.id.animate_image)).setImageResource(R.drawable.animation_six);
        } else if(event.equals("OUT")) {
            ((ImageView) activity_layout.findViewById(R.id.animate_image)).setImageResource(R.drawable.animation_wicket);
        }
        // Made visible before YoYo starts, so the zoom-in is shown.
        activity_layout.findViewById(R.id.animate_image).setVisibility(View.VISIBLE);
        YoYo.with(Techniques.ZoomIn).duration(1000).onEnd(new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The ZoomOut end callback is empty.
                        YoYo.with(com.daimajia.androidanimations.library.Techniques.ZoomOut).duration(1500).onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {

                            }
                        }).playOn(findViewById(R.id.animate_image));
                    }
                }, 750);
            }
        }).playOn(findViewById(R.id.animate_image));
    }

    /**
     * Redraws the home score from current_innings after each ball and briefly dims it to 0.5
     * before fading back to 1 over 1000 ms, so the change catches the eye.
     */
    public void renderLiveHeader() {
        ((TextView) activity_layout.findViewById(R.id.match_view_home_team_score)).setText(current_innings.total_runs + "/" + current_innings.total_wickets);
        ((TextView) activity_layout.findViewById(R.id.match_view_home_team_score)).setTextColor(Color.parseColor("#FF9934"));
        ((TextView) activity_layout.findViewById(R.id.match_view_home_team_overs)).setText(" (" + MatchViewHelper.oversFromBalls(current_innings.total_balls) + ")");

        activity_layout.findViewById(R.id.match_view_home_team_score).setAlpha(0.5f);
        activity_layout.findViewById(R.id.match_view_home_team_score).animate().alpha(1.0f).setDuration(1000);

        // initializeData sets started to true, so the away side is always redrawn here from
        // previous_innings.
        if (match.second_innings.started == true) {
            ((TextView) activity_layout.findViewById(R.id.match_view_away_team_score)).setText(previous_innings.total_runs + "/" + previous_innings.total_wickets);
            ((TextView) activity_layout.findViewById(R.id.match_view_away_team_score)).setTextColor(Color.parseColor("#FF9934"));
            ((TextView) activity_layout.findViewById(R.id.match_view_away_team_overs)).setText(" (" + MatchViewHelper.oversFromBalls(previous_innings.total_balls) + ")");

        }
    }

    /**
     * Sets the 6000 ms gap between ordinary balls. It is called only from renderMainCommentary.
     */
    public void createLiveMatchEventsDownloadJob() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                downloadLiveMatchEvents();
            }
        }, 6000);
    }

    /**
     * Plays the next scripted event. Each call moves events_count forward by one, so the callers
     * together must not call it more than seven times, the size of events.
     */
    public void downloadLiveMatchEvents() {
        // The post-increment reads events[events_count] and then advances the counter.
        // addCommentary relies on this to use events_count - 1.
        MatchEvent m_event = events.get(events_count++);
        match.events.add(m_event);
        processMatchEvent(m_event);
        addCommentary(m_event);
    }

    /**
     * Applies one event to the innings it belongs to. Only runs and out events count as balls, and
     * an out event also brings in the waiting batsman.
     */
    public void processMatchEvent(MatchEvent event) {
        MatchInning own_innings;
        // Any inning other than 1 or 2 is ignored entirely.
        if(event.inning == 1) {
            own_innings = match.first_innings;
        } else if(event.inning == 2) {
            own_innings = match.second_innings;
        } else {
            return;
        }
        String event_type = event.event_type;
        if(event_type.equals("runs") || event_type.equals("out")) {
            own_innings.handleBallEvent(event);
        }
        if(event_type.equals("out")) {
            // Index 2 is the third record added in initializeData, the batsman who was waiting.
            batting_records.get(2).setAsPlaying();
        }
    }

    /**
     * Starts the win sequence: a victory message with no button, five particle emitters, and a
     * sound. After 7200 ms, just after the 6300 ms emission ends, it shows the closing message
     * whose Proceed button opens the man-of-the-match screen.
     */
    void victoryCelebration() {
        String message = "What a stunning victory! " + batsman_name_1 + ", you beauty!";
        // An empty follow-up and false mean no button appears. The flow continues only through the
        // 7200 ms timer below.
        animateOtherNatashaIntervention(message, last_event, "", false);



        // celebration particle emitters
        com.plattysoft.leonids.ParticleSystem emiter =
                new com.plattysoft.leonids.ParticleSystem(this, 270, R.drawable.victory_celebration_material_1, 6300);
        // Leonids arguments: up to 270 particles, each living 6300 ms, speed 0 to 0.45, emitted
        // between 0 and 45 degrees. A small acceleration at 90 degrees pulls them down the screen.
        // The emitter releases 8 particles per second for 6300 ms.
        emiter.setSpeedModuleAndAngleRange(0f, 0.45f,0,45)
                .setRotationSpeed(144f)
                .setAcceleration((float)0.00007, 90)
                .emit(findViewById(R.id.victory_celebration_emiter_1), 8, 6300);

        com.plattysoft.leonids.ParticleSystem emiter_2 =
                new com.plattysoft.leonids.ParticleSystem(this, 270, R.drawable.victory_celebration_material_2, 6300);
        emiter_2.setSpeedModuleAndAngleRange(0f, 0.45f,0,45)
                .setRotationSpeed(144f)
                .setAcceleration((float)0.00007, 90)
                .emit(findViewById(R.id.victory_celebration_emiter_2), 8, 6300);

        com.plattysoft.leonids.ParticleSystem emiter_3 =
                new com.plattysoft.leonids.ParticleSystem(this, 270, R.drawable.victory_celebration_material_5, 6300);
        // This emitter spreads over 0 to 180 degrees at half the rate, 4 per second.
        emiter_3.setSpeedModuleAndAngleRange(0f, 0.45f,0,180)
                .setRotationSpeed(144f)
                .setAcceleration((float)0.00007, 90)
                .emit(findViewById(R.id.victory_celebration_emiter_3), 4, 6300);

        com.plattysoft.leonids.ParticleSystem emiter_4 =
                new com.plattysoft.leonids.ParticleSystem(this, 270, R.drawable.victory_celebration_material_3, 6300);
        // The last two emitters use 90 to 180 degrees.
        emiter_4.setSpeedModuleAndAngleRange(0f, 0.45f,90,180)
                .setRotationSpeed(144f)
                .setAcceleration((float)0.00007, 90)
                .emit(findViewById(R.id.victory_celebration_emiter_4), 8, 6300);

        com.plattysoft.leonids.ParticleSystem emiter_5 =
                new com.plattysoft.leonids.ParticleSystem(this, 270, R.drawable.victory_celebration_material_4, 6300);
        emiter_5.setSpeedModuleAndAngleRange(0f, 0.45f,90,180)
                .setRotationSpeed(144f)
                .setAcceleration((float)0.00007, 90)
                .emit(findViewById(R.id.victory_celebration_emiter_5), 8, 6300);
        // Starts the sound alongside the particles.
        playMatchWonSound();




        // 7200 ms leaves time for the 6300 ms particle burst and the first message before the
        // closing message replaces it.
        new Handler().postDelayed(new Runnable() {
                                      @Override
                                      public void run() {
                                          updateOnboardingStep("FAKE_MATCH_PRESS_CONFERENCE_Q_TWO");
                                          String message2 = "Superb! What a shot that was!\nSee the difference? More stars for our batsman usually lead to more runs.";
                                          // Passing true makes Proceed finish this screen and open
                                          // OnboardingManOfMatchActivity.
                                          animateOtherNatashaIntervention(message2, last_event, "", true);

                                      }
                                  }

            , 7200);

    }

    /**
     * Plays the win sound once and releases the player when it finishes.
     */
    public void playMatchWonSound(){
        MediaPlayer mPlayer2;
        mPlayer2 = MediaPlayer.create(this,R.raw.century);

        // MediaPlayer.create returns null when the player cannot be created, and then the sound is
        // skipped.
        if(mPlayer2 != null){
            mPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releases the player, which nothing else keeps a reference to.
                    mp.release();
                }
            });
            mPlayer2.start();
        }
    }

}
