/*
 * Click handler that opens the activity's invitation page and passes DASHBOARD_BUTTON as the
 * source tag.
 */
package com.evrira;

import android.view.View;

class UserDashboardActivity$56 implements View.OnClickListener {
   final UserDashboardActivity activity;

   UserDashboardActivity$56(UserDashboardActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.gotoInvitationPage("DASHBOARD_BUTTON");
   }
}
