package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.LeagueActivity;

import java.util.List;

/**
 * Subclass of a_2 bound to List<LeagueActivity>; keeps only the owning activity.
 */
class LeagueViewActivity$60 extends a_2<List<LeagueActivity>>
{
    final LeagueViewActivity activity;

    LeagueViewActivity$60(LeagueViewActivity leagueviewactivity)
    {
        activity = leagueviewactivity;
    }
}
