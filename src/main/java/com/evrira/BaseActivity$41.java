package com.evrira;

import com.google.android.gms.ads.a_2;

class BaseActivity$41 extends a_2 {
    final BaseActivity activity;
    
    BaseActivity$41(final BaseActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Runs interstitial.a() as soon as an ad has loaded, not later.
     */
    public void onAdLoaded() {
        this.activity.interstitial.a();
    }
}
