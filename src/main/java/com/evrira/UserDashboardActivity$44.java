package com.evrira;

import android.content.Intent;
import android.view.View;

class UserDashboardActivity$44
  implements View.OnClickListener
{
  final UserDashboardActivity this$0;

  UserDashboardActivity$44(UserDashboardActivity paramUserDashboardActivity)
  {
    this.this$0 = paramUserDashboardActivity;
  }

  public void onClick(View paramView)
  {
    // Hides the notification badge inside checklist_tab (8 = GONE) before NotificationListActivity
    // starts.
    this.this$0.checklist_tab.findViewById(R.id.notification_counter).setVisibility(View.GONE);
    this.this$0.startActivity(new Intent(this.this$0.getApplicationContext(), NotificationListActivity.class));
  }
}
