/*
 * Touch listener that consumes only ACTION_MOVE events, so drag movements never reach the view's
 * own touch handling, while down, up and other actions return false and are handled as usual.
 */
package com.evrira;

import android.view.MotionEvent;
import android.view.View;

class KickassMatchSetOrderActivity$36 implements View.OnTouchListener {
    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$36(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_MOVE){
            return true;
        }
        return false;
    }
}
