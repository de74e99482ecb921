/*
 * Dialog button listener that opens the musketeer page with the referral tag given at
 * construction.
 */
package com.evrira;

import android.content.DialogInterface;

class BaseActivity$73 implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final String referral;

    BaseActivity$73(BaseActivity activity, String referral) {
        this.activity = activity;
        this.referral = referral;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any button this is attached to leads to the same page.
        activity.gotoMusketeerPage(referral);
    }
}
