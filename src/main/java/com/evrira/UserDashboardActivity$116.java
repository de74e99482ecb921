/*
 * Callback for the first load of a chat box. processServerResponse sees every successful response.
 * On SUCCESS the activity gets chat_box_id, a fresh messages list and has_more_messages before
 * renderTalk draws them. Failure shows the generic error toast.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

    class UserDashboardActivity$116 implements Callback<JsonObject> {

        final UserDashboardActivity activity;

        public void success(JsonObject json, Response response) {
            Type messagesType;
            activity.processServerResponse(json, true, null);
            if (json.get("status").getAsString().equals("SUCCESS")) {
                activity.chat_box_id = json.get("chat_box_id").getAsInt();
                messagesType = (new UserDashboardActivity$116$1(this)).getType();
                // This replaces the whole list. The pull-to-refresh listener later uses
                // messages.size() as the offset and has_more_messages as its gate, so both must be
                // set here.
                activity.messages = (List) (new Gson()).fromJson(json.get("messages"), messagesType);
                activity.has_more_messages = json.get("has_more_messages").getAsBoolean();
                activity.renderTalk();
            }
        }

        public void failure(RetrofitError error) {
            Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        }

        UserDashboardActivity$116(UserDashboardActivity activity1) {
            super();
            activity = activity1;
        }
    }
