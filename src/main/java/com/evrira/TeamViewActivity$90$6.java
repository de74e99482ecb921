/*
 * Gson type token capturing List<PointsDonationRequest>, so parsed donation requests keep their
 * element type despite erasure.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.PointsDonationRequest;

import java.util.List;

class TeamViewActivity$90$6 extends TypeToken<List<PointsDonationRequest>> {

    TeamViewActivity$90$6(TeamViewActivity$90 myparent) {
        parent = myparent;
    }

    final TeamViewActivity$90 parent;
}
