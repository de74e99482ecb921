/*
 * Toggles the right-hand drawer of the activity's root_layout on click. The drawer closes when it
 * is open and opens otherwise.
 */
package com.evrira;

import android.view.Gravity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class UserDashboardActivity$58 implements View.OnClickListener {
   final UserDashboardActivity activity;

   UserDashboardActivity$58(UserDashboardActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      DrawerLayout drawer = (DrawerLayout)this.activity.findViewById(R.id.root_layout);
      // If no root_layout view is found, the click does nothing.
      if(drawer != null) {
         // toggle the drawer on the end edge
         if(drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawer(Gravity.RIGHT);
         } else {
            drawer.openDrawer(Gravity.RIGHT);
         }
      }

   }
}
