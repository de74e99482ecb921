/*
 * Callback for a series fetch that draws into one root view. Every reply is passed to
 * processServerResponse. A SUCCESS reply fills the activity's series_played_details and
 * more_series_list from the JSON arrays of the same names, each through its own TypeToken. Then
 * displaySeriesData is called on root_view.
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

class AllianceViewActivity$37 implements Callback<JsonObject> {
    final AllianceViewActivity activity;
    final View root_view;

    AllianceViewActivity$37(AllianceViewActivity activity, View view) {
        this.activity = activity;
        this.root_view = view;
    }

    public void success(JsonObject seriesResponse, Response response) {
        this.activity.processServerResponse(seriesResponse, Boolean.valueOf(true), null);
        if (seriesResponse.get("status").getAsString().equals("SUCCESS")) {
            // Both lists are assigned before displaySeriesData runs, so that call sees this
            // reply's data in both fields.
            this.activity.series_played_details = (List) new Gson().fromJson(seriesResponse.get("series_played_details"), new AllianceViewActivity$37$1(this).getType());
            this.activity.more_series_list = (List) new Gson().fromJson(seriesResponse.get("more_series_list"), new AllianceViewActivity$37$2(this).getType());
            this.activity.displaySeriesData(this.root_view);
        }
    }

    /**
     * On failure the lists keep their earlier values, nothing is redrawn, and only a toast is
     * shown.
     */
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
