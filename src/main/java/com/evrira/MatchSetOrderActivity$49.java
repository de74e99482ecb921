/*
 * Sorts id-value pairs by the experience of the player each id maps to, most experienced first.
 */
package com.evrira;

import com.evrira.models.IdValuePair;
import com.evrira.models.Player;

import java.util.Comparator;

class MatchSetOrderActivity$49 implements Comparator<IdValuePair> {

    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$49(MatchSetOrderActivity matchsetorderactivity) {
        this.activity = matchsetorderactivity;
    }

    public int compare(IdValuePair object1, IdValuePair object2) {
        Player batsman1 = this.activity.players_by_id.get(object1.id);
        Player batsman2 = this.activity.players_by_id.get(object2.id);
        // Returning 1 when the first player has less experience moves that player later: 3 against
        // 5 puts the 5 first, and equal values compare as 0.
        return batsman1.getExperienceValue() < batsman2.getExperienceValue() ? 1 : (batsman1.getExperienceValue() > batsman2.getExperienceValue() ? -1 : 0);
    }
}
