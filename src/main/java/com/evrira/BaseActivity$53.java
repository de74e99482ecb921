/*
 * Click handler that opens NetworthActivity, using the activity itself as the Intent's context.
 */
package com.evrira;

import android.content.Intent;
import android.view.View;

class BaseActivity$53 implements View.OnClickListener {
  final BaseActivity activity;

  BaseActivity$53(BaseActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view)  {
    Intent networthPage = new Intent(this.activity, NetworthActivity.class);
    this.activity.startActivity(networthPage);
  }
}
