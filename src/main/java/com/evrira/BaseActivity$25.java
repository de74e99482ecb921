package com.evrira;

import android.view.View;

class BaseActivity$25 implements View.OnClickListener {
    final BaseActivity this$0;
    
    BaseActivity$25(final BaseActivity this$0) {
        this.this$0 = this$0;
    }
    
    /**
     * Opens forum category 9; the id is fixed in this handler.
     */
    public void onClick(final View view) {
        this.this$0.gotoForumCategory(9);
    }
}
