package com.evrira;

import android.widget.CompoundButton;

class UserDashboardActivity$42
  implements CompoundButton.OnCheckedChangeListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$42(UserDashboardActivity paramUserDashboardActivity)
  {
    this.activity = paramUserDashboardActivity;
  }

  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    // Forwards the button and its new checked state; this also fires when setChecked changes it in
    // code.
    this.activity.toggleBackGroundSoundsClicked(paramCompoundButton, paramBoolean);
  }
}
