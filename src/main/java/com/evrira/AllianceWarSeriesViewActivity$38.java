package com.evrira;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceWarSeriesViewActivity$38 implements SwipeRefreshLayout.OnRefreshListener {
    final /* synthetic */ AllianceWarSeriesViewActivity this$0;
    final /* synthetic */ RelativeLayout val$tab_view;

    AllianceWarSeriesViewActivity$38(AllianceWarSeriesViewActivity this$0, RelativeLayout relativeLayout) {
        this.this$0 = this$0;
        this.val$tab_view = relativeLayout;
    }

    /**
     * Pull-to-refresh loads older messages, using the current message count as the offset and
     * starting_message_id as the anchor. If none remain or a load is running, it only stops the
     * spinner.
     */
    public void onRefresh() {
        if (this.this$0.has_more_messages && !this.this$0.loading_more_messages) {
            this.this$0.loading_more_messages = true;
            this.this$0.application.getApiService().getChatBoxMessages(this.this$0.alliance_series_data.chat_box_id, this.this$0.messages.size(), this.this$0.starting_message_id, new Callback<JsonObject>() {
                public void success(JsonObject apiResponse, Response response) {
                    this$0.handleMoreMessagesResponse(apiResponse, val$tab_view);
                    // The spinner is stopped on both outcomes.
                    this$0.loading_more_messages = false;
                    this$0.refreshLayout.setRefreshing(false);
                }

                public void failure(RetrofitError error) {
                    Toast.makeText(this$0.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    this$0.loading_more_messages = false;
                    this$0.refreshLayout.setRefreshing(false);
                }
            });
            return;
        }
        this.this$0.refreshLayout.setRefreshing(false);
    }
}
