package com.evrira;

import android.view.View;

class UserDashboardActivity$69 implements View.OnClickListener {
   final UserDashboardActivity this$0;

   UserDashboardActivity$69(UserDashboardActivity activity) {
      this.this$0 = activity;
   }

   public void onClick(View view) {
      // A null current_user_data counts as not musketeer, so the click goes to the musketeer page.
      if(this.this$0.current_user_data != null && this.this$0.current_user_data.is_musketeer) {
         this.this$0.gotoSettings();
      } else {
         this.this$0.gotoMusketeerPage("REMOVE_AD");
      }

   }
}
