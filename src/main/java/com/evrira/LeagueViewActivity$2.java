package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.Season;

import java.util.List;

/**
 * Subclass that fixes the type argument List<Season> and has no members of its own.
 */
final class LeagueViewActivity$2 extends a_2<List<Season>>
{

    LeagueViewActivity$2(LeagueViewActivity leagueviewactivity)
    {
        super();
        activity = leagueviewactivity;
    }

    final LeagueViewActivity activity;
}
