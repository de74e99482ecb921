/*
 * Retrofit callback for a time machine popup data request: it copies the server's bumping settings
 * onto the activity, then opens the popup for the chosen player.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamTrainingActivity$70$1 implements Callback<JsonObject>
{
    final TeamTrainingActivity$70 outer;
    /**
     * Spinner position of the chosen player, used again once the reply arrives.
     */
    final int position;

    TeamTrainingActivity$70$1(TeamTrainingActivity$70 teamtrainingactivity70, int i)
    {
        outer = teamtrainingactivity70;
        position = i;
    }

    public void success(JsonObject right, Response response)
    {
        outer.activity.processServerResponse(right, Boolean.valueOf(true), null);
        // Each listed key must be present on SUCCESS, since every getAs call reads one directly.
        if(right.get("status").getAsString().equals("SUCCESS"))
        {
            outer.activity.show_buy_credits_button = right.get("show_buy_credits_button").getAsBoolean();
            outer.activity.show_confirm_button = right.get("show_confirm_button").getAsBoolean();
            // Each field is assigned before renderTimeMachinePopup, which runs next and uses them.
            outer.activity.bumping_wicket_keeping = right.get("bumping_wicket_keeping").getAsString();
            outer.activity.bumping_credits_required = right.get("bumping_credits_required").getAsInt();
            outer.activity.bumping_age = right.get("bumping_age").getAsInt();
            outer.activity.err_message = right.get("err_message").getAsString();
            // The position indexes players_for_time_machine again, so the list must not have
            // changed between selection and reply; for example, position 2 opens the third player.
            outer.activity.renderTimeMachinePopup(outer.activity.players_for_time_machine.get(position));
        }
    }

    public void failure(RetrofitError retrofiterror)
    {
        // On failure the loading dialog shown by the spinner listener is closed here before the
        // toast.
        outer.activity.dismissLoadingDialog();
        Toast.makeText(outer.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
