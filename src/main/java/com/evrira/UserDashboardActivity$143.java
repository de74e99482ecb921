/*
 * Retrofit callback for fetching one chat message. On a SUCCESS status it parses message_data into
 * a LeagueMessage and appends it to the activity's message list. It then renders the message in
 * the global chat tab, scrolls to the bottom, records its id as starting_message_id and shows the
 * server's popup text as a short toast. Other statuses and network failures are ignored.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ChatBoxHelper;
import com.evrira.models.LeagueMessage;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UserDashboardActivity$143 implements Callback<JsonObject> {

    final UserDashboardActivity activity;

    UserDashboardActivity$143(UserDashboardActivity activity) {
        this.activity = activity;
    }

    public void success(JsonObject jsonobject, Response response) {
        if (jsonobject.get("status").getAsString().equals("SUCCESS")) {
            LeagueMessage leaguemessage = (new Gson()).fromJson(jsonobject.get("message_data"), LeagueMessage.class);
            // Appended before rendering so the list and the chat view hold the same messages in
            // the same order.
            this.activity.messages.add(leaguemessage);
            ChatBoxHelper.renderMessage(this.activity.global_chat_tab, leaguemessage, this.activity.getLayoutInflater(), true, this.activity.authUtil.current_user_data.team_id, this.activity);
            // Scrolled after rendering so the new message is the one in view.
            this.activity.ScrollToBottom(this.activity.global_chat_tab);
            // The newest message's id becomes the marker later loads start from.
            this.activity.starting_message_id = leaguemessage.id;
            Toast.makeText(this.activity.getApplicationContext(), jsonobject.get("notification_popup_text").getAsString(), Toast.LENGTH_SHORT).show();
        }
    }

    public void failure(RetrofitError retrofiterror) { }
}
