/*
 * On click, reveals target_view_pointer in rootView, removes the full-screen popup from the
 * window's decor view and stores dashboard_f5_pool_popup_shown as true.
 */
package com.evrira;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

class UserDashboardActivity$73 implements View.OnClickListener {
   final UserDashboardActivity activity;
   final View rootView;
   final RelativeLayout fullScreenPopup;

   UserDashboardActivity$73(UserDashboardActivity activity, View rootView, RelativeLayout fullScreenPopup) {
      this.activity = activity;
      this.rootView = rootView;
      this.fullScreenPopup = fullScreenPopup;
   }

   public void onClick(View view) {
      this.rootView.findViewById(R.id.target_view_pointer).setVisibility(View.VISIBLE);
      ((ViewGroup)this.activity.getWindow().getDecorView()).removeView(this.fullScreenPopup);
      // apply updates the in-memory preferences at once and writes them to disk in the background.
      this.activity.getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit().putBoolean("dashboard_f5_pool_popup_shown", true).apply();
   }
}
