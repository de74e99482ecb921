package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.IdValuePair;

import java.util.List;

/**
 * Subclassed only so getType() yields a List<IdValuePair> type for parsing.
 */
class TeamTrainingActivity$9 extends a_2<List<IdValuePair>> {

    final TeamTrainingActivity this$0;

    TeamTrainingActivity$9(TeamTrainingActivity teamtrainingactivity) {
        super();
        this$0 = teamtrainingactivity;
    }
}
