package com.evrira;

import android.view.View;

class BaseActivity$28 implements View.OnClickListener {
    final BaseActivity this$0;
    
    BaseActivity$28(final BaseActivity this$0) {
        this.this$0 = this$0;
    }
    
    /**
     * Opens the dashboard passing "show_hw_social" as the key to act on.
     */
    public void onClick(final View view) {
        this.this$0.gotoDashboard("show_hw_social");
    }
}
