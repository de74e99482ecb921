package com.evrira;

import android.view.View;

class BaseActivity$30 implements View.OnClickListener {
    final BaseActivity this$0;
    
    BaseActivity$30(final BaseActivity this$0) {
        this.this$0 = this$0;
    }
    
    /**
     * Opens the dashboard passing "show_global_chat" as the key to act on.
     */
    public void onClick(final View view) {
        this.this$0.gotoDashboard("show_global_chat");
    }
}
