/*
 * Click listener that forwards every tap on its view to the dashboard activity's gotoAlliance
 * navigation.
 */
package com.evrira;

import android.view.View;

class UserDashboardActivity$16
  implements View.OnClickListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$16(UserDashboardActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.gotoAlliance();
  }
}
