package com.evrira;

import android.view.View;
import android.widget.AdapterView;

class KickassMatchSetOrderActivity$58
  implements AdapterView.OnItemSelectedListener
{
  final KickassMatchSetOrderActivity activity;
  // The initial selection made when the spinner is set up is not a user action
  boolean is_first_time = true;
  
  KickassMatchSetOrderActivity$58(KickassMatchSetOrderActivity activity)
  {
    this.activity = activity;
  }
  
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    // Every selection after the first marks lineup tactics as changed; the first only clears the
    // flag.
    if (!this.is_first_time)
    {
      this.activity.lineup_tactics_action_performed = true;
      return;
    }
    this.is_first_time = false;
  }
  
  public void onNothingSelected(AdapterView<?> parent) {}
}
