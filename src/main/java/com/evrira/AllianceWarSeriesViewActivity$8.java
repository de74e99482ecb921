/*
 * Click handler that passes the team id of the user on the series data's ast_team to the
 * activity's gotoTeam.
 */
package com.evrira;

import android.view.View;

class AllianceWarSeriesViewActivity$8
  implements View.OnClickListener
{
  final AllianceWarSeriesViewActivity activity;

  AllianceWarSeriesViewActivity$8(AllianceWarSeriesViewActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    activity.gotoTeam(activity.alliance_series_data.ast_team.user.team_id);
  }
}
