/*
 * On click, asks the activity to open a fixed Facebook group address and tags the visit
 * fb_group_join.
 */
package com.evrira;

import android.view.View;

class UserDashboardActivity$63 implements View.OnClickListener {
   final UserDashboardActivity activity;

   UserDashboardActivity$63(UserDashboardActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.gotoWebPage("https://www.facebook.com/groups/EXAMPLE_GROUP_ID/", "fb_group_join");
   }
}
