package com.evrira;

import android.view.View;

class UserDashboardActivity$52 implements View.OnClickListener {
   final UserDashboardActivity this$0;

   UserDashboardActivity$52(UserDashboardActivity activity) {
      this.this$0 = activity;
   }

   public void onClick(View view) {
      // Newbies get the restriction screen for "Alliance" instead of the alliance page.
      if(this.this$0.isUserNewBie()) {
         this.this$0.goToNewBieRestrictionMessageActivity("Alliance");
      } else {
         this.this$0.gotoAlliance("DASHBOARD_BUTTON");
      }

   }
}
