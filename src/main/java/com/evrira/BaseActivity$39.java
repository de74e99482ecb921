/*
 * Animator listener that reports a finished bottom submenu animation: only onAnimationEnd acts,
 * passing the stored menuIndex to bottomSubMenuOpened.
 */
package com.evrira;

import android.animation.Animator;

class BaseActivity$39 implements Animator.AnimatorListener {
    final BaseActivity activity;
    /**
     * Fixed at construction, so each listener instance reports just the one submenu it was built
     * for.
     */
    final int menuIndex;
    
    BaseActivity$39(final BaseActivity activity, final int menuIndex) {
        this.activity = activity;
        this.menuIndex = menuIndex;
    }
    
    /**
     * The framework calls onAnimationEnd after a cancel as well, so bottomSubMenuOpened still runs
     * for a cancelled animation.
     */
    public void onAnimationCancel(final Animator animator) {
    }
    
    public void onAnimationEnd(final Animator animator) {
        this.activity.bottomSubMenuOpened(this.menuIndex);
    }
    
    public void onAnimationRepeat(final Animator animator) {
    }
    
    public void onAnimationStart(final Animator animator) {
    }
}
