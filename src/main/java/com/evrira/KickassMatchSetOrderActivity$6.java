/*
 * Orders BattingPosition objects by ascending position, for sorting.
 */
package com.evrira;

import com.evrira.models.BattingPosition;

import java.util.Comparator;

class KickassMatchSetOrderActivity$6
  implements Comparator<BattingPosition>
{
  final KickassMatchSetOrderActivity activity;
  
  KickassMatchSetOrderActivity$6(KickassMatchSetOrderActivity activity)
  {
    this.activity = activity;
  }
  
  public int compare(BattingPosition first, BattingPosition second)
  {
    // Equal positions return -1, as does any smaller first position; 0 is never returned.
    if (first.position > second.position) {
      return 1;
    }
    return -1;
  }
}
