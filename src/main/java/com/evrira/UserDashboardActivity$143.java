package com.evrira;

import android.widget.Toast;

import com.google.a.j;
import com.google.a.v;
import com.evrira.helpers.ChatBoxHelper;
import com.evrira.models.LeagueMessage;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UserDashboardActivity$143 implements Callback<v> {

    final UserDashboardActivity this$0;

    UserDashboardActivity$143(UserDashboardActivity activity) {
        this.this$0 = activity;
    }

    public void success(v jsonobject, Response response) {
        // A non-SUCCESS status and a failure both do nothing here.
        if (jsonobject.b("status").c().equals("SUCCESS")) {
            LeagueMessage leaguemessage = (new j()).a(jsonobject.b("message_data"), LeagueMessage.class);
            // The message is added to the list before it is rendered and scrolled into view.
            this.this$0.messages.add(leaguemessage);
            ChatBoxHelper.renderMessage(this.this$0.global_chat_tab, leaguemessage, this.this$0.getLayoutInflater(), true, this.this$0.authUtil.current_user_data.team_id, this.this$0);
            this.this$0.ScrollToBottom(this.this$0.global_chat_tab);
            // starting_message_id advances to the newest message id only after rendering.
            this.this$0.starting_message_id = leaguemessage.id;
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.this$0.getApplicationContext(), jsonobject.b("notification_popup_text").c(), 0).show();
        }
    }

    public void failure(RetrofitError retrofiterror) { }
}
