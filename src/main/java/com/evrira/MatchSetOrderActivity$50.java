/*
 * Sorts id-value pairs by the wicket-keeping value of the player each id maps to, best keeper
 * first.
 */
package com.evrira;

import com.evrira.models.IdValuePair;
import com.evrira.models.Player;

import java.util.Comparator;

class MatchSetOrderActivity$50 implements Comparator<IdValuePair> {

    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$50(MatchSetOrderActivity matchsetorderactivity) {
        this.activity = matchsetorderactivity;
    }

    public int compare(IdValuePair player1, IdValuePair player2) {
        Player batsman1 = this.activity.players_by_id.get(player1.id);
        Player batsman2 = this.activity.players_by_id.get(player2.id);
        // Ties return 1, not 0; with values 4 and 6 the result is 1, so the keeper with 6 comes
        // first.
        return batsman1.player_skills.getWicketKeepingValue() <= batsman2.player_skills.getWicketKeepingValue() ? 1 : -1;
    }
}
