/*
 * Dialog button handler that closes the app through the activity's exitFromApp, with no other step
 * first.
 */
package com.evrira;

import android.content.DialogInterface;

class BaseActivity$46 implements DialogInterface.OnClickListener {
  final BaseActivity activity;

  BaseActivity$46(BaseActivity activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    this.activity.exitFromApp();
  }
}
