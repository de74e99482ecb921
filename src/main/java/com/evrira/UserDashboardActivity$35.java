package com.evrira;

class UserDashboardActivity$35
  implements Runnable
{
  final UserDashboardActivity this$0;

  UserDashboardActivity$35(UserDashboardActivity paramUserDashboardActivity)
  {
    this.this$0 = paramUserDashboardActivity;
  }

  public void run()
  {
    // Calls showFirstTimePopup with false and checklist_tab as they are when the runnable runs.
    this.this$0.showFirstTimePopup(false, this.this$0.checklist_tab);
  }
}
