package com.evrira;

import android.view.View;

class UserDashboardActivity$17
  implements View.OnClickListener
{
  final UserDashboardActivity this$0;

  UserDashboardActivity$17(UserDashboardActivity paramUserDashboardActivity)
  {
    this.this$0 = paramUserDashboardActivity;
  }

  public void onClick(View paramView)
  {
    // The set_line_up_match_id counter value is read at click time, not when the listener was
    // built.
    this.this$0.gotoSetOrder(this.this$0.dashboard_counters.set_line_up_match_id);
  }
}
