package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.LeagueMessage;

import java.util.List;

/**
 * Only the List<LeagueMessage> type argument matters here. It adds no members.
 */
class AllianceWarSeriesViewActivity$41 extends TypeToken<List<LeagueMessage>> {
    final /* synthetic */ AllianceWarSeriesViewActivity this$0;

    AllianceWarSeriesViewActivity$41(AllianceWarSeriesViewActivity this$0) {
        this.this$0 = this$0;
    }
}
