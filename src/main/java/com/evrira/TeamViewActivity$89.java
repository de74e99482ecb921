/*
 * Callback for a request that returns a single chat message. On a SUCCESS status the message is
 * parsed, appended to the activity's list, rendered into the chat tab and scrolled into view. It
 * is also recorded as the new starting message id and announced with the response's popup text.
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

class TeamViewActivity$89 implements Callback<JsonObject> {

    TeamViewActivity$89(TeamViewActivity myactivity) {
        activity = myactivity;
    }

    @Override
    public void success(JsonObject res, Response response) {
        if(res.get("status").getAsString().equals("SUCCESS")) {
            LeagueMessage lm = new Gson().fromJson(res.get("message_data"), LeagueMessage.class);
            activity.messages.add(lm);
            ChatBoxHelper.renderMessage(activity.team_chat_tab, lm, activity.getLayoutInflater(), true, activity.authUtil.current_user_data.team_id, activity);
            activity.ScrollToBottom(activity.team_chat_tab);
            // Moving the starting id to this message changes the reference id that later
            // older-message requests send.
            activity.starting_message_id = lm.id;
            Toast.makeText(activity.getApplicationContext(), res.get("notification_popup_text").getAsString(), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void failure(RetrofitError error){

    }


    final TeamViewActivity activity;
}
