package com.evrira;

import android.view.View;

class BaseActivity$21 implements View.OnClickListener {
    final BaseActivity this$0;
    
    BaseActivity$21(final BaseActivity this$0) {
        this.this$0 = this$0;
    }
    
    /**
     * Passes "bottom menu" as the source label for the musketeer page.
     */
    public void onClick(final View view) {
        this.this$0.gotoMusketeerPage("bottom menu");
    }
}
