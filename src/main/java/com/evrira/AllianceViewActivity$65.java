/*
 * Retrofit callback that loads an alliance's match lists into a given root view. On failure it
 * only shows a toast. On success it passes the response to processServerResponse, parses three
 * JSON arrays into the activity's past, current and future match lists, and asks the activity to
 * render them.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.Match;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceViewActivity$65 implements Callback<com.google.gson.JsonObject> {
    final AllianceViewActivity activity;
    final View rootView;
    
    AllianceViewActivity$65(final AllianceViewActivity activity, final View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }
    
    public void failure(final RetrofitError retrofitError) {
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
    
    @Override
    public void success(final JsonObject json, final Response response) {
        // This runs before any parsing, and nothing here checks the status first, so the lists are
        // read whatever status the server sent.
        this.activity.processServerResponse(json, true, null);
        // Each list needs its own TypeToken subclass so Gson keeps the List<Match> element type at
        // runtime.
        this.activity.past_matches = (List<Match>)new Gson().fromJson(json.get("past_matches"), new AllianceViewActivity$65$1(this).getType());
        this.activity.current_matches = (List<Match>)new Gson().fromJson(json.get("current_matches"), new AllianceViewActivity$65$2(this).getType());
        this.activity.future_matches = (List<Match>)new Gson().fromJson(json.get("future_matches"), new AllianceViewActivity$65$3(this).getType());
        // Rendering comes last, so renderAllStarMatches sees all three freshly assigned lists.
        this.activity.renderAllStarMatches(this.rootView);
    }
}
