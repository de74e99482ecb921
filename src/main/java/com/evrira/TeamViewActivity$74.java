/*
 * Retrofit callback for the news feed request. A successful JSON body is handed, together with the
 * target list layout and the loader view, to the activity's news feed handler. Any failure shows a
 * long generic error toast.
 */
package com.evrira;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamViewActivity$74 implements Callback<JsonObject> {

    TeamViewActivity$74(TeamViewActivity myactivity, LinearLayout mynewsFeedList, View myloader) {
        activity = myactivity;
        newsFeedList = mynewsFeedList;
        loader = myloader;
    }

    public void success(JsonObject res, Response response) {
        activity.handleNewsFeedData(res, newsFeedList, loader);
    }
    public void failure(RetrofitError error) {
        Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }


    final TeamViewActivity activity;
    private final LinearLayout newsFeedList;
    private final View loader;
}
