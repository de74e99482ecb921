/*
 * Click listener that rejects a bilateral series request by passing its id and the row layout to
 * activity.rejectBilateralRequest.
 */
package com.evrira;

import android.view.View;
import android.widget.LinearLayout;

import com.evrira.models.BilateralSeries;

class TeamViewActivity$98
  implements android.view.View.OnClickListener
{

  final TeamViewActivity activity;
  final BilateralSeries bilateral_request;
  final LinearLayout row;

  public void onClick(View view)
  {
    // The row goes along with the id; what happens to it is left to rejectBilateralRequest.
    activity.rejectBilateralRequest(bilateral_request.id, row);
  }

    TeamViewActivity$98(final TeamViewActivity team, BilateralSeries bilateral_request, LinearLayout row) {
        this.activity = team;
        this.bilateral_request = bilateral_request;
        this.row = row;
        return;
    }
}
