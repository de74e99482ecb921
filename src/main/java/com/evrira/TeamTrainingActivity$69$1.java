package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.Player;

import java.util.List;

/**
 * Subclassed only so getType() yields List<Player> for the players array.
 */
class TeamTrainingActivity$69$1 extends a_2<List<Player>> {

    final TeamTrainingActivity$69 this$1;

    TeamTrainingActivity$69$1(TeamTrainingActivity$69 teamtrainingactivity69) {
        super();
        this$1 = teamtrainingactivity69;
    }
}
