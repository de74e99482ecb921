package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.User;

// Type token for deserializing a user
class UserDashboardActivity$19
  extends a_2<User>
{
  /**
   * Enclosing activity, set once by the constructor and never read here.
   */
  final UserDashboardActivity this$0;

  UserDashboardActivity$19(UserDashboardActivity paramUserDashboardActivity)
  {
    this.this$0 = paramUserDashboardActivity;
  }
}
