/*
 * Orders player ids by bowling main value, highest first, looking each id up in the activity's
 * players_by_id.
 */
package com.evrira;

import com.evrira.models.Player;

import java.util.Comparator;

class MatchSetOrderActivity$40 implements Comparator<Integer> {

    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$40(MatchSetOrderActivity matchsetorderactivity) {
        this.activity = matchsetorderactivity;
    }

    public int compare(Integer object1, Integer object2) {
        Player batsman1 = this.activity.players_by_id.get(object1.intValue());
        Player batsman2 = this.activity.players_by_id.get(object2.intValue());
        // The arguments are swapped to get descending order: values 7.5 and 6 put the 7.5 bowler
        // first.
        return Double.compare(batsman2.player_skills.getBowlingMainValue(), batsman1.player_skills.getBowlingMainValue());
    }
}
