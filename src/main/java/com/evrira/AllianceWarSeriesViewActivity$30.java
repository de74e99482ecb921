package com.evrira;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceWarSeriesViewActivity$30 implements Callback<JsonObject> {
    final /* synthetic */ AllianceWarSeriesViewActivity this$0;

    AllianceWarSeriesViewActivity$30(AllianceWarSeriesViewActivity this$0) {
        this.this$0 = this$0;
    }

    public void success(JsonObject apiResponse, Response response) {
        this.this$0.processServerResponse(apiResponse, Boolean.valueOf(true), null);
        if (apiResponse.get("status").getAsString().equals("SUCCESS")) {
            this.this$0.finish();
            this.this$0.gotoOwnAlliance();
        }
    }

    /**
     * A network or conversion failure shows a long toast and leaves the screen open.
     */
    public void failure(RetrofitError error) {
        Toast.makeText(this.this$0.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
