package com.evrira;

import android.view.View;

class UserDashboardActivity$3
  implements View.OnClickListener
{
  final UserDashboardActivity this$0;

  UserDashboardActivity$3(UserDashboardActivity paramUserDashboardActivity)
  {
    this.this$0 = paramUserDashboardActivity;
  }

  public void onClick(View paramView)
  {
    // currently_playing_match is dereferenced on click, so it must be set by then.
    this.this$0.gotoMatch(this.this$0.currently_playing_match.id);
  }
}
