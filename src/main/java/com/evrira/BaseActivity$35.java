/*
 * Click listener that opens the credits screen with the tag APP_BOTTOM_MENU_EARN_CREDITS, then
 * logs APP_BOTTOM_MENU_EARN_CREDITS_CLICKED through logEventOnServer.
 */
package com.evrira;

import android.view.View;

class BaseActivity$35 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$35(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.gotoCredits("APP_BOTTOM_MENU_EARN_CREDITS");
        this.activity.logEventOnServer("APP_BOTTOM_MENU_EARN_CREDITS_CLICKED");
    }
}
