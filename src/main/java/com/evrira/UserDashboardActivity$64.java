/*
 * On click, asks the activity to open a fixed Play Store listing address and tags the visit
 * google_page_like.
 */
package com.evrira;

import android.view.View;

class UserDashboardActivity$64 implements View.OnClickListener {
   final UserDashboardActivity activity;

   UserDashboardActivity$64(UserDashboardActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.gotoWebPage("https://play.google.com/store/apps/details?id=com.example.app", "google_page_like");
   }
}
