/*
 * Retrofit callback for saving the lineup during onboarding. Like MatchSetOrderActivity$51, it
 * keeps the call's arguments for retries, but on success it reads tutorial fields from the
 * response and opens the onboarding match screen. Each response goes through processServerResponse
 * first; only status SUCCESS moves the user on, and any other status changes nothing further here.
 */
package com.evrira;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class MatchSetOrderActivity$52 implements Callback<JsonObject> {

    final Map batting_order;
    final Map bowling_order;
    final int has_choosen_aggression;
    final int isDefault;
    final List selected_aggression_values;
    final MatchSetOrderActivity activity;
    final int selected_batting_first_target;
    final String defaultType;
    final int selected_captain_id;
    final int selected_powerplay_value;
    final int selected_toss_value;
    final int selected_wicket_keeper_id;

    MatchSetOrderActivity$52(MatchSetOrderActivity matchsetorderactivity, Map map, Map map1, int i, int j, int k, int l, 
            int i1, int j1, String s, int k1, List list) {
        this.activity = matchsetorderactivity;
        batting_order = map;
        bowling_order = map1;
        selected_captain_id = i;
        selected_wicket_keeper_id = j;
        selected_toss_value = k;
        selected_powerplay_value = l;
        selected_batting_first_target = i1;
        isDefault = j1;
        defaultType = s;
        has_choosen_aggression = k1;
        selected_aggression_values = list;
    }

    public void success(JsonObject json, Response response) {
        this.activity.processServerResponse(json, Boolean.valueOf(true), null);
        if (json.get("status").getAsString().equals("SUCCESS")) {
            this.activity.finish();
            if (json.has("goto_match_page") && json.get("goto_match_page").getAsBoolean()) {
                // The onboarding step is advanced whenever goto_match_page is true, whereas
                // MatchSetOrderActivity$51 does this only in tutorial mode.
                this.activity.updateOnboardingStep("WAITING_FOR_MATCH_TWO_START");
                // show_tutorial_level_up and animation_step_type must be present in the response;
                // both are forwarded to the next screen as intent extras.
                boolean show_tutorial_level_up = json.get("show_tutorial_level_up").getAsBoolean();
                json.get("points").getAsInt();
                String animation_step_type = json.get("animation_step_type").getAsString();
                // match_id is set to -1 here, so the check that follows opens
                // OnboardingMatchActivity with the start loader and the tutorial extras, and with
                // no match id.
                this.activity.match_id = -1;
                if (this.activity.match_id == -1) {
                    Intent intent = new Intent(this.activity.getApplicationContext(), OnboardingMatchActivity.class);
                    intent.putExtra("show_start_loader", true);
                    intent.putExtra("show_tutorial_level_up", show_tutorial_level_up);
                    intent.putExtra("animation_step_type", animation_step_type);
                    this.activity.finish();
                    this.activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(this.activity.getApplicationContext(), MatchViewActivity.class);
                    intent.putExtra("id", this.activity.match_id);
                    intent.putExtra("show_start_loader", true);
                    this.activity.finish();
                    this.activity.startActivity(intent);
                }
            } else {
                // Without goto_match_page, the user goes to the own-team screen instead.
                this.activity.gotoOwnTeam();
            }
        }
    }

    public void failure(RetrofitError error) {
        this.activity.api_call_failure_count++;
        // The counter is shared with the other calls: failures 1 to 3 resend callSaveOrder with
        // the stored arguments after a retrying toast, and a 4th failure gives up.
        if (this.activity.api_call_failure_count <= 3) {
            Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, retrying...", Toast.LENGTH_LONG).show();
            this.activity.callSaveOrder(batting_order, bowling_order, selected_captain_id, selected_wicket_keeper_id, selected_toss_value, selected_powerplay_value, selected_batting_first_target, isDefault, defaultType, has_choosen_aggression, selected_aggression_values);
        } else {
            if (this.activity.getCurrentTutorialStepTitle().equals("")) {
                this.activity.dismissLoadingDialog();
            }
            // After giving up, reload_on_activity_resume is set, and the dialog is dismissed only
            // when the tutorial step title is empty.
            this.activity.reload_on_activity_resume = true;
            Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please check your internet connection!", Toast.LENGTH_LONG).show();
        }
    }

}
