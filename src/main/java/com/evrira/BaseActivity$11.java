/*
 * Click listener that sends the user to the auction center through the activity's
 * gotoAuctionCenter method.
 */
package com.evrira;

import android.view.View;

class BaseActivity$11 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$11(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.gotoAuctionCenter();
    }
}
