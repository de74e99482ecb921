/*
 * Click handler that passes the team id of the third home team (index 2) in the activity's series
 * data to gotoTeam, so that list needs at least three entries.
 */
package com.evrira;

import android.view.View;

class AllianceWarSeriesViewActivity$6
  implements View.OnClickListener
{
  final AllianceWarSeriesViewActivity activity;

  AllianceWarSeriesViewActivity$6(AllianceWarSeriesViewActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    activity.gotoTeam(activity.alliance_series_data.home_teams.get(2).user.team_id);
  }
}
