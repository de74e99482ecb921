/*
 * Retrofit callback for logging a Facebook share. It reaches the activity and notification through
 * two parent links. Success runs processServerResponse and failure shows a toast, but both
 * continue the match popup flow.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.evrira.helpers.PopupHelper;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UserDashboardActivity$146$1$1 implements Callback<JsonObject> {

    final UserDashboardActivity$146$1 parent;

    public void success(JsonObject jsonobject, Response response) {
        this.parent.parent.activity.processServerResponse(jsonobject, Boolean.valueOf(true), null);
        // Called on both outcomes, so the popup always moves on whether or not the share was
        // logged.
        PopupHelper.postMatchPopupMainButtonClick(this.parent.parent.activity, this.parent.parent.notification);
    }

    public void failure(RetrofitError retrofiterror) {
        PopupHelper.postMatchPopupMainButtonClick(this.parent.parent.activity, this.parent.parent.notification);
        Toast.makeText(this.parent.parent.activity, "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }

    UserDashboardActivity$146$1$1(UserDashboardActivity$146$1 outer) {
        this.parent = outer;
    }
}
