/*
 * Comparator over player ids that looks up each Player in players_by_id and orders the ids by
 * bowling main value, highest first.
 */
package com.evrira;

import com.evrira.models.Player;

import java.util.Comparator;

class KickassMatchSetOrderActivity$33 implements Comparator<Integer> {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$33(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    /*
        Compares in descending order
     */
    public int compare(Integer id1, Integer id2) {
        Player player1 = this.activity.players_by_id.get(id1.intValue());
        Player player2 = this.activity.players_by_id.get(id2.intValue());
        // A larger first value returns -1 so it sorts ahead. For example, values 7 and 4 give -1,
        // 4 and 7 give 1, and equal values give 0.
        return player1.player_skills.getBowlingMainValue() > player2.player_skills.getBowlingMainValue() ? -1
                : (player1.player_skills.getBowlingMainValue() < player2.player_skills.getBowlingMainValue() ? 1 : 0);
    }
}
