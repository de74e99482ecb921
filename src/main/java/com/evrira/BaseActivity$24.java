/*
 * Click listener that starts CupActivity with the string extra cup_type set to world each time the
 * view is tapped.
 */
package com.evrira;

import android.content.Intent;
import android.view.View;

class BaseActivity$24 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$24(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        final Intent intent = new Intent(this.activity, CupActivity.class);
        intent.putExtra("cup_type", "world");
        this.activity.startActivity(intent);
    }
}
