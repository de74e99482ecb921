/*
 * Gson type token for List<TeamRival>; the rivals callback uses it to parse the top rivals array.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.TeamRival;

import java.util.List;

class TeamViewActivity$79$1 extends TypeToken<List<TeamRival>> {

    TeamViewActivity$79$1(TeamViewActivity$79 myparent) {
        parent = myparent;
    }

    final TeamViewActivity$79 parent;
}
