/*
 * Click handler for the first ad's title view; it passes the parent listener's fbNativeAd1 to the
 * activity's showFbAdPop.
 */
package com.evrira;

import android.view.View;

class UserDashboardActivity$65$1 implements View.OnClickListener {
   final UserDashboardActivity$65 parent;

   UserDashboardActivity$65$1(UserDashboardActivity$65 listener) {
      this.parent = listener;
   }

   public void onClick(View view) {
      this.parent.activity.showFbAdPop(this.parent.fbNativeAd1);
   }
}
