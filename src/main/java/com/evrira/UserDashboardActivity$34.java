package com.evrira;

import android.view.View;
import android.widget.Toast;

class UserDashboardActivity$34
  implements View.OnClickListener
{
  final UserDashboardActivity this$0;

  UserDashboardActivity$34(UserDashboardActivity paramUserDashboardActivity)
  {
    this.this$0 = paramUserDashboardActivity;
  }

  public void onClick(View paramView)
  {
    // Managers below level 3 only get a long toast; level 3 and above open the T20 dialog.
    if (this.this$0.current_user_data.manager_level < 3)
    {
      Toast.makeText(this.this$0.getApplicationContext(), "You need to be atleast a Reliable manager to enter the T20 pool", Toast.LENGTH_LONG).show();
    }
    else
    {
      boolean bool = this.this$0.current_user_data.league_qualification_pending;
      // The league_qualification_pending flag is read at click time.
      this.this$0.showT_20Dialog(bool);
    }
  }
}
