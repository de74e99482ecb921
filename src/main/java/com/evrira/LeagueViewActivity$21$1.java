/*
 * Callback for the taggable-users request started in LeagueViewActivity$21. It clears
 * tag_suggestions_retrieve_processing and runs processServerResponse. On SUCCESS it parses
 * tag_suggestions into activity.tag_suggestions.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LeagueViewActivity$21$1
    implements Callback<JsonObject>
{

    final LeagueViewActivity$21 parent;

    public void success(JsonObject body, Response response)
    {
        parent.activity.tag_suggestions_retrieve_processing = false;
        parent.activity.processServerResponse(body, Boolean.valueOf(true), null);
        if(body.get("status").getAsString().equals("SUCCESS"))
        {
            parent.activity.tag_suggestions = (List)(new Gson()).fromJson(body.get("tag_suggestions"), (new LeagueViewActivity$21$1$1(this)).getType());
            // After a successful load the flag is true again, so the focus guard in
            // LeagueViewActivity$21 issues no further requests. On a non-SUCCESS status it stays
            // false, and the next focus gain retries.
            parent.activity.tag_suggestions_retrieve_processing = true;
        }
    }

    public void failure(RetrofitError error)
    {
        Toast.makeText(parent.activity.getApplicationContext(), "Something went wrong please try again later!", Toast.LENGTH_LONG).show();
        // Clearing the flag on failure lets the next focus gain start a new request.
        parent.activity.tag_suggestions_retrieve_processing = false;
    }

    LeagueViewActivity$21$1(LeagueViewActivity$21 listener)
    {
        super();
        parent = listener;
    }
}
