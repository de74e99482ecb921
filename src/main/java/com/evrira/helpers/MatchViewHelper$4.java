/*
 * Click listener that opens the match screen for a Match, handing its id, both team names, type
 * and pitch type to gotoMatch.
 */
package com.evrira.helpers;

import android.app.Activity;
import android.view.View;

import com.evrira.BaseActivity;
import com.evrira.models.Match;

final class MatchViewHelper$4
  implements View.OnClickListener
{
  final Activity context;
  final Match match;

  MatchViewHelper$4(Activity activity, Match match)
  {
    this.context = activity;
    this.match = match;
  }

  /**
   * The cast fails with ClassCastException unless the activity is a BaseActivity.
   */
  public void onClick(View view)
  {
    ((BaseActivity)this.context).gotoMatch(this.match.id, this.match.home_team_name, this.match.away_team_name, this.match.type, this.match.pitch_type);
  }
}
