/*
 * Dialog handler that reports a rating of 5 with only the third flag set. It then returns to the
 * dashboard, but only when the referral is MANAGER_LEVEL_UP in any letter case.
 */
package com.evrira;

import android.content.DialogInterface;

class BaseActivity$50 implements DialogInterface.OnClickListener {
  final BaseActivity activity;
  final String referral;

  BaseActivity$50(BaseActivity activity, String referral) {
    this.activity = activity;
    this.referral = referral;
  }

  public void onClick(DialogInterface dialog, int which) {
    this.activity.notifyServerForRating(5, false, true, referral);
    if(this.referral.equalsIgnoreCase("MANAGER_LEVEL_UP"))
      this.activity.gotoDashboard();
  }
}
