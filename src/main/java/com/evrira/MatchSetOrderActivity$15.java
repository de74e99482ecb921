package com.evrira;

import android.widget.ScrollView;

class MatchSetOrderActivity$15 implements Runnable {
    final MatchSetOrderActivity this$0;

    MatchSetOrderActivity$15(MatchSetOrderActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * 130 is View.FOCUS_DOWN, so this scrolls the player list to the bottom.
     */
    public void run() {
        ((ScrollView) this.this$0.select_players_layout.findViewById(R.id.match_setorder_select_players_scroll_view)).fullScroll(130);
    }
}
