/*
 * Click handler that shows a tooltip anchored to the stored view rather than the clicked one. It
 * uses the text and TooltipManager gravity captured when the handler was built.
 */
package com.evrira;

import android.view.View;

class BaseActivity$6 implements View.OnClickListener {
  final BaseActivity activity;

  BaseActivity$6(BaseActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    this.activity.gotoCredits("APP_TOP_MENU");
  }
}
