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

    final UserDashboardActivity this$0;

    UserDashboardActivity$144(UserDashboardActivity activity) {
        this.this$0 = activity;
    }

    public void success(JsonObject jsonobject, Response response) {
        // Popups are shown before the loading dialog is dismissed.
        PopupHelper.showPopups((ArrayList) (new Gson()).fromJson(jsonobject.get("popup_notifications"), (new UserDashboardActivity$144$1(this)).getType()), this.this$0, this.this$0.application);
        this.this$0.dismissLoadingDialog();
    }

    /**
     * Both outcomes dismiss the loading dialog. A failure also shows a long toast.
     */
    public void failure(RetrofitError retrofiterror) {
        Toast.makeText(this.this$0.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        this.this$0.dismissLoadingDialog();
    }
}
