package com.evrira;

import android.widget.Toast;

import com.google.a.j;
import com.google.a.v;
import com.evrira.models.FacebookPost;

import java.lang.reflect.Type;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

    class UserDashboardActivity$110 implements Callback<v> {

        final UserDashboardActivity activity;

        public void success(v json, Response response) {
            Type tokenType;
            // processServerResponse runs for every reply, before the status check.
            activity.processServerResponse(json, true, null);
            // Only a SUCCESS status replaces prev_post_id, next_post_id and facebook_post.
            // Otherwise all three keep their old values and nothing is redrawn.
            if (json.b("status").c().equals("SUCCESS")) {
                activity.prev_post_id = json.b("prev_post_id").f();
                activity.next_post_id = json.b("next_post_id").f();
                tokenType = (new UserDashboardActivity$110$1(this)).getType();
                // All three fields are set before renderFBpageFeed, which draws from them.
                activity.facebook_post = (FacebookPost) (new j()).a(json.b("post_data"), tokenType);
                activity.renderFBpageFeed();
            }
        }

        public void failure(RetrofitError error) {
            Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        }

        UserDashboardActivity$110(UserDashboardActivity activity1) {
            super();
            activity = activity1;
        }
    }
