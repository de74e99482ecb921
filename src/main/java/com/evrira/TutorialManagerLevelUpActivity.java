/*
 * Shows a manager level-up screen during onboarding, and what it shows depends on the "activity"
 * intent extra. onCreate records an onboarding step when the extra names lineup setting or a press
 * conference, then calls render and starts the confetti. render sets the level text, reveals four
 * views one after another through animateViews, and points the happy button to the next screen for
 * that case. In any other case, the button first makes a skip-share server call and opens the
 * user's own team on success.
 */
package com.evrira;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.google.gson.JsonObject;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Activity class to display the manager level-up screen during the tutorial
 */
public class TutorialManagerLevelUpActivity extends BaseActivity  {

    /**
     * Results are forwarded to it in onActivityResult only when it has been set.
     */
    public CallbackManager callbackManager;
    /**
     * Set from the intent extra and null when the caller gives none. Every comparison checks for
     * null first, and a null value falls through to the default branches.
     */
    public String activity = "";
    /**
     * The outer index is a screen and the inner index is the reveal order within it. animateViews
     * walks the lists by those two indexes.
     */
    public List<List<View>> animation_views = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inflator_layout_resource = -1;
        super.onCreate(savedInstanceState);
        activity = getIntent().getStringExtra("activity");
        setContentView(R.layout.tutorial_manager_level_up_layout);
        // Only the two known values record a step. Any other value records nothing here.
        if(activity != null) {
            if(activity.equalsIgnoreCase("set_match_lineup")) {
                updateOnboardingStep("TUTORIAL_MANAGER_LEVEL_UP_BEFORE_MATCH_TWO");
            } else if(activity.equalsIgnoreCase("press_conference")) {
                updateOnboardingStep("TUTORIAL_MANAGER_LEVEL_UP_BEFORE_TRAINING_PAGE");
            }
        }
        render();
        victoryCelebration();
    }

    void victoryCelebration() {
        // The first, second, fourth and fifth emitters use this count. The third uses 8 / 2 = 4.
        int confetti_particles = 8;
        // The five systems differ only in drawable, emitter view, angle range and the third one's
        // halved count. Each shares the same particle limit, lifetime, speed, rotation and
        // acceleration settings.
        new ParticleSystem(this, 270, R.drawable.victory_celebration_material_1, 6300)
                .setSpeedModuleAndAngleRange(0f, 0.45f, 0, 45)
                .setRotationSpeed(144f)
                .setAcceleration(0.00007f, 90)
                .emit(findViewById(R.id.victory_celebration_emiter_1), confetti_particles, 6300);
        new ParticleSystem(this, 270, R.drawable.victory_celebration_material_2, 6300)
                .setSpeedModuleAndAngleRange(0f, 0.45f, 0, 45)
                .setRotationSpeed(144f)
                .setAcceleration(0.00007f, 90)
                .emit(findViewById(R.id.victory_celebration_emiter_2), confetti_particles, 6300);
        new ParticleSystem(this, 270, R.drawable.victory_celebration_material_5, 6300)
                .setSpeedModuleAndAngleRange(0f, 0.45f, 0, 180)
                .setRotationSpeed(144f)
                .setAcceleration(0.00007f, 90)
                .emit(findViewById(R.id.victory_celebration_emiter_3), confetti_particles / 2, 6300);
        new ParticleSystem(this, 270, R.drawable.victory_celebration_material_3, 6300)
                .setSpeedModuleAndAngleRange(0f, 0.45f, 90, 180)
                .setRotationSpeed(144f)
                .setAcceleration(0.00007f, 90)
                .emit(findViewById(R.id.victory_celebration_emiter_4), confetti_particles, 6300);
        new ParticleSystem(this, 270, R.drawable.victory_celebration_material_4, 6300)
                .setSpeedModuleAndAngleRange(0f, 0.45f, 90, 180)
                .setRotationSpeed(144f)
                .setAcceleration(0.00007f, 90)
                .emit(findViewById(R.id.victory_celebration_emiter_5), confetti_particles, 6300);
    }

    public void render() {
        // Shows "2" after lineup setting and "3" after the press conference. Otherwise it shows
        // the user's stored manager level.
        if(activity != null && activity.equalsIgnoreCase("set_match_lineup")) {
            ((TextView) findViewById(R.id.manager_level_name)).setText("2");
        } else if(activity != null && activity.equalsIgnoreCase("press_conference")) {
            ((TextView) findViewById(R.id.manager_level_name)).setText("3");
        } else {
            ((TextView) findViewById(R.id.manager_level_name)).setText("" + authUtil.current_user_data.manager_level);
        }
        findViewById(R.id.level_finances).setVisibility(View.GONE);
        ((ImageView)findViewById(R.id.level_image)).setImageResource(R.drawable.level_up);
        // One screen of four views in reveal order, with the happy button last.
        this.animation_views.add(0, Arrays.asList(findViewById(R.id.secretary_image), findViewById(R.id.natasha_wrap), findViewById(R.id.manager_level_wrap), findViewById(R.id.happy_button)));
        // Starts the chain at screen 0, step 0. Each fade that ends moves on to the next step.
        animateViews(0, 0);
        findViewById(R.id.happy_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lineup case: this screen closes and the match screen opens with the given
                // extras. No server call is made.
                if(activity != null && activity.equalsIgnoreCase("set_match_lineup")) {
                    finish();
                    Intent go_match = new Intent(getApplicationContext(), OnboardingMatchActivity.class);
                    go_match.putExtra("show_start_loader", true);
                    go_match.putExtra("show_tutorial_level_up", false);
                    go_match.putExtra("animation_step_type", "not_required");
                    startActivity(go_match);
                } else if(activity != null && activity.equalsIgnoreCase("press_conference")) {
                    // Press-conference case: the next onboarding step is recorded before the
                    // training tutorial opens.
                    updateOnboardingStep("TRAINING_PAGE_INTRO_FULL_SCREEN");
                    finish();
                    startActivity(new Intent(getApplicationContext(), TutorialTrainingActivity.class));
                } else {
                    // Default case: the screen closes and the user's own team opens only after the
                    // server call succeeds. On failure a toast is shown, the screen stays, and the
                    // button can be tapped again.
                    application.getApiService().skipLevelUpShare(new Callback<JsonObject>() {
                        @Override
                        public void success(JsonObject response_json, Response response) {
                            processServerResponse(response_json, true, null);
                            finish();
                            gotoOwnTeam();
                        }
                        @Override
                        public void failure(RetrofitError error) {
                            Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(callbackManager != null) callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reveals views one at a time by calling itself from each fade's end. A screen or step index
     * past the end of the lists stops the chain. For example, three 1500 ms fades run back to
     * back, about 4.5 s in all, before the button's 1200 ms StandUp plays.
     */
    final void animateViews(final int screen, final int step) {
        if(animation_views.size() > screen) {
            if(animation_views.get(screen).size() > step) {
                final View object = animation_views.get(screen).get(step);
                // No listener is attached on this branch, so the chain ends here. Any view placed
                // after the happy button would never be revealed.
                if(object.getId() == R.id.happy_button) {
                    object.setVisibility(View.VISIBLE);
                    com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.StandUp)
                            .duration(1200L)
                            .playOn(findViewById(R.id.happy_button));
                } else {
                    // Alpha is reset to 0 before the fade, so each view starts fully transparent
                    // whatever the layout set.
                    object.setAlpha(0f);
                    object.animate().alpha(1f).setDuration(1500).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            animateViews(screen,step + 1);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }

                        @Override
                        public void onAnimationStart(Animator animator) {
                            // The view is made visible only when its own fade begins, so it stays
                            // unseen until its turn in the chain.
                            object.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }
    }
}
