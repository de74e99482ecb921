/*
 * Orders batting positions by position number, lowest first; equal positions return -1, so 2
 * against 2 puts the first argument ahead.
 */
package com.evrira;

import com.evrira.models.BattingPosition;

import java.util.Comparator;

class MatchSetOrderActivity$6 implements Comparator<BattingPosition> {

    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$6(MatchSetOrderActivity matchsetorderactivity) {
        this.activity = matchsetorderactivity;
    }

    public int compare(BattingPosition object1, BattingPosition object2) {
        return object1.position <= object2.position ? -1 : 1;
    }
}
