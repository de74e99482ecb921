/*
 * Runnable that looks up the select-players scroll view by id when it runs, so
 * select_players_layout must already contain that view at that point.
 */
package com.evrira;

import android.view.View;
import android.widget.ScrollView;

class MatchSetOrderActivity$15 implements Runnable {
    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$15(MatchSetOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * This scrolls the player list to the bottom.
     */
    public void run() {
        ((ScrollView) this.activity.select_players_layout.findViewById(R.id.match_setorder_select_players_scroll_view)).fullScroll(View.FOCUS_DOWN);
    }
}
