/*
 * Retrofit callback for the rivals tab. The response first goes through the activity's general
 * processor along with the rivals error view. Only a SUCCESS status copies the top rivals, the
 * bunnies flag, the bunnies count and the bunnies list into activity fields before the tab is
 * rendered. The loader is hidden after every successful HTTP reply, whatever its status, while a
 * failure only shows a toast.
 */
package com.evrira;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.TeamRival;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamViewActivity$79 implements Callback<JsonObject> {

    TeamViewActivity$79(TeamViewActivity myactivity, View myroot, View myloader) {
        activity = myactivity;
        rootView = myroot;
        loader = myloader;
    }

    public void success(JsonObject res, Response response) {
        activity.processServerResponse(res, false , (TextView) rootView.findViewById(R.id.rivals_errors_container));

        String status = res.get("status").getAsString();
        if(status.equals("SUCCESS")) {
            activity.top_rivals = (List<TeamRival>) new Gson().fromJson(res.get("top_rivals"),  new TeamViewActivity$79$1(this).getType());
            activity.can_show_bunnies_section = res.get("can_show_bunnies_section").getAsBoolean();
            activity.bunnies_count = res.get("bunnies_count").getAsInt();
            activity.bunnies = (List<TeamRival>) new Gson().fromJson(res.get("bunnies"),  new TeamViewActivity$79$2(this).getType());
            // Rendering happens only after all four fields are assigned, so the tab is drawn from
            // one response's data.
            activity.renderTeamRivalsTab(rootView);
        }
        loader.setVisibility(View.GONE);
    }
    public void failure(RetrofitError error) {
        Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }


    final TeamViewActivity activity;
    private final View rootView;
    private final View loader;
}
