package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.PlayerLevelLog;

import java.util.List;

/**
 * Subclassed only so getType() yields a List<PlayerLevelLog> type for parsing.
 */
class TeamTrainingActivity$7 extends a_2<List<PlayerLevelLog>>
{
    final TeamTrainingActivity activity;

    TeamTrainingActivity$7(TeamTrainingActivity teamtrainingactivity)
    {
        super();
        activity = teamtrainingactivity;
    }
}
