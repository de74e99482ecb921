/*
 * Touch listener that returns true for every event, so it consumes all touches and the view's own
 * click and scroll handling never receives them.
 */
package com.evrira;

import android.view.MotionEvent;
import android.view.View;

class KickassMatchSetOrderActivity$11 implements View.OnTouchListener {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$11(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
