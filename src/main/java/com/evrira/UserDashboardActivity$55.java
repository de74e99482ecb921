package com.evrira;

import android.view.View;

class UserDashboardActivity$55 implements View.OnClickListener {
   final UserDashboardActivity this$0;

   UserDashboardActivity$55(UserDashboardActivity activity) {
      this.this$0 = activity;
   }

   /**
    * Opens the store dialog on every click, with no user checks.
    */
   public void onClick(View view) {
      this.this$0.showStoreDialog();
   }
}
