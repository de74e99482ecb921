package com.evrira;

import android.widget.LinearLayout;

class PlayerViewActivity$52 implements Runnable {
    final PlayerViewActivity this$0;
    final LinearLayout val$playerSellBoxLayout;
    
    PlayerViewActivity$52(final PlayerViewActivity this$0, final LinearLayout val$playerSellBoxLayout) {
        this.this$0 = this$0;
        this.val$playerSellBoxLayout = val$playerSellBoxLayout;
    }
    
    @Override
    public void run() {
        // getBottom is read when this runs, so it reflects the layout at that moment and is 0
        // before the box is laid out. Scrolls only the first tab.
        this.this$0.tab_views.get(0).scrollTo(0, this.val$playerSellBoxLayout.getBottom());
    }
}
