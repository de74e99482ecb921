/*
 * Click listener that opens the player view for the player of a bowling record, passing the
 * context and that record's player id to MatchViewHelper.goToPlayerViewActivity.
 */
package com.evrira.helpers;

import android.content.Context;
import android.view.View;

import com.evrira.models.MatchBowlingRecord;

final class MatchViewHelper$7
  implements View.OnClickListener
{
  final Context context;
  final MatchBowlingRecord bowling_record;

  MatchViewHelper$7(Context context, MatchBowlingRecord matchBowlingRecord)
  {
    this.context = context;
    this.bowling_record = matchBowlingRecord;
  }

  public void onClick(View view)
  {
    MatchViewHelper.goToPlayerViewActivity(this.context, this.bowling_record.player_id);
  }
}
