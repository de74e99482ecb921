package com.evrira.helpers;

import android.widget.AbsListView;

/**
 * Calls onLoadMore when the list is scrolled to within visible_threshold rows of its end, once per
 * growth of the list: the next call waits until the item count has gone up.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {
    private int visible_threshold = 5;
    private int current_page = 0;
    private int previous_total_item_count = 0;
    private boolean loading = true;

    public abstract void onLoadMore(int page, int totalItemsCount);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The list was emptied (a refresh): start over.
        if (totalItemCount < previous_total_item_count) {
            current_page = 0;
            previous_total_item_count = totalItemCount;
            if (totalItemCount == 0)
                loading = true;
        }
        if (loading && totalItemCount > previous_total_item_count) {
            loading = false;
            previous_total_item_count = totalItemCount;
            current_page++;
        }
        if (!loading && firstVisibleItem + visibleItemCount + visible_threshold >= totalItemCount) {
            onLoadMore(current_page + 1, totalItemCount);
            loading = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
