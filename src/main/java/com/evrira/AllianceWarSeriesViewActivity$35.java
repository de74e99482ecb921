/*
 * Send listener that makes the tapped view unclickable before calling submitMessage, so extra taps
 * cannot start a second submit while one is pending.
 */
package com.evrira;

import android.view.View;
import android.widget.RelativeLayout;

class AllianceWarSeriesViewActivity$35 implements View.OnClickListener {
    final /* synthetic */ AllianceWarSeriesViewActivity activity;
    final /* synthetic */ RelativeLayout tab_view;

    AllianceWarSeriesViewActivity$35(AllianceWarSeriesViewActivity activity, RelativeLayout relativeLayout) {
        this.activity = activity;
        this.tab_view = relativeLayout;
    }

    public void onClick(View v) {
        v.setClickable(false);
        this.activity.submitMessage(this.tab_view);
    }
}
