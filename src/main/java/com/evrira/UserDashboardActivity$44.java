package com.evrira;

import android.content.Intent;
import android.view.View;

class UserDashboardActivity$44
  implements View.OnClickListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$44(UserDashboardActivity paramUserDashboardActivity)
  {
    this.activity = paramUserDashboardActivity;
  }

  public void onClick(View paramView)
  {
    // Hides the notification badge inside checklist_tab (8 = GONE) before NotificationListActivity
    // starts.
    this.activity.checklist_tab.findViewById(R.id.notification_counter).setVisibility(View.GONE);
    this.activity.startActivity(new Intent(this.activity.getApplicationContext(), NotificationListActivity.class));
  }
}
