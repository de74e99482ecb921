/*
 * Click listener that opens the qualifier league while the user's league qualification is pending,
 * and the user's regular league in every other case.
 */
package com.evrira;

import android.view.View;

class BaseActivity$15 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$15(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        if (this.activity.isUserLeagueQualificationPending()) {
            this.activity.gotoOwnQualifierLeague();
        }
        else {
            this.activity.gotoOwnLeague();
        }
    }
}
