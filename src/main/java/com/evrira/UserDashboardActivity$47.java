/*
 * Click listener for a second F5 pool entry, with the same steps as UserDashboardActivity$46.
 */
package com.evrira;

import android.content.Context;
import android.view.View;

class UserDashboardActivity$47
  implements View.OnClickListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$47(UserDashboardActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    // The null check keeps the tap working when no arrow animation has been created.
    if (this.activity.arrow_animation != null)
      this.activity.arrow_animation.end();
    // Saves the F5 pool popup flag through apply before the activity moves on to gotoF5Pool.
    this.activity.getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit().putBoolean("dashboard_f5_pool_popup_shown", true).apply();
    this.activity.gotoF5Pool("DASHBOARD_BUTTON");
  }
}
