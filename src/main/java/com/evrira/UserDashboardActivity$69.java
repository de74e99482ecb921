/*
 * On click, users whose data marks them as musketeers go to settings. If the user data is null or
 * the flag is false, the musketeer page opens with the REMOVE_AD tag.
 */
package com.evrira;

import android.view.View;

class UserDashboardActivity$69 implements View.OnClickListener {
   final UserDashboardActivity activity;

   UserDashboardActivity$69(UserDashboardActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      if(this.activity.current_user_data != null && this.activity.current_user_data.is_musketeer) {
         this.activity.gotoSettings();
      } else {
         this.activity.gotoMusketeerPage("REMOVE_AD");
      }

   }
}
