/*
 * Click listener that opens or closes the right-hand drawer of the DrawerLayout found under
 * root_layout.
 */
package com.evrira;

import android.view.Gravity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class UserDashboardActivity$31
  implements View.OnClickListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$31(UserDashboardActivity activity)
  {
    this.activity = activity;
  }

  // Toggles the drawer at gravity 5 (right side)
  public void onClick(View view)
  {
    DrawerLayout drawerLayout = (DrawerLayout)this.activity.findViewById(R.id.root_layout);
    // The lookup returns null when the current layout has no root_layout view, and then the tap
    // does nothing.
    if (drawerLayout != null)
    {
      // Checking isDrawerOpen first lets one button both open and close the drawer.
      if (drawerLayout.isDrawerOpen(Gravity.RIGHT))
        drawerLayout.closeDrawer(Gravity.RIGHT);
      else
        drawerLayout.openDrawer(Gravity.RIGHT);
    }
  }
}
