/*
 * Builds a row of tab titles for a ViewPager and keeps it in step with the pager. setViewPager
 * clears the row, registers a page listener and creates one weighted, clickable title per adapter
 * page; taps move the pager, and pager scrolls and selections go to the inner strip, which redraws
 * an underline between the current and next title, and then to the optional TabChangedListener.
 * The strip's selected position and offset are the state shared between the pager callbacks and
 * drawing.
 */
package com.evrira.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of tab titles over a ViewPager. One title per page, taken from the adapter's
 * getPageTitle, each as wide as its share of tab_title_weights (equal shares when no weight is
 * given). Tapping a title selects its page; the line under the selected title follows the pager
 * while it scrolls, and the pager's page changes are passed on to the TabChangedListener.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface TabChangedListener {
        void onPageSelected(int position);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    }

    /**
     * Read only while setViewPager builds the titles, so it must be filled beforehand; a missing
     * or null entry counts as weight 1, so weights [2] over three pages give widths 2:1:1, half
     * the row for the first title.
     */
    public List<Integer> tab_title_weights = new ArrayList<Integer>();

    private ViewPager view_pager;
    private TabChangedListener tab_change_listener;
    private final TabStrip tab_strip;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // The titles share the full width between them.
        setFillViewport(true);
        tab_strip = new TabStrip(context);
        addView(tab_strip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setTabChangeListener(TabChangedListener listener) {
        tab_change_listener = listener;
    }

    public void setViewPager(ViewPager view_pager) {
        // Titles from an earlier pager are dropped before a new set is built; with a null pager
        // the row stays empty.
        tab_strip.removeAllViews();
        this.view_pager = view_pager;
        if (view_pager != null) {
            view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // The strip is updated first so the underline has moved before the outside
                    // listener hears of the scroll.
                    tab_strip.onViewPagerPageChanged(position, positionOffset);
                    if (tab_change_listener != null)
                        tab_change_listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    // A selection snaps the underline fully onto the page by resetting the offset
                    // to 0.
                    tab_strip.onViewPagerPageChanged(position, 0f);
                    if (tab_change_listener != null)
                        tab_change_listener.onPageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        // The pager must already have an adapter, since its count and titles are read here.
        int count = view_pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab_view = new TextView(getContext());
            tab_view.setGravity(Gravity.CENTER);
            tab_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab_view.setTypeface(Typeface.DEFAULT_BOLD);
            tab_view.setTextColor(Color.WHITE);
            tab_view.setAllCaps(true);
            CharSequence title = view_pager.getAdapter().getPageTitle(i);
            // A null title becomes an empty label instead of failing.
            tab_view.setText(title == null ? "" : title);
            float weight = i < tab_title_weights.size() && tab_title_weights.get(i) != null ? tab_title_weights.get(i) : 1;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight);
            // A final copy of the index is needed for the click listener to capture.
            final int position = i;
            tab_view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    view_pager.setCurrentItem(position);
                }
            });
            tab_strip.addView(tab_view, params);
        }
        // Marks the pager's current page at once, before any scroll event arrives.
        tab_strip.onViewPagerPageChanged(view_pager.getCurrentItem(), 0f);
    }

    /**
     * The row of titles; it draws the selection line under the selected title, moved along by the
     * pager's scroll offset.
     */
    private static class TabStrip extends LinearLayout {
        private final Paint indicator_paint = new Paint();
        private final int indicator_height;
        private int selected_position;
        private float selection_offset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw unless this is cleared, and the underline is drawn there.
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
            indicator_paint.setColor(Color.WHITE);
            // Underline height: 3dp turned into whole pixels, so 9 px at density 3.
            indicator_height = (int) (3 * getResources().getDisplayMetrics().density);
        }

        void onViewPagerPageChanged(int position, float offset) {
            selected_position = position;
            selection_offset = offset;
            for (int i = 0; i < getChildCount(); i++) {
                // Only the selected title stays fully opaque; the rest are dimmed to 60%.
                getChildAt(i).setSelected(i == position);
                getChildAt(i).setAlpha(i == position ? 1f : 0.6f);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The stored position may point past the titles, for example after the row was
            // cleared, so nothing is drawn then.
            if (getChildCount() == 0 || selected_position >= getChildCount())
                return;
            View selected = getChildAt(selected_position);
            float left = selected.getLeft();
            float right = selected.getRight();
            // While the pager is between pages the underline is blended toward the next title:
            // left 0, next left 100 and offset 0.25 give a left edge of 25. The last title has no
            // next one, so it keeps its own edges.
            if (selection_offset > 0f && selected_position < getChildCount() - 1) {
                View next = getChildAt(selected_position + 1);
                left = selection_offset * next.getLeft() + (1f - selection_offset) * left;
                right = selection_offset * next.getRight() + (1f - selection_offset) * right;
            }
            canvas.drawRect(left, getHeight() - indicator_height, right, getHeight(), indicator_paint);
        }
    }
}
