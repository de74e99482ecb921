/*
 * Click listener that passes every tap straight to the owning dashboard activity's gotoOwnTeam
 * method.
 */
package com.evrira;

import android.view.View;

class UserDashboardActivity$2
  implements View.OnClickListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$2(UserDashboardActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.gotoOwnTeam();
  }
}
