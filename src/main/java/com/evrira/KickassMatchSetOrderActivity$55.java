/*
 * Removes the activity's current coach mark, then posts $55$1 on a new Handler so that an arrow
 * appears at targetView 200 ms later.
 */
package com.evrira;

import android.os.Handler;
import android.view.View;

class KickassMatchSetOrderActivity$55
  implements Runnable
{
  final KickassMatchSetOrderActivity activity;
  final View targetView;
  
  KickassMatchSetOrderActivity$55(KickassMatchSetOrderActivity activity, View targetView)
  {
    this.activity = activity;
    this.targetView = targetView;
  }
  
  public void run()
  {
    this.activity.removeCoachMarkView();
    new Handler().postDelayed(new KickassMatchSetOrderActivity$55$1(this), 200L);
  }
}
