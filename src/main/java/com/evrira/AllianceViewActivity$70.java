package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback for credits data. It keeps a position fixed at construction and hands the
 * successful JSON, together with that position, to the activity's handleCreditsDisplayData. On
 * failure it shows a generic toast.
 */
class AllianceViewActivity$70 implements Callback<com.google.gson.JsonObject> {
    final AllianceViewActivity activity;
    final int position;
    
    AllianceViewActivity$70(final AllianceViewActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }
    
    public void failure(final RetrofitError retrofitError) {
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
    
    @Override
    public void success(final JsonObject json, final Response response) {
        // Unlike the other callbacks here, this one does not call processServerResponse; the JSON
        // goes straight to the handler.
        this.activity.handleCreditsDisplayData(json, this.position);
    }
}
