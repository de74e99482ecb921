package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.LeagueMessage;

import java.util.List;

// Type token for deserializing a list of league messages
class MatchViewActivity$6 extends TypeToken<List<LeagueMessage>> {
    final MatchViewActivity activity;

    /**
     * Anonymous subclass, so the List<LeagueMessage> argument stays in the class signature.
     */
    MatchViewActivity$6( MatchViewActivity activity ) {
        super();
        this.activity = activity;
    }
}
