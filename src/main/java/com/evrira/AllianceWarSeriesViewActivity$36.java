/*
 * Follow-button listener that shows a loading dialog and asks the server to toggle this chat box's
 * subscription. On SUCCESS it toasts the server's message, flips the activity's stored label
 * between Follow and Unfollow, and writes the new label to the tapped view.
 */
package com.evrira;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceWarSeriesViewActivity$36 implements View.OnClickListener {
    final /* synthetic */ AllianceWarSeriesViewActivity activity;

    AllianceWarSeriesViewActivity$36(AllianceWarSeriesViewActivity activity) {
        this.activity = activity;
    }

    /**
     * The view is final so the nested callback can cast it to Button and relabel it, so this
     * listener must be attached to a Button.
     */
    public void onClick(final View view) {
        this.activity.showLoadingDialog("Submitting request...");
        this.activity.application.getApiService().toggleChatboxSubscription(this.activity.alliance_series_data.chat_box_id, new Callback<JsonObject>() {
            public void success(JsonObject apiResponse, Response response) {
                activity.processServerResponse(apiResponse, Boolean.valueOf(true), null);
                if (apiResponse.get("status").getAsString().equals("SUCCESS")) {
                    Toast.makeText(activity.getApplicationContext(), apiResponse.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                    AllianceWarSeriesViewActivity allianceWarSeriesViewActivity = activity;
                    // Follow becomes Unfollow and any other label becomes Follow. The new state
                    // comes from the old label, not from the server's reply.
                    allianceWarSeriesViewActivity.subscribe_button_label = activity.subscribe_button_label.equals("Follow") ? "Unfollow" : "Follow";
                    ((Button) view).setText(activity.subscribe_button_label);
                }
            }

            public void failure(RetrofitError error) {
                Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                activity.dismissLoadingDialog();
            }
        });
    }
}
