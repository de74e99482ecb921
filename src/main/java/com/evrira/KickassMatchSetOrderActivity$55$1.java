/*
 * Builds an ArrowView aimed at the enclosing $55 task's target view, stores it in the activity's
 * arrow_view and adds it to the window's decor view.
 */
package com.evrira;

import android.view.ViewGroup;

import com.evrira.views.ArrowView;

class KickassMatchSetOrderActivity$55$1
  implements Runnable
{
  final KickassMatchSetOrderActivity$55 outer;
  
  KickassMatchSetOrderActivity$55$1(KickassMatchSetOrderActivity$55 outer)
  {
    this.outer = outer;
  }
  
  public void run()
  {
    this.outer.activity.arrow_view = new ArrowView(this.outer.activity, this.outer.targetView, "BOTTOM");
    ((ViewGroup)this.outer.activity.getWindow().getDecorView()).addView(this.outer.activity.arrow_view);
  }
}
