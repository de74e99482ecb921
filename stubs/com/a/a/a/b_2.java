// Stand-in for the view-animation library's Techniques enum (AndroidViewAnimations, obfuscated): each technique builds its animators for a view.
package com.a.a.a;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public enum b_2 {
    BounceInLeft, FadeOutUp, Pulse, Shake, SlideInDown, SlideInRight, SlideInUp, SlideOutDown, SlideOutRight,
    SlideOutUp, StandUp, ZoomIn, ZoomInLeft, ZoomOut, ZoomOutUp;

    private static Animator of(View v, String property, float... values) {
        return ObjectAnimator.ofFloat(v, property, values);
    }

    Animator[] animators(View v) {
        View parent = (View) v.getParent();
        int parent_w = parent == null ? v.getRight() : parent.getWidth(), parent_h = parent == null ? v.getBottom() : parent.getHeight();
        switch (this) {
            case BounceInLeft:
                return new Animator[]{of(v, "translationX", -v.getWidth(), 30, -10, 0), of(v, "alpha", 0, 1, 1, 1)};
            case FadeOutUp:
                return new Animator[]{of(v, "alpha", 1, 0), of(v, "translationY", 0, -v.getHeight() / 4f)};
            case Pulse:
                return new Animator[]{of(v, "scaleY", 1, 1.1f, 1), of(v, "scaleX", 1, 1.1f, 1)};
            case Shake:
                return new Animator[]{of(v, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)};
            case SlideInDown:
                return new Animator[]{of(v, "alpha", 0, 1), of(v, "translationY", -(v.getTop() + v.getHeight()), 0)};
            case SlideInRight:
                return new Animator[]{of(v, "alpha", 0, 1), of(v, "translationX", parent_w - v.getLeft(), 0)};
            case SlideInUp:
                return new Animator[]{of(v, "alpha", 0, 1), of(v, "translationY", parent_h - v.getTop(), 0)};
            case SlideOutDown:
                return new Animator[]{of(v, "alpha", 1, 0), of(v, "translationY", 0, parent_h - v.getTop())};
            case SlideOutRight:
                return new Animator[]{of(v, "alpha", 1, 0), of(v, "translationX", 0, parent_w - v.getLeft())};
            case SlideOutUp:
                return new Animator[]{of(v, "alpha", 1, 0), of(v, "translationY", 0, -v.getBottom())};
            case StandUp: {
                float x = (v.getWidth() - v.getPaddingLeft() - v.getPaddingRight()) / 2f + v.getPaddingLeft();
                float y = v.getHeight() - v.getPaddingBottom();
                return new Animator[]{of(v, "pivotX", x, x), of(v, "pivotY", y, y), of(v, "rotationX", 55, -30, 15, -15, 0)};
            }
            case ZoomIn:
                return new Animator[]{of(v, "scaleX", 0.45f, 1), of(v, "scaleY", 0.45f, 1), of(v, "alpha", 0, 1)};
            case ZoomInLeft:
                return new Animator[]{of(v, "scaleX", 0.1f, 0.475f, 1), of(v, "scaleY", 0.1f, 0.475f, 1),
                        of(v, "translationX", -v.getRight(), 48, 0), of(v, "alpha", 0, 1, 1)};
            case ZoomOut:
                return new Animator[]{of(v, "alpha", 1, 0, 0), of(v, "scaleX", 1, 0.3f, 0), of(v, "scaleY", 1, 0.3f, 0)};
            default: // ZoomOutUp
                return new Animator[]{of(v, "alpha", 1, 1, 0), of(v, "scaleX", 1, 0.475f, 0.1f), of(v, "scaleY", 1, 0.475f, 0.1f),
                        of(v, "translationY", 0, 60, -(v.getTop() + v.getHeight()))};
        }
    }
}
