/*
 * Captures List<LeagueFixture> as a Type through TypeToken, letting Gson deserialize a JSON array
 * into fixture objects.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.LeagueFixture;

import java.util.List;

final class LeagueViewActivity$16 extends TypeToken<List<LeagueFixture>>
{

    LeagueViewActivity$16(LeagueViewActivity leagueviewactivity)
    {
        super();
        activity = leagueviewactivity;
    }

    final LeagueViewActivity activity;
}
