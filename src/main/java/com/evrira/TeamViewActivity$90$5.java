/*
 * Gson type token capturing List<BilateralSeries>, so parsed series keep their element type
 * despite erasure.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.BilateralSeries;

import java.util.List;

class TeamViewActivity$90$5 extends TypeToken<List<BilateralSeries>> {

    TeamViewActivity$90$5(TeamViewActivity$90 myparent) {
        parent = myparent;
    }

    final TeamViewActivity$90 parent;
}
