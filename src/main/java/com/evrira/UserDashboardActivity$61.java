/*
 * Click handler that calls the activity's connectFacebook each time the view is clicked.
 */
package com.evrira;

import android.view.View;

class UserDashboardActivity$61 implements View.OnClickListener {
   final UserDashboardActivity activity;

   UserDashboardActivity$61(UserDashboardActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.connectFacebook();
   }
}
