/*
 * Dialog handler for the lowest rating: it reports a rating of 1 with both flags false and the
 * stored referral, then opens the feedback page tagged BAD_RATING.
 */
package com.evrira;

import android.content.DialogInterface;

class BaseActivity$48 implements DialogInterface.OnClickListener {
  final BaseActivity activity;
  final String referral;

  BaseActivity$48(BaseActivity activity, String referral) {
    this.activity = activity;
    this.referral = referral;
  }

  public void onClick(DialogInterface dialog, int which) {
    this.activity.notifyServerForRating(1, false, false, referral);
    this.activity.getoFeedbackPage("BAD_RATING");
  }
}
