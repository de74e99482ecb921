/*
 * Callback for loading older chat messages. Both paths clear loading_more_messages so the refresh
 * listener accepts the next pull, and both stop the refresh spinner. Success hands the JSON to
 * handleMoreMessagesResponse; failure shows the generic error toast.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

        class UserDashboardActivity$118$1 implements Callback<JsonObject> {

            final UserDashboardActivity$118 listener;

            public void success(JsonObject json, Response response) {
                listener.activity.loading_more_messages = false;
                listener.activity.handleMoreMessagesResponse(json);
                listener.activity.refreshLayout.setRefreshing(false);
            }

            public void failure(RetrofitError error) {
                listener.activity.loading_more_messages = false;
                Toast.makeText(listener.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                listener.activity.refreshLayout.setRefreshing(false);
            }

            UserDashboardActivity$118$1(UserDashboardActivity$118 listener1) {
                super();
                listener = listener1;
            }
        }
