/*
 * Scrolls the first tab's view down to the bottom edge of the sell box. getBottom is read when
 * run() executes, so it reflects the layout at that moment, not at construction.
 */
package com.evrira;

import android.widget.LinearLayout;

class PlayerViewActivity$52 implements Runnable {
    final PlayerViewActivity activity;
    final LinearLayout playerSellBoxLayout;
    
    PlayerViewActivity$52(final PlayerViewActivity activity, final LinearLayout playerSellBoxLayout) {
        this.activity = activity;
        this.playerSellBoxLayout = playerSellBoxLayout;
    }
    
    @Override
    public void run() {
        this.activity.tab_views.get(0).scrollTo(0, this.playerSellBoxLayout.getBottom());
    }
}
