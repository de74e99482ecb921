package com.evrira;

import android.view.View;

class BaseActivity$17 implements View.OnClickListener {
    final BaseActivity this$0;
    
    BaseActivity$17(final BaseActivity this$0) {
        this.this$0 = this$0;
    }
    
    /**
     * Click handler that only delegates to the activity's own-matches navigation.
     */
    public void onClick(final View view) {
        this.this$0.gotoOwnMatches();
    }
}
