/*
 * Click handler that calls the activity's gotoF5Pool with no checks or arguments.
 */
package com.evrira;

import android.view.View;

class UserDashboardActivity$6 implements View.OnClickListener {
   final UserDashboardActivity activity;

   UserDashboardActivity$6(UserDashboardActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.gotoF5Pool();
   }
}
