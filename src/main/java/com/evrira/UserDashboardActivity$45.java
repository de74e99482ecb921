package com.evrira;

import android.content.Intent;
import android.view.View;

class UserDashboardActivity$45
  implements View.OnClickListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$45(UserDashboardActivity paramUserDashboardActivity)
  {
    this.activity = paramUserDashboardActivity;
  }

  public void onClick(View paramView)
  {
    // The pending requests badge is looked up from the activity root and hidden first.
    this.activity.findViewById(R.id.pending_requests_counter).setVisibility(View.GONE);
    Intent localIntent = new Intent(this.activity.getApplicationContext(), TeamViewActivity.class);
    // Asks TeamViewActivity to open on its PENDING_REQUESTS tab.
    localIntent.putExtra("DEFAULT_TAB", "PENDING_REQUESTS");
    this.activity.startActivity(localIntent);
  }
}
