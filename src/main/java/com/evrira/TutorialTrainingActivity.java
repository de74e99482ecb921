/*
 * Runs the tutorial version of the training page. onCreate hides the menus and requests page data,
 * handleData parses the JSON into lists and permission flags, and render builds the layout, shows
 * or hides sections by those flags, and opens the coach mark or full-screen overlay that matches
 * the current tutorial step title. The upgrade and train actions each reset a shared failure
 * counter and call the API with automatic retries. On a SUCCESS reply they finish and relaunch
 * this activity, so the page redraws from fresh server data. Once the retries run out,
 * reload_on_activity_resume makes onResume restart the activity.
 */
package com.evrira;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.TrainingHelper;
import com.evrira.models.PlayerLevelLog;
import com.evrira.models.TrainingFacility;
import com.evrira.models.TrainingLog;
import com.evrira.models.TrainingType;
import com.evrira.views.CoachMarkView;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TutorialTrainingActivity extends BaseActivity{
    public String assistant_manager_name;
    public List<TrainingType> training_types;
    public List<TrainingFacility> training_facilities;
    public List<TrainingLog> training_logs;
    public List<PlayerLevelLog> level_improvement_logs;
    /**
     * These stay null until a SUCCESS reply sets them in handleData; render unboxes them, and it
     * is only reached after they are assigned.
     */
    public Boolean can_change_training_focus, can_update_training_facilities, can_train_players;
    public boolean show_tutorial_level_up = false;
    public String animation_step_type = "has_private_ground";
    /**
     * Assigned only when can_change_training_focus is true; otherwise it stays null.
     */
    Spinner change_training_type_spinner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These flags are set before super.onCreate, so any use of them inside the base onCreate
        // sees the tutorial values.
        if(isTutorialTypeB()){
            show_top_menu = false;
        }
        show_drawers = false;
        show_bottom_menu = false;

        super.onCreate(savedInstanceState);
        // The page data is requested once for each creation; a failure only shows a toast and does
        // not retry, so nothing is rendered.
        application.getApiService().tutorialTrainingActivity(new Callback<JsonObject>() {

            @Override
            public void success(JsonObject jsonElement, Response response) {
                handleData(jsonElement);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }
    public void handleData(JsonObject jsonElement){
        // processServerResponse runs for every status first; only SUCCESS and PAGE_LOCKED are
        // acted on below, and any other status leaves the page unrendered.
        this.processServerResponse(jsonElement, true, null);
        if(jsonElement.get("status").getAsString().equals("SUCCESS")) {
            // Each list goes through a TypeToken so Gson knows the element type despite generic
            // erasure.
            this.training_types = new Gson().fromJson(jsonElement.get("training_types"), new TypeToken<List<TrainingType>>() {}.getType());
            this.training_facilities = new Gson().fromJson(jsonElement.get("training_facilities"), new TypeToken<List<TrainingFacility>>() {}.getType());
            this.training_logs = new Gson().fromJson(jsonElement.get("training_logs"), new TypeToken<List<TrainingLog>>() {}.getType());
            this.level_improvement_logs = new Gson().fromJson(jsonElement.get("level_improvement_logs"), new TypeToken<List<PlayerLevelLog>>() {}.getType());
            // These getAs calls throw if a key is absent or JSON null, so a SUCCESS reply must
            // carry all four fields.
            this.assistant_manager_name = jsonElement.get("assistant_manager_name").getAsString();
            this.can_update_training_facilities = jsonElement.get("can_update_training_facilities").getAsBoolean();
            this.can_change_training_focus = jsonElement.get("can_change_training_focus").getAsBoolean();
            this.can_train_players = jsonElement.get("can_train_players").getAsBoolean();
            this.render();
        }else if(jsonElement.get("status").getAsString().equals("PAGE_LOCKED")){
            renderLockedpage("Training", jsonElement.get("allowed_on_level").getAsInt(), "Training");
        }
    }

    public void render(){
        // Each render inflates a new layout into activity_layout, and every findViewById below
        // searches that layout.
        this.activity_layout = this.getActivityInflater(R.layout.activity_tutorial_training);
        this.setScrollLayout(false);
        this.showContentLayout();

        // When the focus can change, the spinner lists training_types through the default adapter
        // and the separate change button is hidden; otherwise the whole training_type_form is
        // hidden, including the target that highlightTrainSection points at.
        if(can_change_training_focus){
            change_training_type_spinner = (Spinner)activity_layout.findViewById(R.id.change_training_type_spinner);
            change_training_type_spinner.setAdapter(new ArrayAdapter(this,
                        android.R.layout.simple_spinner_dropdown_item, training_types));
            activity_layout.findViewById(R.id.change_training_type_button).setVisibility(View.GONE);
        }else{
            activity_layout.findViewById(R.id.training_type_form).setVisibility(View.GONE);
        }

        // The facilities and train blocks both write feature_description and
        // training_facilities_title; when both flags are true the train block runs second, so its
        // texts are the ones shown.
        if(can_update_training_facilities){
            ((TextView)activity_layout.findViewById(R.id.feature_description)).setText(Html.fromHtml("Better facilities increase player training speed. <br /> Please update your training facilities to Private Ground to train players."));
            ((TextView)activity_layout.findViewById(R.id.training_facilities_title)).setText("Upgrade Training Facilities");
            // The helper fills the facilities table; the "TUTORIAL_TRAINING" tag is passed through
            // to it.
            TrainingHelper.renderUpdateTrainingFacilities(this.training_facilities, this, this.activity_layout, "TUTORIAL_TRAINING");
        }else{
            ((TextView)activity_layout.findViewById(R.id.training_facilities_title)).setText("You can upgrade more training facility levels after joining league.");
            activity_layout.findViewById(R.id.training_facilities_table).setVisibility(View.GONE);
        }

        if(can_train_players){
            ((TextView)activity_layout.findViewById(R.id.feature_description)).setText(Html.fromHtml("Click on 'Train Players' to make your players fitness level better."));
            ((TextView)activity_layout.findViewById(R.id.training_facilities_title)).setText("You can upgrade more training facility levels and can change training focus after joining the League.");
            // The coach mark is removed before the request starts, so the highlight does not stay
            // over the loading dialog.
            activity_layout.findViewById(R.id.train_players_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeCoachMarkView();
                    trainPlayers();
                }
            });
        }else{
            activity_layout.findViewById(R.id.train_players_button).setVisibility(View.GONE);
        }

        // Any existing training log hides the description, whichever text the blocks above put in
        // it.
        if(training_logs.size() > 0){
            activity_layout.findViewById(R.id.feature_description).setVisibility(View.GONE);
        }

        //Common training component
        TrainingHelper.renderTrainingLogs(this.training_logs, null, this, this.activity_layout, "Training Report");
        TrainingHelper.renderPlayerLevelImprovementLogs(this.level_improvement_logs, this, this.activity_layout, "Great News! Some of our players have reached a new level in certain skills.", this.assistant_manager_name);

        // The step checks compare against distinct titles, so at most one of these branches runs
        // per render.
        if(getCurrentTutorialStepTitle().equals("TRAINING_PAGE_INTRO_FULL_SCREEN")){
            showFullScreenIntro();
        }
        if(getCurrentTutorialStepTitle().equals("TRAINING_PAGE_FACILITIES_HIGHLIGHT")){
            highlightFacilitiesSection();
        }
        if(getCurrentTutorialStepTitle().equals("TRAINING_PAGE_TRAIN_PLAYERS_HIGHLIGHT")){
            highlightTrainSection();
        }
        // Three titles lead to the same completion overlay, so the page shows it again whenever it
        // is reopened at any of those steps.
        if(getCurrentTutorialStepTitle().equals("TRAINING_SESSION_COMPLETED_FULL_SCREEN") || getCurrentTutorialStepTitle().equals("TUTORIAL_TRAINING_PAGE_GO_TO_MATCH") || getCurrentTutorialStepTitle().equals("CHECKLIST_7")){
            showFullScreenTrainingSession();
        }
    }

    public void upgradeTrainingFacilities(){
        this.showLoadingDialog("Upgrading training facilities..");
        // Resetting the counter gives each tap its own retry budget rather than carrying over
        // earlier failures.
        api_call_failure_count = 0;
        callUpgradeTutorialTrainingFacilities();
    }

    public void callUpgradeTutorialTrainingFacilities() {
        application.getApiService().upgradeTutorialTrainingFacilities(new Callback<JsonObject>() {

            @Override
            public void success(JsonObject jsonElement, Response response) {
                // The step moves on as soon as any reply arrives, before its status is checked, so
                // even a non-SUCCESS body advances the tutorial.
                updateOnboardingStep("TRAINING_PAGE_TRAIN_PLAYERS_HIGHLIGHT");
                handleActionResponse(jsonElement);
            }

            @Override
            public void failure(RetrofitError error) {
                dismissLoadingDialog();
                api_call_failure_count += 1;
                // For failures 1 to 3 the same call is repeated, so at most four requests are
                // sent; the loading dialog is dismissed on each failure and is not shown again for
                // the retry.
                if (api_call_failure_count <= 3) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, retrying...", Toast.LENGTH_LONG).show();
                    callUpgradeTutorialTrainingFacilities();
                }else{
                    // With retries used up, the page is rebuilt the next time the activity resumes
                    // instead of retrying at once.
                    reload_on_activity_resume = true;
                    Toast.makeText(getApplicationContext(), "Something went wrong, please check your internet connection!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void trainPlayers(){
        this.showLoadingDialog("Training players..");
        // Unlike the upgrade path, the step moves on before the request is sent, so it has already
        // changed even if every retry fails.
        updateOnboardingStep("TRAINING_SESSION_COMPLETED_FULL_SCREEN");
        api_call_failure_count = 0;
        callTutorialTrainPlayers();
    }

    public void callTutorialTrainPlayers() {
        application.getApiService().trainPlayers(new Callback<JsonObject>() {

            @Override
            public void success(JsonObject jsonElement, Response response) {
                handleActionResponse(jsonElement);
            }

            @Override
            public void failure(RetrofitError error) {
                dismissLoadingDialog();
                api_call_failure_count += 1;
                if (api_call_failure_count <= 3) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, retrying...", Toast.LENGTH_LONG).show();
                    callTutorialTrainPlayers();
                }else{
                    reload_on_activity_resume = true;
                    Toast.makeText(getApplicationContext(), "Something went wrong, please check your internet connection!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * On SUCCESS this instance finishes and a new one starts; the new instance fetches fresh data
     * and renders whichever step is now current.
     */
    public void handleActionResponse(JsonObject jsonElement){
        processServerResponse(jsonElement, true, null);
        if(jsonElement.get("status").getAsString().equals("SUCCESS")) {
            finish();
            gotoTutorialTraining();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before restarting so this instance does not trigger the reload
        // again; the relaunch reuses the original intent.
        if(reload_on_activity_resume){
            reload_on_activity_resume = false;
            finish();
            startActivity(getIntent());
        }
    }

    public void showFullScreenIntro() {
        // The overlay is inflated without a parent and then added to the window decor view, so it
        // covers the whole window, including the base activity's chrome.
        final LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.tutorial_full_screen_help_layout, null, false);
        ((TextView)layout.findViewById(R.id.tutorial_full_screen_help_message)).setText("This is our team’s Training Center. Here our players improve in skills by training.");
        (layout.findViewById(R.id.tutorial_full_screen_close_button)).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Closing removes the overlay, moves the step on and opens the facilities
                // highlight on the current layout, without a reload.
                ViewGroup parent_view = (ViewGroup)getWindow().getDecorView();
                parent_view.removeView(layout);
                updateOnboardingStep("TRAINING_PAGE_FACILITIES_HIGHLIGHT");
                highlightFacilitiesSection();
            }
        });

        ViewGroup parent_view = (ViewGroup)getWindow().getDecorView();
        parent_view.addView(layout);
    }

    public void showFullScreenTrainingSession(){
        // Same overlay layout as the intro, but the message container is aligned to the top.
        final LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.tutorial_full_screen_help_layout, null, false);
        ((LinearLayout)layout.findViewById(R.id.natasha_message_container_main)).setGravity(Gravity.TOP);
        ((TextView)layout.findViewById(R.id.tutorial_full_screen_help_message)).setText("Awesome! Our players have improved in fitness and will perform better in next match.");
        (layout.findViewById(R.id.tutorial_full_screen_close_button)).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // In tutorial type A the user stays on this page at CHECKLIST_7, which reopens
                // this overlay on a later render; other types move the step to league selection
                // and leave for that screen.
                if(isTutorialTypeA()){
                    ViewGroup parent_view = (ViewGroup)getWindow().getDecorView();
                    parent_view.removeView(layout);
                    updateOnboardingStep("CHECKLIST_7");
                }else{
                    ViewGroup parent_view = (ViewGroup)getWindow().getDecorView();
                    parent_view.removeView(layout);
                    updateOnboardingStep("LEAGUE_SELECTION");
                    finish();
                    startActivity(new Intent(getApplicationContext(), LeagueSelectionActivity.class));
                }
            }
        });

        ViewGroup parent_view = (ViewGroup)getWindow().getDecorView();
        parent_view.addView(layout);
    }

    public void highlightFacilitiesSection(){
        // The highlight points at the facilities container; the popup is inflated against
        // coach_mark_view for its layout params only and is not attached to it.
        final View view = this.activity_layout.findViewById(R.id.update_training_facilities_container);
        final LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.tutorial_popup, this.coach_mark_view, false);
        ((TextView)layout.findViewById(R.id.tut_pop_content)).setText("Welcome to our training centre. Upgrading training facilities increases the training speed. Tap on 'Upgrade' button to build Private grounds.");
        layout.findViewById(R.id.okay_button).setVisibility(View.GONE);
        // The CoachMarkView is created 500 ms later on the main thread, and the coach_mark_view
        // field is reassigned only when this runnable fires.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                coach_mark_view = new CoachMarkView(TutorialTrainingActivity.this, view, layout, "TOP");
                ViewGroup parent_view = (ViewGroup)getWindow().getDecorView();
                parent_view.addView(coach_mark_view);
            }
        }, 500);
    }

    public void highlightTrainSection(){
        final View view = this.activity_layout.findViewById(R.id.training_type_form);
        // This popup is inflated with no parent, unlike the facilities version, and its coach mark
        // is created after a 1000 ms delay.
        final LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.tutorial_popup, null, false);
        ((TextView)layout.findViewById(R.id.tut_pop_content)).setText("Fit players perform better. Lets give our players fitness training to improve their fitness levels. Click on 'Train Players'.");
        layout.findViewById(R.id.okay_button).setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                coach_mark_view = new CoachMarkView(TutorialTrainingActivity.this, view, layout, "TOP");
                ViewGroup parent_view = (ViewGroup)getWindow().getDecorView();
                parent_view.addView(coach_mark_view);
            }
        }, 1000);
    }

    /**
     * Starts a fresh copy of this activity with no extras; the caller is responsible for finishing
     * the current one.
     */
    public void gotoTutorialTraining(){
        Intent intent = new Intent(this, TutorialTrainingActivity.class);
        startActivity(intent);
    }
}
