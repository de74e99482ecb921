package com.evrira;

import android.view.View;

class BaseActivity$15 implements View.OnClickListener {
    final BaseActivity this$0;
    
    BaseActivity$15(final BaseActivity this$0) {
        this.this$0 = this$0;
    }
    
    public void onClick(final View view) {
        // Users with league qualification still pending go to their qualifier league instead of
        // the regular one.
        if (this.this$0.isUserLeagueQualificationPending()) {
            this.this$0.gotoOwnQualifierLeague();
        }
        else {
            this.this$0.gotoOwnLeague();
        }
    }
}
