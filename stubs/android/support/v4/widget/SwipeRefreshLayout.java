// Stand-in for android.support.v4.widget.SwipeRefreshLayout (support library): a pull down on its content at the top starts a refresh and calls the refresh listener; shows a spinner while refreshing.
package android.support.v4.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {
    // OnRefreshListener (obfuscated rendering)
    public interface a_2 {
        void onRefresh();
    }

    public interface OnRefreshListener extends a_2 {
    }

    private a_2 listener;
    private boolean refreshing;
    private ProgressBar spinner;
    private int[] color_ids;
    private int spinner_end_offset;
    private final int touch_slop;
    private final float trigger_distance;
    private float down_y;
    private boolean pulling;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touch_slop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger_distance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
        spinner_end_offset = (int) trigger_distance;
    }

    public void setOnRefreshListener(a_2 refresh_listener) {
        listener = refresh_listener;
    }

    public void setColorSchemeResources(int... color_res_ids) {
        color_ids = color_res_ids;
        if (spinner != null) tintSpinner();
    }

    // setProgressViewOffset(scale, start, end): the spinner rests at end while refreshing.
    public void a(boolean scale, int start, int end) {
        spinner_end_offset = end;
        if (spinner != null) ((LayoutParams) spinner.getLayoutParams()).topMargin = end;
    }

    public void setRefreshing(boolean value) {
        refreshing = value;
        if (value && spinner == null) {
            spinner = new ProgressBar(getContext());
            spinner.setIndeterminate(true);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            lp.topMargin = spinner_end_offset;
            addView(spinner, lp);
            tintSpinner();
        }
        if (spinner != null) spinner.setVisibility(value ? VISIBLE : GONE);
    }

    // Ends the refresh: the spinner goes away.
    public void l() {
        setRefreshing(false);
    }

    private void tintSpinner() {
        if (color_ids != null && color_ids.length > 0)
            spinner.setIndeterminateTintList(ColorStateList.valueOf(getContext().getColor(color_ids[0])));
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != spinner) return child.canScrollVertically(-1);
        }
        return false;
    }

    // Follows a touch: a downward pull past the touch slop while the content is at its top starts pulling.
    private void track(MotionEvent ev) {
        if (!isEnabled() || refreshing || contentCanScrollUp()) return;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            down_y = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - down_y > touch_slop) {
            pulling = true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        track(ev);
        if (action == MotionEvent.ACTION_DOWN) return true;
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pulling) {
            pulling = false;
            if (action == MotionEvent.ACTION_UP && ev.getY() - down_y > trigger_distance && !refreshing) {
                setRefreshing(true);
                if (listener != null) listener.onRefresh();
            }
        }
        return pulling || super.onTouchEvent(ev);
    }
}
