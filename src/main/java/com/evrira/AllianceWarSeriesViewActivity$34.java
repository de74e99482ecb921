/*
 * Focus listener on the message input that fetches the users who can be tagged in this chat box.
 * The shared flag tag_suggestions_retrieve_processing blocks a second request while one is in
 * flight. After a SUCCESS the flag is left true, so later focus changes fetch nothing. A
 * non-SUCCESS status or a network failure clears it, so the next focus retries.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.TagSuggestion;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceWarSeriesViewActivity$34 implements View.OnFocusChangeListener {
    final /* synthetic */ AllianceWarSeriesViewActivity activity;

    AllianceWarSeriesViewActivity$34(AllianceWarSeriesViewActivity activity) {
        this.activity = activity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus never starts a fetch.
        if (!this.activity.tag_suggestions_retrieve_processing && hasFocus) {
            this.activity.tag_suggestions_retrieve_processing = true;
            this.activity.application.getApiService().getTaggableUsers(this.activity.alliance_series_data.chat_box_id, new Callback<JsonObject>() {
                public void success(JsonObject apiResponse, Response response) {
                    // The flag is cleared before processServerResponse runs, so a reply that is
                    // not SUCCESS leaves the fetch open to a retry.
                    activity.tag_suggestions_retrieve_processing = false;
                    activity.processServerResponse(apiResponse, Boolean.valueOf(true), null);
                    if (apiResponse.get("status").getAsString().equals("SUCCESS")) {
                        activity.tag_suggestions = (List) new Gson().fromJson(apiResponse.get("tag_suggestions"), new TypeToken<List<TagSuggestion>>() {}.getType());
                        activity.tag_suggestions_retrieve_processing = true;
                    }
                }

                public void failure(RetrofitError error) {
                    Toast.makeText(activity.getApplicationContext(), "Something went wrong please try again later!", Toast.LENGTH_LONG).show();
                    activity.tag_suggestions_retrieve_processing = false;
                }
            });
        }
    }
}
