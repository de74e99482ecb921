package com.evrira;

import android.content.Intent;
import android.view.View;

class UserDashboardActivity$29
  implements View.OnClickListener
{
  final UserDashboardActivity this$0;

  UserDashboardActivity$29(UserDashboardActivity paramUserDashboardActivity)
  {
    this.this$0 = paramUserDashboardActivity;
  }

  public void onClick(View paramView)
  {
    // The pending requests badge is looked up from the activity root and hidden first.
    this.this$0.findViewById(R.id.pending_requests_counter).setVisibility(View.GONE);
    Intent localIntent = new Intent(this.this$0.getApplicationContext(), TeamViewActivity.class);
    // Asks TeamViewActivity to open on its PENDING_REQUESTS tab.
    localIntent.putExtra("DEFAULT_TAB", "PENDING_REQUESTS");
    this.this$0.startActivity(localIntent);
  }
}
