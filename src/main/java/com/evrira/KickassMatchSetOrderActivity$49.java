/*
 * Retrofit callback for saving the order in the onboarding flow. It stores every argument of the
 * call so that a failure can resend the same request through callSaveOrder, until the activity's
 * shared failure count passes 3. On success it first lets processServerResponse handle the reply.
 * On status SUCCESS it closes this screen and either opens OnboardingMatchActivity, when
 * goto_match_page is true, or goes to the own-team screen. During the tutorial step that ends
 * match two's bowling page, it first moves onboarding to WAITING_FOR_MATCH_TWO_START.
 */
package com.evrira;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class KickassMatchSetOrderActivity$49 implements Callback<JsonObject>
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

    KickassMatchSetOrderActivity$49(KickassMatchSetOrderActivity kickassmatchsetorderactivity, Map batting_order_map, Map bowling_order_map, int captain_id, 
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
        // The counter is shared on the activity across each resend's new callback; from a count of
        // 0, failures 1, 2 and 3 retry and the fourth gives up.
        activity.api_call_failure_count++;
        if (activity.api_call_failure_count <= 3)
        {
            Toast.makeText(activity.getApplicationContext(), "Something went wrong, retrying...", Toast.LENGTH_LONG).show();
            activity.callSaveOrder(batting_order, bowling_order, selected_captain_id, selected_wicket_keeper_id, selected_toss_value, selected_powerplay_value, selected_batting_first_target, isDefault, defaultType);
            return;
        }
        // While a tutorial step title is set, the loading dialog stays up.
        if (activity.getCurrentTutorialStepTitle().equals(""))
        {
            activity.dismissLoadingDialog();
        }
        // Nothing was saved, so this flag asks the activity to reload when it resumes.
        activity.reload_on_activity_resume = true;
        Toast.makeText(activity.getApplicationContext(), "Something went wrong, please check your internet connection!", Toast.LENGTH_LONG).show();
    }

    public void success(JsonObject json, Response response)
    {
        activity.processServerResponse(json, Boolean.valueOf(true), null);
        // Read after processServerResponse has run; any other status ends here and leaves this
        // screen as it is.
        if (json.get("status").getAsString().equals("SUCCESS"))
        {
            activity.finish();
            // A missing goto_match_page key is treated as false and goes to gotoOwnTeam.
            if (json.has("goto_match_page") && json.get("goto_match_page").getAsBoolean())
            {
                if (activity.is_tutorial_lineup && activity.getCurrentTutorialStepTitle().equals("MATCH_TWO_BOWLING_PAGE_GO_TO_FINAL_MATCH_FULL_SCREEN"))
                {
                    activity.updateOnboardingStep("WAITING_FOR_MATCH_TWO_START");
                }
                // On this path the reply must carry show_tutorial_level_up and
                // animation_step_type, because both are read without a has() check.
                boolean show_tutorial_level_up = json.get("show_tutorial_level_up").getAsBoolean();
                json.get("points").getAsInt();
                String animation_step_type = json.get("animation_step_type").getAsString();
                // Unlike the match page, no match id is passed; the onboarding screen gets the
                // loader flag and the two tutorial values.
                Intent intent = new Intent(activity.getApplicationContext(), OnboardingMatchActivity.class);
                intent.putExtra("show_start_loader", true);
                intent.putExtra("show_tutorial_level_up", show_tutorial_level_up);
                intent.putExtra("animation_step_type", animation_step_type);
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
