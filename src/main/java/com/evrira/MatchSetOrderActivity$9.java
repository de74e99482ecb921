package com.evrira;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.MatchOrder;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Result handler for loading a default lineup; selected_type is kept so a failed call can be
 * repeated.
 */
class MatchSetOrderActivity$9 implements Callback<JsonObject> {

    final MatchSetOrderActivity this$0;
    final String selected_type;

    MatchSetOrderActivity$9(MatchSetOrderActivity matchsetorderactivity, String s) {
        this.this$0 = matchsetorderactivity;
        selected_type = s;
    }

    public void success(JsonObject json, Response response) {
        // match_order and default_order_type are stored first, then the layout is rebuilt from
        // them.
        this.this$0.match_order = (new Gson()).fromJson(json.get("match_order"), MatchOrder.class);
        this.this$0.default_order_type = json.get("default_order_type").getAsString();
        this.this$0.initializeWithLineup();
        this.this$0.renderSelectPlayersLayout();
        this.this$0.dismissLoadingDialog();
    }

    public void failure(RetrofitError error) {
        // The loading dialog is closed on every failure, including before a retry.
        this.this$0.dismissLoadingDialog();
        this.this$0.api_call_failure_count++;
        // Up to 3 retries; the counter is the activity field shared with the save handlers.
        if (this.this$0.api_call_failure_count <= 3) {
            Toast.makeText(this.this$0.getApplicationContext(), "Something went wrong, retrying...", Toast.LENGTH_LONG).show();
            this.this$0.callGetDefaultMatchOrderAttributes(selected_type);
        } else {
            this.this$0.reload_on_activity_resume = true;
            Toast.makeText(this.this$0.getApplicationContext(), "Something went wrong, please check your internet connection!", Toast.LENGTH_LONG).show();
        }
    }

}
