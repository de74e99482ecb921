/*
 * Callback for the chatbox subscription toggle. After processServerResponse, a SUCCESS status
 * flips activity.button_label between Follow and Unfollow and writes it onto the clicked view,
 * which must be a Button.
 */
package com.evrira;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LeagueViewActivity$22$1
    implements Callback<JsonObject>
{

    final LeagueViewActivity$22 parent;
    final View view;

    public void success(JsonObject body, Response response)
    {
        parent.activity.processServerResponse(body, Boolean.valueOf(true), null);
        if(body.get("status").getAsString().equals("SUCCESS"))
        {
            // Follow becomes Unfollow, and any other label, Unfollow included, becomes Follow.
            parent.activity.button_label = parent.activity.button_label.equals("Follow") ? "Unfollow" : "Follow";
            ((Button)view).setText(parent.activity.button_label);
        }
        // The loading dialog shown in LeagueViewActivity$22 is dismissed on both success and
        // failure, whatever status the server returned.
        parent.activity.dismissLoadingDialog();
    }

    public void failure(RetrofitError error)
    {
        Toast.makeText(parent.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        parent.activity.dismissLoadingDialog();
    }

    LeagueViewActivity$22$1(LeagueViewActivity$22 listener, View view1)
    {
        super();
        parent = listener;
        view = view1;
    }
}
