package com.evrira;

import android.view.View;

class BaseActivity$22 implements View.OnClickListener {
    final BaseActivity this$0;
    
    BaseActivity$22(final BaseActivity this$0) {
        this.this$0 = this$0;
    }
    
    public void onClick(final View view) {
        // Newbies get the restriction screen for "Alliance"; only non-newbies reach their own
        // alliance.
        if (this.this$0.isUserNewBie()) {
            this.this$0.goToNewBieRestrictionMessageActivity("Alliance");
            return;
        }
        this.this$0.gotoOwnAlliance();
    }
}
