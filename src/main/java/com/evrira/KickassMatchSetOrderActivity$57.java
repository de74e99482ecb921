/*
 * Covers the window with a CoachMarkView focused on targetView, with no popup and both placement
 * arguments set to BOTTOM. It stores the mark in coach_mark_view and then calls
 * setScrollLayout(false).
 */
package com.evrira;

import android.view.View;
import android.view.ViewGroup;

import com.evrira.views.CoachMarkView;

class KickassMatchSetOrderActivity$57
  implements Runnable
{
  final KickassMatchSetOrderActivity activity;
  final View targetView;
  
  KickassMatchSetOrderActivity$57(KickassMatchSetOrderActivity activity, View targetView)
  {
    this.activity = activity;
    this.targetView = targetView;
  }
  
  public void run()
  {
    this.activity.coach_mark_view = new CoachMarkView(this.activity, this.targetView, null, "BOTTOM", "BOTTOM");
    ((ViewGroup)this.activity.getWindow().getDecorView()).addView(this.activity.coach_mark_view);
    this.activity.setScrollLayout(false);
  }
}
