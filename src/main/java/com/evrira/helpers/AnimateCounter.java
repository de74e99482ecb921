/*
 * Counts the number shown in a TextView from a start value to an end value with a ValueAnimator,
 * writing each step through ApplicationHelper.formatNumber. When the animation ends, it calls the
 * optional listener. Builder collects the view, the values and the duration, and execute starts
 * the animation.
 */
package com.evrira.helpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Counts a number shown in a TextView from one value to another over a duration, then tells its
 * listener. Values show as ApplicationHelper.formatNumber gives them. Built with Builder.
 */
public class AnimateCounter {

    public interface AnimateCounterListener {
        void onAnimateCounterEnd();
    }

    private final TextView view;
    private final int start_value;
    private final int end_value;
    private final long duration;
    /**
     * Not final and not part of the Builder. It is read only when the animation ends, so it can be
     * set after execute as long as this happens before the end.
     */
    private AnimateCounterListener listener;

    private AnimateCounter(Builder builder) {
        view = builder.view;
        start_value = builder.start_value;
        end_value = builder.end_value;
        duration = builder.duration;
    }

    public void setAnimateCounterListener(AnimateCounterListener listener) {
        this.listener = listener;
    }

    /**
     * Every call builds and starts a fresh animator, so calling it twice runs two animations on
     * the same view.
     */
    public void execute() {
        ValueAnimator animator = ValueAnimator.ofInt(start_value, end_value);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt yields Integer values; with setCount(100, 600) and the default 1000 ms,
                // the text goes from 100 to 600 over one second.
                view.setText(ApplicationHelper.formatNumber((Integer) animation.getAnimatedValue()));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null)
                    listener.onAnimateCounterEnd();
            }
        });
        animator.start();
    }

    public static class Builder {
        private final TextView view;
        /**
         * Defaults: from 0 to 0 over 1000 ms, unless setCount or setDuration is called.
         */
        private int start_value = 0;
        private int end_value = 0;
        private long duration = 1000;

        public Builder(TextView view) {
            this.view = view;
        }

        public Builder setCount(int start_value, int end_value) {
            this.start_value = start_value;
            this.end_value = end_value;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public AnimateCounter build() {
            return new AnimateCounter(this);
        }
    }
}
