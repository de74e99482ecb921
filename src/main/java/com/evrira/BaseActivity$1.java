package com.evrira;

import android.view.View;
import android.animation.ObjectAnimator;

class BaseActivity$1 implements Runnable {
    final BaseActivity this$0;
    
    BaseActivity$1(final BaseActivity this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void run() {
        this.this$0.findViewById(R.id.target_view_pointer_1).setVisibility(View.VISIBLE);
        // The pointer is made visible first, then bobs 20px down and back every 750 ms.
        this.this$0.arrow_animation = ObjectAnimator.ofFloat(this.this$0.findViewById(R.id.target_view_pointer_1), "translationY", new float[] { 20.0f }).setDuration(750L);
        // Reverse repeat with an infinite count keeps the pointer moving until the animator is
        // cancelled.
        this.this$0.arrow_animation.setRepeatMode(2);
        this.this$0.arrow_animation.setRepeatCount(-1);
        this.this$0.arrow_animation.start();
    }
}
