/*
 * Click listener that calls gotoSetOrder with set_line_up_match_id, which it reads from the
 * activity's dashboard_counters at click time.
 */
package com.evrira;

import android.view.View;

class UserDashboardActivity$17
  implements View.OnClickListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$17(UserDashboardActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.gotoSetOrder(this.activity.dashboard_counters.set_line_up_match_id);
  }
}
