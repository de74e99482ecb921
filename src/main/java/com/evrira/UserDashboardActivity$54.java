/*
 * Click handler that opens the activity's store dialog and makes no checks of its own.
 */
package com.evrira;

import android.view.View;

class UserDashboardActivity$54 implements View.OnClickListener {
   final UserDashboardActivity activity;

   UserDashboardActivity$54(UserDashboardActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.showStoreDialog();
   }
}
