package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.a.j;
import com.google.a.v;
import com.evrira.models.TagSuggestion;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceWarSeriesViewActivity$34 implements View.OnFocusChangeListener {
    final /* synthetic */ AllianceWarSeriesViewActivity this$0;

    AllianceWarSeriesViewActivity$34(AllianceWarSeriesViewActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Taggable users are fetched on a focus gain. The processing flag keeps repeated focus events
     * from starting overlapping requests.
     */
    public void onFocusChange(View v, boolean hasFocus) {
        if (!this.this$0.tag_suggestions_retrieve_processing && hasFocus) {
            this.this$0.tag_suggestions_retrieve_processing = true;
            this.this$0.application.getApiService().getTaggableUsers(this.this$0.alliance_series_data.chat_box_id, new Callback<v>() {
                public void success(v apiResponse, Response response) {
                    // Cleared first, so a non-SUCCESS status still lets a later focus gain retry.
                    this$0.tag_suggestions_retrieve_processing = false;
                    this$0.processServerResponse(apiResponse, Boolean.valueOf(true), null);
                    if (apiResponse.b("status").c().equals("SUCCESS")) {
                        this$0.tag_suggestions = (List) new j().a(apiResponse.b("tag_suggestions"), new TypeToken<List<TagSuggestion>>() {}.getType());
                        this$0.tag_suggestions_retrieve_processing = true;
                    }
                }

                // Clearing the flag on failure lets the next focus gain retry the fetch.
                public void failure(RetrofitError error) {
                    Toast.makeText(this$0.getApplicationContext(), "Something went wrong please try again later!", 1).show();
                    this$0.tag_suggestions_retrieve_processing = false;
                }
            });
        }
    }
}
