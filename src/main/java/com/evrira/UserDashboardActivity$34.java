/*
 * Click listener that lets a user into the T20 pool only at a high enough manager level.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

class UserDashboardActivity$34
  implements View.OnClickListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$34(UserDashboardActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    // Any level below 3, such as 2, only gets a toast. Level 3 or higher calls showT_20Dialog and
    // passes the user's league_qualification_pending flag.
    if (this.activity.current_user_data.manager_level < 3)
    {
      Toast.makeText(this.activity.getApplicationContext(), "You need to be atleast a Reliable manager to enter the T20 pool", Toast.LENGTH_LONG).show();
    }
    else
    {
      boolean bool = this.activity.current_user_data.league_qualification_pending;
      this.activity.showT_20Dialog(bool);
    }
  }
}
