package com.evrira;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceWarSeriesViewActivity$36 implements View.OnClickListener {
    final /* synthetic */ AllianceWarSeriesViewActivity this$0;

    AllianceWarSeriesViewActivity$36(AllianceWarSeriesViewActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Toggles following on the server. The label flips locally only on SUCCESS, so the button text
     * follows the server state.
     */
    public void onClick(final View view) {
        this.this$0.showLoadingDialog("Submitting request...");
        this.this$0.application.getApiService().toggleChatboxSubscription(this.this$0.alliance_series_data.chat_box_id, new Callback<JsonObject>() {
            public void success(JsonObject apiResponse, Response response) {
                this$0.processServerResponse(apiResponse, Boolean.valueOf(true), null);
                if (apiResponse.get("status").getAsString().equals("SUCCESS")) {
                    Toast.makeText(this$0.getApplicationContext(), apiResponse.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                    AllianceWarSeriesViewActivity allianceWarSeriesViewActivity = this$0;
                    // Any label other than "Follow" becomes "Follow".
                    allianceWarSeriesViewActivity.subscribe_button_label = this$0.subscribe_button_label.equals("Follow") ? "Unfollow" : "Follow";
                    ((Button) view).setText(this$0.subscribe_button_label);
                }
            }

            // On failure the loading dialog is dismissed after the toast.
            public void failure(RetrofitError error) {
                Toast.makeText(this$0.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                this$0.dismissLoadingDialog();
            }
        });
    }
}
