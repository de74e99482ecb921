/*
 * Item-click listener for the bowling-order list that passes the tapped position to
 * handleBowlingOrderPlayerNameClickEvent only when getCurrentTutorialStepTitle returns an empty
 * title; with any other title, taps do nothing.
 */
package com.evrira;

import android.view.View;
import android.widget.AdapterView;

class KickassMatchSetOrderActivity$35 implements AdapterView.OnItemClickListener {
    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$35(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if(this.activity.getCurrentTutorialStepTitle().equals("")){
            this.activity.handleBowlingOrderPlayerNameClickEvent(i);
        }
    }
}
