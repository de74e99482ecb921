/*
 * Runs the onboarding squad screen: it loads both player lists and the balance from the server,
 * shows the current squad, lets the user buy one shortlisted player, animates the purchase, then
 * moves on to the net session or to a pair of tutorial popups. onCreate fetches the data and, on
 * success, sorts both lists and calls render, which builds the rows and wires the add-player tap
 * to triggerSlideDownAnimation to reveal the shortlist. A buy tap runs buyPlayer, which starts a
 * chain through squadBuyEffect, flyCounter and triggerCounterAnimation. Each stage starts the next
 * from an end callback, so the order is fixed. Three kinds of repeating shake loop nudge the user;
 * they end through stop_button_shake, through clearing proceed_shake_handler, or when their target
 * view is gone.
 */
package com.evrira;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evrira.helpers.AnimateCounter;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.models.Player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Squad-selection activity whose fields are shared between the server callback in onCreate,
 * render, the click listeners and the chained animation callbacks.
 */
public class SquadSelectionActivity extends BaseActivity {

    /**
     * Balance from the server response; triggerCounterAnimation reads it as the start of the
     * count-down and subtracts the bought player's price only for display.
     */
    public int current_balance;
    /**
     * Players already in the squad; replaced by the parsed server list, sorted, and rendered as
     * fixed rows in the checklist wrapper.
     */
    public List<Player> selected_players = new ArrayList<Player>();
    /**
     * Shortlisted players the user may buy; each becomes a hidden row in the add-player list with
     * its own buy handlers.
     */
    public List<Player> to_add_players = new ArrayList<Player>();
    public RelativeLayout full_screen_popup = null;
    /**
     * Shared by shakeBuyButton and shakeProceedButtonDuplicate. Their loops keep rescheduling only
     * while this is false, and a buy click or a popup close sets it to true.
     */
    public boolean stop_button_shake = false;
    public int count = 0;
    public LinearLayout team_players_list_wrap;
    /**
     * Bobbing pointer animation started at the end of render; the add-player tap ends it and
     * onDestroy cancels it.
     */
    public ObjectAnimator arrow_animation;
    /**
     * Set by the server; decides whether closing the final tutorial message goes straight to the
     * net session or through the two popups.
     */
    public boolean show_net_session_after_squad_selection;
    /**
     * A single handler for every shakeProceedButton tick, so a new loop or onDestroy can drop a
     * pending tick by clearing its queue.
     */
    private final Handler proceed_shake_handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the layout and menu choices are already in place when
        // the base class's onCreate runs.
        this.inflator_layout_resource = R.layout.main_inflator_without_scrollview;
        this.show_bottom_menu = false;
        this.show_top_menu = false;
        this.show_drawers = false;
        super.onCreate(savedInstanceState);

