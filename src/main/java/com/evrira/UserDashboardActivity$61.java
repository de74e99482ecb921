package com.evrira;

import android.view.View;

class UserDashboardActivity$61 implements View.OnClickListener {
   final UserDashboardActivity this$0;

   UserDashboardActivity$61(UserDashboardActivity activity) {
      this.this$0 = activity;
   }

   /**
    * Calls connectFacebook on every click, with no state check.
    */
   public void onClick(View view) {
      this.this$0.connectFacebook();
   }
}
