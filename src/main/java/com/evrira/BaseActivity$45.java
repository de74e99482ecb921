/*
 * Dialog button handler that calls BaseActivity.access$001 on the activity and then exits the app
 * through exitFromApp.
 */
package com.evrira;

import android.content.DialogInterface;

class BaseActivity$45 implements DialogInterface.OnClickListener {
  final BaseActivity activity;

  BaseActivity$45(BaseActivity activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    BaseActivity.access$001(this.activity);
    this.activity.exitFromApp();
  }
}
