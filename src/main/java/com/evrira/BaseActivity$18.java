package com.evrira;

import android.view.View;

class BaseActivity$18 implements View.OnClickListener {
    final BaseActivity this$0;
    
    BaseActivity$18(final BaseActivity this$0) {
        this.this$0 = this$0;
    }
    
    public void onClick(final View view) {
        // Training opens only when eligible; otherwise the restriction screen gets "Training" and
        // "Mediocre".
        if (this.this$0.isEligibletoUnlockTraining()) {
            this.this$0.gotoOwnTraining();
            return;
        }
        this.this$0.goToNewBieRestrictionMessageActivity("Training", "Mediocre");
    }
}
