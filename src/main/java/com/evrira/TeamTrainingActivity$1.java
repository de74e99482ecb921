/*
 * Retrofit callback that passes a successful JSON response to the activity's handleData and, on
 * any request failure, shows a long toast asking the user to try again later.
 */
package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamTrainingActivity$1 implements Callback<JsonObject> {
	final TeamTrainingActivity activity;
	TeamTrainingActivity$1 (final TeamTrainingActivity activity) {
		this.activity = activity;
	}

	public void success (JsonObject root, Response response) {
        this.activity.handleData(root);
    }

    public void failure (RetrofitError error) {

        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
