/*
 * Click handler for one player row: it removes that player's id from the adapter's batsmen_ids and
 * refreshes the list when getCurrentTutorialStepTitle returns an empty string.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.Player;

class KickassMatchSetOrderActivity$BatsmenListAdapter$1
  implements View.OnClickListener
{
  final KickassMatchSetOrderActivity.BatsmenListAdapter adapter;
  final Player player;
  
  KickassMatchSetOrderActivity$BatsmenListAdapter$1(KickassMatchSetOrderActivity.BatsmenListAdapter adapter, Player player)
  {
    this.adapter = adapter;
    this.player = player;
  }
  
  public void onClick(View view)
  {
    // Removing batsmen is only allowed outside the tutorial
    if (this.adapter.activity.getCurrentTutorialStepTitle().equals(""))
    {
      // Integer.valueOf selects remove(Object), so the id value is removed rather than the element
      // at that index.
      this.adapter.batsmen_ids.remove(Integer.valueOf(this.player.id));
      this.adapter.notifyDataSetChanged();
    }
  }
}
