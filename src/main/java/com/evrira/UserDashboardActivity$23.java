package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.UserChecklist;

// Type token for deserializing a user checklist
class UserDashboardActivity$23
  extends TypeToken<UserChecklist>
{
  /**
   * Enclosing activity, set once by the constructor and never read here.
   */
  final UserDashboardActivity activity;

  UserDashboardActivity$23(UserDashboardActivity activity)
  {
    this.activity = activity;
  }
}
