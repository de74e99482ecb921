/*
 * Checked-change listener that passes the button and its new checked state to
 * toggleBackGroundSoundsClicked on the activity.
 */
package com.evrira;

import android.widget.CompoundButton;

class UserDashboardActivity$42
  implements CompoundButton.OnCheckedChangeListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$42(UserDashboardActivity activity)
  {
    this.activity = activity;
  }

  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
  {
    this.activity.toggleBackGroundSoundsClicked(compoundButton, isChecked);
  }
}
