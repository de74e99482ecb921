package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.LeagueMessage;

import java.util.List;

class UserDashboardActivity$140 extends a_2<List<LeagueMessage>> {

    final UserDashboardActivity this$0;

    /**
     * Subclassed so the List<LeagueMessage> type argument is kept in the class metadata.
     */
    UserDashboardActivity$140(UserDashboardActivity activity) {
        this.this$0 = activity;
    }
}
