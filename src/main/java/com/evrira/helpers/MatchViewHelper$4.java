package com.evrira.helpers;

import android.app.Activity;
import android.view.View;

import com.evrira.BaseActivity;
import com.evrira.models.Match;

/**
 * Click handler that opens the captured match, reading its fields at click time.
 */
final class MatchViewHelper$4
  implements View.OnClickListener
{
  final Activity val$context;
  final Match val$match;

  MatchViewHelper$4(Activity paramActivity, Match paramMatch)
  {
    this.val$context = paramActivity;
    this.val$match = paramMatch;
  }

  /**
   * The Activity must be a BaseActivity and the match non-null, or the click throws.
   */
  public void onClick(View paramView)
  {
    ((BaseActivity)this.val$context).gotoMatch(this.val$match.id, this.val$match.home_team_name, this.val$match.away_team_name, this.val$match.type, this.val$match.pitch_type);
  }
}
