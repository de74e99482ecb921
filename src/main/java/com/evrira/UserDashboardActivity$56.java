package com.evrira;

import android.view.View;

class UserDashboardActivity$56 implements View.OnClickListener {
   final UserDashboardActivity this$0;

   UserDashboardActivity$56(UserDashboardActivity activity) {
      this.this$0 = activity;
   }

   /**
    * Opens the invitation page, passing "DASHBOARD_BUTTON" as its argument.
    */
   public void onClick(View view) {
      this.this$0.gotoInvitationPage("DASHBOARD_BUTTON");
   }
}
