package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.MatchCommentary;

import java.util.List;

// Type token for deserializing a list of match commentaries
class MatchViewActivity$51$1 extends TypeToken<List<MatchCommentary>> {
    final MatchViewActivity$51 owner;

    /**
     * Created per parse inside MatchViewActivity$51; it keeps the List<MatchCommentary> argument
     * in its signature.
     */
    MatchViewActivity$51$1( MatchViewActivity$51 owner ) {
        super();
        this.owner = owner;
    }
}
