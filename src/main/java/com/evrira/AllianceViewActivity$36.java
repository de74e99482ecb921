/*
 * Callback for a message fetch tied to one tab layout. Every reply goes to processServerResponse
 * first. On a SUCCESS status, the messages array is parsed into the activity's messages field and
 * has_more_messages is copied. Only then is renderTalk called on the tab, so both fields are set
 * before drawing. No loading dialog is touched here.
 */
package com.evrira;

import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceViewActivity$36 implements Callback<JsonObject> {
    final AllianceViewActivity activity;
    final RelativeLayout tab_view;

    AllianceViewActivity$36(AllianceViewActivity activity, RelativeLayout relativeLayout) {
        this.activity = activity;
        this.tab_view = relativeLayout;
    }

    public void success(JsonObject messagesResponse, Response response) {
        this.activity.processServerResponse(messagesResponse, Boolean.valueOf(true), null);
        if (messagesResponse.get("status").getAsString().equals("SUCCESS")) {
            // Assigns a new list rather than appending, so the field holds only this reply's
            // messages.
            this.activity.messages = (List) new Gson().fromJson(messagesResponse.get("messages"), new AllianceViewActivity$36$1(this).getType());
            // Precondition: a SUCCESS reply carries a boolean has_more_messages field.
            this.activity.has_more_messages = messagesResponse.get("has_more_messages").getAsBoolean();
            this.activity.renderTalk(this.tab_view);
        }
    }

    /**
     * On failure, messages and has_more_messages keep their earlier values and only a toast is
     * shown.
     */
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
