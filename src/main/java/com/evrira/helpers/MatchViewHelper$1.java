package com.evrira.helpers;

import android.app.Activity;
import android.view.View;

import com.evrira.BaseActivity;
import com.evrira.models.MatchPerformance;

/**
 * Click handler that opens the match a player's performance belongs to, built from the performance
 * captured at construction.
 */
final class MatchViewHelper$1
  implements View.OnClickListener
{
  final Activity val$context;
  final MatchPerformance val$performance;

  MatchViewHelper$1(Activity paramActivity, MatchPerformance paramMatchPerformance)
  {
    this.val$context = paramActivity;
    this.val$performance = paramMatchPerformance;
  }

  /**
   * The Activity must be a BaseActivity and performance.match must be non-null, or the click
   * throws.
   */
  public void onClick(View paramView)
  {
    ((BaseActivity)this.val$context).gotoMatch(this.val$performance.match.id, this.val$performance.match.home_team_name, this.val$performance.match.away_team_name, this.val$performance.match.type, this.val$performance.match.pitch_type);
  }
}
