package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UserDashboardActivity$138 implements Callback<JsonObject> {

    final UserDashboardActivity this$0;

    UserDashboardActivity$138(UserDashboardActivity activity) {
        this.this$0 = activity;
    }

    /**
     * The submit button is made clickable again after either outcome, before the reply is handled
     * or the toast is shown.
     */
    public void success(JsonObject jsonobject, Response response) {
        this.this$0.global_chat_tab.findViewById(R.id.league_message_submit).setClickable(true);
        this.this$0.handleSubmitMessageResponse(jsonobject);
    }

    public void failure(RetrofitError retrofiterror) {
        this.this$0.global_chat_tab.findViewById(R.id.league_message_submit).setClickable(true);
        Toast.makeText(this.this$0.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
