package com.evrira;

import android.widget.Toast;

import com.google.a.j;
import com.google.a.v;

import java.lang.reflect.Type;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

    class UserDashboardActivity$116 implements Callback<v> {

        final UserDashboardActivity activity;

        public void success(v json, Response response) {
            Type messagesType;
            // Every reply goes through processServerResponse before the status check.
            activity.processServerResponse(json, true, null);
            // Only on SUCCESS are chat_box_id, messages and has_more_messages replaced. Otherwise
            // the old chat stays and renderTalk is not called.
            if (json.b("status").c().equals("SUCCESS")) {
                activity.chat_box_id = json.b("chat_box_id").f();
                messagesType = (new UserDashboardActivity$116$1(this)).getType();
                activity.messages = (List) (new j()).a(json.b("messages"), messagesType);
                // has_more_messages decides whether a pull-to-refresh in $118 requests older
                // messages.
                activity.has_more_messages = json.b("has_more_messages").g();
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
