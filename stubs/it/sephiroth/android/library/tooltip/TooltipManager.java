// Stand-in for the tooltip library's TooltipManager (it.sephiroth.android.library.tooltip): shows a text bubble next to its anchor view in the activity's window and closes it on a touch outside or after its duration.
package it.sephiroth.android.library.tooltip;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TooltipManager {
    public enum Gravity { TOP, BOTTOM, RIGHT }

    public enum ClosePolicy { TouchOutside }

    private final Activity activity;

    private TooltipManager(Activity activity) {
        this.activity = activity;
    }

    // The tooltips showing live in the activity's window.
    public static TooltipManager getInstance(Activity activity) {
        return new TooltipManager(activity);
    }

    private ViewGroup decor() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    public Builder create(int id) {
        return new Builder(id);
    }

    public class Builder {
        private final int id;
        private View anchor;
        private Gravity gravity = Gravity.BOTTOM;
        private long show_duration;
        private long activate_delay;
        private CharSequence text;
        private int style_id;

        Builder(int id) {
            this.id = id;
        }

        public Builder anchor(View view, Gravity gravity) {
            anchor = view;
            this.gravity = gravity;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long show_duration) {
            this.show_duration = show_duration;
            return this;
        }

        // touches close the tooltip only after this delay
        public Builder activateDelay(long activate_delay) {
            this.activate_delay = activate_delay;
            return this;
        }

        // a String is read as HTML
        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder withStyleId(int style_id) {
            this.style_id = style_id;
            return this;
        }

        // false when a tooltip with this id is already showing
        public boolean show() {
            for (int i = 0; i < decor().getChildCount(); i++) {
                View child = decor().getChildAt(i);
                if (child instanceof TooltipView && ((TooltipView) child).b.id == id) return false;
            }
            new TooltipView(this).show();
            return true;
        }
    }

    private class TooltipView extends FrameLayout {
        private final Builder b;
        private final TextView text_view;
        private final long shown_at;

        TooltipView(Builder b) {
            super(activity);
            this.b = b;
            text_view = new TextView(activity, null, 0, b.style_id);
            if (text_view.getBackground() == null) {
                text_view.setBackgroundColor(Color.argb(230, 40, 40, 40));
                text_view.setTextColor(Color.WHITE);
            }
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
            text_view.setPadding(pad, pad, pad, pad);
            text_view.setText(b.text instanceof Spanned || b.text == null ? b.text : Html.fromHtml(b.text.toString()));
            addView(text_view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            shown_at = System.currentTimeMillis();
        }

        void show() {
            decor().addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (b.show_duration > 0) postDelayed(this::hide, b.show_duration);
        }

        void hide() {
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int bottom) {
            super.onLayout(changed, l, t, r, bottom);
            int[] own = new int[2], at = new int[2];
            getLocationInWindow(own);
            b.anchor.getLocationInWindow(at);
            int ax = at[0] - own[0], ay = at[1] - own[1], tw = text_view.getWidth(), th = text_view.getHeight();
            int x = ax + b.anchor.getWidth() / 2 - tw / 2, y = ay + b.anchor.getHeight();
            if (b.gravity == Gravity.TOP) y = ay - th;
            else if (b.gravity == Gravity.RIGHT) {
                x = ax + b.anchor.getWidth();
                y = ay + b.anchor.getHeight() / 2 - th / 2;
            }
            text_view.setX(Math.max(0, Math.min(x, getWidth() - tw)));
            text_view.setY(Math.max(0, Math.min(y, getHeight() - th)));
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // TouchOutside: a touch beside the bubble closes it and still reaches the screen below.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && System.currentTimeMillis() - shown_at >= b.activate_delay) {
                boolean inside = ev.getX() >= text_view.getX() && ev.getX() < text_view.getX() + text_view.getWidth()
                        && ev.getY() >= text_view.getY() && ev.getY() < text_view.getY() + text_view.getHeight();
                if (!inside) hide();
            }
            return false;
        }
    }
}
