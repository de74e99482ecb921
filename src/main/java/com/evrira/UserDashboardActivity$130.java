/*
 * Retrofit callback for an announcements request. Success passes the reply and the announcement
 * list layout to handleAnnouncementData. Failure shows a generic long toast.
 */
package com.evrira;

import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UserDashboardActivity$130 implements Callback<JsonObject> {

    final UserDashboardActivity activity;

    UserDashboardActivity$130(UserDashboardActivity activity) {
        this.activity = activity;
    }

    public void success(JsonObject jsonobject, Response response) {
        // The list layout is looked up inside dashboard_announcement_tab on each reply, so the tab
        // view must already be inflated.
        this.activity.handleAnnouncementData(jsonobject, (LinearLayout) this.activity.dashboard_announcement_tab.findViewById(R.id.dashboard_announcement_list));
    }

    public void failure(RetrofitError retrofiterror) {
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
