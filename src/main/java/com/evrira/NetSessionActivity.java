/*
 * Runs a scripted net-practice tutorial. After the batting and bowling squads arrive from the
 * server, it walks the user through a fixed series of steps held in net_session_step, alternating
 * full-screen popups laid over the window's decor view with timed replay of pre-built match
 * events. renderFullScreenNextStep is the step machine: a popup's close button or a
 * player-selection card calls it, and it sets the next step, reports it through
 * updateOnboardingStep and renders the next popup or event batch. Event batches are replayed by
 * delayed Handler posts that update the battle view, the ball-by-ball row and the commentary list,
 * then advance the step. Shake animations on proceed buttons run as self-rescheduling chains,
 * stopped through a shared flag and a generation counter.
 */
package com.evrira;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.MatchViewHelper;
import com.evrira.models.MatchEvent;
import com.evrira.models.Player;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Members used here but not declared in this class, such as application, activity_layout, the menu
 * flags, processServerResponse, updateOnboardingStep and gotoFillerBeforeNetSession, are inherited
 * from BaseActivity.
 */
public class NetSessionActivity extends BaseActivity {

    /**
     * The single overlay attached to the window's decor view, or null when none is attached. The
     * render methods reuse it when it is non-null and attach a new one only when they inflated it,
     * so dismissFullScreenPopup must null it after removing it, or the next popup would never be
     * attached again.
     */
    public RelativeLayout full_screen_popup = null;
    /**
     * Name of the current tutorial step, empty until the server data arrives.
     * renderFullScreenNextStep switches on it, and several render methods compare against it to
     * choose labels, backgrounds or which event batch to play. Step strings must therefore match
     * exactly, including the spelling FINAL_CUSTOMARY_MESAAGE.
     */
    public String net_session_step = "";
    /**
     * Scripted balls, appended in three batches: initializeData adds ids 1 to 3 at indexes 0 to 2,
     * initializeData1 adds ids 4 to 6 at indexes 3 to 5, and initializeData2 adds ids 7 and 8 at
     * indexes 6 and 7. renderEvents replays by index, so the batches must be appended in this
     * order and each only once.
     */
    public ArrayList<MatchEvent> events = new ArrayList<MatchEvent>();
    /**
     * Ids of the players renderBattleView should show. -1 means no player and leaves that side of
     * the battle view blank. Event replay and the selection cards overwrite them.
     */
    public int next_batsman_id = -1;
    public int next_bowler_id = -1;
    /**
     * Shared stop flag for every shake chain of both kinds. Setting it true ends all running
     * chains at their next tick.
     */
    public boolean stop_button_shake = false;
    /**
     * Bumped each time a popup starts a new shake chain. A chain captures the value when it is
     * scheduled and stops once the value differs, so chains from an earlier popup end even after
     * stop_button_shake is reset to false.
     */
    private int shake_generation = 0;
    /**
     * MediaPlayers keyed by the KEY_SOUND_FILE_ constants. A key maps to null when its file is
     * missing, and playSound treats null and absent keys alike as silence. The players are
     * released in onDestroy.
     */
    public SparseArray<MediaPlayer> sound_files = new SparseArray<MediaPlayer>();
    /**
     * Keys into sound_files. initializeSoundFiles maps each sound_types name to one of these, and
     * showSpecialEventAnimation plays sounds by key.
     */
    public static final int KEY_SOUND_FILE_FOUR = 1;
    public static final int KEY_SOUND_FILE_SIX = 2;
    public static final int KEY_SOUND_FILE_HOME_WICKET = 5;
    /**
     * Base names of the .mp3 files looked up in the app's external files directory, with one load
     * attempt per entry.
     */
    public List<String> sound_types = Arrays.asList("four", "six", "home_wicket");
    /**
     * Written when an event batch finishes: current_bowler_id after EVENTS_2, and
     * current_batsmen_id after EVENTS_1 and EVENTS_3. Each copies the matching next_ id as it
     * stands at that moment.
     */
    public int current_bowler_id;
    public int current_batsmen_id;
    /**
     * Squads parsed from the server response. The tutorial indexes them directly and reads entries
     * 0, 1 and 2 of both lists, so each list needs at least three players.
     */
    public List<Player> batting_players;
    public List<Player> bowling_players;
    /**
     * Resolved from next_batsman_id and next_bowler_id on each renderBattleView call. The popup
     * messages that quote the batsman's last name read current_batsman and need it to be non-null
     * at that point.
     */
    Player current_batsman = null;
    Player current_bowler = null;

