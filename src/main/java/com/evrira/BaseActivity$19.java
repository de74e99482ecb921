package com.evrira;

import android.view.View;

class BaseActivity$19 implements View.OnClickListener {
    final BaseActivity this$0;
    
    BaseActivity$19(final BaseActivity this$0) {
        this.this$0 = this$0;
    }
    
    public void onClick(final View view) {
        // Youth scout opens only when eligible; otherwise the restriction screen gets "Youth
        // Scout" and "Average".
        if (this.this$0.isEligibletoUnlockYouthScout()) {
            this.this$0.gotoOwnYouthScout();
            return;
        }
        this.this$0.goToNewBieRestrictionMessageActivity("Youth Scout", "Average");
    }
}
