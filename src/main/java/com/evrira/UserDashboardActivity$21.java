/*
 * Click listener that shows a Submitting loading dialog and then asks the API service to collect
 * the initial free credits. The reply goes to UserDashboardActivity$21$1.
 */
package com.evrira;

import android.view.View;

class UserDashboardActivity$21
  implements View.OnClickListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$21(UserDashboardActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.showLoadingDialog("Submitting...");
    this.activity.application.getApiService().collectInitialFreeCredits(new UserDashboardActivity$21$1(this));
  }
}
