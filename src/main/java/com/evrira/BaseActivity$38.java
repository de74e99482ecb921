package com.evrira;

import android.view.View;

class BaseActivity$38 implements View.OnClickListener {
    final BaseActivity this$0;
    
    BaseActivity$38(final BaseActivity this$0) {
        this.this$0 = this$0;
    }
    
    /**
     * Click handler that only delegates to the activity's exit confirmation alert.
     */
    public void onClick(final View view) {
        this.this$0.showExitApplicationAlert();
    }
}
