package com.evrira;

import android.view.View;

class AllianceWarSeriesViewActivity$8
  implements View.OnClickListener
{
  final AllianceWarSeriesViewActivity this$0;

  AllianceWarSeriesViewActivity$8(AllianceWarSeriesViewActivity activity)
  {
    this$0 = activity;
  }
  
  public void onClick(View view)
  {
    // Uses ast_team, not a home_teams entry, for the team page.
    this$0.gotoTeam(this$0.alliance_series_data.ast_team.user.team_id);
  }
}
