/*
 * Callback for the acceptUserRequest call started by the $31 listener, reaching the activity
 * through that listener's field. On success it dismisses the dialog, passes the reply to
 * processServerResponse, then finishes and calls gotoOwnAlliance. Every successful HTTP reply
 * leads there, since the status field is not read.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceViewActivity$31$1 implements Callback<JsonObject> {
    final AllianceViewActivity$31 listener;

    AllianceViewActivity$31$1(AllianceViewActivity$31 listener) {
        this.listener = listener;
    }

    public void success(JsonObject acceptResponse, Response response) {
        this.listener.activity.loading_dialog.dismiss();
        this.listener.activity.processServerResponse(acceptResponse, Boolean.valueOf(true), null);
        this.listener.activity.finish();
        this.listener.activity.gotoOwnAlliance();
    }

    /**
     * On failure the dialog is dismissed and a generic retry toast is shown.
     */
    public void failure(RetrofitError retrofitError) {
        this.listener.activity.loading_dialog.dismiss();
        Toast.makeText(this.listener.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
