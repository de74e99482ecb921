/*
 * Click listener that opens the user's own players screen through the activity's gotoOwnPlayers
 * method.
 */
package com.evrira;

import android.view.View;

class BaseActivity$16 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$16(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.gotoOwnPlayers();
    }
}
