package com.evrira;

import android.view.View;

class BaseActivity$26 implements View.OnClickListener {
    final BaseActivity this$0;
    
    BaseActivity$26(final BaseActivity this$0) {
        this.this$0 = this$0;
    }
    
    /**
     * Calls gotoWorldConquest with -1 rather than a specific id.
     */
    public void onClick(final View view) {
        this.this$0.gotoWorldConquest(-1);
    }
}
