/*
 * Callback for the trending posts request. Every successful response first goes through
 * processServerResponse. Only a SUCCESS status then replaces trending_posts with the parsed list
 * and renders the trending tab view held in trendingTab. Failure shows the generic error toast.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

    class UserDashboardActivity$108 implements Callback<JsonObject> {

        final UserDashboardActivity activity;
        final View trendingTab;

        public void success(JsonObject data, Response response) {
            Type tokenType;
            activity.processServerResponse(data, true, null);
            // Any other status leaves trending_posts and the tab untouched.
            if (data.get("status").getAsString().equals("SUCCESS")) {
                tokenType = (new UserDashboardActivity$108$1(this)).getType();
                // The TypeToken subclass supplies the full generic type, which a plain List.class
                // could not carry past erasure, so Gson builds ForumPost elements.
                activity.trending_posts = (List) (new Gson()).fromJson(data.get("trending_posts"), tokenType);
                activity.renderTrendingTab(trendingTab);
            }
        }

        public void failure(RetrofitError error) {
            Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        }

        UserDashboardActivity$108(UserDashboardActivity activity1, View view) {
            super();
            activity = activity1;
            trendingTab = view;
        }
    }
