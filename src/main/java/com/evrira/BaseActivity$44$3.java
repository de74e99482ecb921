/*
 * Click listener for a match row's unfollow control. It sends the match id to the API service's
 * unfollow request, and its callback gets this listener, holding the row view and list, so it can
 * remove the row afterwards.
 */
package com.evrira;

import android.view.View;
import android.widget.LinearLayout;

import com.evrira.models.Match;

class BaseActivity$44$3 implements View.OnClickListener {
    final BaseActivity$44 parent;
    final Match match;
    final View matchView;
    final LinearLayout list;
    
    BaseActivity$44$3(final BaseActivity$44 parent, final Match match, final LinearLayout list, final View matchView) {
        this.parent = parent;
        this.match = match;
        this.list = list;
        this.matchView = matchView;
    }
    
    public void onClick(final View view) {
        this.parent.activity.application.getApiService().notifyServerOfUnfollowMatchRequest(this.match.id, new BaseActivity$44$3$1(this));
    }
}
