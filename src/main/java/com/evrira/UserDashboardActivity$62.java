package com.evrira;

import android.view.View;

class UserDashboardActivity$62 implements View.OnClickListener {
   final UserDashboardActivity this$0;

   UserDashboardActivity$62(UserDashboardActivity activity) {
      this.this$0 = activity;
   }

   /**
    * Opens the fixed page, passing "fb_page_like" as the second argument.
    */
   public void onClick(View view) {
      this.this$0.gotoWebPage("https://www.facebook.com/examplegamepage/", "fb_page_like");
   }
}
