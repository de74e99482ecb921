/*
 * Retrofit callback whose success only passes the response to the activity's processServerResponse
 * with true and null. Failure shows the long generic error toast.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

    class UserDashboardActivity$107 implements Callback<JsonObject> {

        final UserDashboardActivity activity;

        public void success(JsonObject json, Response response) {
            activity.processServerResponse(json, true, null);
        }

        public void failure(RetrofitError error) {
            Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        }

        UserDashboardActivity$107(UserDashboardActivity activity1) {
            super();
            activity = activity1;
        }
    }
