package com.evrira;

import android.view.View;

class AllianceWarSeriesViewActivity$5
  implements View.OnClickListener
{
  final AllianceWarSeriesViewActivity this$0;

  AllianceWarSeriesViewActivity$5(AllianceWarSeriesViewActivity activity)
  {
    this$0 = activity;
  }
  
  public void onClick(View view)
  {
    // Index 1 is the second home team; the list needs at least two.
    this$0.gotoTeam(this$0.alliance_series_data.home_teams.get(1).user.team_id);
  }
}
