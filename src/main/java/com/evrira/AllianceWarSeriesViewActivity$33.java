package com.evrira;

import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.a.j;
import com.google.a.v;
import com.evrira.models.LeagueMessage;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AllianceWarSeriesViewActivity$33 implements Callback<v> {
    final /* synthetic */ AllianceWarSeriesViewActivity this$0;
    final /* synthetic */ RelativeLayout val$tab_view;

    AllianceWarSeriesViewActivity$33(AllianceWarSeriesViewActivity this$0, RelativeLayout relativeLayout) {
        this.this$0 = this$0;
        this.val$tab_view = relativeLayout;
    }

    /**
     * On SUCCESS, messages and has_more_messages are both set before renderTalk reads them.
     * has_more_messages also decides whether pull-to-refresh fetches older messages. Other
     * statuses keep the previous list.
     */
    public void success(v apiResponse, Response response) {
        this.this$0.processServerResponse(apiResponse, Boolean.valueOf(true), null);
        if (apiResponse.b("status").c().equals("SUCCESS")) {
            this.this$0.messages = (List) new j().a(apiResponse.b("messages"), new TypeToken<List<LeagueMessage>>() {}.getType());
            this.this$0.has_more_messages = apiResponse.b("has_more_messages").g();
            this.this$0.renderTalk(this.val$tab_view);
        }
    }

    public void failure(RetrofitError error) {
        Toast.makeText(this.this$0.getApplicationContext(), "Something went wrong, please try again later!", 1).show();
    }
}
