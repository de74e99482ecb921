/*
 * Click listener that opens the user's own team screen through the activity's gotoOwnTeam method.
 */
package com.evrira;

import android.view.View;

class BaseActivity$14 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$14(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.gotoOwnTeam();
    }
}
