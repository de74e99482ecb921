/*
 * Retrofit callback for the join request sent by the listener in AllianceViewActivity$64. It
 * reaches the activity and the search row through that parent. On failure it closes the loading
 * dialog and shows a generic toast. On success it shows any server message, swaps the clicked
 * button for the row's request_sent marker when the status is SUCCESS, hands the JSON to
 * processServerResponse, and then closes the dialog.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceViewActivity$64$1 implements Callback<com.google.gson.JsonObject> {
    final AllianceViewActivity$64 parent;
    final View view;
    
    AllianceViewActivity$64$1(final AllianceViewActivity$64 parent, final View view) {
        this.parent = parent;
        this.view = view;
    }
    
    public void failure(final RetrofitError retrofitError) {
        this.parent.activity.loading_dialog.dismiss();
        Toast.makeText(this.parent.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
    
    @Override
    public void success(final JsonObject json, final Response response) {
        // A missing key and an explicit JSON null both skip the toast, so only a real message
        // string is shown.
        if (json.get("message") != null && !json.get("message").isJsonNull()) {
            Toast.makeText(this.parent.activity.getApplicationContext(), json.get("message").getAsString(), Toast.LENGTH_LONG).show();
        }
        if (json.get("status").getAsString().equals("SUCCESS")) {
            // view is the button that was clicked, so hiding it stops a second request from that
            // row.
            this.view.setVisibility(View.GONE);
            this.parent.allianceSearchRow.findViewById(R.id.request_sent).setVisibility(View.VISIBLE);
        }
        this.parent.activity.processServerResponse(json, true, null);
        this.parent.activity.loading_dialog.dismiss();
    }
}
