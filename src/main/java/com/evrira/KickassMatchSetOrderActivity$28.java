/*
 * Item-click listener for the batting-order list that passes only the tapped row's position to
 * handleBattingOrderPlayerNameClickEvent; the row view and row id are ignored.
 */
package com.evrira;

import android.view.View;
import android.widget.AdapterView;

class KickassMatchSetOrderActivity$28 implements AdapterView.OnItemClickListener {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$28(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        this.activity.handleBattingOrderPlayerNameClickEvent(i);
    }
}
