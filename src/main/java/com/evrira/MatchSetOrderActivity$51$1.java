/*
 * Delayed task that opens the match page, reading match_id from the activity when it runs rather
 * than when it is posted.
 */
package com.evrira;

class MatchSetOrderActivity$51$1
    implements Runnable {

    final MatchSetOrderActivity$51 parent;

    public void run() {
        parent.activity.gotoMatch(parent.activity.match_id);
    }

    MatchSetOrderActivity$51$1(MatchSetOrderActivity$51 callback) {
        parent = callback;
    }
}
