package com.evrira;

import android.view.MotionEvent;
import android.view.View;

class MatchSetOrderActivity$36 implements View.OnTouchListener {

    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$36(MatchSetOrderActivity matchsetorderactivity) {
        this.activity = matchsetorderactivity;
    }

    // Consume move events so the view does not scroll.
    public boolean onTouch(View view, MotionEvent event) {
        // 2 is MotionEvent.ACTION_MOVE; down, up and all other events still reach the view.
        return event.getAction() == 2;
    }
}
