/*
 * Dialog button handler that moves the rating flow on to its second dialog. It passes along the
 * referral and the RatingDialogData captured when this handler was built.
 */
package com.evrira;

import android.content.DialogInterface;

import com.evrira.models.RatingDialogData;

class BaseActivity$49 implements DialogInterface.OnClickListener {
  final BaseActivity activity;
  final String referral;
  final RatingDialogData ratingDialogData;

  BaseActivity$49(BaseActivity activity, String referral, RatingDialogData ratingDialogData) {
    this.activity = activity;
    this.referral = referral;
    this.ratingDialogData = ratingDialogData;
  }

  public void onClick(DialogInterface dialog, int which) {
    this.activity.showRatingDialogTwo(this.referral, ratingDialogData);
  }
}
