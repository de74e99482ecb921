package com.evrira;

import android.view.View;

class UserDashboardActivity$6 implements View.OnClickListener {
   final UserDashboardActivity this$0;

   UserDashboardActivity$6(UserDashboardActivity activity) {
      this.this$0 = activity;
   }

   /**
    * Opens the F5 pool directly, the same call the F5 countdown makes at zero.
    */
   public void onClick(View view) {
      this.this$0.gotoF5Pool();
   }
}
