/*
 * Drives the F5 pool screen. One index request fills the screen's state fields, then
 * renderF5PoolPage shows an expiry or stopped notice or, for a user in the pool, their team card,
 * countdowns, reward image and leaderboard. Finding an opponent is a polling loop:
 * createF5PoolMatch returns a request id, and handleData, handlePendingRequestResponse and
 * createBotMatch re-query every 5 seconds until the server reports a created match, which
 * getOpponentTeamDetails turns into an opponent card with a set-order button. The shared
 * has_cancelled flag, set from the search dialog, blocks further polls and drives
 * sendCancelRequest until the server confirms the cancel. f5_pool_request_id and match_id are
 * overwritten by each response, so later calls use the newest ids.
 */
package com.evrira;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.MatchViewHelper;
import com.evrira.models.GreenLeaderboard;
import com.evrira.models.Match;
import com.evrira.views.CountDownTimer;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class F5PoolActivity extends BaseActivity {

    /**
     * Created by showAlertDialog and null before the first search; every callback that ends a
     * search checks it for null and isShowing before dismissing.
     */
    public AlertDialog alert_dialog;
    public String profile_picture_url;
    /**
     * Server rank of the current user; used only to number the members_close rows.
     */
    public int current_user_rank;
    /**
     * Stays null until the leaderboard response arrives; renderLeaderboard iterates it directly.
     */
    public List<GreenLeaderboard> leaderboard = null;
    public List<GreenLeaderboard> members_close;
    public String own_country_name;
    String user_type;
    /**
     * -1 hides the reward container and suppresses the first-time popup; 0 to 3 pick one of four
     * images; any other value shows the container with the layout's default image.
     */
    public int mega_reward_level;
    public String mega_reward_message;
    public String unlocked_reason;
    /**
     * Seconds. Above 0 shows a countdown, exactly -1 shows the existing match, and any other value
     * shows the Find Opponent box.
     */
    public int time_left_for_next_match;
    /**
     * Seconds until the feature ends; the countdown runs only when this is above 0.
     */
    public int feature_availability_time_left;
    public Match match;
    /**
     * Same view as activity_layout, assigned in renderF5PoolPage; every later lookup goes through
     * it, so the search and opponent-card methods need that method to have run first.
     */
    public View f5_pool;
    public String opponent_user_name;
    public String opponent_country_name;
    public String opponent_profile_picture_url;
    public String opponent_team_name;
    public String opponent_club_logo_url;
    public String match_reward_string;
    View button;
    /**
     * Set from each REQUEST_MATCH_CREATED response and read by the Set Order click.
     */
    int match_id;
    /**
     * These Boolean fields are null until the index response fills them, and renderF5PoolPage
     * unboxes them, so rendering must wait for that response.
     */
    Boolean is_feature_stopped;
    Boolean has_pending_rewards_to_be_collected;
    Boolean is_currently_in_the_pool;
    Boolean is_eligible_to_unlock;
    Boolean feature_expired;
    /**
     * Latest request id from the server; each REQUEST_PENDING response overwrites it and the
     * delayed polls and cancel read the current value.
     */
    int f5_pool_request_id;
    /**
     * Counts polls of a pending search; reset to 0 when a new search starts.
     */
    int request_count = 0;
    /**
     * Set by the dialog's cancel button; each poll checks it before running, and only a confirmed
     * REQUEST_CANCELLED clears it.
     */
    Boolean has_cancelled = false;
    boolean is_destroyed = false;

    @Override
    protected void onDestroy() {
        // Read by the countdown onFinish callbacks, which can fire after the activity has been
        // destroyed and must not navigate then.
        is_destroyed = true;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Header tooltip and layout are set up before the request so the screen exists while the
        // response is awaited.
        headerTooltip("Play quick 5 over matches against other online teams in game.");
        activity_layout = getActivityInflater(R.layout.f5_pool_match_creation);

        // Only a SUCCESS response renders anything; other statuses and failures leave the content
        // unrendered.
        application.getApiService().f5PoolIndex(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject result, Response response) {
                // Runs for every status, before the SUCCESS check.
                processServerResponse(result, true, null);

                if (result.get("status").getAsString().equals("SUCCESS")) {
                    user_type = result.get("user_type").getAsString();
                    is_currently_in_the_pool = result.get("is_currently_in_the_pool").getAsBoolean();
                    is_eligible_to_unlock = result.get("is_eligible_to_unlock").getAsBoolean();
                    unlocked_reason = result.get("unlocked_reason").getAsString();
                    time_left_for_next_match = result.get("time_left_for_next_match").getAsInt();
                    // match is deserialized from the nested JSON object; handleCurrentlyInPool
                    // reads its id to decide whether to draw it.
                    match = new Gson().fromJson(result.get("match"), Match.class);
                    feature_expired = result.get("feature_expired").getAsBoolean();
                    own_country_name = result.get("own_country_name").getAsString();
                    profile_picture_url = result.get("profile_picture_url").getAsString();
                    feature_availability_time_left = result.get("feature_availability_time_left").getAsInt();
                    mega_reward_level = result.get("mega_reward_level").getAsInt();
                    is_feature_stopped = result.get("is_feature_stopped").getAsBoolean();
                    has_pending_rewards_to_be_collected = result.get("has_pending_rewards_to_be_collected").getAsBoolean();

                    // Called only after every field above is assigned, since rendering reads all
                    // of them.
                    renderF5PoolPage();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure no field is set, so renderF5PoolPage never runs and the page stays
                // without content.
                Toast toast = Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG);
                toast.show();
            }
        });
    }

    /**
     * Slides a one-time hint panel in from the right over the whole window; handleCurrentlyInPool
     * calls it once the saved flag shows it has not been seen.
     */
    public void showFirstTimePopup() {
        final LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.rewards_point_popup, null, false);

        // Tapping the message container removes the panel from the decor view, which is the only
        // way it closes.
        layout.findViewById(R.id.natasha_message_container_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) (getWindow().getDecorView())).removeView(layout);
            }
        });

        ((ViewGroup) (getWindow().getDecorView())).addView(layout);
        // The flag is saved as soon as the panel is shown, so it is not shown again even if the
        // user never taps it.
        getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit().putBoolean("f5_pool_first_time_popup", true).apply();

        // Width is only known after layout, so the slide-in waits for the first global layout
        // pass.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // With a layout left of 0 and width 1080, setX(1080) sets translationX to 1080,
                // and the animation brings it back to 0 over 1000 ms.
                layout.setX(layout.getWidth());
                layout.animate().translationX(0f).setDuration(1000).start();

                // The listener removes itself so later layout passes do not restart the slide; the
                // older API only has the deprecated method name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Chooses one state in order: expired first, then stopped, then in-pool; a user outside the
     * pool who is neither expired nor stopped gets only the header.
     */
    public void renderF5PoolPage() {
        f5_pool = activity_layout;

        if (feature_expired) {
            f5_pool.findViewById(R.id.f5_feature_expiry_message).setVisibility(View.VISIBLE);
        } else if (is_feature_stopped) {
            f5_pool.findViewById(R.id.f5_feature_discontinue_message).setVisibility(View.VISIBLE);
        } else if (is_currently_in_the_pool) {
            handleCurrentlyInPool();
        }
        // Header and content are shown in every branch, including the expired and stopped notices.
        renderNewPageHeader("FRIENDLY POOL");
        showContentLayout();
    }

    /**
     * Builds the in-pool view: intro and leaderboard, reward image, own team card, availability
     * countdown, and the part that depends on time_left_for_next_match.
     */
    public void handleCurrentlyInPool() {
        // The popup needs all three: not seen before, a DIV_8 user, and a mega reward level other
        // than -1; the 1-second delay lets the page render first.
        if (!getSharedPreferences("com.evrira", Context.MODE_PRIVATE).getBoolean("f5_pool_first_time_popup", false) && user_type.equals("DIV_8") && mega_reward_level != -1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFirstTimePopup();
                }
            }, 1000);
        }
        // Only DIV_8 and HIGHER_DIV users get an intro and the leaderboard request; other user
        // types get neither.
        if (user_type.equals("DIV_8")) {
            f5_pool.findViewById(R.id.f5_intro_div_8).setVisibility(View.VISIBLE);
            loadAndRenderLeaderboard();
        } else if (user_type.equals("HIGHER_DIV")) {
            f5_pool.findViewById(R.id.f5_intro_higher_divs).setVisibility(View.VISIBLE);
            loadAndRenderLeaderboard();
        }

        // Example: level 2 shows the container with mega_reward_level_two; level 5 shows the
        // container with no image set here.
        if (mega_reward_level != -1) {
            f5_pool.findViewById(R.id.mega_reward_container).setVisibility(View.VISIBLE);
            ImageView mega_reward_image = (ImageView) f5_pool.findViewById(R.id.mega_reward_image);
            if (mega_reward_level == 0) {
                mega_reward_image.setImageResource(R.drawable.mega_reward_level_zero);
            } else if (mega_reward_level == 1) {
                mega_reward_image.setImageResource(R.drawable.mega_reward_level_one);
            } else if (mega_reward_level == 2) {
                mega_reward_image.setImageResource(R.drawable.mega_reward_level_two);
            } else if (mega_reward_level == 3) {
                mega_reward_image.setImageResource(R.drawable.mega_reward_level_three);
            }
        }

        if (has_pending_rewards_to_be_collected) {
            f5_pool.findViewById(R.id.collect_rewards_text).setVisibility(View.VISIBLE);
        }

        // Own team card uses the same team_wrap layout as the opponent card later.
        LinearLayout team_wrap_one = (LinearLayout) f5_pool.findViewById(R.id.main_team_wrap_one);
        f5_pool.findViewById(R.id.unlock_container).setVisibility(View.GONE);
        View team_wrap_layout_view = getLayoutInflater().inflate(R.layout.team_wrap_common_layout, team_wrap_one, false);

        // A value starting with logo_ is used as a bundled drawable only if getIdentifier finds it
        // (non-zero); otherwise the string goes to Picasso as a URL.
        if(current_user_data.club_logo_url.startsWith("logo_") && getResources().getIdentifier(current_user_data.club_logo_url,"drawable",getPackageName())!=0) {
            ImageView team_logo = (ImageView) team_wrap_layout_view.findViewById(R.id.logo_image);
            team_logo.setImageResource(getResources().getIdentifier(current_user_data.club_logo_url,"drawable",getPackageName()));
        } else {
            Picasso.with(this)
                    .load(current_user_data.club_logo_url)
                    .into((ImageView) team_wrap_layout_view.findViewById(R.id.logo_image));
        }
        ((TextView) team_wrap_layout_view.findViewById(R.id.team_name)).setText(current_user_data.team_name);
        ((TextView) team_wrap_layout_view.findViewById(R.id.manager_name)).setText(current_user_data.user_name);
        // The flag drawable name comes from the helper; if no drawable has that name the id is 0.
        int countryResourceId = getResources().getIdentifier(ApplicationHelper.getFlagNameFromCountryName(own_country_name), "drawable", getPackageName());
        ((ImageView) team_wrap_layout_view.findViewById(R.id.country_flag)).setImageResource(countryResourceId);
        Picasso.with(this)
                .load(profile_picture_url)
                .into((ImageView) team_wrap_layout_view.findViewById(R.id.manager_image));
        // Each call appends one more card, so this method expects to run once per activity.
        team_wrap_one.addView(team_wrap_layout_view);

        // The label gets the availability countdown; when it ends the user is sent to the
        // dashboard.
        if (feature_availability_time_left > 0) {
            f5_pool.findViewById(R.id.subscription_time_left).setVisibility(View.VISIBLE);
            final TextView text_view = (TextView) f5_pool.findViewById(R.id.subscription_time_left);
            text_view.setVisibility(View.VISIBLE);
            // Seconds become milliseconds with a 1-second tick; for 90 seconds the timer runs
            // 90000 ms.
            new CountDownTimer(feature_availability_time_left * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    SpannableString f5_feature = new SpannableString("F5 FEATURE ENDS IN:");
                    // Example: a tick at 3599500 ms passes 3599 seconds to the helper; the
                    // formatted time alone is coloured red.
                    SpannableString timeFormat = new SpannableString(ApplicationHelper.getDisplayTimeLeftforNextLeagueMatch((int) (millisUntilFinished / 1000)));
                    timeFormat.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4d4d")), 0, timeFormat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text_view.setText(TextUtils.concat(f5_feature, " ", timeFormat, " "));
                }

                @Override
                public void onFinish() {
                    // Skipped when the activity was destroyed before the timer ended.
                    if (!is_destroyed) {
                        gotoDashboard();
                    }
                }
            }.start();
        }

        ((ImageView) f5_pool.findViewById(R.id.f5pool_helpsubskill_tooltip)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTooltip(view, "Click on 'Find Opponent' to play an F5 Match (5 overs an innings)\n-We will find an opponent for you and your match will start in 3 minutes.\n- Win Reward: 10 MRP + 10,000/-", it.sephiroth.android.library.tooltip.TooltipManager.Gravity.TOP);
            }
        });

        // A cooldown is running: the challenge box and match container are hidden and only the
        // countdown shows, which reopens the pool screen when it ends.
        if (time_left_for_next_match > 0) {
            f5_pool.findViewById(R.id.time_left_for_next_match).setVisibility(View.VISIBLE);
            f5_pool.findViewById(R.id.challenge_box).setVisibility(View.GONE);
            f5_pool.findViewById(R.id.match_container).setVisibility(View.GONE);
            final TextView text_view = (TextView) f5_pool.findViewById(R.id.time_left_for_next_match);
            text_view.setVisibility(View.VISIBLE);
            // Same tick scheme as above, but the hours formatting helper is used.
            new CountDownTimer(time_left_for_next_match * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    SpannableString time_left_for_next_match = new SpannableString("TIME LEFT FOR NEXT F5 MATCH:");
                    SpannableString timeFormat = new SpannableString(ApplicationHelper.getHoursDisplayTimeLeftFromSeconds((int) (millisUntilFinished / 1000)));
                    timeFormat.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4d4d")), 0, timeFormat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text_view.setText(TextUtils.concat(time_left_for_next_match, " ", timeFormat, " "));
                }

                @Override
                public void onFinish() {
                    if (!is_destroyed) {
                        gotoF5Pool();
                    }
                }
            }.start();
        } else if (time_left_for_next_match == -1) {
            // -1 means a match already exists: it is drawn in the match container instead of
            // offering a search.
            f5_pool.findViewById(R.id.time_left_for_next_match).setVisibility(View.GONE);
            f5_pool.findViewById(R.id.challenge_box).setVisibility(View.GONE);
            f5_pool.findViewById(R.id.match_container).setVisibility(View.VISIBLE);
            LinearLayout match_container = (LinearLayout) f5_pool.findViewById(R.id.match_container);
            // Stays -1 when no signed-in user data is available.
            int current_team_id = -1;
            if (authUtil != null && authUtil.current_user_data != null) {
                current_team_id = authUtil.current_user_data.team_id;
            }


            // A match id of -1 leaves the container visible but empty.
            if (match.id != -1) {
                View match_view = MatchViewHelper.renderMatch(match, getLayoutInflater(), F5PoolActivity.this, null, current_team_id, false, "");
                match_container.addView(match_view);
            }
        } else {
            // Any other value means the user may search: the Find Opponent button starts
            // createF5PoolMatch.
            f5_pool.findViewById(R.id.time_left_for_next_match).setVisibility(View.GONE);
            f5_pool.findViewById(R.id.challenge_box).setVisibility(View.VISIBLE);
            f5_pool.findViewById(R.id.simple_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Clicks do nothing while a cancel is still being confirmed.
                    if(!has_cancelled) {
                        // Disabled while the request is in flight so repeated taps cannot start a
                        // second search; both callbacks re-enable it.
                        view.setClickable(false);
                        sendMixPanelEvent("F5Pool find opponent clicked");
                        application.getApiService().createF5PoolMatch(new Callback<JsonObject>() {
                            @Override
                            public void success(JsonObject result, Response response) {
                                // A new search restarts the poll count at 0, giving it the full
                                // 24-poll budget.
                                request_count = 0;
                                view.setClickable(true);
                                // The dialog is created before handleData so any callback that
                                // ends the search finds it to dismiss.
                                showAlertDialog();
                                handleData(result);
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                view.setClickable(true);
                                Toast toast = Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG);
                                toast.show();
                            }
                        });
                    }
                }
            });
            f5_pool.findViewById(R.id.match_container).setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server to unlock the feature; on SUCCESS the screen is closed and reopened through
     * gotoF5Pool with a redirect label so it reloads fresh state.
     */
    public void handleUnlockButton() {
        application.getApiService().f5PoolUnlock(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject result, Response response) {
                processServerResponse(result, true, null);
                if (result.get("status").getAsString().equals("SUCCESS")) {
                    finish();
                    gotoF5Pool("Feature_Unlock_Redirect");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast toast = Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG);
                toast.show();
            }
        });
    }

    /**
     * Shows the non-cancellable Finding Opponent dialog; its only button starts the cancel flow.
     */
    public void showAlertDialog() {
        AlertDialog.Builder alert_builder = new AlertDialog.Builder(F5PoolActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.f5_pool_loading_dialog, null);
        view.findViewById(R.id.cancelling_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                ((TextView) clicked).setText("Cancelling...");
                // Disabled so repeated taps do not send more cancel requests.
                clicked.setClickable(false);
                // Set before sending so any delayed poll that fires next sees it and does nothing.
                has_cancelled = true;
                sendCancelRequest(f5_pool_request_id);
            }
        });
        alert_builder.setView(view);
        alert_builder.setTitle("Finding Opponent..");
        // Back and outside taps cannot close it; it closes only when a callback dismisses it.
        alert_builder.setCancelable(false);
        alert_dialog = alert_builder.create();
        alert_dialog.show();
    }

    /**
     * Handles the first createF5PoolMatch response; statuses other than the two below are ignored.
     */
    public void handleData(JsonObject result) {
        if (result.get("status").getAsString().equals("REQUEST_PENDING")) {
            f5_pool_request_id = result.get("f5_pool_request_id").getAsInt();
            // The first poll runs 5 seconds later and is skipped if the user cancelled in the
            // meantime.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!has_cancelled) {
                        handlePendingRequestResponse(f5_pool_request_id);
                    }
                }
            }, 5000);
        } else if (result.get("status").getAsString().equals("REQUEST_MATCH_CREATED")) {
            // The opponent was found at once, so polling is skipped.
            match_id = result.get("match_id").getAsInt();
            getOpponentTeamDetails(match_id);
        }
    }

    /**
     * Polls the server for the pending request; it recurses through delayed runnables until a
     * match is created, the request is cancelled, the count is used up or a call fails.
     */
    public void handlePendingRequestResponse(int request_id) {
        if(!has_cancelled) {
            application.getApiService().f5PoolMatchStatus(request_id, new Callback<JsonObject>() {
                @Override
                public void success(JsonObject result, Response response) {
                    // The id is refreshed from every pending response so the next poll and any
                    // cancel use the server's latest id.
                    if (result.get("status").getAsString().equals("REQUEST_PENDING")) {
                        f5_pool_request_id = result.get("f5_pool_request_id").getAsInt();
                        request_count += 1;
                        // Polling continues only while the count is below 24.
                        if (request_count < 24) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    request_count += 1;
                                    handlePendingRequestResponse(f5_pool_request_id);
                                }
                            }, 5000);
                        } else {
                            // No opponent found in time, fall back to a bot match
                            createBotMatch(f5_pool_request_id);
                        }
                    } else if (result.get("status").getAsString().equals("REQUEST_MATCH_CREATED")) {
                        match_id = result.get("match_id").getAsInt();
                        getOpponentTeamDetails(match_id);
                    } else if (result.get("status").getAsString().equals("REQUEST_CANCELLED")) {
                        // A cancel reported here dismisses the dialog and shows a toast but leaves
                        // has_cancelled unchanged.
                        if (alert_dialog != null) {
                            if (alert_dialog.isShowing()) {
                                alert_dialog.dismiss();
                            }
                        }
                        Toast toast = Toast.makeText(getApplicationContext(), "Match has Been Cancelled,try again", Toast.LENGTH_LONG);
                        toast.show();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A failed poll ends the loop; the dialog stays open and only its cancel
                    // button remains.
                    Toast toast = Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG);
                    toast.show();
                }
            });
        }
    }

    /**
     * Asks the server to pair the pending request with a bot; unlike normal polling it repeats
     * every 5 seconds with no count limit, stopping only on a final status, a cancel or a failure.
     */
    public void createBotMatch(int request_id) {
        if(!has_cancelled) {
            application.getApiService().F5PoolBotMatch(request_id, new Callback<JsonObject>() {
                @Override
                public void success(JsonObject result, Response response) {
                    if (result.get("status").getAsString().equals("REQUEST_PENDING")) {
                        f5_pool_request_id = result.get("f5_pool_request_id").getAsInt();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                createBotMatch(f5_pool_request_id);
                            }
                        }, 5000);
                    } else if (result.get("status").getAsString().equals("REQUEST_MATCH_CREATED")) {
                        match_id = result.get("match_id").getAsInt();
                        getOpponentTeamDetails(match_id);
                    } else if (result.get("status").getAsString().equals("REQUEST_CANCELLED")) {
                        if (alert_dialog != null) {
                            if (alert_dialog.isShowing()) {
                                alert_dialog.dismiss();
                            }
                        }
                        Toast toast = Toast.makeText(getApplicationContext(), "Match has Been Cancelled,try again", Toast.LENGTH_LONG);
                        toast.show();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG);
                    toast.show();
                }
            });
        }
    }

    /**
     * Runs only while has_cancelled is set; a REQUEST_PENDING reply repeats the cancel every 5
     * seconds with the refreshed id.
     */
    public void sendCancelRequest(int request_id) {
        if(has_cancelled) {
            application.getApiService().cancelF5PoolMatch(request_id, new Callback<JsonObject>() {
                @Override
                public void success(JsonObject result, Response response) {
                    if (result.get("status").getAsString().equals("REQUEST_PENDING")) {
                        f5_pool_request_id = result.get("f5_pool_request_id").getAsInt();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendCancelRequest(f5_pool_request_id);
                            }
                        }, 5000);
                    } else if (result.get("status").getAsString().equals("REQUEST_MATCH_CREATED")) {
                        // The server can still report a created match; it is then shown like any
                        // other found opponent.
                        match_id = result.get("match_id").getAsInt();
                        getOpponentTeamDetails(match_id);
                    } else if (result.get("status").getAsString().equals("REQUEST_CANCELLED")) {
                        // has_cancelled is reset whether or not the dialog is still showing.
                        has_cancelled = false;
                        if (alert_dialog != null) {
                            if (alert_dialog.isShowing()) {
                                alert_dialog.dismiss();
                            }
                        }
                        Toast toast = Toast.makeText(getApplicationContext(), "Match has Been Cancelled Successfully", Toast.LENGTH_LONG);
                        toast.show();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG);
                    toast.show();
                }
            });
        }
    }

    /**
     * The match_id parameter shadows the field; callers pass the field value they just assigned.
     */
    public void getOpponentTeamDetails(int match_id) {
        application.getApiService().opponentTeam(match_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject result, Response response) {
                opponent_country_name = result.get("opponent_country_name").getAsString();
                opponent_profile_picture_url = result.get("opponent_profile_picture_url").getAsString();
                opponent_user_name = result.get("opponent_user_name").getAsString();
                opponent_club_logo_url = result.get("opponent_club_logo_url").getAsString();
                opponent_team_name = result.get("opponent_team_name").getAsString();
                // f5_conditions_string is kept as the reward text shown on the opponent card.
                match_reward_string = result.get("f5_conditions_string").getAsString();
                renderOpponentTeamCard();
            }

            @Override
            public void failure(RetrofitError error) {
                Toast toast = Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG);
                toast.show();
            }
        });
    }

    /**
     * Ends the search flow: dismisses the dialog, hides the search button and help icon, adds the
     * opponent card and shows the Set Order button, reward text and time-left label.
     */
    public void renderOpponentTeamCard() {
        if (alert_dialog != null) {
            if (alert_dialog.isShowing()) {
                alert_dialog.dismiss();
            }
        }
        ((Button) f5_pool.findViewById(R.id.simple_button)).setVisibility(View.GONE);
        f5_pool.findViewById(R.id.f5pool_helpsubskill_tooltip).setVisibility(View.GONE);
        LinearLayout team_wrap_one = (LinearLayout) f5_pool.findViewById(R.id.opponent_team_wrap_one);
        View team_wrap_layout_view = getLayoutInflater().inflate(R.layout.team_wrap_common_layout, team_wrap_one, false);
        // Same logo rule as the user's own card: a found logo_ drawable, otherwise a Picasso URL
        // load.
        if(opponent_club_logo_url.startsWith("logo_") && getResources().getIdentifier(opponent_club_logo_url,"drawable",getPackageName())!=0) {
            ImageView team_logo = (ImageView) team_wrap_layout_view.findViewById(R.id.logo_image);
            team_logo.setImageResource(getResources().getIdentifier(opponent_club_logo_url,"drawable",getPackageName()));
        } else {
            Picasso.with(this)
                    .load(opponent_club_logo_url)
                    .into((ImageView) team_wrap_layout_view.findViewById(R.id.logo_image));
        }
        ((TextView) team_wrap_layout_view.findViewById(R.id.team_name)).setText(opponent_team_name);
        ((TextView) team_wrap_layout_view.findViewById(R.id.manager_name)).setText(opponent_user_name);
        int countryResourceId = getResources().getIdentifier(ApplicationHelper.getFlagNameFromCountryName(opponent_country_name), "drawable", getPackageName());
        ((ImageView) team_wrap_layout_view.findViewById(R.id.country_flag)).setImageResource(countryResourceId);
        Picasso.with(this)
                .load(opponent_profile_picture_url)
                .into((ImageView) team_wrap_layout_view.findViewById(R.id.manager_image));
        // Appended to the opponent container; the user's own card stays in its separate container.
        team_wrap_one.addView(team_wrap_layout_view);
        ((Button) f5_pool.findViewById(R.id.set_order)).setVisibility(View.VISIBLE);
        ((TextView) f5_pool.findViewById(R.id.match_reward_string)).setText(match_reward_string);
        ((TextView) f5_pool.findViewById(R.id.set_order_time_left)).setVisibility(View.VISIBLE);

        (f5_pool.findViewById(R.id.set_order)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMixPanelEvent("F5Pool Set Order clicked");
                // Uses the match_id field; finish follows so going back does not return to this
                // finished search.
                gotoSetOrder(match_id, true);
                finish();
            }
        });
    }

    /**
     * Fetches the leaderboard, stores both lists and the user's rank, then renders; only a SUCCESS
     * status renders.
     */
    public void loadAndRenderLeaderboard() {
        application.getApiService().f5PoolLeaderBoard(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject result, Response response) {
                processServerResponse(result, true, null);
                if (result.get("status").getAsString().equals("SUCCESS")) {
                    // The TypeToken subclass keeps the generic List element type, which Gson needs
                    // to build GreenLeaderboard objects.
                    leaderboard = new Gson().fromJson(result.get("leaderboard"), new TypeToken<List<GreenLeaderboard>>() {
                    }.getType());
                    members_close = new Gson().fromJson(result.get("members_close"), new TypeToken<List<GreenLeaderboard>>() {
                    }.getType());
                    current_user_rank = result.get("current_user_rank").getAsInt();
                    renderLeaderboard();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast toast = Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG);
                toast.show();
            }
        });

    }

    public void renderLeaderboard() {
        int rank = 1;
        // Rows are numbered from 1 in list order, so the server's ordering fixes the ranks shown.
        LinearLayout leaderboard_container = (LinearLayout) activity_layout.findViewById(R.id.f5_pool_leaderboard_container);
        leaderboard_container.setVisibility(View.VISIBLE);
        for (final GreenLeaderboard user : leaderboard) {
            renderLeaderboardRow(user,leaderboard_container,rank);
            rank++;
        }

        // Example: a current_user_rank of 15 with three close members labels those rows 13, 14 and
        // 15 after a blank spacer row.
        if (members_close.size()>0) {
            // Members close to the current user start two ranks above them
            rank = current_user_rank - 2;
            renderLeaderboardSpace(leaderboard_container);
            for (final GreenLeaderboard user : members_close) {
                renderLeaderboardRow(user,leaderboard_container,rank);
                rank++;
            }
        }

    }

    /**
     * Inflates one row, fills rank, picture, name, team, rating and points, and appends it to the
     * container.
     */
    public void renderLeaderboardRow(final  GreenLeaderboard item, LinearLayout leaderboard_container, int rank) {
        View leaderboard_row = getLayoutInflater().inflate(R.layout.f5_pool_leaderboard_row, leaderboard_container, false);
        // Rank 1 gets a yellow rank cell with white text; other ranks keep the layout colours.
        if(rank==1) {
            ((TextView)leaderboard_row.findViewById(R.id.leaderboard_rank)).setBackgroundColor(Color.parseColor("#ffc926"));
            ((TextView)leaderboard_row.findViewById(R.id.leaderboard_rank)).setTextColor(Color.parseColor("#ffffff"));
        }
        ((TextView)leaderboard_row.findViewById(R.id.leaderboard_rank)).setText(""+rank);
        // Each row's picture loads asynchronously through Picasso from the user's profile URL.
        Picasso.with(this)
                .load(item.user.profile_picture_url)
                .into((ImageView) leaderboard_row.findViewById(R.id.manager_pic));
        ((TextView)leaderboard_row.findViewById(R.id.username)).setText(item.user.user_name);
        ((TextView)leaderboard_row.findViewById(R.id.username)).setTextColor(Color.parseColor(item.user.getManagerLevelColor()));
        // Tapping the name opens that user's team.
        leaderboard_row.findViewById(R.id.username).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoTeam(item.user.team_id);
            }
        });
        ((TextView)leaderboard_row.findViewById(R.id.teamname)).setText(item.user.team_name);
        ((TextView)leaderboard_row.findViewById(R.id.wins)).setText(""+item.rating);
        ((TextView)leaderboard_row.findViewById(R.id.points)).setText(""+item.points);
        // The rank is passed on so row styling follows the displayed number, including for the
        // close-member rows.
        setZebraStyle(rank, leaderboard_row);
        leaderboard_container.addView(leaderboard_row);
    }

    /**
     * Adds a separator row made from the normal row layout with the picture and rank hidden, so it
     * keeps the same height as real rows.
     */
    public void renderLeaderboardSpace(LinearLayout leaderboard_container) {
        View leaderboard_row = getLayoutInflater().inflate(R.layout.f5_pool_leaderboard_row, leaderboard_container, false);
        leaderboard_row.findViewById(R.id.manager_pic).setVisibility(View.INVISIBLE);
        leaderboard_row.findViewById(R.id.leaderboard_rank).setVisibility(View.INVISIBLE);
        leaderboard_container.addView(leaderboard_row);
    }
}
