/*
 * Click listener that forwards each tap to the activity's gotoOwnYouthScout navigation method.
 */
package com.evrira;

import android.view.View;

class UserDashboardActivity$4
  implements View.OnClickListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$4(UserDashboardActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.gotoOwnYouthScout();
  }
}
