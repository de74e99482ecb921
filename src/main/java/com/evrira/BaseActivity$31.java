package com.evrira;

import android.view.View;

class BaseActivity$31 implements View.OnClickListener {
    final BaseActivity this$0;
    
    BaseActivity$31(final BaseActivity this$0) {
        this.this$0 = this$0;
    }
    
    /**
     * Opens the dashboard passing "show_friends" as the key to act on.
     */
    public void onClick(final View view) {
        this.this$0.gotoDashboard("show_friends");
    }
}
