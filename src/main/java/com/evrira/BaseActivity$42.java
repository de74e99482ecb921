package com.evrira;

import android.view.View;

class BaseActivity$42 implements View.OnClickListener {
    final BaseActivity this$0;
    final String val$adType;
    
    BaseActivity$42(final BaseActivity this$0, final String val$adType) {
        this.this$0 = this$0;
        this.val$adType = val$adType;
    }
    
    /**
     * Ad type is compared ignoring case; any value other than muskee_ad or credits_ad makes the
     * click do nothing. Each branch navigates, then logs.
     */
    public void onClick(final View view) {
        if (this.val$adType.equalsIgnoreCase("muskee_ad")) {
            this.this$0.gotoMusketeerPage("BANNER_AD");
            this.this$0.logEventOnServer("MUSKETEER_BANNER_AD_CLICK");
        }
        else if (this.val$adType.equalsIgnoreCase("credits_ad")) {
            this.this$0.gotoCredits("APP_CREDITS_BANNER_AD_CLICK");
            this.this$0.logEventOnServer("CREDITS_BANNER_AD_CLICK");
        }
    }
}
