package com.evrira;

import android.view.View;

class UserDashboardActivity$65$1 implements View.OnClickListener {
   final UserDashboardActivity$65 this$1;

   UserDashboardActivity$65$1(UserDashboardActivity$65 listener) {
      this.this$1 = listener;
   }

   /**
    * Clicking the title opens the ad popup for fbNativeAd1.
    */
   public void onClick(View view) {
      this.this$1.activity.showFbAdPop(this.this$1.fbNativeAd1);
   }
}
