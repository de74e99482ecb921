/*
 * Gson type token for List<LeagueSwitchRequest>, a second token for parsing another list of switch
 * requests.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.LeagueSwitchRequest;

import java.util.List;

class TeamViewActivity$90$2 extends TypeToken<List<LeagueSwitchRequest>> {

    TeamViewActivity$90$2(TeamViewActivity$90 myparent) {
        parent = myparent;
    }

    final TeamViewActivity$90 parent;
}
