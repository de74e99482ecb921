package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.Player;

import java.util.List;

/**
 * Subclass that only fixes the type argument List<Player>; it adds no members.
 */
class MatchSetOrderActivity$3 extends a_2<List<Player>> {
    final MatchSetOrderActivity this$0;

    MatchSetOrderActivity$3(MatchSetOrderActivity this$0) {
        this.this$0 = this$0;
    }
}
