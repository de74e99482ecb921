// Stand-in for android.support.v4.view.ViewPager (support library): shows one page of its PagerAdapter at a time, pages by setCurrentItem or a horizontal swipe.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ViewPager extends ViewGroup {
    // OnPageChangeListener
    public interface e {
        void onPageScrolled(int position, float position_offset, int position_offset_pixels);
        void onPageSelected(int position);
        void onPageScrollStateChanged(int state);
    }

    // SimpleOnPageChangeListener (obfuscated rendering)
    public static class h implements e {
        public void onPageScrolled(int position, float position_offset, int position_offset_pixels) {}
        public void onPageSelected(int position) {}
        public void onPageScrollStateChanged(int state) {}
    }

    public static class SimpleOnPageChangeListener extends h {
    }

    private PagerAdapter adapter;
    private final TreeMap<Integer, Object> items = new TreeMap<>();
    private final List<e> listeners = new ArrayList<>();
    private e single_listener;
    private int current;
    private int offscreen_limit = 1;
    private final int touch_slop;
    private float down_x;
    private boolean dragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touch_slop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    public void setAdapter(PagerAdapter new_adapter) {
        if (adapter != null) {
            for (Map.Entry<Integer, Object> item : items.entrySet()) adapter.destroyItem(this, item.getKey(), item.getValue());
            items.clear();
        }
        adapter = new_adapter;
        current = 0;
        scrollTo(0, 0);
        populate();
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        a(item, false);
    }

    // setCurrentItem(item, smoothScroll)
    public void a(int item, boolean smooth_scroll) {
        if (adapter == null || adapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != current;
        current = item;
        populate();
        scrollTo(current * pageWidth(), 0);
        if (changed) {
            for (e l : allListeners()) l.onPageSelected(item);
        }
        for (e l : allListeners()) l.onPageScrolled(item, 0f, 0);
        requestLayout();
    }

    public void setOffscreenPageLimit(int limit) {
        offscreen_limit = Math.max(1, limit);
        populate();
    }

    // addOnPageChangeListener
    public void a(e listener) {
        listeners.add(listener);
    }

    public void setOnPageChangeListener(e listener) {
        single_listener = listener;
    }

    private List<e> allListeners() {
        List<e> all = new ArrayList<>(listeners);
        if (single_listener != null) all.add(single_listener);
        return all;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private void populate() {
        if (adapter == null) return;
        int count = adapter.getCount();
        int first = Math.max(0, current - offscreen_limit), last = Math.min(count - 1, current + offscreen_limit);
        for (Iterator<Map.Entry<Integer, Object>> it = items.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Object> item = it.next();
            if (item.getKey() < first || item.getKey() > last) {
                it.remove();
                adapter.destroyItem(this, item.getKey(), item.getValue());
            }
        }
        for (int pos = first; pos <= last; pos++) {
            if (!items.containsKey(pos)) items.put(pos, adapter.instantiateItem(this, pos));
        }
    }

    private int positionOf(View child) {
        for (Map.Entry<Integer, Object> item : items.entrySet()) {
            if (adapter.isViewFromObject(child, item.getValue())) return item.getKey();
        }
        return -1;
    }

    @Override
    protected void onMeasure(int width_spec, int height_spec) {
        setMeasuredDimension(getDefaultSize(0, width_spec), getDefaultSize(0, height_spec));
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = pageWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int pos = adapter == null ? -1 : positionOf(child);
            if (pos < 0) continue;
            int left = getPaddingLeft() + pos * w;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        if (!dragging) scrollTo(current * w, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            down_x = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDragIfMoved(ev.getX() - down_x);
        }
        return dragging;
    }

    private void startDragIfMoved(float dx) {
        if (dragging || Math.abs(dx) <= touch_slop) return;
        dragging = true;
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        for (e l : allListeners()) l.onPageScrollStateChanged(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) return false;
        float dx = ev.getX() - down_x;
        int w = pageWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down_x = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(dx);
                if (dragging && w > 0) {
                    int x = Math.max(0, Math.min((int) (current * w - dx), (adapter.getCount() - 1) * w));
                    scrollTo(x, 0);
                    for (e l : allListeners()) l.onPageScrolled(x / w, (x % w) / (float) w, x % w);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int target = current;
                    if (dx < -w / 4f) target++;
                    else if (dx > w / 4f) target--;
                    a(target, true);
                    for (e l : allListeners()) l.onPageScrollStateChanged(0);
                }
                return true;
        }
        return false;
    }
}
