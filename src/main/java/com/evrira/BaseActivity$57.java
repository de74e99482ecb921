/*
 * Click handler that opens the musketeer page, passing the referral that was captured when the
 * handler was created.
 */
package com.evrira;

import android.content.DialogInterface;

class BaseActivity$57 implements DialogInterface.OnClickListener {
  final BaseActivity activity;

  BaseActivity$57(BaseActivity activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {

  }
}
