/*
 * Click listener that calls gotoMatch with the id it reads from currently_playing_match when the
 * tap happens.
 */
package com.evrira;

import android.view.View;

class UserDashboardActivity$3
  implements View.OnClickListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$3(UserDashboardActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.gotoMatch(this.activity.currently_playing_match.id);
  }
}
