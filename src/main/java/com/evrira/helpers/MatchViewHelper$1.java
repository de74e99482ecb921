/*
 * Click listener that opens the match screen for the match held in a MatchPerformance, passing its
 * id, both team names, type and pitch type to gotoMatch.
 */
package com.evrira.helpers;

import android.app.Activity;
import android.view.View;

import com.evrira.BaseActivity;
import com.evrira.models.MatchPerformance;

final class MatchViewHelper$1
  implements View.OnClickListener
{
  final Activity context;
  final MatchPerformance performance;

  MatchViewHelper$1(Activity activity, MatchPerformance matchPerformance)
  {
    this.context = activity;
    this.performance = matchPerformance;
  }

  /**
   * The stored activity must be a BaseActivity, or the cast throws ClassCastException when the
   * view is clicked.
   */
  public void onClick(View view)
  {
    ((BaseActivity)this.context).gotoMatch(this.performance.match.id, this.performance.match.home_team_name, this.performance.match.away_team_name, this.performance.match.type, this.performance.match.pitch_type);
  }
}
