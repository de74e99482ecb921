/*
 * Maps the chosen store dialog index to a screen. Index 0 opens credits and 1 opens the musketeer
 * page, both tagged dashboard_store_button; 2 calls gotoTicketGooseCenter, and any other index
 * does nothing.
 */
package com.evrira;

import android.content.DialogInterface;

class UserDashboardActivity$71 implements DialogInterface.OnClickListener {
   final UserDashboardActivity activity;

   UserDashboardActivity$71(UserDashboardActivity activity) {
      this.activity = activity;
   }

   public void onClick(DialogInterface dialog, int which) {
      if(which == 0) {
         this.activity.gotoCredits("dashboard_store_button");
      } else if(which == 1) {
         this.activity.gotoMusketeerPage("dashboard_store_button");
      } else if(which == 2) {
         this.activity.gotoTicketGooseCenter();
      }

   }
}
