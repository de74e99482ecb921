package com.evrira;

import android.view.View;

class UserDashboardActivity$63 implements View.OnClickListener {
   final UserDashboardActivity this$0;

   UserDashboardActivity$63(UserDashboardActivity activity) {
      this.this$0 = activity;
   }

   /**
    * Opens the fixed page, passing "fb_group_join" as the second argument.
    */
   public void onClick(View view) {
      this.this$0.gotoWebPage("https://www.facebook.com/groups/EXAMPLE_GROUP_ID/", "fb_group_join");
   }
}
