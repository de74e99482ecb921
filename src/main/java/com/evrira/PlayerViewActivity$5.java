package com.evrira;

import android.view.View;

class PlayerViewActivity$5 implements View.OnClickListener {
    final PlayerViewActivity this$0;
    
    PlayerViewActivity$5(final PlayerViewActivity this$0) {
        this.this$0 = this$0;
    }
    
    /**
     * team.id is read at click time, so the current team is opened.
     */
    public void onClick(final View view) {
        this.this$0.gotoTeam(this.this$0.team.id);
    }
}
