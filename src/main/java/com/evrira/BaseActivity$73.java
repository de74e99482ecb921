package com.evrira;

import android.content.DialogInterface;

class BaseActivity$73 implements DialogInterface.OnClickListener {
    final BaseActivity this$0;
    final String val$referral;

    BaseActivity$73(BaseActivity activity, String referral) {
        this$0 = activity;
        val$referral = referral;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every dialog button leads here, since which is not checked; the referral is passed
        // through unchanged.
        this$0.gotoMusketeerPage(val$referral);
    }
}
