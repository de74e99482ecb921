package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.MatchEvent;

import java.util.List;

// Type token for deserializing a list of match events
class MatchViewActivity$50 extends TypeToken<List<MatchEvent>> {
    final MatchViewActivity activity;

    /**
     * Anonymous subclass, so the List<MatchEvent> argument stays in the class signature.
     */
    MatchViewActivity$50( MatchViewActivity activity ) {
        super();
        this.activity = activity;
    }
}
