/*
 * Callback for the unfollow request sent from the newsfeed popup menu. Success shows a short
 * confirmation toast through the menu listener's activity. Failure does nothing, so no message
 * appears, and the 0 already stored in follow_unfollow_data stays.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

        class UserDashboardActivity$106$1 implements Callback<JsonObject> {

            final UserDashboardActivity$106 listener;

            public void success(JsonObject json, Response response) {
                // Confirms the unfollow with a short toast.
                Toast.makeText(listener.activity.getApplicationContext(), "Unfollowed successfully!", Toast.LENGTH_SHORT).show();
            }

            public void failure(RetrofitError error) {
            }

            UserDashboardActivity$106$1(UserDashboardActivity$106 listener1) {
                super();
                listener = listener1;
            }
        }
