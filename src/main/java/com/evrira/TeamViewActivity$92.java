/*
 * Click listener that rejects one points-donation request by passing that request's id and its row
 * view to activity.rejectDonationRequest.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.PointsDonationRequest;

class TeamViewActivity$92
  implements android.view.View.OnClickListener
{

  final TeamViewActivity activity;
  final PointsDonationRequest request;
  /**
   * Row view built for this request, passed along with the id.
   */
  final View row;

  public void onClick(View view)
  {
    activity.rejectDonationRequest(request.id, row);
  }

    TeamViewActivity$92(final TeamViewActivity activity, PointsDonationRequest request, View row) {
        this.activity = activity;
        this.request = request;
        this.row = row;
        return;
    }
}
