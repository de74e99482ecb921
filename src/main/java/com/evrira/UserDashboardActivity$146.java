/*
 * Retrofit callback that receives the server's share log entry for a match win and then posts the
 * win to Facebook. The reply always goes to processServerResponse first. On SUCCESS it builds a
 * Graph POST to the app's win action with the stored token and runs it asynchronously. The Graph
 * callback either logs the share or falls back. Any other status, or a network failure, calls
 * postMatchPopupMainButtonClick so the popup flow continues without posting.
 */
package com.evrira;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.GraphRequest;
import com.google.gson.JsonObject;
import com.evrira.helpers.PopupHelper;
import com.evrira.models.EvriraNotification;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UserDashboardActivity$146 implements Callback<JsonObject> {

    final UserDashboardActivity activity;
    final EvriraNotification notification;

    UserDashboardActivity$146(UserDashboardActivity activity, EvriraNotification hitwicketnotification) {
        this.activity = activity;
        this.notification = hitwicketnotification;
    }

    public void success(JsonObject jsonobject, Response response) {
        this.activity.processServerResponse(jsonobject, Boolean.valueOf(true), null);
        if (jsonobject.get("status").getAsString().equals("SUCCESS")) {
            // fb_access_token must already be set, as the publish login callback does. The null
            // graph object means all data travels in the parameters bundle set below.
            GraphRequest graphrequest = GraphRequest.newPostRequest(this.activity.fb_access_token, "/me/evrira:win", null, new UserDashboardActivity$146$1(this));
            Bundle bundle = new Bundle();
            StringBuilder stringbuilder = new StringBuilder();
            // The match URL carries the notification's intent_id and the reply's log_id. For
            // example, intent_id 42 and log_id 7 give a path ending in show/42 and a final query
            // parameter share_id=7. A SUCCESS reply therefore must include log_id.
            bundle.putString("match", stringbuilder.append("http://game.example/match/show/").append(this.notification.intent_id).append("?source=match_win&utm_campaign=match_win_share&share_id=").append(jsonobject.get("log_id").getAsString()).toString());
            // Marks the action as explicitly shared by the user.
            bundle.putBoolean("fb:explicitly_shared", true);
            graphrequest.setParameters(bundle);
            // Returns at once; the outcome is handled in the Graph callback.
            graphrequest.executeAsync();
            return;
        } else {
            PopupHelper.postMatchPopupMainButtonClick(this.activity, this.notification);
            return;
        }
    }

    public void failure(RetrofitError retrofiterror) {
        PopupHelper.postMatchPopupMainButtonClick(this.activity, this.notification);
        Toast.makeText(this.activity, "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
