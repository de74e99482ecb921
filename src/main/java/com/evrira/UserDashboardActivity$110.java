/*
 * Callback for loading one page post. processServerResponse sees every successful response. A
 * SUCCESS status then stores the prev and next post ids and the parsed post on the activity, and
 * re-renders the page feed. Failure shows the generic error toast.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.FacebookPost;

import java.lang.reflect.Type;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

    class UserDashboardActivity$110 implements Callback<JsonObject> {

        final UserDashboardActivity activity;

        public void success(JsonObject json, Response response) {
            Type tokenType;
            activity.processServerResponse(json, true, null);
            if (json.get("status").getAsString().equals("SUCCESS")) {
                // Both ids are read with getAsInt, so a SUCCESS response must carry them as
                // numbers. They are set before facebook_post, so renderFBpageFeed sees all three
                // values together.
                activity.prev_post_id = json.get("prev_post_id").getAsInt();
                activity.next_post_id = json.get("next_post_id").getAsInt();
                tokenType = (new UserDashboardActivity$110$1(this)).getType();
                activity.facebook_post = (FacebookPost) (new Gson()).fromJson(json.get("post_data"), tokenType);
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
