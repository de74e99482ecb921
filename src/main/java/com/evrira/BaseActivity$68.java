/*
 * Retrofit callback that hands the server's JSON reply to processServerResponse. When the reply
 * says videos may not be watched for MRP, it hides the watch button and shows the server's reason
 * text in its place. A failed request shows a toast and dismisses the loading dialog.
 */
package com.evrira;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class BaseActivity$68 implements Callback<JsonObject> {
    final BaseActivity activity;

    BaseActivity$68(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(JsonObject result, Response response) {
        // This runs before the visibility check, so the general response handling applies even
        // when the button is then hidden.
        activity.processServerResponse(result, true, null);
        if (!result.get("is_watch_video_mrp_allowed").getAsBoolean()) {
            View watch_video_mrp_button = activity.findViewById(R.id.watch_video_earn_mrp_button);
            // The null checks let this callback run on screens whose layout has no watch button or
            // no message view.
            if (watch_video_mrp_button != null) {
                watch_video_mrp_button.setVisibility(View.GONE);
            }
            View watch_video_mrp_disabled_message = activity.findViewById(R.id.watch_video_earn_mrp_disabled_message);
            if (watch_video_mrp_disabled_message != null) {
                watch_video_mrp_disabled_message.setVisibility(View.VISIBLE);
                ((TextView) watch_video_mrp_disabled_message).setText(result.get("watch_video_mrp_disabled_reason").getAsString());
            }
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        activity.dismissLoadingDialog();
    }
}
