/*
 * Click listener for a second league entry, with the same steps as UserDashboardActivity$40.
 */
package com.evrira;

import android.content.Context;
import android.view.View;

class UserDashboardActivity$41
  implements View.OnClickListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$41(UserDashboardActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    // The animation is ended only if one exists, because the field can be null.
    if (this.activity.arrow_animation != null)
      this.activity.arrow_animation.end();
    // Writes dashboard_league_popup_shown as true through apply before any navigation happens.
    this.activity.getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit().putBoolean("dashboard_league_popup_shown", true).apply();
    // A pending qualification sends the user to gotoOwnQualifierLeague, and otherwise to
    // gotoOwnLeague.
    if (this.activity.isUserLeagueQualificationPending())
      this.activity.gotoOwnQualifierLeague("DASHBOARD_BUTTON");
    else
      this.activity.gotoOwnLeague("DASHBOARD_BUTTON");
  }
}
