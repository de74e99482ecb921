package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.User;

import java.util.List;

// Type token for deserializing a list of users
class UserDashboardActivity$18
  extends TypeToken<List<User>>
{
  /**
   * Enclosing activity, set once by the constructor and never read here.
   */
  final UserDashboardActivity activity;

  UserDashboardActivity$18(UserDashboardActivity activity)
  {
    this.activity = activity;
  }
}
