/*
 * Runs an onboarding press-conference screen: a reporter asks the questions set up in
 * initializeQuestionsAndOptions, the user taps one of three option rows, and after the last answer
 * the activity records the LEAGUE_SELECTION step and opens LeagueSelectionActivity. question_index
 * and conference_index are the shared state that picks the question shown, the onboarding step
 * name sent through updateOnboardingStep, and the point where the flow ends. Each screen's views
 * are grouped in animation_views and revealed one at a time by animateViews, which chains fade-ins
 * through animation-end callbacks. Two API calls fill in the user's picture and city alongside
 * this without holding up the questions.
 */
package com.evrira;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.google.gson.JsonObject;
import com.evrira.views.ArrowView;
import com.hitwicketcricketgame.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OnBoardingPressConference extends BaseActivity {
    /**
     * Question texts; entry i pairs with press_options entry i, and question_index indexes both
     * lists.
     */
    ArrayList<String> questions = new ArrayList<String>();
    /**
     * Answer choices per question; renderQuestionAndOptions reads entries 0 to 2, so each list
     * needs at least three strings.
     */
    ArrayList<List<String>> press_options = new ArrayList<List<String>>();
    /**
     * Lists of views to reveal in order; new screens are inserted at index 0, pushing older ones
     * back, so animateViews(0, 0) plays the latest one.
     */
    public List<List<View>> animation_views = new ArrayList<List<View>>();

    /**
     * Zero-based position of the question on screen; each option click increments it before the
     * next render.
     */
    public int question_index = 0;
    /**
     * Selects which step names are recorded and when the conference ends; conferences 0 and 2 end
     * after two answers, and the default 2 is not changed in this class.
     */
    public int conference_index = 2;
    /**
     * Filled by the getCity callback only when the response carries a non-null location.
     */
    public String location;
    /**
     * Pointer overlay added during the first question of conference 2 and removed when the second
     * question renders.
     */
    ArrowView arrow_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.inflator_layout_resource = (-1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.press_conference);


        // The request runs asynchronously; the picture is loaded into user_pic only if the
        // response has a non-null url, and a failure only shows a toast, so the rest of the screen
        // keeps working.
        this.application.getApiService().getUserProfilePicture(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                if (jsonObject != null && jsonObject.get("url") != null && !jsonObject.get("url").isJsonNull()) {
                    String profile_pic_url = jsonObject.get("url").getAsString();
                    Picasso.with(getApplicationContext()).load(profile_pic_url).into(((ImageView) findViewById(R.id.user_pic)));
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });

        // Same pattern as the picture request, but the result is only stored in location.
        this.application.getApiService().getCity(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                if (jsonObject != null && jsonObject.get("location") != null && !jsonObject.get("location").isJsonNull()) {
                    location = jsonObject.get("location").getAsString();
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
        // Header texts are set only when the logged-in user's data is available; otherwise the
        // layout's own text stays.
        if (this.authUtil != null && this.authUtil.current_user_data != null) {
            ((TextView) this.findViewById(R.id.press_team_manager_name)).setText(this.authUtil.current_user_data.user_name);
            ((TextView) this.findViewById(R.id.manager_designation_for_press)).setText("Manager, " + this.authUtil.current_user_data.team_name);
        }
        // Questions must be loaded before the first render, which reads them by question_index.
        this.initializeQuestionsAndOptions();
        this.renderPressConference();

    }

    /**
     * Appends the two questions and three options each in matching order; calling it twice would
     * add duplicates and double the total shown in qus_number_2.
     */
    public void initializeQuestionsAndOptions() {
        questions.add("That was a fantastic match! I’m sure you are a proud of your team. However, the League could prove to be a difficult place for a new team like yours. How do you hope to cope?");
        questions.add("What will be your philosophy of leading this club?");
        //Options for question number 1
        this.press_options.add(Arrays.asList(new String[]{
                "My Team is undefeated! What is there to fear?",
                "It’ll be tough, yes. But we will apply superior tactics and come out on top.",
                "I know, we will try our best to avoid relegation"
        }));
        //Options for question number 2
        this.press_options.add(Arrays.asList(new String[]{
                "We are not talking philosophy here. We are talking cricket. Don't ask irrelevant questions.",
                "Under me, the Team will always look to buy the best players from the Transfer market. Stars equal Success!",
                "I want to build a Legacy. We will find little known players and Train them to be the Superstars of Evrira.",
        }));
    }

    /**
     * Shows the first question without animation, queues the intro screen's five views for a
     * staged reveal after 1.5 s, and wires all three option rows to the same advance logic.
     */
    public void renderPressConference() {
        this.renderQuestionAndOptions(false);
        // Shared by the three click listeners to delay each next-question render by one second.
        final Handler handler = new Handler();
        // Intro order is reporter, question, manager intro, options, then the choose prompt;
        // animateViews relies on options being step 3 and the prompt step 4 when it places the
        // arrow.
        this.animation_views.add(0, Arrays.asList(new View[]{
                findViewById(R.id.reporter_intro), findViewById(R.id.question_wrap),
                findViewById(R.id.player_intro), findViewById(R.id.options_container),findViewById(R.id.choose_msg)
        }));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateViews(0, 0);
            }
        }, 1500);
        // Each option row is a LinearLayout whose first child is the RadioButton; the casts throw
        // if the layout changes.
        findViewById(R.id.option_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((RadioButton) ((LinearLayout) view).getChildAt(0)).setSelected(true);
                question_index++;
                // No loading dialog before the final answer (conference 2 with the index now 2),
                // because that render finishes the activity instead of showing a question.
                if (conference_index != 2 || question_index != 2) {
                    showLoadingDialog("Next Question");
                }
                // renderQuestionAndOptions runs one second later and closes the dialog opened
                // above.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        renderQuestionAndOptions(true);
                    }
                }, 1000);
            }
        });
        // Same behaviour as the first option row.
        findViewById(R.id.option_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((RadioButton) ((LinearLayout) view).getChildAt(0)).setSelected(true);
                question_index++;
                if (conference_index != 2 || question_index != 2) {
                    showLoadingDialog("Next Question");
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        renderQuestionAndOptions(true);
                    }
                }, 1000);
            }
        });
        // Same behaviour as the first option row.
        findViewById(R.id.option_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((RadioButton) ((LinearLayout) view).getChildAt(0)).setSelected(true);
                question_index++;
                if (conference_index != 2 || question_index != 2) {
                    showLoadingDialog("Next Question");
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        renderQuestionAndOptions(true);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Decides between finishing and showing question_index, records the matching onboarding step,
     * optionally restages the reveal animation, then fills the question and option texts.
     */
    public void renderQuestionAndOptions(Boolean animate) {
        // The choose prompt is only needed before the first answer.
        if(question_index >0){
            findViewById(R.id.choose_msg).setVisibility(View.INVISIBLE);
        }
        // Called before any branch so the "Next Question" dialog opened by the click is closed on
        // every path, including the finishing ones.
        this.dismissLoadingDialog();
        // All questions of this conference answered: move on to league selection
        if ((this.question_index > 2 || this.conference_index == 0) && (this.conference_index != 0 || this.question_index > 1)) {
            this.updateOnboardingStep("LEAGUE_SELECTION");
            this.finish();
            this.gotoLeagueSelection();
            return;
        }
        // The default conference 2 passes the check above at index 2, because (false || false) is
        // false, so this check ends it after two answers.
        if (this.conference_index == 2 && this.question_index == 2) {
            this.updateOnboardingStep("LEAGUE_SELECTION");
            this.finish();
            this.gotoLeagueSelection();
            return;
        }
        if (conference_index == 0) {
            switch (question_index) {
                case 0:
                    this.updateOnboardingStep("FAKE_MATCH_PRESS_CONFERENCE_Q_ONE");
                    break;
                case 1:
                    // The arrow from the first question is hidden once and nulled so a later
                    // render does not hide it again.
                    if(arrow_view!= null){
                        this.arrow_view.hide();
                        this.arrow_view = null;
                    }
                    this.updateOnboardingStep("FAKE_MATCH_PRESS_CONFERENCE_Q_TWO");
                    break;
            }
        } else if (conference_index == 1) {
            switch (question_index) {
                case 0:
                    this.updateOnboardingStep("PRESS_CONFERENCE_MATCH_ONE_Q_ONE");
                    break;
                case 1:
                    this.updateOnboardingStep("PRESS_CONFERENCE_MATCH_ONE_Q_TWO");
                    break;
                case 2:
                    this.updateOnboardingStep("PRESS_CONFERENCE_MATCH_ONE_Q_THREE");
                    break;
            }
        } else {
            switch (question_index) {
                case 0:
                    this.updateOnboardingStep("PRESS_CONFERENCE_MATCH_TWO_Q_ONE");
                    break;
                case 1:
                    // Same arrow clean-up for the default conference.
                    if(arrow_view!= null){
                        this.arrow_view.hide();
                        this.arrow_view = null;
                    }
                    this.updateOnboardingStep("PRESS_CONFERENCE_MATCH_TWO_Q_TWO");
                    break;
            }
        }
        // The three views are hidden, then inserted as a new screen at index 0, so the delayed
        // animateViews(0, 0) fades them back in one by one.
        if (animate) {
            findViewById(R.id.question_wrap).setVisibility(View.INVISIBLE);
            findViewById(R.id.options_container).setVisibility(View.INVISIBLE);
            findViewById(R.id.player_intro).setVisibility(View.INVISIBLE);
            this.animation_views.add(0, Arrays.asList(new View[]{findViewById(R.id.question_wrap), findViewById(R.id.player_intro), findViewById(R.id.options_container)}));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateViews(0, 0);
                }
            }, 1500);
        }
        // Shows a 1-based number against the total, e.g. index 1 gives "2" of "2".
        String question_number = "" + (this.question_index + 1);
        ((TextView) this.findViewById(R.id.qus_number)).setText(question_number);
        ((TextView) this.findViewById(R.id.qus_number_2)).setText("" + this.questions.size());
        ((TextView) this.findViewById(R.id.question)).setText(this.questions.get(this.question_index));
        ((TextView) this.findViewById(R.id.answer_one)).setText(this.press_options.get(this.question_index).get(0));
        ((TextView) this.findViewById(R.id.answer_two)).setText(this.press_options.get(this.question_index).get(1));
        ((TextView) this.findViewById(R.id.answer_three)).setText(this.press_options.get(this.question_index).get(2));


    }

    public void gotoLeagueSelection() {
        startActivity(new Intent(this, LeagueSelectionActivity.class));
    }

    /**
     * Reveals a screen's views in order: each fades from transparent over 1.5 s and its end
     * callback starts the next step, so the chain stops once step_number passes the list's size or
     * the screen does not exist.
     */
    final void animateViews(final int screen_number, final int step_number) {
        if (this.animation_views.size() > screen_number && this.animation_views.get(screen_number).size() > step_number) {
            final View view = this.animation_views.get(screen_number).get(step_number);
            // For the step-1 view a move to x 0 is queued on the same animator, so it slides into
            // place while it fades in.
            if (step_number == 1) {
                view.animate().x(0);
            }
            view.setAlpha(0);
            view.animate().alpha(1)
                    .setDuration(1500)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Views start INVISIBLE, so they become visible only as the fade
                            // begins.
                            view.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // After the intro screen's last view (the choose prompt, step 4) on
                            // the first question of conference 2, wait half a second and point an
                            // arrow at the options view at step 3, added over the whole window.
                            if(conference_index == 2 && question_index == 0 && step_number == 4){
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        View view = animation_views.get(screen_number).get(3);
                                        arrow_view = new ArrowView(OnBoardingPressConference.this, view, "TOP");
                                        ((ViewGroup)getWindow().getDecorView()).addView(arrow_view);
                                    }
                                }, 500);
                            }
                            // Chain to the next view; a failed bounds check at the top ends the
                            // sequence.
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