    /**
     * Nine star views. A renderer makes the first N of them visible, so any star or skill value
     * used as N must be at most 9, or get(i) throws IndexOutOfBoundsException. The other four
     * lists follow the same rule.
     */
    List<Integer> batsman_small_stars_views = Arrays.asList(R.id.net_session_batsman_small_1,
            R.id.net_session_batsman_small_2, R.id.net_session_batsman_small_3,
            R.id.net_session_batsman_small_4, R.id.net_session_batsman_small_5,
            R.id.net_session_batsman_small_6, R.id.net_session_batsman_small_7,
            R.id.net_session_batsman_small_8, R.id.net_session_batsman_small_9);
    /**
     * Second small batting row. It is filled from the spin skill value, while the first row is
     * filled from the seam value.
     */
    List<Integer> batsman_small_stars_views_spin = Arrays.asList(R.id.net_session_batsman_small_1_2,
            R.id.net_session_batsman_small_2_2, R.id.net_session_batsman_small_3_2,
            R.id.net_session_batsman_small_4_2, R.id.net_session_batsman_small_5_2,
            R.id.net_session_batsman_small_6_2, R.id.net_session_batsman_small_7_2,
            R.id.net_session_batsman_small_8_2, R.id.net_session_batsman_small_9_2);
    /**
     * Small bowler row in the battle view, filled from bowling_stars.
     */
    List<Integer> bowler_small_stars_views = Arrays.asList(R.id.net_session_bowler_small_1,
            R.id.net_session_bowler_small_2, R.id.net_session_bowler_small_3,
            R.id.net_session_bowler_small_4, R.id.net_session_bowler_small_5,
            R.id.net_session_bowler_small_6, R.id.net_session_bowler_small_7,
            R.id.net_session_bowler_small_8, R.id.net_session_bowler_small_9);
    /**
     * Large star views inside the player-card popup. They show the seam batting value on a batting
     * card and bowling_stars on a bowling card.
     */
    List<Integer> big_stars_views = Arrays.asList(R.id.net_session_player_big_1,
            R.id.net_session_player_big_2, R.id.net_session_player_big_3,
            R.id.net_session_player_big_4, R.id.net_session_player_big_5,
            R.id.net_session_player_big_6, R.id.net_session_player_big_7,
            R.id.net_session_player_big_8, R.id.net_session_player_big_9);
    /**
     * Large spin row, filled only on batting cards.
     */
    List<Integer> big_stars_views_spin = Arrays.asList(R.id.net_session_player_big_1_2,
            R.id.net_session_player_big_2_2, R.id.net_session_player_big_3_2,
            R.id.net_session_player_big_4_2, R.id.net_session_player_big_5_2,
            R.id.net_session_player_big_6_2, R.id.net_session_player_big_7_2,
            R.id.net_session_player_big_8_2, R.id.net_session_player_big_9_2);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both menu flags are assigned before super.onCreate is called, so they already hold these
        // values while the base class creates the screen.
        show_bottom_menu = false;
        show_top_menu = false;
        super.onCreate(savedInstanceState);
        activity_layout = getActivityInflater(R.layout.net_session_page);
        showContentLayout();
        // Requests the net-session data with argument 1. On failure only a toast is shown, and the
        // screen is left without a tutorial.
        application.getApiService().getNetSessionData(1, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                // The response goes to processServerResponse before the status check, so that
                // method sees failures as well as successes.
                processServerResponse(jsonObject, true, null);
                // The response needs a string status field. Any value other than SUCCESS leaves
                // the step empty and shows nothing further.
                if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
                    // TypeToken carries the generic List<Player> type, so Gson builds Player
                    // objects rather than plain maps.
                    batting_players = new Gson().fromJson(jsonObject.get("batting_players"), new TypeToken<List<Player>>() {
                    }.getType());
                    bowling_players = new Gson().fromJson(jsonObject.get("bowling_players"), new TypeToken<List<Player>>() {
                    }.getType());
                    // The order matters. initializeData reads the squads and sets next_batsman_id
                    // and next_bowler_id, which renderBattleView then resolves. The step must
                    // already be INTRODUCTION at that call so the ball-by-ball row is hidden.
                    initializeData();
                    net_session_step = "INTRODUCTION";
                    renderBattleView();
                    initializeSoundFiles();
                    updateOnboardingStep("NET_SESSION_" + net_session_step);
                    // The intro popup appears 2 seconds after the data loads. Its close button
                    // makes the first call into renderFullScreenNextStep.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            renderFullScreenPopup("Our boys are working hard in the " +
                                    "nets to impress you, lets have a look. I'll introduce " +
                                    "you to the basics of the game during this Net session.");
                        }
                    }, 2000);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds the first batch: three balls by batting_players[0] against bowling_players[0], two
     * dot balls and then a bowled dismissal. The #batsman token in the texts is replaced with the
     * batsman's last name by processMatchEvent during replay.
     */
    public void initializeData() {
        ArrayList<String> commentaries = new ArrayList<String>();
        commentaries.add("Good length delivery...#batsman gets an inside edge, nearly plays on!");
        commentaries.add("Ahh Good delivery, change of pace... #batsman didn't pick the slower ball.\n");
        commentaries.add("Bowled him! a touch of swing and #batsman was beaten all ends up!");
        // The first renderBattleView and the first batch show these two players, so both lists
        // must be non-empty.
        next_batsman_id = batting_players.get(0).id;
        next_bowler_id = bowling_players.get(0).id;
        events.add(createMatchEvent(1, "runs", 0, 1, 0, batting_players.get(0).id, bowling_players.get(0).id, commentaries.get(0), "not out"));
        events.add(createMatchEvent(2, "runs", 0, 2, 0, batting_players.get(0).id, bowling_players.get(0).id, commentaries.get(1), "not out"));
        events.add(createMatchEvent(3, "out", 0, 3, 0, batting_players.get(0).id, bowling_players.get(0).id, commentaries.get(2), "bowled"));
    }

    /**
     * Copies each argument into a new event; over_ball and the derived string fields keep whatever
     * MatchEvent starts them with. For example, createMatchEvent(5, "runs", 0, 5, 4, ...) is the
     * fifth ball of over 0 scoring four, which processMatchEvent later turns into a FOUR.
     */
    public MatchEvent createMatchEvent(int id, String event_type, int over, int ball, int runs, int batsman_id, int bowler_id, String commentary, String mode_of_dismissal) {
        MatchEvent matchEvent = new MatchEvent();
        matchEvent.id = id;
        matchEvent.event_type = event_type;
        matchEvent.over = over;
        matchEvent.ball = ball;
        matchEvent.runs = runs;
        matchEvent.batsman_id = batsman_id;
        matchEvent.bowler_id = bowler_id;
        matchEvent.commentary = commentary;
        matchEvent.mode_of_dismissal = mode_of_dismissal;
        return matchEvent;
    }

    /**
     * Redraws both sides of the battle view from next_batsman_id and next_bowler_id. It runs once
     * at start and after every replayed ball, so it recomputes the names, style labels and star
     * rows each time instead of patching what is already shown.
     */
    public void renderBattleView() {
        current_batsman = null;
        current_bowler = null;
        // The search clears short_bowling_style on each player it passes and stops at the match,
        // so players after the match keep their value.
        if (next_batsman_id != -1) {
            for (Player player : batting_players) {
                player.short_bowling_style = null;
                if (player.id == next_batsman_id) {
                    current_batsman = player;
                    break;
                }
            }
        }
        if (next_bowler_id != -1) {
            for (Player player : bowling_players) {
                player.short_bowling_style = null;
                if (player.id == next_bowler_id) {
                    current_bowler = player;
                    break;
                }
            }
        }
        // The jersey text colour comes from the player's colour string, which Color.parseColor
        // must accept, or it throws IllegalArgumentException.
        if (current_batsman != null) {
            ((TextView) activity_layout.findViewById(R.id.battleview_batsman_firstname)).setText(current_batsman.getDisplayName().toUpperCase());
            ((TextView) activity_layout.findViewById(R.id.battleview_batsman_batting_style)).setText(current_batsman.batting_style + " batsman");
            ((TextView) activity_layout.findViewById(R.id.battle_view_batsman_jersey)).setTextColor(Color.parseColor(current_batsman.getJerseyColor()));
            setJersey(activity_layout.findViewById(R.id.battle_view_batsman_jersey), current_batsman);
        } else {
            ((TextView) activity_layout.findViewById(R.id.battleview_batsman_firstname)).setText("");
            ((TextView) activity_layout.findViewById(R.id.battleview_batsman_batting_style)).setText("");
        }
        if (current_bowler != null) {
            ((TextView) activity_layout.findViewById(R.id.battleview_bowler_firstname)).setText(current_bowler.getDisplayName().toUpperCase());
            current_bowler.short_bowling_style = null;
            ((TextView) activity_layout.findViewById(R.id.battleview_bowler_bowling_style)).setText(current_bowler.getBowlingStyleShortForm() + " bowler");
            ((TextView) activity_layout.findViewById(R.id.battle_view_bowler_jersey)).setTextColor(Color.parseColor(current_bowler.getJerseyColor()));
            setJersey(activity_layout.findViewById(R.id.battle_view_bowler_jersey), current_bowler);
        } else {
            ((TextView) activity_layout.findViewById(R.id.battleview_bowler_firstname)).setText("");
            ((TextView) activity_layout.findViewById(R.id.battleview_bowler_bowling_style)).setText("");
        }
        // Stars are drawn only when both players resolve. With only one, the star rows keep
        // whatever the previous call left visible.
        if (current_batsman != null && current_bowler != null) {
            // The info line under the batsman names the type of bowling he faces, chosen from the
            // bowler's short style. "Spin" in any letter case gives Bowling Spin; anything else
            // gives Bowling Seam.
            if (current_bowler.getBowlingStyleShortForm().equalsIgnoreCase("Spin")) {
                ((TextView) activity_layout.findViewById(R.id.battleview_batsman_batting_info)).setText("Bowling Spin");
            } else {
                ((TextView) activity_layout.findViewById(R.id.battleview_batsman_batting_info)).setText("Bowling Seam");
            }
            // All three rows are hidden first so that a lower value than last time shows fewer
            // stars. For example, a seam value of 2 after a previous 5 leaves only stars 1 and 2
            // visible.
            for (int i : batsman_small_stars_views) {
                activity_layout.findViewById(i).setVisibility(View.GONE);
            }
            for (int i : batsman_small_stars_views_spin) {
                activity_layout.findViewById(i).setVisibility(View.GONE);
            }
            for (int i : bowler_small_stars_views) {
                activity_layout.findViewById(i).setVisibility(View.GONE);
            }
            // A missing view is skipped by the null check, but the list index itself must stay
            // below 9.
            for (int i = 0; i < current_batsman.player_skills.getBattingSeamValue(); i++) {
                View view = activity_layout.findViewById(batsman_small_stars_views.get(i));
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
            for (int i = 0; i < current_batsman.player_skills.getBattingSpinValue(); i++) {
                View view = activity_layout.findViewById(batsman_small_stars_views_spin.get(i));
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
            // The bowler row uses bowling_stars directly rather than a skill value; for example, 3
            // shows the first three bowler stars.
            for (int i = 0; i < current_bowler.bowling_stars; i++) {
                View view = activity_layout.findViewById(bowler_small_stars_views.get(i));
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
        // For these steps the label is forced to Bowling Spin whatever the bowler's style says,
        // overriding the choice made above.
        if (net_session_step.equals("NATASHA_CUSTOMARY_MESSAGE_1") || net_session_step.equals("EVENTS_3") || net_session_step.equals("BOWLING_PLAYER_CARD_1")) {
            ((TextView) activity_layout.findViewById(R.id.battleview_batsman_batting_info)).setText("Bowling Spin");
        }
        // The ball-by-ball row is hidden only during the introduction and is shown for every later
        // step.
        if (net_session_step.equals("INTRODUCTION")) {
            activity_layout.findViewById(R.id.ball_by_ball_score).setVisibility(View.GONE);
        } else {
            activity_layout.findViewById(R.id.ball_by_ball_score).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a text-only popup, reusing the attached overlay if there is one and emptying its
     * extra-content area of any player card. Each call rewires the close button to advance the
     * step and restarts the proceed-button shake under a new generation, so an older chain stops
     * at its next tick.
     */
    public void renderFullScreenPopup(String popupMessage) {
        boolean newPopup = false;
        if (full_screen_popup == null) {
            newPopup = true;
            full_screen_popup = (RelativeLayout) getLayoutInflater().inflate(R.layout.tutorial_fullscreen_with_extra_content, null, false);
        }
        // These two steps get a transparent, non-clickable overlay, and nothing resets those
        // settings later. renderFullScreenPopup is called only for INTRODUCTION and the two final
        // steps. FINAL_CUSTOMARY_MESAAGE_2 is rendered after dismissFullScreenPopup, so it gets a
        // freshly inflated overlay with the layout's own background.
        if (net_session_step.equals("INTRODUCTION") || net_session_step.equals("FINAL_CUSTOMARY_MESAAGE_1")) {
            full_screen_popup.setBackgroundColor(0);
            full_screen_popup.setClickable(false);
        }
        ((TextView) full_screen_popup.findViewById(R.id.tutorial_full_screen_help_message)).setText(popupMessage);
        ((LinearLayout) full_screen_popup.findViewById(R.id.full_screen_extra_content)).removeAllViews();
        full_screen_popup.findViewById(R.id.tutorial_full_screen_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stop_button_shake = true;
                renderFullScreenNextStep();
            }
        });
        // A close click sets the flag true before advancing, so the flag must be reset here, or
        // the new chain would stop at its first tick.
        stop_button_shake = false;
        shake_generation++;
        shakeProceedButton(R.id.tutorial_full_screen_close_button);
        // The overlay is attached only when freshly inflated. Adding a view that already has a
        // parent throws IllegalStateException.
        if (newPopup) {
            ((ViewGroup) getWindow().getDecorView())
                    .addView(full_screen_popup);
        }
    }

    /**
     * Handles the overlay the same way as renderFullScreenPopup, and also inflates a player card
     * into the extra-content area. The step decides the card type: the two BATTING_PLAYER_CARD
     * steps draw a batting card, and every other step draws a bowling card.
     */
    public void renderPlayerCardFullScreenPopup(String popupMessage, Player player) {
        boolean newPopup = false;
        if (full_screen_popup == null) {
            newPopup = true;
            full_screen_popup = (RelativeLayout) getLayoutInflater().inflate(R.layout.tutorial_fullscreen_with_extra_content, null, false);
        }
        ((TextView) full_screen_popup.findViewById(R.id.tutorial_full_screen_help_message)).setText(popupMessage);
        ((LinearLayout) full_screen_popup.findViewById(R.id.full_screen_extra_content)).removeAllViews();
        // Inflating with a root attaches the card to the extra-content layout and returns that
        // root, so the lookups below search within it.
        View extraContent = getLayoutInflater().inflate(R.layout.net_session_popup, (ViewGroup) full_screen_popup.findViewById(R.id.full_screen_extra_content));
        ((TextView) extraContent.findViewById(R.id.player_name)).setText(player.name);
        if (net_session_step.equals("BATTING_PLAYER_CARD") || net_session_step.equals("BATTING_PLAYER_CARD_1")) {
            ((TextView) extraContent.findViewById(R.id.player_skill_type)).setText(player.batting_style + " batsman");
            ((TextView) extraContent.findViewById(R.id.playing_type_label)).setText("Batting vs Seam");
            ((ImageView) extraContent.findViewById(R.id.player_type_image)).setImageResource(R.drawable.batsman);
            int stars = player.batting_stars;
            // The seam value fills the first large row and the spin value fills the second. For
            // example, seam 2 and spin 0 makes stars 1 and 2 of the first row visible and nothing
            // in the second.
            for (int i = 0; i < player.player_skills.getBattingSeamValue(); i++) {
                View view = extraContent.findViewById(big_stars_views.get(i));
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
            for (int i = 0; i < player.player_skills.getBattingSpinValue(); i++) {
                View view = extraContent.findViewById(big_stars_views_spin.get(i));
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        } else {
            player.short_bowling_style = null;
            ((TextView) extraContent.findViewById(R.id.player_skill_type)).setText(player.getBowlingStyleShortForm() + " bowler");
            // Only the card shown after a spinner has been chosen is labelled Bowling Spin. The
            // first bowler card uses Bowling Seam.
            if (net_session_step.equals("BOWLING_PLAYER_CARD_1")) {
                ((TextView) extraContent.findViewById(R.id.playing_type_label)).setText("Bowling Spin");
            } else {
                ((TextView) extraContent.findViewById(R.id.playing_type_label)).setText("Bowling Seam");
            }
            ((ImageView) extraContent.findViewById(R.id.player_type_image)).setImageResource(R.drawable.bowler);
            // Bowling cards reuse the first large row for bowling_stars. The second label is
            // hidden because there is no spin value to show.
            int stars = player.bowling_stars;
            for (int i = 0; i < stars; i++) {
                View view = extraContent.findViewById(big_stars_views.get(i));
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
            ((TextView) extraContent.findViewById(R.id.playing_type_label_two)).setVisibility(View.GONE);
        }
        ((TextView) extraContent.findViewById(R.id.player_jersey)).setTextColor(Color.parseColor(player.getJerseyColor()));
        setJersey(extraContent.findViewById(R.id.player_jersey), player);
        // The button is rewired on every call because the overlay may be reused.
        // setOnClickListener replaces the previous listener rather than adding another.
        full_screen_popup.findViewById(R.id.tutorial_full_screen_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stop_button_shake = true;
                renderFullScreenNextStep();
            }
        });
        stop_button_shake = false;
        shake_generation++;
        shakeProceedButton(R.id.tutorial_full_screen_close_button);
        if (newPopup) {
            ((ViewGroup) getWindow().getDecorView())
                    .addView(full_screen_popup);
        }
        // Fades the overlay in over 900 ms on every call, including when the overlay is reused, so
        // a step change on the same overlay also fades in.
        full_screen_popup.setAlpha(0);
        full_screen_popup.animate().alpha(1).setDuration(900);
    }

    /**
     * Shakes the button every 4 seconds, starting 4 seconds after the call. The 800 ms shake
     * leaves a 3200 ms pause before the next one. Each tick looks up the id through the activity,
     * which searches the window's decor view and so finds buttons inside overlays. The chain ends
     * when the overlay is removed and the lookup returns null, when stop_button_shake is set, or
     * when the generation moves on.
     */
    public void shakeProceedButton(final int button_id) {
        final int generation = shake_generation;
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (findViewById(button_id) != null) {
                    if (!stop_button_shake && generation == shake_generation) {
                        YoYo.with(Techniques.Shake).duration(800L).onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {
                            }
                        }).playOn(findViewById(button_id));
                        // The chain is rescheduled only after a shake has started, so a stopped
                        // chain never resumes on its own; a new chain needs a new call.
                        shakeProceedButton(button_id);
                    }
                }
            }
        }, 4000);
    }

    /**
     * Shakes a card's select button every 1200 ms. The shake itself lasts 800 ms, so shakes follow
     * each other with a 400 ms pause.
     */
    public void shakeProceedButtonDuplicate(final View view) {
        final int generation = shake_generation;
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Unlike shakeProceedButton, this chain holds the view directly and stops only
                // through stop_button_shake or a newer popup, checking every 1200 ms.
                if (!stop_button_shake && generation == shake_generation) {
                    YoYo.with(Techniques.Shake).duration(800L).onEnd(new YoYo.AnimatorCallback() {
                        @Override
                        public void call(Animator animator) {
                        }
                    }).playOn(view);
                    shakeProceedButtonDuplicate(view);
                }
            }
        }, 1200);
    }

    /**
     * The step machine. Each case sets net_session_step and reports it to updateOnboardingStep
     * with the NET_SESSION_ prefix before rendering, so the view it renders already sees the new
     * step. The order is INTRODUCTION, BOWLING_PLAYER_CARD, BATTING_PLAYER_CARD, EVENTS_1,
     * SELECTING_BATSMAN, BATTING_PLAYER_CARD_1, EVENTS_2, SELECTING_BOWLER, BOWLING_PLAYER_CARD_1,
     * EVENTS_3, then the two FINAL_CUSTOMARY_MESAAGE steps. The two SELECTING steps have no case
     * here; each is left through a card click that sets the following step itself.
     */
    public void renderFullScreenNextStep() {
        switch (net_session_step) {
            case "INTRODUCTION":
                // The intro overlay is dismissed first, so the player card is drawn on a fresh
                // overlay with the default background rather than the transparent intro one.
                dismissFullScreenPopup();
                net_session_step = "BOWLING_PLAYER_CARD";
                updateOnboardingStep("NET_SESSION_" + net_session_step);
                renderPlayerCardFullScreenPopup("Boss, Stars denote a Player's Ability. " +
                        "More stars mean a stronger Player.", bowling_players.get(0));
                break;
            // There is no dismiss here. The batting card is drawn on the same overlay and replaces
            // the bowling card in the extra-content area.
            case "BOWLING_PLAYER_CARD":
                net_session_step = "BATTING_PLAYER_CARD";
                updateOnboardingStep("NET_SESSION_" + net_session_step);
                // At this point current_batsman is batting_players[0], as resolved by the first
                // renderBattleView. The star count in this text is a literal.
                renderPlayerCardFullScreenPopup("As you can see " + Player.getLastName(current_batsman.getDisplayName()) + " has a 2 " +
                        "star Batting ability when facing Seam Bowlers.", batting_players.get(0));
                break;
            case "BATTING_PLAYER_CARD":
                // The overlay is removed so the battle view is visible while the first batch
                // plays. renderEvents advances the step again when the batch ends.
                dismissFullScreenPopup();
                net_session_step = "EVENTS_1";
                updateOnboardingStep("NET_SESSION_" + net_session_step);
                renderEvents();
                break;
            // Reached from the end of the first batch, after the overlay has already been removed.
            // The batsman selection popup builds and attaches its own overlay.
            case "EVENTS_1":
                net_session_step = "SELECTING_BATSMAN";
                updateOnboardingStep("NET_SESSION_" + net_session_step);
                renderNewBatsmanFullscreenPopup();
                break;
            case "BATTING_PLAYER_CARD_1":
                dismissFullScreenPopup();
                net_session_step = "EVENTS_2";
                updateOnboardingStep("NET_SESSION_" + net_session_step);
                renderEvents();
                break;
            case "EVENTS_2":
                net_session_step = "SELECTING_BOWLER";
                updateOnboardingStep("NET_SESSION_" + net_session_step);
                renderNewBowlerFullscreenPopup();
                break;
            case "BOWLING_PLAYER_CARD_1":
                dismissFullScreenPopup();
                net_session_step = "EVENTS_3";
                updateOnboardingStep("NET_SESSION_" + net_session_step);
                renderEvents();
                break;
            case "EVENTS_3":
                // The step changes before the popup renders, so renderFullScreenPopup sees
                // FINAL_CUSTOMARY_MESAAGE_1 and gives this fresh overlay the transparent
                // background.
                net_session_step = "FINAL_CUSTOMARY_MESAAGE_1";
                updateOnboardingStep("NET_SESSION_" + net_session_step);
                renderFullScreenPopup("Ahhh, " + Player.getLastName(current_batsman.getDisplayName()) + " was a Tiger against the Seamer but a Lamb against Spin! We will have to keep such things in mind while setting the lineups.");
                break;
            case "FINAL_CUSTOMARY_MESAAGE_1":
                // The overlay is dismissed so the closing message gets a new overlay with the
                // default background instead of the transparent one.
                dismissFullScreenPopup();
                net_session_step = "FINAL_CUSTOMARY_MESAAGE_2";
                updateOnboardingStep("NET_SESSION_" + net_session_step);
                renderFullScreenPopup("Great! Our Net session is complete, we can now move onto the match.");
                break;
            case "FINAL_CUSTOMARY_MESAAGE_2":
                // The last close click reports a step without the NET_SESSION_ prefix and leaves
                // the tutorial through gotoFillerBeforeNetSession.
                updateOnboardingStep("FILLER_PAGE_BEFORE_NET_SESSION");
                gotoFillerBeforeNetSession();
                break;
        }
    }

    /**
     * Removing and nulling together lets the next render inflate and attach a new overlay. Calling
     * this when nothing is attached does nothing.
     */
    public void dismissFullScreenPopup() {
        if (full_screen_popup != null) {
            ((ViewGroup) getWindow().getDecorView())
                    .removeView(full_screen_popup);
            full_screen_popup = null;
        }
    }

    /**
     * Starts the event batch for the current step after a 2.5 second pause. EVENTS_1 plays indexes
     * 0 to 2, EVENTS_2 plays indexes 3 to 5 and EVENTS_3 plays indexes 6 and 7, both ends
     * inclusive. Any other step plays nothing.
     */
    public void renderEvents() {
        if (net_session_step.equals("EVENTS_1")) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reRenderLiveTabCommentaries(0, 2);
                }
            }, 2500);
        } else if (net_session_step.equals("EVENTS_2")) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reRenderLiveTabCommentaries(3, 5);
                }
            }, 2500);
        } else if (net_session_step.equals("EVENTS_3")) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reRenderLiveTabCommentaries(6, 7);
                }
            }, 2500);
        }
    }

    /**
     * Replays events[start..end] inclusively, one ball every 5 seconds, and advances the step 4
     * seconds after the last ball. For start 0 and end 2 the balls run at 0, 5 and 10 seconds and
     * the step changes at 14 seconds. If events does not yet reach index end, nothing is scheduled
     * and the tutorial stays at this step.
     */
    public void reRenderLiveTabCommentaries(final int start, final int end) {
        final LinearLayout commentaries_container = (LinearLayout) activity_layout.findViewById(R.id.commentaries_container);
        if (events != null && events.size() > 0 && events.size() > end) {
            // All balls are scheduled at once with delays of i * 5000 ms, and each runnable
            // captures its own copy of i.
            for (int i = 0; i <= end - start; i++) {
                final int final_i = i;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After a wicket, next_batsman_id keeps its previous value, so the
                        // dismissed batsman stays on screen until a new one is picked. A ball
                        // numbered 6 likewise keeps the previous bowler id.
                        if (!events.get(start + final_i).event_type.equals("out")) {
                            next_batsman_id = events.get(start + final_i).batsman_id;
                        }
                        if (events.get(start + final_i).ball != 6) {
                            next_bowler_id = events.get(start + final_i).bowler_id;
                        }
                        // processMatchEvent runs first because it rewrites the event's commentary
                        // and runs_string before the event is passed to addToRecentEvent and the
                        // commentary renderer.
                        processMatchEvent(events.get(start + final_i));
                        addToRecentEvent(events.get(start + final_i));
                        renderBattleView();
                        // Only the last ball of a batch schedules the next step. Which id gets
                        // copied depends on the step as it reads at that moment.
                        if (final_i == end - start && net_session_step.equals("EVENTS_2")) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    current_bowler_id = next_bowler_id;
                                    renderFullScreenNextStep();
                                }
                            }, 4000);
                        } else if (final_i == end - start && net_session_step.equals("EVENTS_1")) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    current_batsmen_id = next_batsman_id;
                                    renderFullScreenNextStep();
                                }
                            }, 4000);
                        } else if (final_i == end - start && net_session_step.equals("EVENTS_3")) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    current_batsmen_id = next_batsman_id;
                                    renderFullScreenNextStep();
                                }
                            }, 4000);
                        }
                        // Inflating with attachToRoot false uses the container only for layout
                        // parameters; addView below does the attaching.
                        View exv = getLayoutInflater().inflate(R.layout.net_session_commentary_item, commentaries_container, false);
                        exv = MatchViewHelper.renderCommentaryItemForNetPractice(exv, events.get(start + final_i));
                        // Inserted at index 0, so the newest ball's commentary sits at the top of
                        // the list.
                        commentaries_container.addView(exv, 0);
                    }
                }, i * 5000);
            }
        }
    }

    /**
     * Builds the batsman choice shown after the first batch. Cards for batting_players[1] and [2]
     * get shaking select buttons, and a card for batting_players[0] is marked out with no select
     * button. The close button is hidden, so only a card click leaves this step.
     */
    public void renderNewBatsmanFullscreenPopup() {
        // Expects no overlay to be attached: the previous one was removed at BATTING_PLAYER_CARD,
        // and this one is attached unconditionally at the end.
        full_screen_popup = (RelativeLayout) getLayoutInflater().inflate(R.layout.tutorial_fullscreen_with_extra_content, null, false);
        LinearLayout player_info_1 = (LinearLayout) getLayoutInflater().inflate(R.layout.net_session_players_option_card, null, false);
        LinearLayout player_info_2 = (LinearLayout) getLayoutInflater().inflate(R.layout.net_session_players_option_card, null, false);
        LinearLayout player_info_3 = (LinearLayout) getLayoutInflater().inflate(R.layout.net_session_players_option_card, null, false);
        final Player out_batsman = batting_players.get(0);
        final Player not_out_batsman_1 = batting_players.get(1);
        final Player not_out_batsman_2 = batting_players.get(2);
        ((TextView) player_info_1.findViewById(R.id.player_name)).setText(not_out_batsman_1.getDisplayName());
        TextView select_button = (TextView) player_info_1.findViewById(R.id.select_button);
        // The generation is bumped once for both cards, so the two chains share it and a single
        // click, which sets stop_button_shake, ends both.
        stop_button_shake = false;
        shake_generation++;
        shakeProceedButtonDuplicate(select_button);
        ((TextView) player_info_1.findViewById(R.id.batting__bowling_style)).setText(not_out_batsman_1.getBattingStyleShortForm());
        ((TextView) player_info_1.findViewById(R.id.batting_stars)).setText("" + not_out_batsman_1.batting_stars);
        ((LinearLayout) player_info_1.findViewById(R.id.bowling_logo_stars)).setVisibility(View.GONE);
        ((TextView) player_info_1.findViewById(R.id.jersey)).setTextColor(Color.parseColor(not_out_batsman_1.getJerseyColor()));
        setJersey(player_info_1.findViewById(R.id.jersey), not_out_batsman_1);
        ((TextView) player_info_2.findViewById(R.id.player_name)).setText(not_out_batsman_2.getDisplayName());
        select_button = (TextView) player_info_2.findViewById(R.id.select_button);
        stop_button_shake = false;
        shakeProceedButtonDuplicate(select_button);
        ((TextView) player_info_2.findViewById(R.id.batting__bowling_style)).setText(not_out_batsman_2.getBattingStyleShortForm());
        ((TextView) player_info_2.findViewById(R.id.batting_stars)).setText("" + not_out_batsman_2.batting_stars);
        ((LinearLayout) player_info_2.findViewById(R.id.bowling_logo_stars)).setVisibility(View.GONE);
        ((TextView) player_info_2.findViewById(R.id.jersey)).setTextColor(Color.parseColor(not_out_batsman_2.getJerseyColor()));
        setJersey(player_info_2.findViewById(R.id.jersey), not_out_batsman_2);
        ((TextView) player_info_3.findViewById(R.id.player_name)).setText(out_batsman.getDisplayName());
        ((TextView) player_info_3.findViewById(R.id.out_heading)).setVisibility(View.VISIBLE);
        ((TextView) player_info_3.findViewById(R.id.select_button)).setVisibility(View.GONE);
        ((TextView) player_info_3.findViewById(R.id.batting__bowling_style)).setText(out_batsman.getBattingStyleShortForm());
        ((TextView) player_info_3.findViewById(R.id.batting_stars)).setText("" + out_batsman.batting_stars);
        ((LinearLayout) player_info_3.findViewById(R.id.bowling_logo_stars)).setVisibility(View.GONE);
        ((TextView) player_info_3.findViewById(R.id.jersey)).setTextColor(Color.parseColor(out_batsman.getJerseyColor()));
        setJersey(player_info_3.findViewById(R.id.jersey), out_batsman);
        LinearLayout extraContent = (LinearLayout) getLayoutInflater().inflate(R.layout.net_session_select_player, null, false);
        ((LinearLayout) extraContent.findViewById(R.id.player_options_container)).addView(player_info_1);
        ((LinearLayout) extraContent.findViewById(R.id.player_options_container)).addView(player_info_2);
        ((LinearLayout) extraContent.findViewById(R.id.previous_player_container)).addView(player_info_3);
        full_screen_popup.findViewById(R.id.tutorial_full_screen_close_button).setVisibility(View.GONE);
        ((TextView) full_screen_popup.findViewById(R.id.tutorial_full_screen_help_message)).setText("Well that wasn't impressive batting! I guess he was too weak against Seam bowlers.\nNo problem, lets pick a stronger batsman then.");
        ((LinearLayout) full_screen_popup.findViewById(R.id.full_screen_extra_content)).removeAllViews();
        ((LinearLayout) full_screen_popup.findViewById(R.id.full_screen_extra_content)).addView(extraContent);
        // The order inside the click matters. next_batsman_id is set before initializeData1, which
        // copies it into the three new events, and the step is set before
        // renderPlayerCardFullScreenPopup so the card is drawn as a batting card. The second
        // card's handler differs only in its message.
        player_info_1.findViewById(R.id.checklist_popup_label_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stop_button_shake = true;
                next_batsman_id = not_out_batsman_1.id;
                dismissFullScreenPopup();
                initializeData1();
                net_session_step = "BATTING_PLAYER_CARD_1";
                updateOnboardingStep("NET_SESSION_" + net_session_step);
                renderBattleView();
                for (Player player : batting_players) {
                    if (player.id == next_batsman_id) {
                        renderPlayerCardFullScreenPopup("Good pick, lets hope he performs better than the last batsman...", player);
                    }
                }
            }
        });
        player_info_2.findViewById(R.id.checklist_popup_label_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stop_button_shake = true;
                next_batsman_id = not_out_batsman_2.id;
                dismissFullScreenPopup();
                initializeData1();
                net_session_step = "BATTING_PLAYER_CARD_1";
                updateOnboardingStep("NET_SESSION_" + net_session_step);
                renderBattleView();
                for (Player player : batting_players) {
                    if (player.id == next_batsman_id) {
                        renderPlayerCardFullScreenPopup("Time to see how our new Batsman performs.", player);
                    }
                }
            }
        });
        ((ViewGroup) getWindow().getDecorView())
                .addView(full_screen_popup);
    }

    /**
     * Same layout as the batsman choice, but the options are bowling_players[1] and [2] and the
     * previous bowler is bowling_players[0], shown without the out heading. The style labels on
     * these cards are literals, Spin for the options and Seam for the previous bowler, and are not
     * taken from the players.
     */
    public void renderNewBowlerFullscreenPopup() {
        full_screen_popup = (RelativeLayout) getLayoutInflater().inflate(R.layout.tutorial_fullscreen_with_extra_content, null, false);
        LinearLayout player_info_1 = (LinearLayout) getLayoutInflater().inflate(R.layout.net_session_players_option_card, null, false);
        LinearLayout player_info_2 = (LinearLayout) getLayoutInflater().inflate(R.layout.net_session_players_option_card, null, false);
        LinearLayout player_info_3 = (LinearLayout) getLayoutInflater().inflate(R.layout.net_session_players_option_card, null, false);
        final Player prev_bowler = bowling_players.get(0);
        final Player current_bowler_1 = bowling_players.get(1);
        final Player current_bowler_2 = bowling_players.get(2);
        ((TextView) player_info_1.findViewById(R.id.player_name)).setText(current_bowler_1.getDisplayName());
        TextView select_button = (TextView) player_info_1.findViewById(R.id.select_button);
        stop_button_shake = false;
        shake_generation++;
        shakeProceedButtonDuplicate(select_button);
        ((TextView) player_info_1.findViewById(R.id.batting__bowling_style)).setText("Spin");
        ((TextView) player_info_1.findViewById(R.id.bowling_stars)).setText("" + current_bowler_1.bowling_stars);
        ((LinearLayout) player_info_1.findViewById(R.id.batting_logo_stars)).setVisibility(View.GONE);
        ((TextView) player_info_1.findViewById(R.id.jersey)).setTextColor(Color.parseColor(current_bowler_1.getJerseyColor()));
        setJersey(player_info_1.findViewById(R.id.jersey), current_bowler_1);
        ((TextView) player_info_2.findViewById(R.id.player_name)).setText(current_bowler_2.getDisplayName());
        select_button = (TextView) player_info_2.findViewById(R.id.select_button);
        stop_button_shake = false;
        shakeProceedButtonDuplicate(select_button);
        ((TextView) player_info_2.findViewById(R.id.batting__bowling_style)).setText("Spin");
        ((TextView) player_info_2.findViewById(R.id.bowling_stars)).setText("" + current_bowler_2.bowling_stars);
        ((LinearLayout) player_info_2.findViewById(R.id.batting_logo_stars)).setVisibility(View.GONE);
        ((TextView) player_info_2.findViewById(R.id.jersey)).setTextColor(Color.parseColor(current_bowler_2.getJerseyColor()));
        setJersey(player_info_2.findViewById(R.id.jersey), current_bowler_2);
        ((TextView) player_info_3.findViewById(R.id.player_name)).setText(prev_bowler.getDisplayName());
        ((TextView) player_info_3.findViewById(R.id.out_heading)).setVisibility(View.GONE);
        ((TextView) player_info_3.findViewById(R.id.select_button)).setVisibility(View.GONE);
        ((TextView) player_info_3.findViewById(R.id.batting__bowling_style)).setText("Seam");
        ((TextView) player_info_3.findViewById(R.id.bowling_stars)).setText("" + prev_bowler.bowling_stars);
        ((LinearLayout) player_info_3.findViewById(R.id.batting_logo_stars)).setVisibility(View.GONE);
        ((TextView) player_info_3.findViewById(R.id.jersey)).setTextColor(Color.parseColor(prev_bowler.getJerseyColor()));
        setJersey(player_info_3.findViewById(R.id.jersey), prev_bowler);
        LinearLayout extraContent = (LinearLayout) getLayoutInflater().inflate(R.layout.net_session_select_player, null, false);
        ((TextView) extraContent.findViewById(R.id.player_card_name)).setText("Select Bowler");
        ((LinearLayout) extraContent.findViewById(R.id.player_options_container)).addView(player_info_1);
        ((LinearLayout) extraContent.findViewById(R.id.player_options_container)).addView(player_info_2);
        ((LinearLayout) extraContent.findViewById(R.id.previous_player_container)).addView(player_info_3);
        // With the close button hidden, only the two cards can advance. The message below reads
        // current_batsman, which the last renderBattleView of the second batch left set, and it
        // needs that value to be non-null.
        full_screen_popup.findViewById(R.id.tutorial_full_screen_close_button).setVisibility(View.GONE);
        ((TextView) full_screen_popup.findViewById(R.id.tutorial_full_screen_help_message)).setText("Sweet! " + Player.getLastName(current_batsman.getDisplayName()) + " looks like a class above. Lets give one of our spinners a shot at him.");
        ((LinearLayout) full_screen_popup.findViewById(R.id.full_screen_extra_content)).removeAllViews();
        ((LinearLayout) full_screen_popup.findViewById(R.id.full_screen_extra_content)).addView(extraContent);
        // As with the batsman cards, next_bowler_id is set before initializeData2 copies it into
        // events 7 and 8. BOWLING_PLAYER_CARD_1 is set first so the card shows the Bowling Spin
        // label.
        player_info_1.findViewById(R.id.checklist_popup_label_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stop_button_shake = true;
                next_bowler_id = current_bowler_1.id;
                dismissFullScreenPopup();
                initializeData2();
                net_session_step = "BOWLING_PLAYER_CARD_1";
                updateOnboardingStep("NET_SESSION_" + net_session_step);
                renderBattleView();
                for (Player player : bowling_players) {
                    if (player.id == next_bowler_id) {
                        renderPlayerCardFullScreenPopup("As you can see, " + Player.getLastName(player.getDisplayName()) + "'s Bowling Ability is very high. Lets see if he can trouble the batsman...", player);
                    }
                }
            }
        });
        player_info_2.findViewById(R.id.checklist_popup_label_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stop_button_shake = true;
                next_bowler_id = current_bowler_2.id;
                dismissFullScreenPopup();
                initializeData2();
                net_session_step = "BOWLING_PLAYER_CARD_1";
                updateOnboardingStep("NET_SESSION_" + net_session_step);
                renderBattleView();
                for (Player player : bowling_players) {
                    if (player.id == next_bowler_id) {
                        renderPlayerCardFullScreenPopup("As you can see, " + Player.getLastName(player.getDisplayName()) + "'s Bowling Ability is very high. Lets see if can trouble the batsman...", player);
                    }
                }
            }
        });
        ((ViewGroup) getWindow().getDecorView())
                .addView(full_screen_popup);
    }

    /**
     * Second batch, for the chosen batsman against the current bowler, both read from
     * next_batsman_id and next_bowler_id at call time. It adds balls 4 to 6 of over 0 scoring 0, 4
     * and 6, which trigger the FOUR and SIX animations on replay.
     */
    public void initializeData1() {
        ArrayList<String> commentaries = new ArrayList<String>();
        commentaries.add("Yorker again! but #batsman was up for it and get the bats down in time. He has a grin on his face...");
        commentaries.add("Half-volley...drilled down the ground for a boundary.");
        commentaries.add("Smacked that! picks the length early and plays it straight on the up...that would've sailed over the fence! SHOT!");
        events.add(createMatchEvent(4, "runs", 0, 4, 0, next_batsman_id, next_bowler_id, commentaries.get(0), "not out"));
        events.add(createMatchEvent(5, "runs", 0, 5, 4, next_batsman_id, next_bowler_id, commentaries.get(1), "not out"));
        events.add(createMatchEvent(6, "runs", 0, 6, 6, next_batsman_id, next_bowler_id, commentaries.get(2), "not out"));
    }

    /**
     * Third batch: balls 1 and 2 of over 1. The second ball is a dismissal whose mode is "out",
     * which processMatchEvent treats like any mode other than "not out".
     */
    public void initializeData2() {
        ArrayList<String> commentaries = new ArrayList<String>();
        commentaries.add("Spin...big spin...just missed the outside edge of the bat..");
        commentaries.add("Gone! #batsman looks to play against the spin but is deceived by the length...the leading edge lobs the ball gently back to the bowler.");
        events.add(createMatchEvent(7, "runs", 1, 1, 0, next_batsman_id, next_bowler_id, commentaries.get(0), "not out"));
        events.add(createMatchEvent(8, "out", 1, 2, 0, next_batsman_id, next_bowler_id, commentaries.get(1), "out"));
    }

    /**
     * Adds a ball marker to the ball-by-ball row at index id - 1, so event 1 lands at index 0 and
     * event 8 at index 7, then removes the child at index 8. The row's child count is therefore
     * unchanged, and the row needs at least nine children after the insert.
     */
    public void addToRecentEvent(MatchEvent matchEvent) {
        String event_representation = matchEvent.getSummaryRepresentation();
        // A null summary is drawn as 0 on the white background.
        if (event_representation == null) {
            event_representation = "0";
        }
        TextView ballView = new TextView(getApplicationContext());
        ballView.setBackgroundResource(R.drawable.ball_round_white);
        LinearLayout.LayoutParams llparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llparam.setMargins(5, 0, 5, 0);
        ballView.setText(event_representation);
        ballView.setTextColor(Color.parseColor("#333333"));
        ballView.setAllCaps(true);
        ballView.setGravity(Gravity.CENTER);
        ballView.setLayoutParams(llparam);
        // The white ball drawable must be a GradientDrawable for this cast to work. Its shape is
        // recoloured only for the # and XXX markers, while 4, 6 and W swap in a different
        // drawable.
        GradientDrawable bgShape = (GradientDrawable) ballView.getBackground();

        if (event_representation.equals("4") || event_representation.equals("6")) {
            ballView.setBackgroundResource(R.drawable.ball_round_green);
        } else if (event_representation.equalsIgnoreCase("W")) {
            ballView.setBackgroundResource(R.drawable.ball_round_red);
        } else if (event_representation.equals("#")) {
            ballView.setText("|");
            bgShape.setColor(Color.TRANSPARENT);
        } else if (event_representation.equalsIgnoreCase("XXX")) {
            ballView.setText("-X- |");
            bgShape.setColor(Color.TRANSPARENT);
        }

        ((LinearLayout) activity_layout.findViewById(R.id.ball_by_ball_score)).addView(ballView, matchEvent.id - 1);
        ((LinearLayout) activity_layout.findViewById(R.id.ball_by_ball_score)).removeViewAt(8);
    }

    /**
     * Prepares an event for display and plays its highlight. It fills runs_string, picks a random
     * fielder name, replaces #batsman, #bowler and #fielder in the commentary, and adds a score
     * line in front. The commentary is changed in place, so each event must pass through here only
     * once; a second pass would add a second score line.
     */
    public void processMatchEvent(MatchEvent matchEvent) {
        String event_string = "";
        // ball processing
        if (matchEvent.over_ball != -99) {
            // process runs
            if (matchEvent.mode_of_dismissal.equals("not out")) {
                // A runs value outside 0, 1, 2, 3, 4, 6 and -99, such as 5, leaves runs_string
                // unchanged and plays no animation.
                if (matchEvent.runs == 0 || matchEvent.runs == -99) {
                    matchEvent.runs_string = "no run";
                } else if (matchEvent.runs == 1) {
                    matchEvent.runs_string = "1 run";
                } else if (matchEvent.runs == 2) {
                    matchEvent.runs_string = "2 runs";
                } else if (matchEvent.runs == 3) {
                    matchEvent.runs_string = "3 runs";
                } else if (matchEvent.runs == 4) {
                    matchEvent.runs_string = "FOUR";
                    event_string = "FOUR";
                } else if (matchEvent.runs == 6) {
                    matchEvent.runs_string = "SIX";
                    event_string = "SIX";
                }
            } else { // process wickets
                matchEvent.runs_string = "OUT";
                event_string = "OUT";
                // run outs get a placeholder fielder
                if (matchEvent.mode_of_dismissal.contains("runout")) {
                    matchEvent.run_out_fielder_id = 1001;
                    matchEvent.runout_batsman_id = matchEvent.batsman_id;
                }
            }
        }
        // Only fours, sixes and wickets set event_string, so other balls play no animation or
        // sound.
        if (!event_string.equals("")) {
            showSpecialEventAnimation(event_string);
        }
        String fielder_name = "fielder";
        List<Player> fielders;
        // Shuffling a copy keeps bowling_players in its original order for the index-based lookups
        // elsewhere. The first shuffled player who is not the bowler becomes #fielder; if the
        // bowler is the only player, the name stays "fielder".
        fielders = new ArrayList(bowling_players);
        Collections.shuffle(fielders);
        for (Player player : fielders) {
            if (player.id != matchEvent.bowler_id) {
                fielder_name = player.name;
                break;
            }
        }
        // Each name keeps its default string when no player matches the id; a match gives the last
        // name of the display name through Player.getLastName.
        String batsman_name = "batsman";
        String bowler_name = "batsman";
        for (Player player : batting_players) {
            if (player.id == matchEvent.batsman_id) {
                batsman_name = Player.getLastName(player.getDisplayName());
                break;
            }
        }
        for (Player player : bowling_players) {
            if (player.id == matchEvent.bowler_id) {
                bowler_name = Player.getLastName(player.getDisplayName());
                break;
            }
        }
        // An empty commentary is left as it is and gets no score line.
        if (!matchEvent.commentary.equals("")) {
            String after_replacing_batsman_name = matchEvent.commentary.replace("#batsman", batsman_name);
            String after_replacing_bowler_name = after_replacing_batsman_name.replace("#bowler", bowler_name);
            String after_replacing_fielder_name = after_replacing_bowler_name.replace("#fielder", fielder_name);
            String score_line = "";
            // For example, for event 5 with a bowler named B and a batsman named A, the text
            // becomes "B to A, FOUR, Half-volley...drilled down the ground for a boundary."
            if (matchEvent.event_type.equals("runs") || matchEvent.event_type.equals("out") || matchEvent.event_type.equals("wide")) {
                score_line = bowler_name + " to " + batsman_name + ", " + matchEvent.runs_string + ", ";
            }
            matchEvent.commentary = score_line + after_replacing_fielder_name;
        }
    }

    /**
     * Shows the matching image with its sound, then plays ZoomIn for 1 s, waits 750 ms and plays
     * ZoomOut for 1.5 s. That is 3.25 s in all, which ends before the next replayed ball 5 s
     * later. Any string other than the three known ones keeps whatever image was set last.
     */
    public void showSpecialEventAnimation(String event_string) {
        if (event_string.equals("FOUR")) {
            ((ImageView) activity_layout.findViewById(R.id.animate_image)).setImageResource(R.drawable.animation_four);
            playSound(NetSessionActivity.KEY_SOUND_FILE_FOUR);
        } else if (event_string.equals("SIX")) {
            ((ImageView) activity_layout.findViewById(R.id.animate_image)).setImageResource(R.drawable.animation_six);
            playSound(NetSessionActivity.KEY_SOUND_FILE_SIX);
        } else if (event_string.equals("OUT")) {
            ((ImageView) activity_layout.findViewById(R.id.animate_image)).setImageResource(R.drawable.animation_wicket);
            playSound(NetSessionActivity.KEY_SOUND_FILE_HOME_WICKET);
        }
        activity_layout.findViewById(R.id.animate_image).setVisibility(View.VISIBLE);

        YoYo.with(Techniques.ZoomIn).duration(1000L).onEnd(new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        YoYo.with(Techniques.ZoomOut).duration(1500L).onEnd(new YoYo.AnimatorCallback() {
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
     * Loads up to three MediaPlayers from <type>.mp3 in the app's external files directory. The
     * FileInputStream is opened only to detect a missing file: FileNotFoundException stores null
     * under that key, while any other exception is printed and leaves the key absent. playSound
     * handles both cases the same way.
     */
    public void initializeSoundFiles() {
        Map<String, Integer> key_map = new HashMap<String, Integer>();
        key_map.put("four", NetSessionActivity.KEY_SOUND_FILE_FOUR);
        key_map.put("six", NetSessionActivity.KEY_SOUND_FILE_SIX);
        key_map.put("home_wicket", NetSessionActivity.KEY_SOUND_FILE_HOME_WICKET);
        FileInputStream fin;
        for (String type : sound_types) {
            try {
                File sound_file = new File(getExternalFilesDir(null), type + ".mp3");
                fin = new FileInputStream(sound_file);
                // MediaPlayer.create returns null when the file cannot be prepared, which also
                // leaves a null entry.
                sound_files.put(key_map.get(type), MediaPlayer.create(NetSessionActivity.this, Uri.fromFile(sound_file)));
                fin.close();
            } catch (FileNotFoundException e) {
                sound_files.put(key_map.get(type), null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * SparseArray.get with a null default returns null for an absent key, so missing and failed
     * sounds are both skipped.
     */
    public void playSound(int sound_id) {
        MediaPlayer mp = sound_files.get(sound_id, null);
        if (mp != null) {
            mp.start();
        }
    }

    /**
     * Releases every stored MediaPlayer before the base class's teardown. Clearing the array
     * afterwards means a later playSound finds nothing rather than a released player.
     */
    @Override
    protected void onDestroy() {
        for (int i = 0; i < sound_files.size(); i++) {
            MediaPlayer mp = sound_files.valueAt(i);
            if (mp != null) {
                mp.release();
            }
        }
        sound_files.clear();
        super.onDestroy();
    }

    /**
     * Picks a jersey background. When getGGAgent returns an agent with an active campaign and
     * getGreedyBitmapByResId yields a bitmap named jersey_big_<type>.png, that bitmap is used;
     * otherwise the drawable resource jersey_big_<type> is looked up by name, so jersey_type 3
     * gives jersey_big_3. getIdentifier returns 0 when no such drawable exists, and
     * setBackgroundResource(0) removes the background.
     */
    public void setJersey(View view, Player player) {
        Bitmap greedy_image = null;
        if (application.getGGAgent() != null && application.getGGAgent().activeCampaign() != null) {
            greedy_image = application.getGreedyBitmapByResId("jersey_big_" + player.jersey_type + ".png");
        }
        if (greedy_image != null) {
            view.setBackgroundDrawable(new BitmapDrawable(getResources(), greedy_image));
        } else {
            view.setBackgroundResource(getResources().getIdentifier("jersey_big_" + player.jersey_type, "drawable", getPackageName()));
        }
    }
}
