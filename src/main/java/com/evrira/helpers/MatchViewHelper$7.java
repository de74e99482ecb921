package com.evrira.helpers;

import android.content.Context;
import android.view.View;

import com.evrira.models.MatchBowlingRecord;

/**
 * On click, passes the bowling record's player_id to goToPlayerViewActivity.
 */
final class MatchViewHelper$7
  implements View.OnClickListener
{
  final Context val$context;
  final MatchBowlingRecord val$bowling_record;

  MatchViewHelper$7(Context paramContext, MatchBowlingRecord paramMatchBowlingRecord)
  {
    this.val$context = paramContext;
    this.val$bowling_record = paramMatchBowlingRecord;
  }

  public void onClick(View paramView)
  {
    // Takes a plain Context, so unlike the match handlers no BaseActivity cast is needed.
    MatchViewHelper.goToPlayerViewActivity(this.val$context, this.val$bowling_record.player_id);
  }
}
