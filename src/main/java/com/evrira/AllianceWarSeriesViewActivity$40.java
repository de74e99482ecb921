/*
 * Retrofit callback for a message submit. On both success and failure it makes
 * league_message_submit clickable again, undoing the disable made at send time. Successful replies
 * go to handleSubmitMessageResponse.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceWarSeriesViewActivity$40 implements Callback<JsonObject> {
    final /* synthetic */ AllianceWarSeriesViewActivity activity;
    final /* synthetic */ View root_view;

    AllianceWarSeriesViewActivity$40(AllianceWarSeriesViewActivity activity, View view) {
        this.activity = activity;
        this.root_view = view;
    }

    public void success(JsonObject apiResponse, Response response) {
        // The button is re-enabled before the reply is handled, so it stays usable even if the
        // handler throws.
        this.root_view.findViewById(R.id.league_message_submit).setClickable(true);
        this.activity.handleSubmitMessageResponse(apiResponse, this.root_view);
    }

    public void failure(RetrofitError error) {
        this.root_view.findViewById(R.id.league_message_submit).setClickable(true);
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
