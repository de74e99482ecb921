/*
 * Click handler that passes the team id of the second home team (index 1) in the activity's series
 * data to gotoTeam, so that list needs at least two entries.
 */
package com.evrira;

import android.view.View;

class AllianceWarSeriesViewActivity$5
  implements View.OnClickListener
{
  final AllianceWarSeriesViewActivity activity;

  AllianceWarSeriesViewActivity$5(AllianceWarSeriesViewActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    activity.gotoTeam(activity.alliance_series_data.home_teams.get(1).user.team_id);
  }
}
