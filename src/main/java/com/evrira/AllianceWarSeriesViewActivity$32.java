package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.Match;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceWarSeriesViewActivity$32 implements Callback<JsonObject> {
    final /* synthetic */ AllianceWarSeriesViewActivity activity;
    final /* synthetic */ View loader;
    final /* synthetic */ View root_view;

    AllianceWarSeriesViewActivity$32(AllianceWarSeriesViewActivity activity, View view, View view2) {
        this.activity = activity;
        this.loader = view;
        this.root_view = view2;
    }

    /**
     * The match list is stored on the activity before renderMatches reads it. The loader is hidden
     * only on SUCCESS, so after another status or a network failure it stays
     * visible.
     */
    public void success(JsonObject apiResponse, Response response) {
        this.activity.processServerResponse(apiResponse, Boolean.valueOf(true), null);
        if (apiResponse.get("status").getAsString().equals("SUCCESS")) {
            this.activity.matches = (List) new Gson().fromJson(apiResponse.get("matches"), new TypeToken<List<Match>>() {}.getType());
            this.loader.setVisibility(View.GONE);
            this.activity.renderMatches(this.root_view);
        }
    }

    public void failure(RetrofitError error) {
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
