/*
 * Retrofit callback for submitting a scheduled training. After the activity processes the
 * response, a SUCCESS status shows a confirmation toast, finishes this activity and opens the
 * own-training screen. On failure it shows a toast and dismisses the loading dialog.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamTrainingActivity$13 implements Callback<JsonObject> {
    final TeamTrainingActivity activity;
    TeamTrainingActivity$13 (final TeamTrainingActivity activity) {
        this.activity = activity;
    }


    public void success (JsonObject root, Response response) {
        activity.processServerResponse(root, true, null);

        // Any other status leaves the screen open, with no message from this callback.
        if(root.get("status").getAsString().equals("SUCCESS")) {
            Toast.makeText(activity.getApplicationContext(), "Training successfully scheduled", Toast.LENGTH_LONG).show();

            activity.finish();
            activity.gotoOwnTraining();
        }
    }

    public void failure (RetrofitError error) {
        Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();

        activity.dismissLoadingDialog();
    }
}
