/*
 * Retrofit callback for a press release "like" request started by TeamViewActivity$65. It lets the
 * activity process the response first, then shows the server's message when the status is SUCCESS.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

        class TeamViewActivity$65$1 implements Callback<JsonObject>
        {
            final TeamViewActivity$65 click_listener;

            TeamViewActivity$65$1(TeamViewActivity$65 click_listener)
            {
                this.click_listener = click_listener;
            }

            @Override
            public void success(JsonObject json_object, Response response)
            {
                // processServerResponse runs before the status check, with true and null as its
                // other arguments, so it sees every response, including ones whose status is not
                // SUCCESS.
                click_listener.activity.processServerResponse(json_object, true, null);

                // The response must carry a "status" string. Only the exact value "SUCCESS" shows
                // the server-supplied "message" as a toast.
                if(json_object.get("status").getAsString().equals("SUCCESS"))
                {
                    Toast.makeText(click_listener.activity.getApplicationContext(), json_object.get("message").getAsString(),
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error)
            {
                // On failure only a toast is shown. The label set in TeamViewActivity$65 stays as
                // it is.
                Toast.makeText(click_listener.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        }
