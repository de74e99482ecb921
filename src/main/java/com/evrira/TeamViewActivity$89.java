package com.evrira;

import android.widget.Toast;

import com.google.a.j;
import com.google.a.v;
import com.evrira.helpers.ChatBoxHelper;
import com.evrira.models.LeagueMessage;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamViewActivity$89 implements Callback<v> {

    TeamViewActivity$89(TeamViewActivity myactivity) {
        activity = myactivity;
    }

    @Override
    public void success(v res, Response response) {
        // Only a SUCCESS status has any effect; otherwise nothing is added, rendered or shown.
        if(res.b("status").c().equals("SUCCESS")) {
            LeagueMessage lm = new j().a(res.b("message_data"), LeagueMessage.class);
            activity.messages.add(lm);
            ChatBoxHelper.renderMessage(activity.team_chat_tab, lm, activity.getLayoutInflater(), true, activity.authUtil.current_user_data.team_id, activity);
            activity.ScrollToBottom(activity.team_chat_tab);
            // The new message's id becomes starting_message_id, the anchor used when loading more
            // messages.
            activity.starting_message_id = lm.id;
            Toast.makeText(activity.getApplicationContext(), res.b("notification_popup_text").c(), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void failure(RetrofitError error){

    }


    final TeamViewActivity activity;
}
