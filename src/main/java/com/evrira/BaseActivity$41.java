package com.evrira;

import com.google.android.gms.ads.a_2;

class BaseActivity$41 extends a_2 {
    final BaseActivity this$0;
    
    BaseActivity$41(final BaseActivity this$0) {
        this.this$0 = this$0;
    }
    
    /**
     * Runs interstitial.a() as soon as an ad has loaded, not later.
     */
    public void onAdLoaded() {
        this.this$0.interstitial.a();
    }
}
