/*
 * Click handler that opens the credits screen, tagging the visit with the APP_TOP_MENU referral.
 */
package com.evrira;

import android.widget.ScrollView;

class BaseActivity$60 implements Runnable {
  final BaseActivity activity;
  final ScrollView skillsPopoverView;

  BaseActivity$60(BaseActivity activity, ScrollView skillsPopoverView) {
    this.activity = activity;
    this.skillsPopoverView = skillsPopoverView;
  }

  public void run()  {
    skillsPopoverView.fullScroll(ScrollView.FOCUS_DOWN);
  }
}
