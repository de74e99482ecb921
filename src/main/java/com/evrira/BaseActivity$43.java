/*
 * Click listener for play now: users with an active tour go to the tour map, and every other user
 * goes to gotoPlayNowOpponentSelection.
 */
package com.evrira;

import android.view.View;

class BaseActivity$43 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$43(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        if (this.activity.userHasActiveTour()) {
            this.activity.gotoTourMap();
            return;
        }
        this.activity.gotoPlayNowOpponentSelection();
    }
}
