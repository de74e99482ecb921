/*
 * Plays a scripted sponsor meeting during onboarding: a first screen fades in the secretary image,
 * a panel and a message text shown twice, then pops in a next button; tapping it fades in the
 * final message and a confirmation button. Confirming records the SPONSOR_MEETING_SCREEN_2 step
 * and opens TutorialTeamMenuActivity. animation_views holds the screens and animateViews walks
 * them one view at a time, refilling message_text from sponsor_messages on each pass.
 */
package com.evrira;

import android.content.Context;
import android.animation.Animator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.hitwicketcricketgame.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OnboardingSponsorMeetingActivity extends BaseActivity {
    public SharedPreferences sharedPref;
    public List<List<View>> animation_views = new ArrayList<List<View>>();
    public List<String> sponsor_messages = new ArrayList<String>();
    /**
     * Read in onCreate from the saved tutorial_step_action_id; -1 when none is stored.
     */
    public int next_match_id = (-1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.inflator_layout_resource = (-1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sponsor_meeting);
        this.sharedPref = this.getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
        this.next_match_id = sharedPref.getInt("tutorial_step_action_id", -1);
        renderSponsor();
    }

    private void renderSponsor() {
        this.sponsor_messages.addAll(Arrays.asList(new String[]{
                "Hello,\n\nI'm Joseph Mathews, people call me Joe.",
                "I represent the Red Dragon Energy Drink company. We are impressed by the way you are improving your Team and would like to be your Team’s official sponsor.",
                "We have setup a Tour for you and will be rewarding you for every victory. You can use the money to make your Team stronger."
        }));
        // message_text is listed at steps 2 and 3 so it fades in twice: step 2 shows message 0 and
        // step 3 shows message 1 (step_number - 2).
        this.animation_views.add(0, Arrays.asList(new View[]{findViewById(R.id.secretary_image_wrap), findViewById(R.id.onboarding_secretary_screen_1), findViewById(R.id.message_text), findViewById(R.id.message_text), findViewById(R.id.next_step_button)}));
        findViewById(R.id.next_step_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the button stops a second tap from inserting another screen at index 1.
                view.setVisibility(View.GONE);
                // Screen 1 goes after the first screen; its message_text shows the last message.
                animation_views.add(1, Arrays.asList(new View[]{findViewById(R.id.message_text), findViewById(R.id.sponsor_confirmation)}));
                animateViews(1, 0);
            }
        });
        findViewById(R.id.sponsor_confirmation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateOnboardingStep("SPONSOR_MEETING_SCREEN_2");
                finish();
                startActivity(new Intent(OnboardingSponsorMeetingActivity.this, TutorialTeamMenuActivity.class));
            }
        });
        // Screen 0 starts 1.5 s after setup, once both click listeners are in place.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateViews(0, 0);
            }
        }, 1500);
    }

    final void animateViews(final int screen_number, final int step_number) {
        if (this.animation_views.size() > screen_number && this.animation_views.get(screen_number).size() > step_number) {
            final View view = this.animation_views.get(screen_number).get(step_number);
            view.setVisibility(View.VISIBLE);
            // The two buttons pop in with a StandUp effect and no listener, so the chain ends at
            // them and waits for a tap.
            if (view.getId() == R.id.sponsor_confirmation || view.getId() == R.id.next_step_button) {
                YoYo.with(Techniques.StandUp).duration(1200).playOn(findViewById(view.getId()));
            } else {
                view.setAlpha(0);
                int animation_duration = 1500;
                // On screen 1 the text is the last message; on screen 0 it follows step_number,
                // e.g. step 3 shows sponsor_messages.get(1). Message steps fade over 4500 ms
                // instead of 1500 ms.
                if(view.getId() == R.id.message_text && screen_number == 1){
                    ((TextView)view).setText(sponsor_messages.get(2));
                    animation_duration = 4500;
                }else if(view.getId() == R.id.message_text && step_number > 1){
                    ((TextView)view).setText(sponsor_messages.get(step_number - 2));
                    animation_duration = 4500;
                }
                view.animate().alpha(1).setDuration(animation_duration).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Start the next view only after this fade finishes.
                        animateViews(screen_number, step_number + 1);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }

        }
    }
}
