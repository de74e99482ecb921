// Stand-in for the tooltip library's TooltipManager (it.sephiroth.android.library.tooltip, obfuscated): shows a text bubble next to its anchor view in the activity's window and closes it on a touch outside or after its duration.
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

public class a_2 {
    // Gravity
    public enum c_2 { TOP, BOTTOM, RIGHT }

    // ClosePolicy
    public enum b_2 { TouchOutside }

    private final Activity activity;

    private a_2(Activity activity) {
        this.activity = activity;
    }

    // getInstance(activity): the tooltips showing live in the activity's window.
    public static a_2 a(Activity activity) {
        return new a_2(activity);
    }

    private ViewGroup decor() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    // create(id)
    public Builder a(int id) {
        return new Builder(id);
    }

    public class Builder {
        private final int id;
        private View anchor;
        private c_2 gravity = c_2.BOTTOM;
        private long show_duration;
        private long activate_delay;
        private CharSequence text;
        private int style_id;

        Builder(int id) {
            this.id = id;
        }

        // anchor(view, gravity)
        public Builder a(View view, c_2 gravity) {
            anchor = view;
            this.gravity = gravity;
            return this;
        }

        // closePolicy(policy, showDuration)
        public Builder a(b_2 policy, long show_duration) {
            this.show_duration = show_duration;
            return this;
        }

        // activateDelay(ms): touches close the tooltip only after this delay
        public Builder a(long activate_delay) {
            this.activate_delay = activate_delay;
            return this;
        }

        // text(text): a String is read as HTML
        public Builder a(CharSequence text) {
            this.text = text;
            return this;
        }

        // withStyleId(styleRes)
        public Builder a(int style_id) {
            this.style_id = style_id;
            return this;
        }

        // show(): false when a tooltip with this id is already showing
        public boolean a() {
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
            if (b.gravity == c_2.TOP) y = ay - th;
            else if (b.gravity == c_2.RIGHT) {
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
