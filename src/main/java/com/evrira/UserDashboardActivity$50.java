/*
 * Handles a dashboard button click by reading the activity's can_go_to_t20_pool flag at click
 * time. When the flag is true it opens opponent selection tagged DASHBOARD_BUTTON; otherwise it
 * shows a long toast with the entry requirement.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

class UserDashboardActivity$50 implements View.OnClickListener {
   final UserDashboardActivity activity;

   UserDashboardActivity$50(UserDashboardActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      if(this.activity.can_go_to_t20_pool) {
         this.activity.gotoPlayNowOpponentSelection("DASHBOARD_BUTTON");
      } else {
         Toast.makeText(this.activity.getApplicationContext(), "You need to be atleast a Reliable manager to enter the T20 pool", Toast.LENGTH_LONG).show();
      }

   }
}
