/*
 * On click, shows a "Setting up match..." loading dialog, then calls playTourMatch on the API
 * service and hands the reply to the nested callback.
 */
package com.evrira;

import android.view.View;

class UserDashboardActivity$75 implements View.OnClickListener {
   final UserDashboardActivity activity;

   UserDashboardActivity$75(UserDashboardActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.showLoadingDialog("Setting up match...");
      this.activity.application.getApiService().playTourMatch(new UserDashboardActivity$75$1(this));
   }
}
