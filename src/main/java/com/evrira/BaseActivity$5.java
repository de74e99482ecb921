/*
 * Click handler that opens AchievementActivity. The Intent is built from the application context
 * and launched through the activity.
 */
package com.evrira;

import android.content.Intent;
import android.view.View;

class BaseActivity$5 implements View.OnClickListener {
  final BaseActivity activity;

  BaseActivity$5(BaseActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    Intent intent = new Intent(this.activity.getApplicationContext(), AchievementActivity.class);
    this.activity.startActivity(intent);
  }
}
