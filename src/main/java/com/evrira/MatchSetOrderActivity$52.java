package com.evrira;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Save-order handler that advances onboarding and opens OnboardingMatchActivity when the server
 * sends the user on to the match page.
 */
class MatchSetOrderActivity$52 implements Callback<JsonObject> {

    final Map val$batting_order;
    final Map val$bowling_order;
    final int val$has_choosen_aggression;
    final int val$isDefault;
    final List val$selected_aggression_values;
    final MatchSetOrderActivity this$0;
    final int val$selected_batting_first_target;
    final String val$defaultType;
    final int val$selected_captain_id;
    final int val$selected_powerplay_value;
    final int val$selected_toss_value;
    final int val$selected_wicket_keeper_id;

    MatchSetOrderActivity$52(MatchSetOrderActivity matchsetorderactivity, Map map, Map map1, int i, int j, int k, int l, 
            int i1, int j1, String s, int k1, List list) {
        this.this$0 = matchsetorderactivity;
        val$batting_order = map;
        val$bowling_order = map1;
        val$selected_captain_id = i;
        val$selected_wicket_keeper_id = j;
        val$selected_toss_value = k;
        val$selected_powerplay_value = l;
        val$selected_batting_first_target = i1;
        val$isDefault = j1;
        val$defaultType = s;
        val$has_choosen_aggression = k1;
        val$selected_aggression_values = list;
    }

    public void success(JsonObject json, Response response) {
        // The response is processed before its status is checked.
        this.this$0.processServerResponse(json, Boolean.valueOf(true), null);
        // Only SUCCESS is handled; any other status leaves the screen as it is.
        if (json.get("status").getAsString().equals("SUCCESS")) {
            this.this$0.finish();
            if (json.has("goto_match_page") && json.get("goto_match_page").getAsBoolean()) {
                // Here the onboarding step advances without checking is_tutorial_lineup, unlike
                // the other save handler.
                this.this$0.updateOnboardingStep("WAITING_FOR_MATCH_TWO_START");
                // The level-up flag and the animation type are read from the response and passed
                // to the next screen as extras.
                boolean show_tutorial_level_up = json.get("show_tutorial_level_up").getAsBoolean();
                json.get("points").getAsInt();
                String animation_step_type = json.get("animation_step_type").getAsString();
                this.this$0.match_id = -1;
                if (this.this$0.match_id == -1) {
                    Intent intent = new Intent(this.this$0.getApplicationContext(), OnboardingMatchActivity.class);
                    intent.putExtra("show_start_loader", true);
                    intent.putExtra("show_tutorial_level_up", show_tutorial_level_up);
                    intent.putExtra("animation_step_type", animation_step_type);
                    this.this$0.finish();
                    this.this$0.startActivity(intent);
                } else {
                    Intent intent = new Intent(this.this$0.getApplicationContext(), MatchViewActivity.class);
                    intent.putExtra("id", this.this$0.match_id);
                    intent.putExtra("show_start_loader", true);
                    this.this$0.finish();
                    this.this$0.startActivity(intent);
                }
            } else {
                this.this$0.gotoOwnTeam();
            }
        }
    }

    public void failure(RetrofitError error) {
        // Up to 3 retries with the captured arguments. The counter lives on the activity and is
        // shared by all calls, so earlier failures count too.
        this.this$0.api_call_failure_count++;
        if (this.this$0.api_call_failure_count <= 3) {
            Toast.makeText(this.this$0.getApplicationContext(), "Something went wrong, retrying...", Toast.LENGTH_LONG).show();
            this.this$0.callSaveOrder(val$batting_order, val$bowling_order, val$selected_captain_id, val$selected_wicket_keeper_id, val$selected_toss_value, val$selected_powerplay_value, val$selected_batting_first_target, val$isDefault, val$defaultType, val$has_choosen_aggression, val$selected_aggression_values);
        } else {
            // The loading dialog stays open while a tutorial step title is set.
            if (this.this$0.getCurrentTutorialStepTitle().equals("")) {
                this.this$0.dismissLoadingDialog();
            }
            // Flag checked on resume so the screen loads again.
            this.this$0.reload_on_activity_resume = true;
            Toast.makeText(this.this$0.getApplicationContext(), "Something went wrong, please check your internet connection!", Toast.LENGTH_LONG).show();
        }
    }

}
