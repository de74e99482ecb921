package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.TeamRival;

import java.util.List;

/**
 * Its getType() supplies the list type used to read bunnies.
 */
class TeamViewActivity$79$2 extends a_2<List<TeamRival>> {

    TeamViewActivity$79$2(TeamViewActivity$79 myparent) {
        parent = myparent;
    }

    final TeamViewActivity$79 parent;
}
