/*
 * Retrofit callback that loads the players eligible for the time machine and renders that section
 * into a given root view. The root view and loader are captured when the callback is built, so the
 * reply draws into the views that were current when the request was sent.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamTrainingActivity$69 implements Callback<JsonObject>
{
    final TeamTrainingActivity activity;
    /**
     * Container passed to renderTimeMachine.
     */
    final View rootView;
    /**
     * Progress view hidden once rendering finishes.
     */
    final View loader;

    TeamTrainingActivity$69(TeamTrainingActivity teamtrainingactivity, View view, View view1)
    {
        activity = teamtrainingactivity;
        rootView = view;
        loader = view1;
    }

    public void success(JsonObject right, Response response)
    {
        activity.processServerResponse(right, Boolean.valueOf(true), null);
        if(right.get("status").getAsString().equals("SUCCESS"))
        {
            // The list must be set before renderTimeMachine, which runs next and uses it; a later
            // spinner listener also indexes into this list.
            activity.players_for_time_machine = (List)(new Gson()).fromJson(right.get("players"), new TeamTrainingActivity$69$1(this).getType());
            activity.renderTimeMachine(rootView);
            loader.setVisibility(View.GONE);
        }
    }

    /**
     * The loader stays visible on failure.
     */
    public void failure(RetrofitError retrofiterror)
    {
        Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
