/*
 * Click listener for a banner ad that acts on adType, compared ignoring case. muskee_ad opens the
 * musketeer page and credits_ad opens the credits screen, and each logs its own click event on the
 * server.
 */
package com.evrira;

import android.view.View;

class BaseActivity$42 implements View.OnClickListener {
    final BaseActivity activity;
    final String adType;
    
    BaseActivity$42(final BaseActivity activity, final String adType) {
        this.activity = activity;
        this.adType = adType;
    }
    
    public void onClick(final View view) {
        if (this.adType.equalsIgnoreCase("muskee_ad")) {
            this.activity.gotoMusketeerPage("BANNER_AD");
            this.activity.logEventOnServer("MUSKETEER_BANNER_AD_CLICK");
        }
        else if (this.adType.equalsIgnoreCase("credits_ad")) {
            this.activity.gotoCredits("APP_CREDITS_BANNER_AD_CLICK");
            this.activity.logEventOnServer("CREDITS_BANNER_AD_CLICK");
        }
    }
}
