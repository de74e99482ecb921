/*
 * Callback for the friends data request that keeps the root view it was built with. On success it
 * passes that view and the JSON to handleFriendsData, so the result is drawn into that view.
 * Failure shows the generic error toast.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

    class UserDashboardActivity$119 implements Callback<JsonObject> {

        final UserDashboardActivity activity;
        final View rootView;

        public void success(JsonObject json, Response response) {
            activity.handleFriendsData(json, rootView);
        }

        public void failure(RetrofitError error) {
            Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        }

        UserDashboardActivity$119(UserDashboardActivity activity1, View view) {
            super();
            activity = activity1;
            rootView = view;
        }
    }
