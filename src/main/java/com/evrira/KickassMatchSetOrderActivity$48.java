/*
 * Retrofit callback for the save-order request. It keeps every argument of the call so that a
 * failure can resend the identical request through callSaveOrder, until the activity's shared
 * failure count passes 3. On success it first lets processServerResponse handle the reply. On
 * status SUCCESS it closes this screen and either opens MatchViewActivity, when goto_match_page is
 * true, or goes to the own-team screen. During the tutorial step that ends match two's bowling
 * page, it first moves onboarding to WAITING_FOR_MATCH_TWO_START.
 */
package com.evrira;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class KickassMatchSetOrderActivity$48 implements Callback<JsonObject>
{
    final KickassMatchSetOrderActivity activity;
    /**
     * These copies let a retry send exactly the values of the failed call.
     */
    final Map batting_order;
    final String defaultType;
    final int isDefault;
    final Map bowling_order;
    final int selected_batting_first_target;
    final int selected_captain_id;
    final int selected_powerplay_value;
    final int selected_toss_value;
    final int selected_wicket_keeper_id;

    KickassMatchSetOrderActivity$48(KickassMatchSetOrderActivity kickassmatchsetorderactivity, Map batting_order_map, Map bowling_order_map, int captain_id, 
            int wicket_keeper_id, int toss_value, int powerplay_value, int batting_first_target, int is_default, String default_type)
    {
        activity = kickassmatchsetorderactivity;
        batting_order = batting_order_map;
        bowling_order = bowling_order_map;
        selected_captain_id = captain_id;
        selected_wicket_keeper_id = wicket_keeper_id;
        selected_toss_value = toss_value;
        selected_powerplay_value = powerplay_value;
        selected_batting_first_target = batting_first_target;
        isDefault = is_default;
        defaultType = default_type;
    }

    public void failure(RetrofitError retrofiterror)
    {
        // The counter lives on the activity, so it carries across the new callbacks made for each
        // resend; starting from 0, failures 1 to 3 retry and the fourth stops.
        activity.api_call_failure_count++;
        if (activity.api_call_failure_count <= 3)
        {
            Toast.makeText(activity.getApplicationContext(), "Something went wrong, retrying...", Toast.LENGTH_LONG).show();
            activity.callSaveOrder(batting_order, bowling_order, selected_captain_id, selected_wicket_keeper_id, selected_toss_value, selected_powerplay_value, selected_batting_first_target, isDefault, defaultType);
            return;
        } else
        {
            // The loading dialog is left showing while a tutorial step title is set.
            if (activity.getCurrentTutorialStepTitle().equals(""))
            {
                activity.dismissLoadingDialog();
            }
            // Because nothing was saved, this flag asks the activity to reload when it resumes.
            activity.reload_on_activity_resume = true;
            Toast.makeText(activity.getApplicationContext(), "Something went wrong, please check your internet connection!", Toast.LENGTH_LONG).show();
            return;
        }
    }

    public void success(JsonObject json, Response response)
    {
        activity.processServerResponse(json, Boolean.valueOf(true), null);
        // Checked after processServerResponse has run, so any other status ends here with the user
        // still on this screen.
        if (json.get("status").getAsString().equals("SUCCESS"))
        {
            activity.finish();
            // A missing goto_match_page key counts as false and leads to gotoOwnTeam.
            if (json.has("goto_match_page") && json.get("goto_match_page").getAsBoolean())
            {
                if (activity.is_tutorial_lineup && activity.getCurrentTutorialStepTitle().equals("MATCH_TWO_BOWLING_PAGE_GO_TO_FINAL_MATCH_FULL_SCREEN"))
                {
                    activity.updateOnboardingStep("WAITING_FOR_MATCH_TWO_START", activity.match_id);
                }
                Intent intent = new Intent(activity.getApplicationContext(), MatchViewActivity.class);
                // The match page receives the match id and is told to show its start loader.
                intent.putExtra("id", activity.match_id);
                intent.putExtra("show_start_loader", true);
                activity.finish();
                activity.startActivity(intent);
                return;
            } else
            {
                activity.gotoOwnTeam();
                return;
            }
        } else
        {
            return;
        }
    }
}
