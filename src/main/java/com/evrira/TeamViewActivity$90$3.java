package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.Challenge;

import java.util.List;

/**
 * Holds List<Challenge> as its type argument and keeps only the parent.
 */
class TeamViewActivity$90$3 extends a_2<List<Challenge>> {

    TeamViewActivity$90$3(TeamViewActivity$90 myparent) {
        parent = myparent;
    }

    final TeamViewActivity$90 parent;
}
