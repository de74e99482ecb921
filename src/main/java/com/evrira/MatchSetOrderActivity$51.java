/*
 * Retrofit callback for saving a lineup: it holds every argument of the save call so a failed
 * request can be sent again unchanged. On success the response goes to processServerResponse
 * first, and then its status picks the next screen. An already-started match shows the server
 * message and opens the match after a delay, while SUCCESS closes this screen and goes to the
 * match page or the own-team screen. Failures add to the activity's api_call_failure_count, which
 * MatchSetOrderActivity$52 and MatchSetOrderActivity$9 also increment.
 */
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

class MatchSetOrderActivity$51 implements Callback<JsonObject> {

    /**
     * These copies of the saveOrder arguments are passed back to callSaveOrder in its parameter
     * order when a retry is made.
     */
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

    MatchSetOrderActivity$51(MatchSetOrderActivity matchsetorderactivity, Map map, Map map1, int i, int j, int k, int l, 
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
        if (json.get("status").getAsString().equals("MATCH_ALREADY_BEGUN")) {
            // The toast shows the server's own message; after 4000 ms, MatchSetOrderActivity$51$1
            // opens the match page.
            this.activity.match_started_or_simulated_message = json.get("message").getAsString();
            Toast.makeText(this.activity.getApplicationContext(), this.activity.match_started_or_simulated_message, Toast.LENGTH_LONG).show();
            (new Handler()).postDelayed(new MatchSetOrderActivity$51$1(this), 4000L);
        } else if (json.get("status").getAsString().equals("SUCCESS")) {
            this.activity.finish();
            // goto_match_page must be present and true. In tutorial mode the onboarding step moves
            // on before the match view opens with its start loader.
            if (json.has("goto_match_page") && json.get("goto_match_page").getAsBoolean()) {
                if (this.activity.is_tutorial_lineup) {
                    this.activity.updateOnboardingStep("WAITING_FOR_MATCH_TWO_START");
                }
                Intent intent = new Intent(this.activity.getApplicationContext(), MatchViewActivity.class);
                intent.putExtra("id", this.activity.match_id);
                intent.putExtra("show_start_loader", true);
                this.activity.finish();
                this.activity.startActivity(intent);
            } else {
                this.activity.gotoOwnTeam();
            }
        }
    }

    public void failure(RetrofitError error) {
        this.activity.api_call_failure_count++;
        // The count is not reset here: failures 1 to 3 retry with a toast, and the 4th shows the
        // connection message and stops.
        if (this.activity.api_call_failure_count <= 3) {
            Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, retrying...", Toast.LENGTH_LONG).show();
            this.activity.callSaveOrder(batting_order, bowling_order, selected_captain_id, selected_wicket_keeper_id, selected_toss_value, selected_powerplay_value, selected_batting_first_target, isDefault, defaultType, has_choosen_aggression, selected_aggression_values);
        } else {
            // The loading dialog is dismissed only when getCurrentTutorialStepTitle returns an
            // empty title; reload_on_activity_resume is set for the activity to act on when it
            // resumes.
            if (this.activity.getCurrentTutorialStepTitle().equals("")) {
                this.activity.dismissLoadingDialog();
            }
            this.activity.reload_on_activity_resume = true;
            Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please check your internet connection!", Toast.LENGTH_LONG).show();
        }
    }

}
