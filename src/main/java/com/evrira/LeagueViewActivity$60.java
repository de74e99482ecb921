package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.LeagueActivity;

import java.util.List;

/**
 * Subclass of TypeToken bound to List<LeagueActivity>; keeps only the owning activity.
 */
class LeagueViewActivity$60 extends TypeToken<List<LeagueActivity>>
{
    final LeagueViewActivity activity;

    LeagueViewActivity$60(LeagueViewActivity leagueviewactivity)
    {
        activity = leagueviewactivity;
    }
}
