/*
 * A long press records the row's position and half-fades it. While that position is set, move
 * events are consumed, so the list does not scroll, and each row the finger passes over is swapped
 * with the dragged one, which then takes the new position. Up or cancel clears the drag and makes
 * every visible row fully opaque again. setItemsList must be given the same list the adapter
 * reads, because swaps change it in place and then only refresh the adapter.
 */
package com.evrira.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.evrira.KickassMatchSetOrderActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A ListView whose rows can be reordered by dragging: a long press picks a row up, and moving it
 * over another row swaps the two entries of items_list (the list the adapter shows) and tells the
 * swap listener. Lifting the finger drops the row.
 */
public class DynamicListView extends ListView {

    private ArrayList<Integer> items_list;
    private KickassMatchSetOrderActivity.OnDynamicListViewItemSwapped item_swapped_listener;
    /**
     * INVALID_POSITION means that no drag is in progress.
     */
    private int dragged_position = INVALID_POSITION;
    private int last_event_x, last_event_y;

    public DynamicListView(Context context) {
        super(context);
        init();
    }

    public DynamicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DynamicListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dragged_position = position;
                view.setAlpha(0.5f);
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    public void setItemsList(ArrayList<Integer> items_list) {
        this.items_list = items_list;
    }

    public void setOnDynamicListViewItemSwapped(KickassMatchSetOrderActivity.OnDynamicListViewItemSwapped listener) {
        item_swapped_listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last_event_x = (int) event.getX();
                last_event_y = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged_position != INVALID_POSITION) {
                    last_event_x = (int) event.getX();
                    last_event_y = (int) event.getY();
                    int over_position = pointToPosition(last_event_x, last_event_y);
                    if (over_position != INVALID_POSITION && over_position != dragged_position)
                        swapItems(dragged_position, over_position);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged_position != INVALID_POSITION) {
                    dragged_position = INVALID_POSITION;
                    for (int i = 0; i < getChildCount(); i++)
                        getChildAt(i).setAlpha(1f);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private void swapItems(int from, int to) {
        // Does nothing without a list or when either position is at or past the end of items_list.
        if (items_list == null || from >= items_list.size() || to >= items_list.size())
            return;
        Collections.swap(items_list, from, to);
        // The dragged row now sits at to, so the next move swaps from there; e.g. dragging row 2
        // over rows 3 and 4 gives two swaps, 2 with 3 and then 3 with 4.
        dragged_position = to;
        if (getAdapter() instanceof BaseAdapter)
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        // Row views are reused after the refresh, so every visible row is reset and only the one
        // now showing position to is half-faded.
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setAlpha(getFirstVisiblePosition() + i == to ? 0.5f : 1f);
        if (item_swapped_listener != null)
            item_swapped_listener.itemsSwapped();
    }
}
