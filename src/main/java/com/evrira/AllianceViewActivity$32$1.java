/*
 * Callback for the rejectUserRequest call started by the $32 listener, reaching the activity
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

class AllianceViewActivity$32$1 implements Callback<JsonObject> {
    final AllianceViewActivity$32 listener;

    AllianceViewActivity$32$1(AllianceViewActivity$32 listener) {
        this.listener = listener;
    }

    public void success(JsonObject rejectResponse, Response response) {
        this.listener.activity.loading_dialog.dismiss();
        this.listener.activity.processServerResponse(rejectResponse, Boolean.valueOf(true), null);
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
