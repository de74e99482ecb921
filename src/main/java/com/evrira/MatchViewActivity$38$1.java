/*
 * Handles one poll of whether the match has started. When has_match_started is true the activity
 * reloads. Otherwise it shows the next pre-match loader text, resets the failure count and calls
 * checkIfMatchStarted again. Failures retry up to three times in a row; after that this callback
 * stops polling and sets reload_on_activity_resume.
 */
package com.evrira;

import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class MatchViewActivity$38$1 implements Callback<JsonObject> {
	final MatchViewActivity$38 parent;

	MatchViewActivity$38$1( MatchViewActivity$38 parent) {
		this.parent = parent;
	}

	@Override
	public void success( JsonObject result,  Response response) {
		this.parent.activity.reload_on_activity_resume = false;
		this.parent.activity.processServerResponse(result, Boolean.valueOf( true), null);
		if (result.get( "has_match_started").getAsBoolean()) {
			this.parent.activity.reload();
		} else {
			// Texts cycle by index, and at the list size the counter resets to 0 without showing a
			// text that round. With 3 texts, rounds show 0, 1, 2, then none.
			if (this.parent.activity.pre_match_loader_text_counter < this.parent.activity.pre_match_loader_texts_array.size()) {
				TextView text_view = (TextView)this.parent.activity.activity_layout.findViewById( R.id.pre_match_loader_testview);
				text_view.setText(this.parent.activity.pre_match_loader_texts_array.get(this.parent.activity.pre_match_loader_text_counter));
				this.parent.activity.pre_match_loader_text_counter++;
			} else {
				this.parent.activity.pre_match_loader_text_counter = 0;
			}

			this.parent.activity.api_call_failure_count = 0;
			this.parent.activity.checkIfMatchStarted();
		}

	}

	@Override
	public void failure( RetrofitError retrofitError) {
		this.parent.activity.api_call_failure_count++;
		// Failure counts 1 to 3 retry; at 4 no further poll is made.
		if (this.parent.activity.api_call_failure_count <= 3) {
			Toast.makeText( this.parent.activity.getApplicationContext(), "Something went wrong, retrying...", Toast.LENGTH_LONG).show();
			this.parent.activity.checkIfMatchStarted();
		} else {
			this.parent.activity.reload_on_activity_resume = true;
			Toast.makeText( this.parent.activity.getApplicationContext(), "Something went wrong, please check your internet connection!", Toast.LENGTH_LONG).show();
		}

	}
}
