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
    final /* synthetic */ AllianceWarSeriesViewActivity this$0;
    final /* synthetic */ View val$loader;
    final /* synthetic */ View val$root_view;

    AllianceWarSeriesViewActivity$32(AllianceWarSeriesViewActivity this$0, View view, View view2) {
        this.this$0 = this$0;
        this.val$loader = view;
        this.val$root_view = view2;
    }

    /**
     * The match list is stored on the activity before renderMatches reads it. The loader is hidden
     * (8 is View.GONE) only on SUCCESS, so after another status or a network failure it stays
     * visible.
     */
    public void success(JsonObject apiResponse, Response response) {
        this.this$0.processServerResponse(apiResponse, Boolean.valueOf(true), null);
        if (apiResponse.get("status").getAsString().equals("SUCCESS")) {
            this.this$0.matches = (List) new Gson().fromJson(apiResponse.get("matches"), new TypeToken<List<Match>>() {}.getType());
            this.val$loader.setVisibility(View.GONE);
            this.this$0.renderMatches(this.val$root_view);
        }
    }

    public void failure(RetrofitError error) {
        Toast.makeText(this.this$0.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
