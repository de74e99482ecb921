package com.evrira;

import android.view.View;

class UserDashboardActivity$75 implements View.OnClickListener {
   final UserDashboardActivity this$0;

   UserDashboardActivity$75(UserDashboardActivity activity) {
      this.this$0 = activity;
   }

   public void onClick(View view) {
      // The dialog goes up before the request, and the failure callback takes it down.
      this.this$0.showLoadingDialog("Setting up match...");
      this.this$0.application.getApiService().playTourMatch(new UserDashboardActivity$75$1(this));
   }
}
