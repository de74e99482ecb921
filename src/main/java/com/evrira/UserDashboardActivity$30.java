package com.evrira;

import android.widget.CompoundButton;

class UserDashboardActivity$30
  implements CompoundButton.OnCheckedChangeListener
{
  final UserDashboardActivity this$0;

  UserDashboardActivity$30(UserDashboardActivity paramUserDashboardActivity)
  {
    this.this$0 = paramUserDashboardActivity;
  }

  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    // Forwards the button and its new checked state; this also fires when setChecked changes it in
    // code.
    this.this$0.toggleBackGroundSoundsClicked(paramCompoundButton, paramBoolean);
  }
}
