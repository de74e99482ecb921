package com.evrira;

import android.view.View;

class UserDashboardActivity$66$1 implements View.OnClickListener {
   final UserDashboardActivity$66 this$1;

   UserDashboardActivity$66$1(UserDashboardActivity$66 listener) {
      this.this$1 = listener;
   }

   /**
    * Clicking the title opens the ad popup for fbNativeAd2.
    */
   public void onClick(View view) {
      this.this$1.activity.showFbAdPop(this.this$1.fbNativeAd2);
   }
}
