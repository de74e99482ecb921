/*
 * TypeToken capturing List<LeagueMessage>, used by LeagueViewActivity$18 to turn the messages JSON
 * array into a typed list.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.LeagueMessage;

import java.util.List;

class LeagueViewActivity$18$1 extends TypeToken<List<LeagueMessage>>
{

    final LeagueViewActivity$18 parent;

    LeagueViewActivity$18$1(LeagueViewActivity$18 callback)
    {
        super();
        parent = callback;
    }
}
