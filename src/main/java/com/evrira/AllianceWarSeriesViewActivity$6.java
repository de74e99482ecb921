package com.evrira;

import android.view.View;

class AllianceWarSeriesViewActivity$6
  implements View.OnClickListener
{
  final AllianceWarSeriesViewActivity this$0;

  AllianceWarSeriesViewActivity$6(AllianceWarSeriesViewActivity activity)
  {
    this$0 = activity;
  }
  
  public void onClick(View view)
  {
    // Index 2 is the third home team; the list needs at least three.
    this$0.gotoTeam(this$0.alliance_series_data.home_teams.get(2).user.team_id);
  }
}
