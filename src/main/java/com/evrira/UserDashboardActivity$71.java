package com.evrira;

import android.content.DialogInterface;

class UserDashboardActivity$71 implements DialogInterface.OnClickListener {
   final UserDashboardActivity this$0;

   UserDashboardActivity$71(UserDashboardActivity activity) {
      this.this$0 = activity;
   }

   /**
    * which follows the store item order: 0 is credits, 1 the musketeer page, 2 the ticket goose
    * center. Other values do nothing.
    */
   public void onClick(DialogInterface dialog, int which) {
      if(which == 0) {
         this.this$0.gotoCredits("dashboard_store_button");
      } else if(which == 1) {
         this.this$0.gotoMusketeerPage("dashboard_store_button");
      } else if(which == 2) {
         this.this$0.gotoTicketGooseCenter();
      }

   }
}
