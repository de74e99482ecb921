/*
 * Gson type token capturing List<LeagueSwitchRequest>, so parsed requests keep their element type
 * despite erasure.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.LeagueSwitchRequest;

import java.util.List;

class TeamViewActivity$90$1 extends TypeToken<List<LeagueSwitchRequest>> {

    TeamViewActivity$90$1(TeamViewActivity$90 myparent) {
        parent = myparent;
    }

    final TeamViewActivity$90 parent;
}
