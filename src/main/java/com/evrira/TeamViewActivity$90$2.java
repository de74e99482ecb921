package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.LeagueSwitchRequest;

import java.util.List;

/**
 * Also typed List<LeagueSwitchRequest>; keeps only the parent reference.
 */
class TeamViewActivity$90$2 extends a_2<List<LeagueSwitchRequest>> {

    TeamViewActivity$90$2(TeamViewActivity$90 myparent) {
        parent = myparent;
    }

    final TeamViewActivity$90 parent;
}
