package com.evrira;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class UserDashboardActivity$74 implements ViewTreeObserver.OnGlobalLayoutListener {
   final UserDashboardActivity this$0;
   final RelativeLayout val$fullScreenPopup;

   UserDashboardActivity$74(UserDashboardActivity activity, RelativeLayout fullScreenPopup) {
      this.this$0 = activity;
      this.val$fullScreenPopup = fullScreenPopup;
   }

   /**
    * Runs after layout, when getWidth() is known. Before layout the width would be 0 and nothing
    * would slide.
    */
   public void onGlobalLayout() {
      // slide the popup in from the right, once
      this.val$fullScreenPopup.setX((float)this.val$fullScreenPopup.getWidth());
      this.val$fullScreenPopup.animate().translationX(0.0F).setDuration(1000L).start();
      // removeOnGlobalLayoutListener exists only from API 16; older releases have just the
      // deprecated name.
      if(Build.VERSION.SDK_INT >= 16) {
         this.val$fullScreenPopup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      } else {
         this.val$fullScreenPopup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
      }

   }
}
