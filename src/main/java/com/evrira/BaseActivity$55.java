package com.evrira;

import android.view.View;

class BaseActivity$55 implements View.OnClickListener {
  final BaseActivity activity;
  final String referral;

  BaseActivity$55(BaseActivity activity, String referral) {
    this.activity = activity;
    this.referral = referral;
  }

  /**
   * Opens the musketeer page with the referral given at construction.
   */
  public void onClick(View view)  {
    this.activity.gotoMusketeerPage(this.referral);
  }
}
