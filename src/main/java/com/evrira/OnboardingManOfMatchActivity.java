/*
 * Shows the onboarding scene where the user meets the team captain: it fetches the captain's name
 * and two batting ratings from the server, then builds one or two screens whose views fade in one
 * after another. onCreate reads the stored image type and starts the request. The response handler
 * stores the data in fields, then either renders screen one, whose button leads to screen two, or
 * goes straight to screen two. Each screen registers its views in animation_views, and
 * animateViews walks one screen's list by index, with each finished fade starting the next. The
 * last button leads to the team players tutorial.
 */
package com.evrira;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.PlayerViewHelper;
import com.evrira.models.Player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OnboardingManOfMatchActivity extends BaseActivity {

    /**
     * Ordered view lists, one per screen, indexed by the screen number passed to animateViews;
     * within a list, the order is the order in which the views appear.
     */
    public List<List<View>> animation_views = new ArrayList<>();
    public String player_name;
    /**
     * These ratings come from the server response; they size the two skill bars on screen two and
     * choose the skill names and colours shown beside them.
     */
    public int batting_seam;
    public int batting_spin;
    /**
     * Drawable resource name built in onCreate from the stored image type; renderScreenOne looks
     * it up by name with getIdentifier.
     */
    public String natasha_file_name = "";
    public SharedPreferences sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These presentation flags are assigned before super.onCreate so that the base setup,
        // which runs inside that call, already sees them; the top menu is hidden only for tutorial
        // type B.
        inflator_layout_resource = R.layout.main_inflator_without_scrollview;
        if (isTutorialTypeB()) {
            show_top_menu = false;
        }
        show_drawers = false;
        show_bottom_menu = false;
        super.onCreate(savedInstanceState);

        sharedPref = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);

        // Falls back to NON_BLONDE when no image type has been stored yet.
        String natashaImageType = sharedPref.getString("natasha_image_type", "NON_BLONDE");

        natasha_file_name = ApplicationHelper.getNatashaFileName(natashaImageType, "mail");

        // Resets the retry counter, so each start of the activity gets a fresh set of retries.
        api_call_failure_count = 0;
        getOnboardingManOfMatchData();

    }

    public void getOnboardingManOfMatchData() {
        application.getApiService().meetCaptain(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonElement, Response response) {
                // Clearing this flag after a good response means a later resume does not reload
                // the data; the failure path sets it again once retries run out.
                reload_on_activity_resume = false;
                handleOnboardingManOfMatchData(jsonElement);
            }

            @Override
            public void failure(RetrofitError error) {
                api_call_failure_count++;

                // Failures 1, 2 and 3 each show a toast and re-send the request; the fourth sets
                // the reload flag and stops, so at most four requests are made in a row.
                if (api_call_failure_count <= 3) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, retrying...", Toast.LENGTH_LONG).show();
                    getOnboardingManOfMatchData();
                } else {
                    reload_on_activity_resume = true;
                    Toast.makeText(getApplicationContext(), "Something went wrong, please check your internet connection!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void handleOnboardingManOfMatchData(JsonObject jsonElement) {
        // The common response handling runs before the status check; fields are read and screens
        // built only when status equals SUCCESS, otherwise nothing is rendered here.
        processServerResponse(jsonElement, true, null);

        if (jsonElement.get("status").getAsString().equals("SUCCESS")) {
            player_name = jsonElement.get("player_name").getAsString();
            batting_seam = jsonElement.get("batting_seam").getAsInt();
            batting_spin = jsonElement.get("batting_spin").getAsInt();

            // In the fake match path screen one is built first and screen two only after its
            // button is pressed; otherwise the layout is inflated here and screen two is shown at
            // once.
            if (showFakeMatch()) {
                renderScreenOne();
            } else {
                activity_layout = getActivityInflater(R.layout.tutorial_man_of_match);
                renderScreenTwo();
                showContentLayout();
            }
        }
    }

    public void renderScreenOne() {
        activity_layout = getActivityInflater(R.layout.tutorial_man_of_match);

        // The cheque image is replaced only when there is an agent with an active campaign and the
        // bitmap loads; otherwise the layout's own image stays.
        if (application.getGGAgent() != null && application.getGGAgent().activeCampaign() != null) {
            Bitmap bitmap = application.getGreedyBitmapByResId("cheque.png");
            if (bitmap != null) {
                ((ImageView)activity_layout.findViewById(R.id.cheque)).setImageBitmap(bitmap);
            }
        }

        ((ImageView)activity_layout.findViewById(R.id.natasha)).setImageResource(getResources().
                getIdentifier(natasha_file_name, "drawable", getPackageName()));

        ImageView mom_stars = ((ImageView)activity_layout.findViewById(R.id.mom_stars));
        mom_stars.setImageBitmap(ApplicationHelper.createStarImage(this, R.drawable.stars_one_line, 20, 8));

        // Registered at index 0 as screen one; the confirmation button is last, so the fade chain
        // stops there and the button gets its own animation.
        animation_views.add(0, Arrays.asList(activity_layout.findViewById(R.id.mom),
                activity_layout.findViewById(R.id.natasha_wrap),
                activity_layout.findViewById(R.id.man_of_match_statement_3),
                activity_layout.findViewById(R.id.man_of_match_statement_4),
                activity_layout.findViewById(R.id.cheque),
                activity_layout.findViewById(R.id.secretary_confirmation)
                ));

        ((TextView) activity_layout.findViewById(R.id.man_of_match_statement_3)).
                setText("Boss, meet " + player_name + ". He is the one who hit the SIX off the last delivery to lead us to victory.");
        ((TextView) activity_layout.findViewById(R.id.man_of_match_statement_4)).
                setText("I think it is appropriate that you give him the Man of the Match cheque yourself!");

        // Waits 1500 ms before starting screen one's fade sequence at its first view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateViews(0, 0);
            }
        }, 1500);

        activity_layout.findViewById(R.id.secretary_confirmation).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cheque zooms out over 1200 ms, and screen two is built only when
                        // that animation ends.
                        YoYo.with(Techniques.ZoomOutUp).duration(1200).onEnd(
                                new YoYo.AnimatorCallback() {
                                    @Override
                                    public void call(Animator animator) {
                                        renderScreenTwo();
                                    }
                                }
                        ).playOn(findViewById(R.id.cheque));

                    }
                }
        );

        showContentLayout();
    }

    public void renderScreenTwo() {
        // Screen two replaces everything inside main_container_wrap, including screen one's views;
        // inflating with attachToRoot false gives the new view layout params for the wrap without
        // attaching it, so the old children can be removed first.
        RelativeLayout secondScreenWrap = (RelativeLayout)activity_layout.findViewById(R.id.main_container_wrap);
        View secondScreenView = getLayoutInflater().inflate(R.layout.man_of_match_second, secondScreenWrap, false);
        secondScreenWrap.removeAllViews();
        secondScreenWrap.addView(secondScreenView);

        if (showFakeMatch()) {
            ((TextView) secondScreenView.findViewById(R.id.man_of_match_statement_1)).setText("Wow, thanks! I'm happy you were able to see the match.");
        } else {
            ((TextView) secondScreenView.findViewById(R.id.man_of_match_statement_1)).setText("Hi there Boss. I'm " + player_name + ", the captain of the team. I am a specialist batsman. Pleased to meet you.");
        }
        ((TextView) secondScreenView.findViewById(R.id.man_of_match_statement_2)).setText("Let's meet other players at the dressing room.");

        PlayerViewHelper playerViewHelper = new PlayerViewHelper(this);

        // The seam rating fills the bar with the fielding id and the spin rating the bar with the
        // wicket-keeping id; the matching labels and their colours below come from the same
        // rating.
        playerViewHelper.renderSkillBars(getLayoutInflater(), (LinearLayout) secondScreenView.findViewById(R.id.fielding_progress_bar), batting_seam);
        playerViewHelper.renderSkillBars(getLayoutInflater(), (LinearLayout)secondScreenView.findViewById(R.id.wicket_keeping_progress_bar), batting_spin);
        ((TextView) secondScreenView.findViewById(R.id.wicket_keeping_skill_level)).setText(ApplicationHelper.getPrimarySkillName(batting_spin));
        ((TextView) secondScreenView.findViewById(R.id.fielding_skill_level)).setText(ApplicationHelper.getPrimarySkillName(batting_seam));
        ((TextView) secondScreenView.findViewById(R.id.wicket_keeping_skill_level)).setTextColor(Color.parseColor(Player.getPrimarySkillColor(ApplicationHelper.getPrimarySkillName(batting_spin))));
        ((TextView) secondScreenView.findViewById(R.id.fielding_skill_level)).setTextColor(Color.parseColor(Player.getPrimarySkillColor(ApplicationHelper.getPrimarySkillName(batting_seam))));

        Bitmap original =  BitmapFactory.decodeResource(getResources(),R.drawable.yellow_stars_battlepage);
        // Crops the star strip to its left twelve twentieths: for a 400 px wide image, 400 / 20 =
        // 20 and 20 * 12 = 240 px are kept; integer division drops any remainder first, so 410 px
        // also gives 240.
        Bitmap  stars_bitmap = Bitmap.createBitmap(original, 0, 0, (original.getWidth() / 20) * Math.round(12), original.getHeight());
        ((ImageView) secondScreenView.findViewById(R.id.tutorial_man_of_match_stars)).setImageBitmap(stars_bitmap);

        // Screen two's list goes at index 1 when screen one already holds index 0, and at index 0
        // when screen two is the only screen, so the list index matches the screen being animated.
        int sequence_position = 0;
        if (showFakeMatch()) {
            sequence_position = 1;
        }

        animation_views.add(sequence_position, Arrays.asList(secondScreenWrap.findViewById(R.id.dude),
                secondScreenWrap.findViewById(R.id.man_of_the_match_wrap),
                secondScreenWrap.findViewById(R.id.man_of_match_statement_1),
                secondScreenWrap.findViewById(R.id.mom_skills_wrap),
                secondScreenWrap.findViewById(R.id.man_of_match_statement_2),
                secondScreenWrap.findViewById(R.id.secretary_confirmation)
        ));

        // Starts screen two's fades at once, without the delay screen one uses.
        animateViews(sequence_position, 0);

        secondScreenView.findViewById(R.id.secretary_confirmation).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateOnboardingStep("PLAYERS_PAGE_FIRST_TIME_FULL_SCREEN");
                        gotoTutorialTeamPlayers();
                    }
                }
        );
    }

    public void gotoTutorialTeamPlayers() {
        // Finishes this activity before starting the next one, so going back does not return to
        // this scene.
        finish();
        startActivity(new Intent(this, TutorialTeamPlayersActivity.class));
    }

    final void animateViews(int screen_number, int step_number) {
        // Ends the chain quietly when the screen index or step index is past the end of
        // animation_views, so a list's last entry needs no special case.
        if (animation_views.size() > screen_number && animation_views.get(screen_number).size() > step_number) {
            final View view = animation_views.get(screen_number).get(step_number);
            // The confirmation button is not faded: it is made visible and played with a 1200 ms
            // stand-up animation, and the chain does not continue past it.
            if (view.getId() == R.id.secretary_confirmation) {
                view.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.StandUp).duration(1200).playOn(findViewById(R.id.secretary_confirmation));
            } else {
                // Alpha is set to 0 before the fade and visibility is switched on only when the
                // fade starts, so the view never shows fully opaque before fading in.
                view.setAlpha(0f);
                //once this view has faded in, animate the next view of the same screen.
                view.animate().alpha(1f).setDuration(1500).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // With 1500 ms per fade, screen one's five faded views take 7500 ms, so
                        // its button appears about 9000 ms after renderScreenOne, counting the
                        // initial 1500 ms delay.
                        animateViews(screen_number, step_number + 1);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {}

                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                });
            }
        }
    }
}
