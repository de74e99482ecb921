/*
 * Click listener that hides the pending requests counter, which it finds on the whole activity. It
 * then opens TeamViewActivity with the DEFAULT_TAB extra set to PENDING_REQUESTS.
 */
package com.evrira;

import android.content.Intent;
import android.view.View;

class UserDashboardActivity$45
  implements View.OnClickListener
{
  final UserDashboardActivity activity;

  UserDashboardActivity$45(UserDashboardActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.findViewById(R.id.pending_requests_counter).setVisibility(View.GONE);
    Intent intent = new Intent(this.activity.getApplicationContext(), TeamViewActivity.class);
    intent.putExtra("DEFAULT_TAB", "PENDING_REQUESTS");
    this.activity.startActivity(intent);
  }
}
