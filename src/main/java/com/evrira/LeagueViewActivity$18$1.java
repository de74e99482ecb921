package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.LeagueMessage;

import java.util.List;

/**
 * Supplies the List<LeagueMessage> type through getType() for parsing the messages field.
 */
class LeagueViewActivity$18$1 extends a_2<List<LeagueMessage>>
{

    final LeagueViewActivity$18 parent;

    LeagueViewActivity$18$1(LeagueViewActivity$18 callback)
    {
        super();
        parent = callback;
    }
}
