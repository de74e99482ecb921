package com.evrira;

import com.google.a.c.a_2;

import java.util.List;

/**
 * Subclassed only so getType() yields List<String> for the training_types array.
 */
class TeamTrainingActivity$61$2 extends a_2<List<String>> {

    final TeamTrainingActivity$61 this$1;

    TeamTrainingActivity$61$2(TeamTrainingActivity$61 teamtrainingactivity61) {
        super();
        this$1 = teamtrainingactivity61;
    }
}
