/*
 * Close button handler that just finishes the activity, with no save or confirmation step in
 * between.
 */
package com.evrira;

import android.view.View;

class MatchSetOrderActivity$8 implements View.OnClickListener {

    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$8(MatchSetOrderActivity matchsetorderactivity) {
        this.activity = matchsetorderactivity;
    }

    public void onClick(View arg0) {
        this.activity.finish();
    }
}
