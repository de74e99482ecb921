/*
 * Click listener that shows newbie users the restriction screen for Alliance, while every other
 * user goes to their own alliance.
 */
package com.evrira;

import android.view.View;

class BaseActivity$22 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$22(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        if (this.activity.isUserNewBie()) {
            this.activity.goToNewBieRestrictionMessageActivity("Alliance");
            return;
        }
        this.activity.gotoOwnAlliance();
    }
}
