package com.evrira;

import android.view.View;

class BaseActivity$43 implements View.OnClickListener {
    final BaseActivity this$0;
    
    BaseActivity$43(final BaseActivity this$0) {
        this.this$0 = this$0;
    }
    
    public void onClick(final View view) {
        // An active tour takes priority: the tour map opens instead of opponent selection.
        if (this.this$0.userHasActiveTour()) {
            this.this$0.gotoTourMap();
            return;
        }
        this.this$0.gotoPlayNowOpponentSelection();
    }
}
