/*
 * Touch listener on a view that drives a separate drawable's state. The drawable is set to focused
 * on press and to an empty state on release or cancel, and other actions are ignored. setState's
 * return value decides whether to redraw.
 */
package com.evrira;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

class UserDashboardActivity$72 implements View.OnTouchListener {
   final UserDashboardActivity activity;
   final Drawable targetDrawable;

   UserDashboardActivity$72(UserDashboardActivity activity, Drawable targetDrawable) {
      this.activity = activity;
      this.targetDrawable = targetDrawable;
   }

   public boolean onTouch(View view, MotionEvent event) {
      // show the drawable as focused while pressed
      int action = 255 & event.getAction();
      // Masking with 255 drops the pointer index bits; cases 0, 1 and 3 are ACTION_DOWN, ACTION_UP
      // and ACTION_CANCEL.
      switch(action) {
      case 0:
         if(this.targetDrawable.setState(new int[]{android.R.attr.state_focused})) {
            this.targetDrawable.invalidateSelf();
         }
         break;
      case 1:
         if(this.targetDrawable.setState(new int[0])) {
            this.targetDrawable.invalidateSelf();
         }
         break;
      case 3:
         if(this.targetDrawable.setState(new int[0])) {
            this.targetDrawable.invalidateSelf();
         }
         break;
      default:
         break;
      }

      // Returning false leaves the event unconsumed, so the view's own handling, such as clicks,
      // still runs.
      return false;
   }
}
