/*
 * Click listener that opens the player view for the player of a batting record, passing the
 * context and that record's player id to MatchViewHelper.goToPlayerViewActivity.
 */
package com.evrira.helpers;

import android.content.Context;
import android.view.View;

import com.evrira.models.MatchBattingRecord;

final class MatchViewHelper$6
  implements View.OnClickListener
{
  final Context context;
  final MatchBattingRecord batting_record;

  MatchViewHelper$6(Context context, MatchBattingRecord matchBattingRecord)
  {
    this.context = context;
    this.batting_record = matchBattingRecord;
  }

  public void onClick(View view)
  {
    MatchViewHelper.goToPlayerViewActivity(this.context, this.batting_record.player_id);
  }
}
