package com.evrira;

import android.animation.Animator;

/**
 * Reports the captured sub-menu index to the activity once its opening animation finishes.
 */
class BaseActivity$39 implements Animator.AnimatorListener {
    final BaseActivity this$0;
    final int val$menuIndex;
    
    BaseActivity$39(final BaseActivity this$0, final int val$menuIndex) {
        this.this$0 = this$0;
        this.val$menuIndex = val$menuIndex;
    }
    
    public void onAnimationCancel(final Animator animator) {
    }
    
    /**
     * Android also calls onAnimationEnd after a cancel, so the index is reported either way.
     */
    public void onAnimationEnd(final Animator animator) {
        this.this$0.bottomSubMenuOpened(this.val$menuIndex);
    }
    
    public void onAnimationRepeat(final Animator animator) {
    }
    
    public void onAnimationStart(final Animator animator) {
    }
}
