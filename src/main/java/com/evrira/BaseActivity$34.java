package com.evrira;

import android.view.View;

class BaseActivity$34 implements View.OnClickListener {
    final BaseActivity this$0;
    
    BaseActivity$34(final BaseActivity this$0) {
        this.this$0 = this$0;
    }
    
    /**
     * Click handler that only delegates to the activity's settings screen navigation.
     */
    public void onClick(final View view) {
        this.this$0.gotoSettings();
    }
}
