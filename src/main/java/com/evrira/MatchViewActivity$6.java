package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.LeagueMessage;

import java.util.List;

// Type token for deserializing a list of league messages
class MatchViewActivity$6 extends a_2<List<LeagueMessage>> {
    final MatchViewActivity activity;

    /**
     * Anonymous subclass, so the List<LeagueMessage> argument stays in the class signature.
     */
    MatchViewActivity$6( MatchViewActivity activity ) {
        super();
        this.activity = activity;
    }
}
