package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.NewbieDashboardChoiceAttributes;

// Type token for deserializing newbie dashboard choice attributes
class UserDashboardActivity$22
  extends TypeToken<NewbieDashboardChoiceAttributes>
{
  /**
   * Enclosing activity, set once by the constructor and never read in this class.
   */
  final UserDashboardActivity activity;

  UserDashboardActivity$22(UserDashboardActivity activity)
  {
    this.activity = activity;
  }
}
