package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.MatchCommentary;

import java.util.List;

// Type token for deserializing a list of match commentaries
class MatchViewActivity$51$1 extends a_2<List<MatchCommentary>> {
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
