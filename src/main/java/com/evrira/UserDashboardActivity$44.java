/*
 * Click listener that hides the checklist tab's notification counter and then starts
 * NotificationListActivity, so the badge clears when tapped.
 */
package com.evrira;

import android.content.Intent;
import android.view.View;

class UserDashboardActivity$44
  implements View.OnClickListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$44(UserDashboardActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.checklist_tab.findViewById(R.id.notification_counter).setVisibility(View.GONE);
    this.activity.startActivity(new Intent(this.activity.getApplicationContext(), NotificationListActivity.class));
  }
}
