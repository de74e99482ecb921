package com.evrira;

import android.view.View;

class PlayerViewActivity$62 implements View.OnClickListener {
    final PlayerViewActivity this$0;
    
    PlayerViewActivity$62(final PlayerViewActivity this$0) {
        this.this$0 = this$0;
    }
    
    public void onClick(final View view) {
        // Any of several buttons closes the suggestions box the same way.
        this.this$0.dismissSuggestionsBox();
    }
}
