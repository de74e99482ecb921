package com.evrira;

import android.view.View;

class BaseActivity$35 implements View.OnClickListener {
    final BaseActivity this$0;
    
    BaseActivity$35(final BaseActivity this$0) {
        this.this$0 = this$0;
    }
    
    /**
     * Navigates to credits first, then logs the click to the server under a matching event name.
     */
    public void onClick(final View view) {
        this.this$0.gotoCredits("APP_BOTTOM_MENU_EARN_CREDITS");
        this.this$0.logEventOnServer("APP_BOTTOM_MENU_EARN_CREDITS_CLICKED");
    }
}
