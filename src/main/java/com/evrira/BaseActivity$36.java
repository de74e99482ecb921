package com.evrira;

import android.view.View;

class BaseActivity$36 implements View.OnClickListener {
    final BaseActivity this$0;
    
    BaseActivity$36(final BaseActivity this$0) {
        this.this$0 = this$0;
    }
    
    /**
     * Click handler that only delegates to the activity's statistics center navigation.
     */
    public void onClick(final View view) {
        this.this$0.goToStatisticsCenter();
    }
}
