/*
 * On click, users the activity reports as newbies get the restriction message screen for Alliance.
 * Everyone else goes to the alliance screen tagged DASHBOARD_BUTTON.
 */
package com.evrira;

import android.view.View;

class UserDashboardActivity$52 implements View.OnClickListener {
   final UserDashboardActivity activity;

   UserDashboardActivity$52(UserDashboardActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      if(this.activity.isUserNewBie()) {
         this.activity.goToNewBieRestrictionMessageActivity("Alliance");
      } else {
         this.activity.gotoAlliance("DASHBOARD_BUTTON");
      }

   }
}
