package com.evrira;

import android.view.View;

class BaseActivity$2 implements View.OnClickListener {
    final BaseActivity this$0;
    
    BaseActivity$2(final BaseActivity this$0) {
        this.this$0 = this$0;
    }
    
    /**
     * Closes this activity; the back stack decides which screen shows next.
     */
    public void onClick(final View view) {
        this.this$0.finish();
    }
}
