package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.Player;

import java.util.List;

/**
 * Subclassed only so getType() yields a List<Player> type for parsing.
 */
class TeamTrainingActivity$68 extends a_2<List<Player>> {

    final TeamTrainingActivity this$0;

    TeamTrainingActivity$68(TeamTrainingActivity teamtrainingactivity) {
        super();
        this$0 = teamtrainingactivity;
    }
}