        activity_layout = getActivityInflater(R.layout.squad_selection_page);
        // The screen is built only after this request returns; on failure a toast is shown and
        // render never runs.
        application.getApiService().squadSelection(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonResponse, Response response) {
                processServerResponse(jsonResponse, true, null);


                // Any status other than SUCCESS leaves both lists empty and skips render, and with
                // it the only showContentLayout call in this class.
                if (jsonResponse.get("status").getAsString().equals("SUCCESS")) {
                    to_add_players = new Gson().fromJson(jsonResponse.get("to_add_players"), new TypeToken<List<Player>>() {
                    }.getType());
                    selected_players = new Gson().fromJson(jsonResponse.get("selected_players"), new TypeToken<List<Player>>() {
                    }.getType());
                    current_balance = jsonResponse.get("current_balance").getAsInt();
                    show_net_session_after_squad_selection = jsonResponse.get("show_net_session_after_squad_selection").getAsBoolean();
                    updateOnboardingStep("SQUAD_SELECTION_INIT");

                    // Sorting before render makes the rows appear in sorted order, since render
                    // adds them in list order.
                    orderPlayers(selected_players);
                    orderPlayers(to_add_players);

                    render();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Setting the flag ends the loops of shakeBuyButton and shakeProceedButtonDuplicate at
        // their next tick. They post on their own Handlers, which the removeCallbacksAndMessages
        // call below cannot reach; the shared handler only carries shakeProceedButton ticks.
        stop_button_shake = true;
        proceed_shake_handler.removeCallbacksAndMessages(null);
        if (arrow_animation != null) arrow_animation.cancel();
        super.onDestroy();
    }

    /**
     * Sorts in place by batting seam value, highest first, and breaks ties by batting spin value,
     * highest first. Trace: seam 8 against 6 returns -1, so the first player leads; seam 7 against
     * 7 with spin 5 against 9 returns 1, so the second leads; equal seam and spin return 0.
     */
    public void orderPlayers(List<Player> players) {
        Collections.sort(players, new Comparator<Player>() {
            @Override
            public int compare(Player l, Player r) {
                if (l.player_skills.getBattingSeamValue() > r.player_skills.getBattingSeamValue()) {
                    return -1;
                }
                return (l.player_skills.getBattingSeamValue() < r.player_skills.getBattingSeamValue() || l.player_skills.getBattingSpinValue() < r.player_skills.getBattingSpinValue()) ? 1 : (l.player_skills.getBattingSpinValue() > r.player_skills.getBattingSpinValue() ? -1 : 0);
            }
        });
    }

    /**
     * Fills the header, builds one row per selected player and one hidden row per shortlisted
     * player, wires the taps, and starts the tutorial prompts. Rows are appended, so each call
     * adds another full set.
     */
    public void render() {
        ((TextView) activity_layout.findViewById(R.id.team_name)).setText(authUtil.current_user_data.team_name);

        // A logo value starting with logo_ that matches a bundled drawable name is shown from
        // resources. Anything else, including a logo_ name with no drawable (getIdentifier returns
        // 0), is loaded as a URL through Picasso.
        if (authUtil.current_user_data.club_logo_url.startsWith("logo_") && getResources().getIdentifier(authUtil.current_user_data.club_logo_url, "drawable", this.getPackageName()) != 0)
            ((ImageView) activity_layout.findViewById(R.id.team_logo)).setImageResource(
                    getResources().getIdentifier(authUtil.current_user_data.club_logo_url, "drawable", this.getPackageName())
            );
        else
            Picasso.with(this).load(authUtil.current_user_data.club_logo_url).into((ImageView) activity_layout.findViewById(R.id.team_logo));

        setJersey(activity_layout.findViewById(R.id.add_player).findViewById(R.id.jersey), getSharedPreferences("com.evrira", Context.MODE_PRIVATE).getString("contract_jersey_type", ""));

        activity_layout.findViewById(R.id.checklist_item_container_main_wrapper).setVisibility(View.VISIBLE);

        final LinearLayout checklistWrapper = (LinearLayout) activity_layout.findViewById(R.id.checklist_item_container_main_wrapper);
        for (final Player player : selected_players) {
            // The wrapper is passed only to supply layout params; attachToRoot is false and the
            // row is added explicitly below.
            final View player_row = getLayoutInflater().inflate(R.layout.squad_selected_player_row, checklistWrapper, false);
            player.short_bowling_style = null;
            ((TextView) player_row.findViewById(R.id.player_name)).setText(player.getDisplayName());
            ((TextView) player_row.findViewById(R.id.player_type)).setText(player.getBattingStyleShortForm() + "/" + player.getBowlingStyleShortForm());
            setPlayerStars(player_row, player);
            setJersey(player_row.findViewById(R.id.jersey), getSharedPreferences("com.evrira", Context.MODE_PRIVATE).getString("contract_jersey_type", ""));
            checklistWrapper.addView(player_row);
        }

        final LinearLayout addPlayerList = (LinearLayout) activity_layout.findViewById(R.id.checklist_item_container_main_list);
        for (final Player player : to_add_players) {
            // Layout params come from checklistWrapper, but the row is added to addPlayerList, the
            // list that buyPlayer and squadBuyEffect later work on.
            final View player_row = getLayoutInflater().inflate(R.layout.squad_selection_add_player, checklistWrapper, false);
            player.short_bowling_style = null;
            ((TextView) player_row.findViewById(R.id.player_name)).setText(player.getDisplayName());
            ((TextView) player_row.findViewById(R.id.player_type)).setText(player.getBattingStyleShortForm() + "/" + player.getBowlingStyleShortForm());
            setPlayerStars(player_row, player);
            ((TextView) player_row.findViewById(R.id.finance_value_to_subtract_value)).setText(ApplicationHelper.formatNumber(player.recommended_price));
            // Hidden until triggerSlideDownAnimation reveals the whole list after the add-player
            // tap.
            player_row.setVisibility(View.GONE);

            // Both the button and the whole row start the same purchase; setting stop_button_shake
            // first ends every buy-button shake loop at its next tick.
            player_row.findViewById(R.id.squad_buy_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stop_button_shake = true;
                    buyPlayer(player, player_row, addPlayerList);
                }
            });

            player_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stop_button_shake = true;
                    buyPlayer(player, player_row, addPlayerList);
                }
            });
            addPlayerList.addView(player_row);
        }

        // Switches from the squad view to the shortlist: stops the pointer, changes the tutorial
        // message and slides the squad list out.
        activity_layout.findViewById(R.id.add_player).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateOnboardingStep("SQUAD_SELECTION_CLICKED_ADD_PLAYER");
                ((TextView) ((LinearLayout) activity_layout.findViewById(R.id.natasha_container)).findViewById(R.id.tutorial_full_screen_help_message)).setText("I've shortlisted these players for our Team, let's buy one of them!");
                arrow_animation.end();
                activity_layout.findViewById(R.id.target_view_pointer).setVisibility(View.GONE);
                triggerSlideDownAnimation();
            }
        });

        ((TextView) activity_layout.findViewById(R.id.finance_value)).setText(ApplicationHelper.formatNumber(current_balance));

        final LinearLayout natasha_container = (LinearLayout) activity_layout.findViewById(R.id.natasha_container);
        ((TextView) natasha_container.findViewById(R.id.tutorial_full_screen_help_message)).setText("Boss, these are our players. We need to buy one more player to complete the Team");
        // The close button stays hidden until the purchase chain finishes, when
        // triggerCounterAnimation shows it and gives it a listener.
        natasha_container.findViewById(R.id.tutorial_full_screen_close_button).setVisibility(View.GONE);
        // This loop runs on its own schedule and ignores stop_button_shake. It keeps going as long
        // as a view with this id can be found, until the screen is destroyed or the loop is restarted.
        shakeProceedButton(R.id.tutorial_full_screen_close_button);

        showContentLayout();


        // The pointer moves 20 px down over 700 ms and back over 700 ms, repeating until it is
        // ended or cancelled.
        arrow_animation = ObjectAnimator.ofFloat(activity_layout.findViewById(R.id.target_view_pointer), "translationY", 20);

        arrow_animation.setDuration(700);

        arrow_animation.setRepeatMode(ValueAnimator.REVERSE);
        arrow_animation.setRepeatCount(Animation.INFINITE);
        arrow_animation.start();

    }

    /**
     * Shows the star counts that fit the player's classification by hiding the other group or
     * reusing the bowling slot. The four classifications are matched as exact strings, and any
     * other value leaves the row's layout defaults untouched. A wicket keeper's bowling slot gets
     * the glove image and wicket_keeping_stars in place of bowling stars.
     */
    public void setPlayerStars(View parent, Player player) {
        if (player.getClassification().equals("BATSMAN")) {
            ((TextView) parent.findViewById(R.id.batting_stars)).setText("" + player.batting_stars);
            parent.findViewById(R.id.bowling_logo_stars).setVisibility(View.GONE);
        } else if (player.getClassification().equals("BOWLER")) {
            ((TextView) parent.findViewById(R.id.bowling_stars)).setText("" + player.bowling_stars);
            parent.findViewById(R.id.batting_logo_stars).setVisibility(View.GONE);
        } else if (player.getClassification().equals("ALL_ROUNDER")) {
            ((TextView) parent.findViewById(R.id.batting_stars)).setText("" + player.batting_stars);
            ((TextView) parent.findViewById(R.id.bowling_stars)).setText("" + player.bowling_stars);
        } else if (player.getClassification().equals("WICKET_KEEPER")) {
            ((TextView) parent.findViewById(R.id.batting_stars)).setText("" + player.batting_stars);
            ((ImageView) parent.findViewById(R.id.bowl_image)).setImageResource(R.drawable.glove_new);
            ((TextView) parent.findViewById(R.id.bowling_stars)).setText("" + player.wicket_keeping_stars);
        }
    }

    /**
     * Sends the purchase to the server and, without waiting for the reply, runs the local purchase
     * animation. Both Retrofit callbacks are empty, so nothing on screen depends on the outcome.
     * checklistWrapper here is the add-player list passed from render.
     */
    public void buyPlayer(final Player player, final View view, final LinearLayout checklistWrapper) {
        // Hides the tutorial message; it comes back with new text at the end of
        // triggerCounterAnimation.
        activity_layout.findViewById(R.id.natasha_container).setVisibility(View.GONE);
        final View buy_button = view.findViewById(R.id.squad_buy_button);

        // The button is hidden and the row's listener dropped at once, so neither can start the
        // purchase a second time.
        buy_button.setVisibility(View.GONE);
        view.setOnClickListener(null);
        application.getApiService().addPlayer(player.id, new Callback<JsonObject>() {
            @Override
            public void success(final JsonObject jsonResponse, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });

        // The confirmation row is filled in now; triggerCounterAnimation makes it visible after
        // the tapped row slides away.
        final View added_row = activity_layout.findViewById(R.id.added_row_right);

        ((TextView) added_row.findViewById(R.id.player_name)).setText(player.getDisplayName());
        ((TextView) added_row.findViewById(R.id.player_type)).setText(player.getBattingStyleShortForm() + "/" + player.getBowlingStyleShortForm());

        setPlayerStars(added_row, player);

        squadBuyEffect(view, checklistWrapper, player);
    }

    /**
     * Slides the squad list off over 1500 ms, then hides it and reveals the shortlist rows with
     * each one starting 100 ms after the one before: row 0 at 0 ms, row 2 at 200 ms. Each row's
     * buy button gets its own shake loop.
     */
    public void triggerSlideDownAnimation() {
        // Made visible first so the slide-out has a visible view to play on.
        findViewById(R.id.checklist_item_container_main_wrapper).setVisibility(View.VISIBLE);
        YoYo.with(Techniques.SlideOutDown)
                .duration(1500L)
                .onStart(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {

                    }
                }).onEnd(new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
                activity_layout.findViewById(R.id.checklist_item_container_main_wrapper).setVisibility(View.GONE);
                LinearLayout addPlayerList = (LinearLayout) activity_layout.findViewById(R.id.checklist_item_container_main_list);

                int delay = 100;
                for (int i = 0; i < addPlayerList.getChildCount(); i++) {
                    View v = addPlayerList.getChildAt(i);
                    v.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_right_in);
                    animation.setStartOffset(i * delay);
                    v.startAnimation(animation);
                    final View squad_buy_button = v.findViewById(R.id.squad_buy_button);
                    shakeBuyButton(squad_buy_button);
                }
            }
        }).playOn(findViewById(R.id.checklist_item_container_main_wrapper));

    }

    /**
     * Runs the first stage after a buy. The other shortlist rows slide up over 900 ms and are then
     * hidden. After a 1500 ms delay the tapped row's price pulses for 1200 ms. When the pulse
     * ends, flyCounter starts, the squad counters are set, and the price fades up over 700 ms.
     */
    public void squadBuyEffect(final View view, LinearLayout checklistWrapper, final Player player) {
        updateOnboardingStep("SQUAD_SELECTION_CLICKED_BUY_PLAYER");

        for (int i = 0; i < checklistWrapper.getChildCount(); i++) {
            final View childAt = checklistWrapper.getChildAt(i);
            // The tapped row is skipped so it stays in place for the rest of the chain.
            if (!childAt.equals(view)) {
                YoYo.with(Techniques.SlideOutUp)
                        .duration(900L)
                        .onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {
                                childAt.setVisibility(View.GONE);
                            }
                        })
                        .playOn(childAt);
            }

        }


        // The 1500 ms delay lets the 900 ms slide-outs finish before the pulse starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.Pulse)
                        .duration(1200L)
                        .onStart(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {
                            }
                        }).onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        flyCounter(view, player);
                        ((TextView) activity_layout.findViewById(R.id.total_players)).setText("11/11");
                        if (player.bowling_stars > player.batting_stars) {
                            ((TextView) activity_layout.findViewById(R.id.bowlers_count)).setText("6");
                        } else {
                            ((TextView) activity_layout.findViewById(R.id.batsmen_count)).setText("5");
                        }
                        YoYo.with(Techniques.FadeOutUp)
                                .duration(700L)
                                .playOn(view.findViewById(R.id.finance_value_to_subtract_value));
                    }
                }).playOn(view.findViewById(R.id.finance_value_to_subtract_value));
            }
        }, 1500);


    }

    /**
     * Moves the tapped row's price label vertically to the height of the balance label over 1000
     * ms, then hands off to triggerCounterAnimation with the player's price.
     */
    public void flyCounter(final View view, final Player player) {
        int[] coordinates_to = new int[2];
        activity_layout.findViewById(R.id.finance_value).getLocationInWindow(coordinates_to);
        int[] coordinates_from = new int[2];
        view.findViewById(R.id.finance_value_to_subtract_value).getLocationInWindow(coordinates_from);

        // The animation runs from 0 to the vertical gap between the tapped row's price and the
        // balance label.
        ObjectAnimator animation = ObjectAnimator.ofFloat(view.findViewById(R.id.finance_value_to_subtract_value), "translationY", 0, coordinates_to[1] - coordinates_from[1]);
        // With the balance label at window y 120 and the price at y 860 the target is -740, so the
        // price rises 740 px; only when that ends does the balance count down.
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                triggerCounterAnimation(player.recommended_price, view);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animation.setDuration(1000);
        animation.start();
    }

    /**
     * Counts the balance label down from current_balance to current_balance minus diff over 1500
     * ms, then runs the last stages. The squad list slides back up, the tapped row's price area is
     * hidden, the row slides out right, the confirmation row slides in, and the tutorial message
     * returns with an active close button. Example: a balance of 500000 and a diff of 120000 count
     * down to 380000. current_balance itself is read, not changed.
     */
    public void triggerCounterAnimation(final int diff, final View view) {
        // Captured once so the counter and its end callback use the same start value.
        final int i = current_balance;
        findViewById(R.id.checklist_item_container_main_wrapper).setVisibility(View.VISIBLE);

        AnimateCounter counter = new AnimateCounter.Builder((TextView) findViewById(R.id.finance_value))
                .setCount(i, i - diff)
                .setDuration(1500)
                .build();
        // The add-player entry is hidden because the squad is now full.
        findViewById(R.id.add_player).setVisibility(View.GONE);

        counter.setAnimateCounterListener(new AnimateCounter.AnimateCounterListener() {
            @Override
            public void onAnimateCounterEnd() {
                ((TextView) findViewById(R.id.finance_value)).setText(ApplicationHelper.formatNumber(i - diff));
                YoYo.with(Techniques.SlideInUp).duration(1500L).onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        view.findViewById(R.id.buy_value_wrap).setVisibility(View.GONE);
                        YoYo.with(Techniques.SlideOutRight)
                                .duration(1500L)
                                .onEnd(new YoYo.AnimatorCallback() {
                                    @Override
                                    public void call(Animator animator) {
                                        view.setVisibility(View.GONE);
                                        findViewById(R.id.added_row_right).setVisibility(View.VISIBLE);
                                        setJersey(findViewById(R.id.added_row_right).findViewById(R.id.jersey), getSharedPreferences("com.evrira", Context.MODE_PRIVATE).getString("contract_jersey_type", ""));
                                        YoYo.with(Techniques.SlideInRight)
                                                .duration(700L)
                                                .onEnd(new YoYo.AnimatorCallback() {
                                                    @Override
                                                    public void call(Animator animator) {
                                                        updateOnboardingStep("SQUAD_SELECTION_GOTO_FILLER_PAGE_NATASHA");
                                                        final LinearLayout natasha_container = (LinearLayout) activity_layout.findViewById(R.id.natasha_container);
                                                        natasha_container.setVisibility(View.VISIBLE);
                                                        ((TextView) natasha_container.findViewById(R.id.tutorial_full_screen_help_message)).setText("Great choice! Our Team is ready now, lets get going...");
                                                        natasha_container.findViewById(R.id.tutorial_full_screen_close_button).setVisibility(View.VISIBLE);

                                                        // Each tap runs this. The server flag picks the net
                                                        // session or the two-popup path that starts at
                                                        // showFirstTimePopup.
                                                        natasha_container.findViewById(R.id.tutorial_full_screen_close_button).setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                updateOnboardingStep("NET_SESSION_INTRODUCTION");
                                                                if (show_net_session_after_squad_selection)
                                                                    gotoNetSession();
                                                                else
                                                                    showFirstTimePopup();
                                                            }
                                                        });
                                                        // Same id as in render, so this call replaces the
                                                        // earlier loop and keeps a single loop going on the
                                                        // now-visible close button.
                                                        shakeProceedButton(R.id.tutorial_full_screen_close_button);
                                                    }
                                                }).playOn(findViewById(R.id.added_row_right));
                                    }
                                }).playOn(view);

                    }
                }).playOn(findViewById(R.id.checklist_item_container_main_wrapper));

            }
        });
        counter.execute();
    }

    /**
     * Shows the first of two tutorial popups on the window's decor view. Closing it removes it,
     * sets stop_button_shake to end its shake loop, and opens the second popup through
     * show_next_screen.
     */
    final void showFirstTimePopup() {
        // Inflated without a parent because AddViewsToPopup attaches it to the decor view, above
        // the activity content.
        final LinearLayout popup = (LinearLayout) getLayoutInflater().inflate(R.layout.net_session_image_two, null, false);
        final ImageView cross = (ImageView) popup.findViewById(R.id.tutorial_full_screen_close_button);

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
                rootView.removeView(popup);
                stop_button_shake = true;
                show_next_screen();
            }
        });

        AddViewsToPopup(popup, cross);

    }

    /**
     * Shows the second popup the same way; closing it removes it and continues to
     * gotoFillerBeforeNetSession.
     */
    final void show_next_screen() {
        final LinearLayout popup = (LinearLayout) getLayoutInflater().inflate(R.layout.net_session_image, null, false);
        final ImageView cross = (ImageView) popup.findViewById(R.id.tutorial_full_screen_close_button);

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
                rootView.removeView(popup);
                stop_button_shake = true;
                gotoFillerBeforeNetSession();
            }
        });

        AddViewsToPopup(popup, cross);

    }

    /**
     * Attaches a popup over the whole window and re-enables the shared shake flag for its close
     * button. It also records that the first-time popup was shown and slides the popup in from the
     * right once it has been laid out.
     */
    public void AddViewsToPopup(final LinearLayout popup, ImageView close_popup) {
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        rootView.addView(popup);
        // Cleared here because the buy tap or the previous popup's close set it to true; otherwise
        // the new loop would stop on its first tick.
        stop_button_shake = false;
        shakeProceedButtonDuplicate(close_popup);

        // Written for each popup shown, so either popup leaves the stored value true.
        getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit().putBoolean("f5_pool_first_time_popup", true).apply();

        popup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // once the width is known, move the popup off-screen to the right and slide it in
                popup.setX(popup.getWidth());
                popup.animate().translationX(0).setDuration(1000).start();
                // The listener is removed after its first run so later layout passes don't put the
                // popup back off-screen and replay the slide. Before API 16 (JELLY_BEAN) the
                // removal method has a different name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    popup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    popup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Every 2000 ms this shakes the view for 800 ms and then reschedules itself. A new call replaces
     * any loop already running, and it stops once no view with this id can be found or the screen
     * is destroyed.
     */
    public void shakeProceedButton(final int proceed_button) {
        proceed_shake_handler.removeCallbacksAndMessages(null);
        proceed_shake_handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Looked up by id on each tick rather than held, so the loop follows whichever
                // view has this id now and ends when none is found.
                if (null != findViewById(proceed_button)) {
                    YoYo.with(Techniques.Shake)
                            .duration(800L)
                            .onEnd(new YoYo.AnimatorCallback() {
                                @Override
                                public void call(Animator animator) {
                                }
                            })
                            .playOn(findViewById(proceed_button));
                    // Rescheduled through this method, so the next tick again sits on
                    // proceed_shake_handler, where onDestroy and later calls can drop it.
                    shakeProceedButton(proceed_button);
                }
            }
        }, 2000);
    }

    /**
     * Same 2000 ms tick and 800 ms shake as shakeBuyButton, used for the popup close buttons. Each
     * call posts on a new Handler, so only stop_button_shake, checked when a tick fires, ends the
     * loop.
     */
    public void shakeProceedButtonDuplicate(final View proceed_button) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!stop_button_shake) {
                    YoYo.with(Techniques.Shake)
                            .duration(800L)
                            .onEnd(new YoYo.AnimatorCallback() {
                                @Override
                                public void call(Animator animator) {
                                }
                            })
                            .playOn(proceed_button);
                    shakeProceedButtonDuplicate(proceed_button);
                }
            }
        }, 2000);
    }

    /**
     * triggerSlideDownAnimation starts one of these per shortlist row. After the flag is set, the
     * pending tick still fires once but neither shakes nor reschedules.
     */
    public void shakeBuyButton(final View proceed_button) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!stop_button_shake) {
                    YoYo.with(Techniques.Shake)
                            .duration(800L)
                            .onEnd(new YoYo.AnimatorCallback() {
                                @Override
                                public void call(Animator animator) {
                                }
                            })
                            .playOn(proceed_button);
                    shakeBuyButton(proceed_button);
                }
            }
        }, 2000);
    }

    /**
     * Sets a jersey background. When application.getGGAgent() and its activeCampaign() are both
     * non-null and a bitmap comes back for jersey_big_<type>.png, that bitmap is used; otherwise
     * the bundled drawable jersey_big_<type> is used. For type striped that means
     * jersey_big_striped.png or the drawable jersey_big_striped. If no drawable has that name,
     * getIdentifier gives 0 and setBackgroundResource(0) clears the background.
     */
    public void setJersey(View view, String jersey_type) {
        Bitmap greedy_bitmap = null;
        if (null != application.getGGAgent() && null != application.getGGAgent().activeCampaign())
            greedy_bitmap = application.getGreedyBitmapByResId("jersey_big_" + jersey_type + ".png");

        if (greedy_bitmap != null)
            view.setBackgroundDrawable(new BitmapDrawable(getResources(), greedy_bitmap));
        else
            view.setBackgroundResource(getResources().getIdentifier("jersey_big_" + jersey_type, "drawable", getPackageName()));
    }

}
