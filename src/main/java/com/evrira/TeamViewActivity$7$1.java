/*
 * Retrofit callback for a credit transfer started by TeamViewActivity$7. On SUCCESS it shows the
 * server message, closes the gift credits dialog and reopens the viewed team.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

        class TeamViewActivity$7$1 implements Callback<JsonObject>
        {
            final TeamViewActivity$7 click_listener;

            TeamViewActivity$7$1(TeamViewActivity$7 click_listener)
            {
                this.click_listener = click_listener;
            }

            @Override
            public void success(JsonObject json_object, Response response)
            {
                // processServerResponse runs for every response before the status check.
                click_listener.activity.processServerResponse(json_object, true, null);

                if(json_object.get("status").getAsString().equals("SUCCESS"))
                {
                    // The response must have a "message" string, which is shown as a long toast.
                    Toast.makeText(click_listener.activity.getApplicationContext(), json_object.get("message").getAsString(), Toast.LENGTH_LONG).show();

                    // The dialog is closed before navigation so it does not stay above the
                    // reopened team screen.
                    click_listener.gift_credits_dialog.dismiss();

                    // gotoTeam is called with the current team's own id, which reloads the same
                    // team.
                    click_listener.activity.gotoTeam(click_listener.activity.team.id);
                }
            }

            @Override
            public void failure(RetrofitError error)
            {
                // On failure the loading dialog is closed before the toast, and the gift credits
                // dialog stays open.
                click_listener.activity.dismissLoadingDialog();
                Toast.makeText(click_listener.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        }
