package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UserDashboardActivity$136$1 implements Callback<JsonObject> {

    final UserDashboardActivity$136 parent;

    /**
     * Hands the connect reply to the activity. A failure closes the loading dialog and shows a
     * generic long toast.
     */
    public void success(JsonObject jsonobject, Response response) {
        this.parent.activity.handleFacebookConnectResponse(jsonobject);
    }

    public void failure(RetrofitError retrofiterror) {
        this.parent.activity.dismissLoadingDialog();
        Toast.makeText(this.parent.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }

    UserDashboardActivity$136$1(UserDashboardActivity$136 outer) {
        this.parent = outer;
    }
}
