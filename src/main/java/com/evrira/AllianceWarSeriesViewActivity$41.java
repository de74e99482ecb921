package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.LeagueMessage;

import java.util.List;

/**
 * Only the List<LeagueMessage> type argument matters here. It adds no members.
 */
class AllianceWarSeriesViewActivity$41 extends a_2<List<LeagueMessage>> {
    final /* synthetic */ AllianceWarSeriesViewActivity this$0;

    AllianceWarSeriesViewActivity$41(AllianceWarSeriesViewActivity this$0) {
        this.this$0 = this$0;
    }
}
