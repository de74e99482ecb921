/*
 * Click listener that opens the youth scout when isEligibletoUnlockYouthScout is true; otherwise
 * it opens the newbie restriction screen, passing the strings Youth Scout and Average.
 */
package com.evrira;

import android.view.View;

class BaseActivity$19 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$19(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        if (this.activity.isEligibletoUnlockYouthScout()) {
            this.activity.gotoOwnYouthScout();
            return;
        }
        this.activity.goToNewBieRestrictionMessageActivity("Youth Scout", "Average");
    }
}
