package com.evrira;

import android.view.View;
import android.widget.RelativeLayout;

class AllianceWarSeriesViewActivity$35 implements View.OnClickListener {
    final /* synthetic */ AllianceWarSeriesViewActivity this$0;
    final /* synthetic */ RelativeLayout val$tab_view;

    AllianceWarSeriesViewActivity$35(AllianceWarSeriesViewActivity this$0, RelativeLayout relativeLayout) {
        this.this$0 = this$0;
        this.val$tab_view = relativeLayout;
    }

    public void onClick(View v) {
        // The view is disabled before submitting to block double posts. The submit callbacks
        // re-enable league_message_submit on success and on failure.
        v.setClickable(false);
        this.this$0.submitMessage(this.val$tab_view);
    }
}
