/*
 * Clickable text span that opens the challenger team of a bilateral series request by passing
 * challenger_team.id to activity.gotoTeam.
 */
package com.evrira;

import android.text.style.ClickableSpan;
import android.view.View;

import com.evrira.models.BilateralSeries;

class TeamViewActivity$95 extends ClickableSpan
{

  final TeamViewActivity activity;
  final BilateralSeries bilateral_request;

  public void onClick(View view)
  {
    // challenger_team and its id are read when the span is clicked, not when it is built.
    activity.gotoTeam(bilateral_request.challenger_team.id);
  }

    TeamViewActivity$95(final TeamViewActivity activity, BilateralSeries bilateral_request) {
        this.activity = activity;
        this.bilateral_request = bilateral_request;
        return;
    }
}
