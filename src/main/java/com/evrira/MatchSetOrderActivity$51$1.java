package com.evrira;

class MatchSetOrderActivity$51$1
    implements Runnable {

    final MatchSetOrderActivity$51 this$1;

    /**
     * Runs after the delay and opens the match that has already begun.
     */
    public void run() {
        this$1.this$0.gotoMatch(this$1.this$0.match_id);
    }

    MatchSetOrderActivity$51$1(MatchSetOrderActivity$51 callback) {
        this$1 = callback;
    }
}
