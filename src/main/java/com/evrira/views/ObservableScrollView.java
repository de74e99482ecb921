package com.evrira.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scrolling to one listener: every vertical scroll position, the
 * moment the bottom of the content is reached, and touch down / up. Scrolling by touch can be
 * switched off; programmatic scrolling still works then.
 */
public class ObservableScrollView extends ScrollView {

    public interface onScrollCallback {
        void onScrollChanged(int y);

        void onScrollEnded(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);

        void onDownMotionEvent(ObservableScrollView scrollView);

        void onUpOrCancelMotionEvent();
    }

    private onScrollCallback callbacks;
    private boolean is_scrollable = true;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallbacks(onScrollCallback callbacks) {
        this.callbacks = callbacks;
    }

    public void setIsScrollable(boolean is_scrollable) {
        this.is_scrollable = is_scrollable;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks == null)
            return;
        callbacks.onScrollChanged(t);
        // The end is reached when the bottom of the single child shows at the bottom edge.
        if (getChildCount() > 0 && t != oldt && getChildAt(0).getBottom() - (getHeight() + t) <= 0)
            callbacks.onScrollEnded(this, l, t, oldl, oldt);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!is_scrollable)
            return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (callbacks != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    callbacks.onDownMotionEvent(this);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    callbacks.onUpOrCancelMotionEvent();
                    break;
            }
        }
        if (!is_scrollable)
            return false;
        return super.onTouchEvent(ev);
    }
}
