// Stand-in for the view-animation library's YoYo composer (AndroidViewAnimations, obfuscated): plays a technique on a view with android.animation for its duration and calls the start/end callbacks.
package com.a.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class c_2 {
    // AnimatorCallback
    public interface b_2 {
        void call(Animator animator);
    }

    // with(technique)
    public static AnimationComposer a(com.a.a.a.b_2 technique) {
        return new AnimationComposer(technique);
    }

    public static class AnimationComposer {
        private final com.a.a.a.b_2 technique;
        private long duration = 1000;
        private b_2 on_start;
        private b_2 on_end;

        AnimationComposer(com.a.a.a.b_2 technique) {
            this.technique = technique;
        }

        // duration(ms)
        public AnimationComposer a(long ms) {
            duration = ms;
            return this;
        }

        // onStart(callback) or playOn(view): one method, because a generic findViewById argument would make
        // separate overloads ambiguous.
        public AnimationComposer a(Object arg) {
            if (arg instanceof b_2) on_start = (b_2) arg;
            else playOn((View) arg);
            return this;
        }

        // onEnd(callback)
        public AnimationComposer b(b_2 callback) {
            on_end = callback;
            return this;
        }

        private void playOn(View view) {
            view.setAlpha(1);
            view.setScaleX(1);
            view.setScaleY(1);
            view.setTranslationX(0);
            view.setTranslationY(0);
            view.setRotation(0);
            view.setRotationX(0);
            view.setRotationY(0);
            view.setPivotX(view.getMeasuredWidth() / 2f);
            view.setPivotY(view.getMeasuredHeight() / 2f);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(technique.animators(view));
            set.setDuration(duration);
            set.setInterpolator(new AccelerateDecelerateInterpolator());
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (on_start != null) on_start.call(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (on_end != null) on_end.call(animation);
                }
            });
            set.start();
        }
    }
}
