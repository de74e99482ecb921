/*
 * Waits for the popup's first layout, when getWidth returns its real size, then starts a 1000 ms
 * slide and unregisters itself.
 */
package com.evrira;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class UserDashboardActivity$74 implements ViewTreeObserver.OnGlobalLayoutListener {
   final UserDashboardActivity activity;
   final RelativeLayout fullScreenPopup;

   UserDashboardActivity$74(UserDashboardActivity activity, RelativeLayout fullScreenPopup) {
      this.activity = activity;
      this.fullScreenPopup = fullScreenPopup;
   }

   public void onGlobalLayout() {
      // slide the popup in from the right, once
      this.fullScreenPopup.setX((float)this.fullScreenPopup.getWidth());
      // setX above puts the popup one width to the right; animating translationX to 0 returns it
      // to its laid-out spot.
      this.fullScreenPopup.animate().translationX(0.0F).setDuration(1000L).start();
      // removeOnGlobalLayoutListener exists from API 16; older versions use the earlier
      // removeGlobalOnLayoutListener name.
      if(Build.VERSION.SDK_INT >= 16) {
         this.fullScreenPopup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      } else {
         this.fullScreenPopup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
      }

   }
}
