/*
 * Retrofit callback for a request that returns popup notifications. Success parses
 * popup_notifications into a list of notifications and passes them to PopupHelper. Both success
 * and failure dismiss the loading dialog, and failure also shows a generic long toast.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.PopupHelper;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UserDashboardActivity$144 implements Callback<JsonObject> {

    final UserDashboardActivity activity;

    UserDashboardActivity$144(UserDashboardActivity activity) {
        this.activity = activity;
    }

    public void success(JsonObject jsonobject, Response response) {
        // The nested type token supplies the generic list type that Gson needs to build
        // EvriraNotification items.
        PopupHelper.showPopups((ArrayList) (new Gson()).fromJson(jsonobject.get("popup_notifications"), (new UserDashboardActivity$144$1(this)).getType()), this.activity, this.activity.application);
        // Dismissed only after the popups have been handed off, so the dialog covers the whole
        // parse.
        this.activity.dismissLoadingDialog();
    }

    public void failure(RetrofitError retrofiterror) {
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        this.activity.dismissLoadingDialog();
    }
}
