/*
 * Pull-to-refresh listener that loads older chat messages. It only sends a request when
 * has_more_messages is true and no load is pending. The request passes the count of messages
 * already held as the offset, together with starting_message_id. loading_more_messages blocks
 * overlapping requests, and both success and failure clear it and stop the spinner.
 */
package com.evrira;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceWarSeriesViewActivity$38 implements SwipeRefreshLayout.OnRefreshListener {
    final /* synthetic */ AllianceWarSeriesViewActivity activity;
    final /* synthetic */ RelativeLayout tab_view;

    AllianceWarSeriesViewActivity$38(AllianceWarSeriesViewActivity activity, RelativeLayout relativeLayout) {
        this.activity = activity;
        this.tab_view = relativeLayout;
    }

    public void onRefresh() {
        if (this.activity.has_more_messages && !this.activity.loading_more_messages) {
            this.activity.loading_more_messages = true;
            this.activity.application.getApiService().getChatBoxMessages(this.activity.alliance_series_data.chat_box_id, this.activity.messages.size(), this.activity.starting_message_id, new Callback<JsonObject>() {
                public void success(JsonObject apiResponse, Response response) {
                    activity.handleMoreMessagesResponse(apiResponse, tab_view);
                    // The flag is cleared only after the handler runs, so a refresh made during
                    // handling is still refused.
                    activity.loading_more_messages = false;
                    activity.refreshLayout.setRefreshing(false);
                }

                public void failure(RetrofitError error) {
                    Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    activity.loading_more_messages = false;
                    activity.refreshLayout.setRefreshing(false);
                }
            });
            return;
        }
        // When there is nothing more to load or a load is already running, the spinner is stopped
        // at once so it does not keep spinning.
        this.activity.refreshLayout.setRefreshing(false);
    }
}
