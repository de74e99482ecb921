/*
 * Retrofit callback that loads advanced player training logs, renders them and swaps the tab's
 * loading indicator for the list container. The swap happens only on a SUCCESS status, so on any
 * other status or on a network failure the loader stays visible.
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

class TeamTrainingActivity$64 implements Callback<JsonObject>
{
    final TeamTrainingActivity activity;

    TeamTrainingActivity$64(TeamTrainingActivity teamtrainingactivity)
    {
        activity = teamtrainingactivity;
    }

    public void success(JsonObject right, Response response)
    {
        activity.processServerResponse(right, Boolean.valueOf(true), null);
        if(right.get("status").getAsString().equals("SUCCESS"))
        {
            // The logs must be assigned before renderPlayerLogs, which runs next and uses them.
            activity.advanced_player_logs = (List)(new Gson()).fromJson(right.get("training_logs"), new TeamTrainingActivity$64$1(this).getType());
            activity.renderPlayerLogs();
            // The tab is expected to contain both a player_loader and a list_container view.
            activity.advanced_training_tab.findViewById(R.id.player_loader).setVisibility(View.GONE);
            activity.advanced_training_tab.findViewById(R.id.list_container).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a toast is shown; the loader is not hidden here.
     */
    public void failure(RetrofitError retrofiterror)
    {
        Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
