/*
 * Callback for fetching the default match order of a chosen type. On success it replaces the
 * activity's match_order and default_order_type, rebuilds the lineup state and redraws the
 * player-selection layout. On failure it retries the same type until the shared failure count
 * passes 3.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.MatchOrder;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class MatchSetOrderActivity$9 implements Callback<JsonObject> {

    final MatchSetOrderActivity activity;
    final String selected_type;

    MatchSetOrderActivity$9(MatchSetOrderActivity matchsetorderactivity, String s) {
        this.activity = matchsetorderactivity;
        selected_type = s;
    }

    public void success(JsonObject json, Response response) {
        this.activity.match_order = (new Gson()).fromJson(json.get("match_order"), MatchOrder.class);
        this.activity.default_order_type = json.get("default_order_type").getAsString();
        // The lineup is initialized from the new match_order before the select-players layout is
        // rendered, and the loading dialog closes last.
        this.activity.initializeWithLineup();
        this.activity.renderSelectPlayersLayout();
        this.activity.dismissLoadingDialog();
    }

    public void failure(RetrofitError error) {
        // Unlike the save callbacks, this one dismisses the dialog before deciding whether to
        // retry; failures 1 to 3 call callGetDefaultMatchOrderAttributes again with the same
        // selected_type.
        this.activity.dismissLoadingDialog();
        this.activity.api_call_failure_count++;
        if (this.activity.api_call_failure_count <= 3) {
            Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, retrying...", Toast.LENGTH_LONG).show();
            this.activity.callGetDefaultMatchOrderAttributes(selected_type);
        } else {
            this.activity.reload_on_activity_resume = true;
            Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please check your internet connection!", Toast.LENGTH_LONG).show();
        }
    }

}
