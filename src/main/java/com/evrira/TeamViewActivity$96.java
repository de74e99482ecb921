/*
 * Click listener that reveals the bilateral_request_details view inside one request row.
 */
package com.evrira;

import android.view.View;
import android.widget.LinearLayout;

class TeamViewActivity$96
  implements android.view.View.OnClickListener
{

  final TeamViewActivity activity;
  final LinearLayout row;

  public void onClick(View view)
  {
    // It only sets VISIBLE, so repeated clicks leave the details shown, and this listener does not
    // hide them again.
    row.findViewById(R.id.bilateral_request_details).setVisibility(View.VISIBLE);
  }

    TeamViewActivity$96(final TeamViewActivity team, LinearLayout row) {
        this.activity = team;
        this.row = row;
        return;
    }
}
