package com.evrira;

import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Result handler for saving the order. It keeps every argument so a failed call can be sent again
 * unchanged.
 */
class MatchSetOrderActivity$51 implements Callback<JsonObject> {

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

    MatchSetOrderActivity$51(MatchSetOrderActivity matchsetorderactivity, Map map, Map map1, int i, int j, int k, int l, 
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
        // If the match has already begun, the server message is shown and the match opens 4
        // seconds later, leaving time to read the toast.
        if (json.get("status").getAsString().equals("MATCH_ALREADY_BEGUN")) {
            this.this$0.match_started_or_simulated_message = json.get("message").getAsString();
            Toast.makeText(this.this$0.getApplicationContext(), this.this$0.match_started_or_simulated_message, Toast.LENGTH_LONG).show();
            (new Handler()).postDelayed(new MatchSetOrderActivity$51$1(this), 4000L);
        } else if (json.get("status").getAsString().equals("SUCCESS")) {
            this.this$0.finish();
            // The goto_match_page field decides between the match view and the own team page.
            if (json.has("goto_match_page") && json.get("goto_match_page").getAsBoolean()) {
                // Tutorial users also move the onboarding step on before the match view opens.
                if (this.this$0.is_tutorial_lineup) {
                    this.this$0.updateOnboardingStep("WAITING_FOR_MATCH_TWO_START");
                }
                Intent intent = new Intent(this.this$0.getApplicationContext(), MatchViewActivity.class);
                intent.putExtra("id", this.this$0.match_id);
                intent.putExtra("show_start_loader", true);
                this.this$0.finish();
                this.this$0.startActivity(intent);
            } else {
                this.this$0.gotoOwnTeam();
            }
        }
    }

    public void failure(RetrofitError error) {
        // Up to 3 retries with the same arguments. The counter is an activity field shared with
        // other calls, so earlier failures count too.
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
