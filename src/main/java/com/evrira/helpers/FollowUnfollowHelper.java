package com.evrira.helpers;

import android.app.Activity;
import android.util.SparseIntArray;
import android.widget.Toast;

import com.evrira.BaseActivity;
import com.evrira.EvriraApplication;
import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Follows a user, or unfollows one this app has followed. The follow state of every user touched
 * in this run is kept here (1 following, 0 not) and handed back, so callers can show it.
 */
public class FollowUnfollowHelper {

    private static final SparseIntArray follow_unfollow_data = new SparseIntArray();

    private final Activity activity;
    private final boolean show_toast;
    private final EvriraApplication application;

    public FollowUnfollowHelper(Activity activity, boolean show_toast, EvriraApplication application) {
        this.activity = activity;
        this.show_toast = show_toast;
        this.application = application;
    }

    /**
     * Flips the follow state of user_id. The new state is stored before the request and kept even
     * if the request fails.
     */
    public SparseIntArray followUnfollow(int user_id) {
        if (follow_unfollow_data.get(user_id) == 1) {
            follow_unfollow_data.put(user_id, 0);
            application.getApiService().newsfeedUnFollowButtonDashboardActivity(user_id, getCallback("Unfollowed successfully!"));
        } else {
            follow_unfollow_data.put(user_id, 1);
            application.getApiService().newsfeedFollowButtonDashboardActivity(user_id, getCallback("Followed successfully!"));
        }
        return follow_unfollow_data;
    }

    private Callback<JsonObject> getCallback(final String success_message) {
        return new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json, Response response) {
                ((BaseActivity) activity).processServerResponse(json, true, null);
                if (show_toast && json.get("status").getAsString().equals("SUCCESS"))
                    Toast.makeText(activity.getApplicationContext(), success_message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failure(RetrofitError error) {
            }
        };
    }
}
