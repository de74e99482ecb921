/*
 * Retrofit callback for a newsfeed like request. It reaches the row view, the Newsfeed and the
 * activity through the outer click listener that created it. On success it changes only that row's
 * views; on failure it shows a long generic error toast.
 */
package com.evrira;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

        class UserDashboardActivity$104$1 implements Callback<JsonObject> {

            final UserDashboardActivity$104 listener;

            /**
             * Shows the item as liked: the button gone and the marker visible.
             */
            public void success(JsonObject json, Response response) {
                listener.newsfeedItem.findViewById(R.id.dashboard_newsfeed_like_button).setVisibility(View.GONE);
                ((TextView) listener.newsfeedItem.findViewById(R.id.dashboard_newsfeed_like_count)).setText((new StringBuilder()).append("").append(listener.newsfeed.likes_count + 1).toString());
                listener.newsfeedItem.findViewById(R.id.dashboard_newsfeed_liked).setVisibility(View.VISIBLE);
            }

            public void failure(RetrofitError error) {
                Toast.makeText(listener.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }

            UserDashboardActivity$104$1(UserDashboardActivity$104 listener1) {
                super();
                listener = listener1;
            }
        }
