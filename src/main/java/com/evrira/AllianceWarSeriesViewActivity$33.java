/*
 * Retrofit callback that loads the talk tab. After processServerResponse has seen the reply, a
 * SUCCESS status replaces the activity's message list with the parsed messages, records whether
 * older ones exist, and renders the tab.
 */
package com.evrira;

import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.LeagueMessage;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceWarSeriesViewActivity$33 implements Callback<JsonObject> {
    final /* synthetic */ AllianceWarSeriesViewActivity activity;
    final /* synthetic */ RelativeLayout tab_view;

    AllianceWarSeriesViewActivity$33(AllianceWarSeriesViewActivity activity, RelativeLayout relativeLayout) {
        this.activity = activity;
        this.tab_view = relativeLayout;
    }

    public void success(JsonObject apiResponse, Response response) {
        this.activity.processServerResponse(apiResponse, Boolean.valueOf(true), null);
        if (apiResponse.get("status").getAsString().equals("SUCCESS")) {
            // The list is replaced rather than appended to, so any messages loaded earlier are
            // dropped.
            this.activity.messages = (List) new Gson().fromJson(apiResponse.get("messages"), new TypeToken<List<LeagueMessage>>() {}.getType());
            // This flag gates the pull-to-refresh paging; when it is false, later refreshes
            // request nothing.
            this.activity.has_more_messages = apiResponse.get("has_more_messages").getAsBoolean();
            this.activity.renderTalk(this.tab_view);
        }
    }

    public void failure(RetrofitError error) {
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
