/*
 * Handles the server reply to a co-founder submission started by CofounderSubmitListener, reaching
 * both the activity and the alliance root view through that listener. On a SUCCESS status it shows
 * the server message, stores the returned co-founder name on the activity and reveals the name
 * label with that name. Other statuses get no handling here beyond the processServerResponse call.
 */
package com.evrira;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class CofounderSubmitCallback implements Callback<JsonObject> {
    CofounderSubmitListener outer;
    CofounderSubmitCallback(CofounderSubmitListener outer) {
        this.outer = outer;
    }
    @Override
    public void success(JsonObject jsonObject, Response response) {
        outer.activity.processServerResponse(jsonObject, true, null);
        if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
            Toast.makeText(outer.activity.getApplicationContext(), jsonObject.get("message").getAsString(), Toast.LENGTH_LONG).show();
            // The name is stored on the activity first, so the label text below is built from that
            // same stored value.
            outer.activity.current_cofounder_name = jsonObject.get("current_cofounder_name").getAsString();
            outer.root_view.findViewById(R.id.current_cofounder_name).setVisibility(View.VISIBLE);
            ((TextView) outer.root_view.findViewById(R.id.current_cofounder_name)).setText("Current Co-founder: " + outer.activity.current_cofounder_name);
        }
    }
    @Override
    public void failure(RetrofitError error) {
        outer.activity.dismissLoadingDialog();
        Toast.makeText(outer.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
