/*
 * Click listener that calls the activity's checkAndShowPopups on every tap of its view.
 */
package com.evrira;

import android.view.View;

class UserDashboardActivity$39
  implements View.OnClickListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$39(UserDashboardActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.checkAndShowPopups();
  }
}
