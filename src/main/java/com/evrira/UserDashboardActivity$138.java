/*
 * Retrofit callback for a chat message submission. On both outcomes it makes the league submit
 * button clickable again. Success then passes the reply to handleSubmitMessageResponse, and
 * failure shows a generic long toast.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UserDashboardActivity$138 implements Callback<JsonObject> {

    final UserDashboardActivity activity;

    UserDashboardActivity$138(UserDashboardActivity activity) {
        this.activity = activity;
    }

    public void success(JsonObject jsonobject, Response response) {
        // Re-enabled before the reply is handled, so the button is usable again however the
        // response turns out.
        this.activity.global_chat_tab.findViewById(R.id.league_message_submit).setClickable(true);
        this.activity.handleSubmitMessageResponse(jsonobject);
    }

    public void failure(RetrofitError retrofiterror) {
        // Without this, a failed send would leave the submit button unclickable.
        this.activity.global_chat_tab.findViewById(R.id.league_message_submit).setClickable(true);
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
