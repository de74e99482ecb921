/*
 * Click handler that switches the activity's tabs_pager to the page index that was fixed when the
 * handler was created.
 */
package com.evrira;

import android.view.View;

class BaseActivity$65 implements View.OnClickListener {
  final BaseActivity activity;
  final int position;

  BaseActivity$65(BaseActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  public void onClick(View view) {
    this.activity.tabs_pager.setCurrentItem(this.position);
  }
}
