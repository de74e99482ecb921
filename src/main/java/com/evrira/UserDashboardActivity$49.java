/*
 * Click listener with the same action as UserDashboardActivity$48: gotoTourMap with the
 * DASHBOARD_BUTTON source tag.
 */
package com.evrira;

import android.view.View;

class UserDashboardActivity$49
  implements View.OnClickListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$49(UserDashboardActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.gotoTourMap("DASHBOARD_BUTTON");
  }
}
