/*
 * Dialog handler that reports a rating of 5 with only the second flag set, then goes to the
 * dashboard and opens the app's store page, in that order.
 */
package com.evrira;

import android.content.DialogInterface;

class BaseActivity$51 implements DialogInterface.OnClickListener {
  final BaseActivity activity;
  final String referral;

  BaseActivity$51(BaseActivity activity, String referral) {
    this.activity = activity;
    this.referral = referral;
  }

  public void onClick(DialogInterface dialog, int which) {
    this.activity.notifyServerForRating(5, true, false, referral);
    this.activity.gotoDashboard();
    this.activity.gotoAppPlayStore();
  }
}
