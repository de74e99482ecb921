package com.evrira;

import android.content.Context;
import android.view.View;

class UserDashboardActivity$46
  implements View.OnClickListener
{
  final UserDashboardActivity this$0;

  UserDashboardActivity$46(UserDashboardActivity paramUserDashboardActivity)
  {
    this.this$0 = paramUserDashboardActivity;
  }

  public void onClick(View paramView)
  {
    // The arrow animation may never have started, so it is ended only when it exists.
    if (this.this$0.arrow_animation != null)
      this.this$0.arrow_animation.end();
    // apply() saves the F5 pool shown flag asynchronously; navigation does not wait.
    this.this$0.getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit().putBoolean("dashboard_f5_pool_popup_shown", true).apply();
    this.this$0.gotoF5Pool("DASHBOARD_BUTTON");
  }
}
