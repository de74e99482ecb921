/*
 * Callback for the announcements request that passes the JSON and its stored root view to
 * handleAnnouncementData. On success the view is cast to LinearLayout, so the creator must supply
 * a LinearLayout or the cast throws ClassCastException. Failure shows the generic error toast.
 */
package com.evrira;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

    class UserDashboardActivity$120 implements Callback<JsonObject> {

        final UserDashboardActivity activity;
        final View rootView;

        public void success(JsonObject json, Response response) {
            activity.handleAnnouncementData(json, (LinearLayout) rootView);
        }

        public void failure(RetrofitError error) {
            Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        }

        UserDashboardActivity$120(UserDashboardActivity activity1, View view) {
            super();
            activity = activity1;
            rootView = view;
        }
    }
