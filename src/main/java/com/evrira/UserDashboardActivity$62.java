/*
 * On click, asks the activity to open a fixed Facebook page address and tags the visit
 * fb_page_like.
 */
package com.evrira;

import android.view.View;

class UserDashboardActivity$62 implements View.OnClickListener {
   final UserDashboardActivity activity;

   UserDashboardActivity$62(UserDashboardActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.gotoWebPage("https://www.facebook.com/examplegamepage/", "fb_page_like");
   }
}
