package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.LeagueMessage;

import java.util.List;

/**
 * Only the List<LeagueMessage> type argument matters here. It adds no members.
 */
class AllianceWarSeriesViewActivity$43 extends TypeToken<List<LeagueMessage>> {
    final /* synthetic */ AllianceWarSeriesViewActivity this$0;

    AllianceWarSeriesViewActivity$43(AllianceWarSeriesViewActivity this$0) {
        this.this$0 = this$0;
    }
}
