package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.User;

// Type token for deserializing a user
class UserDashboardActivity$24
  extends TypeToken<User>
{
  /**
   * Enclosing activity, set once by the constructor and never read here.
   */
  final UserDashboardActivity activity;

  UserDashboardActivity$24(UserDashboardActivity activity)
  {
    this.activity = activity;
  }
}
