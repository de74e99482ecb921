/*
 * Click handler for the second ad's title view; it hands the parent listener's fbNativeAd2 to the
 * activity's showFbAdPop.
 */
package com.evrira;

import android.view.View;

class UserDashboardActivity$66$1 implements View.OnClickListener {
   final UserDashboardActivity$66 parent;

   UserDashboardActivity$66$1(UserDashboardActivity$66 listener) {
      this.parent = listener;
   }

   public void onClick(View view) {
      this.parent.activity.showFbAdPop(this.parent.fbNativeAd2);
   }
}
