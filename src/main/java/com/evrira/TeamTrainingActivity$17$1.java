package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.Player;

import java.util.List;

/**
 * Subclassed only so getType() can give j the List<Player> type argument.
 */
class TeamTrainingActivity$17$1 extends a_2<List<Player>> {
    final TeamTrainingActivity$17 outer;

    TeamTrainingActivity$17$1(final TeamTrainingActivity$17 outer) {
        this.outer = outer;
    }
}
