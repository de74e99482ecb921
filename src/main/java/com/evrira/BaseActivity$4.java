package com.evrira;

import android.view.View;

class BaseActivity$4 implements View.OnClickListener {
    final BaseActivity this$0;
    
    BaseActivity$4(final BaseActivity this$0) {
        this.this$0 = this$0;
    }
    
    /**
     * Source label "APP_TOP_MENU" sets this entry apart from the bottom-menu and banner ones.
     */
    public void onClick(final View view) {
        this.this$0.gotoMusketeerPage("APP_TOP_MENU");
    }
}
