/*
 * Locks the player-names scroll view, then, if the names list exists, builds a tutorial popup
 * asking the user to add the newly bought player and passes it with the list to a follow-up task
 * run 500 ms later.
 */
package com.evrira;

import android.view.View;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrira.views.ObservableScrollView;

class KickassMatchSetOrderActivity$54
  implements Runnable
{
  final KickassMatchSetOrderActivity activity;
  
  KickassMatchSetOrderActivity$54(KickassMatchSetOrderActivity activity)
  {
    this.activity = activity;
  }
  
  public void run()
  {
    ((ObservableScrollView)this.activity.findViewById(R.id.set_order_player_names_list_scrollview)).setIsScrollable(false);
    LinearLayout namesList = (LinearLayout)this.activity.findViewById(R.id.set_order_player_names_list);
    if (namesList != null)
    {
      // The popup takes its layout params from coach_mark_view, but attachToRoot false leaves it
      // unattached so the delayed task can place it.
      LinearLayout popup = (LinearLayout)this.activity.getLayoutInflater().inflate(R.layout.tutorial_popup, this.activity.coach_mark_view, false);
      // Gone, so this popup shows no okay button.
      popup.findViewById(R.id.okay_button).setVisibility(View.GONE);
      ((TextView)popup.findViewById(R.id.tut_pop_content)).setText("Tap to add the new player we just bought!");
      new Handler().postDelayed(new KickassMatchSetOrderActivity$54$1(this, namesList, popup), 500L);
    }
  }
}
