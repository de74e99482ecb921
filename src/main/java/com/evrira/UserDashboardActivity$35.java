/*
 * Runnable that shows the first-time popup over the checklist tab, with false as its first
 * argument.
 */
package com.evrira;

class UserDashboardActivity$35
  implements Runnable
{
  final UserDashboardActivity activity;

  UserDashboardActivity$35(UserDashboardActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    this.activity.showFirstTimePopup(false, this.activity.checklist_tab);
  }
}
