/*
 * A second click handler wired to saveOrder; it behaves the same as the other save handler and
 * adds no checks.
 */
package com.evrira;

import android.view.View;

class MatchSetOrderActivity$43 implements View.OnClickListener {

    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$43(MatchSetOrderActivity matchsetorderactivity) {
        this.activity = matchsetorderactivity;
    }

    public void onClick(View arg0) {
        this.activity.saveOrder();
    }
}
