package com.evrira;

import android.content.Context;
import android.view.View;

class UserDashboardActivity$41
  implements View.OnClickListener
{
  final UserDashboardActivity this$0;

  UserDashboardActivity$41(UserDashboardActivity paramUserDashboardActivity)
  {
    this.this$0 = paramUserDashboardActivity;
  }

  public void onClick(View paramView)
  {
    // The arrow animation may never have started, so it is ended only when it exists.
    if (this.this$0.arrow_animation != null)
      this.this$0.arrow_animation.end();
    // apply() saves the shown flag asynchronously; navigation does not wait for disk.
    this.this$0.getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit().putBoolean("dashboard_league_popup_shown", true).apply();
    if (this.this$0.isUserLeagueQualificationPending())
      this.this$0.gotoOwnQualifierLeague("DASHBOARD_BUTTON");
    else
      this.this$0.gotoOwnLeague("DASHBOARD_BUTTON");
  }
}
