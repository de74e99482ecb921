package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.Season;

import java.util.List;

/**
 * Subclass that fixes the type argument List<Season> and has no members of its own.
 */
final class LeagueViewActivity$2 extends TypeToken<List<Season>>
{

    LeagueViewActivity$2(LeagueViewActivity leagueviewactivity)
    {
        super();
        activity = leagueviewactivity;
    }

    final LeagueViewActivity activity;
}
