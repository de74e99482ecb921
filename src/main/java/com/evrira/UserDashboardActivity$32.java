/*
 * Click listener whose only job is to call the activity's showStoreDialog on each tap.
 */
package com.evrira;

import android.view.View;

class UserDashboardActivity$32
  implements View.OnClickListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$32(UserDashboardActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.showStoreDialog();
  }
}
