/*
 * Dialog button handler that takes no action on click; it stores the activity but never reads it.
 */
package com.evrira;

import android.content.DialogInterface;

class BaseActivity$58 implements DialogInterface.OnClickListener {
  final BaseActivity activity;

  BaseActivity$58(BaseActivity activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    this.activity.gotoMusketeerPage("PLAYER_SUB_SKILLS");
  }
}
