package com.evrira;

import android.view.View;

class BaseActivity$10 implements View.OnClickListener {
    final BaseActivity this$0;
    
    BaseActivity$10(final BaseActivity this$0) {
        this.this$0 = this$0;
    }
    
    /**
     * Passes index 1 so the shared opener handler knows which sub-menu was tapped.
     */
    public void onClick(final View view) {
        this.this$0.handleBottomMenuOpenerClick(view, 1);
    }
}
