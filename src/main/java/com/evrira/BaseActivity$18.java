/*
 * Click listener that opens training when isEligibletoUnlockTraining is true; otherwise it opens
 * the newbie restriction screen, passing the strings Training and Mediocre.
 */
package com.evrira;

import android.view.View;

class BaseActivity$18 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$18(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        if (this.activity.isEligibletoUnlockTraining()) {
            this.activity.gotoOwnTraining();
            return;
        }
        this.activity.goToNewBieRestrictionMessageActivity("Training", "Mediocre");
    }
}
