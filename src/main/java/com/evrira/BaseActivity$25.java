/*
 * Click listener that opens forum category 9 through the activity's gotoForumCategory method.
 */
package com.evrira;

import android.view.View;

class BaseActivity$25 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$25(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.gotoForumCategory(9);
    }
}
