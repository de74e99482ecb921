package com.evrira;

import android.view.View;
import android.widget.LinearLayout;

import com.evrira.models.Match;

class BaseActivity$44$3 implements View.OnClickListener {
    final BaseActivity$44 this$1;
    final Match val$match;
    final View val$matchView;
    final LinearLayout val$list;
    
    BaseActivity$44$3(final BaseActivity$44 this$1, final Match val$match, final LinearLayout val$list, final View val$matchView) {
        this.this$1 = this$1;
        this.val$match = val$match;
        this.val$list = val$list;
        this.val$matchView = val$matchView;
    }
    
    /**
     * Only the unfollow request is sent here; removing the row and rebuilding trackers happen in
     * the callback, which reaches the list and view through this listener.
     */
    public void onClick(final View view) {
        this.this$1.activity.application.getApiService().notifyServerOfUnfollowMatchRequest(this.val$match.id, new BaseActivity$44$3$1(this));
    }
}
