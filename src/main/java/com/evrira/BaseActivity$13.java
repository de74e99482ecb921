package com.evrira;

import android.view.View;

class BaseActivity$13 implements View.OnClickListener {
    final BaseActivity this$0;
    
    BaseActivity$13(final BaseActivity this$0) {
        this.this$0 = this$0;
    }
    
    /**
     * Passes index 3 so the shared opener handler knows which sub-menu was tapped.
     */
    public void onClick(final View view) {
        this.this$0.handleBottomMenuOpenerClick(view, 3);
    }
}
