/*
 * Runnable that shows the first pointer view and animates its translationY towards 20 pixels for
 * 750 ms, storing the animator in the activity's arrow_animation field before starting it.
 */
package com.evrira;

import android.view.View;
import android.animation.ObjectAnimator;

class BaseActivity$1 implements Runnable {
    final BaseActivity activity;
    
    BaseActivity$1(final BaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        this.activity.findViewById(R.id.target_view_pointer_1).setVisibility(View.VISIBLE);
        this.activity.arrow_animation = ObjectAnimator.ofFloat(this.activity.findViewById(R.id.target_view_pointer_1), "translationY", new float[] { 20.0f }).setDuration(750L);
        // Mode 2 is REVERSE and count -1 is INFINITE, so the arrow runs from its current offset to
        // 20 and back, over and over.
        this.activity.arrow_animation.setRepeatMode(2);
        this.activity.arrow_animation.setRepeatCount(-1);
        this.activity.arrow_animation.start();
    }
}
