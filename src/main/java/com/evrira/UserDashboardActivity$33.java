/*
 * Click listener that opens the invitation page and tags the request with DASHBOARD_BUTTON as its
 * source string.
 */
package com.evrira;

import android.view.View;

class UserDashboardActivity$33
  implements View.OnClickListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$33(UserDashboardActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.gotoInvitationPage("DASHBOARD_BUTTON");
  }
}
