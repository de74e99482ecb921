package com.evrira;

import android.view.View;

class BaseActivity$40 implements View.OnClickListener {
    final BaseActivity this$0;
    
    BaseActivity$40(final BaseActivity this$0) {
        this.this$0 = this$0;
    }
    
    /**
     * Index -1 marks no sub-menu as open before the placeholder is emptied.
     */
    public void onClick(final View view) {
        this.this$0.currently_open_menu_index = -1;
        this.this$0.emptyBottomMenuPlaceholder(true);
    }
}
