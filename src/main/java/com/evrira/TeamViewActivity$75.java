/*
 * Retrofit callback for the club page request that feeds one response to three activity handlers
 * in order: first the general server response processor, then club history, then transfer history.
 * Only the transfer history handler receives the loader view. A failure only shows a generic error
 * toast.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamViewActivity$75 implements Callback<JsonObject> {

    TeamViewActivity$75(TeamViewActivity myactivity, View myroot, View myloader) {
        activity = myactivity;
        rootView = myroot;
        loader = myloader;
    }

    public void success(JsonObject res, Response response) {
        activity.processServerResponse(res, true,  null);
        activity.handleClubHistoryData(res, rootView);
        activity.handleTransferHistoryData(res, rootView, loader);
    }
    public void failure(RetrofitError error) {
        Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }


    final TeamViewActivity activity;
    private final View rootView;
    private final View loader;
}
