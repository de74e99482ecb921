/*
 * Retrofit callback for the dashboard's initial data request. A successful JSON response goes
 * whole to the activity's handleInitialData. Any failure only shows a long generic error toast and
 * leaves the activity's state as it was.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

    class UserDashboardActivity$1 implements Callback<JsonObject> {

        final UserDashboardActivity activity;

        public void success(JsonObject json, Response response) {
            activity.handleInitialData(json);
        }

        public void failure(RetrofitError error) {
            Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        }

        UserDashboardActivity$1(UserDashboardActivity activity1) {
            super();
            activity = activity1;
        }
    }
