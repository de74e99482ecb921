package com.evrira;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

class UserDashboardActivity$73 implements View.OnClickListener {
   final UserDashboardActivity this$0;
   final View val$rootView;
   final RelativeLayout val$fullScreenPopup;

   UserDashboardActivity$73(UserDashboardActivity activity, View rootView, RelativeLayout fullScreenPopup) {
      this.this$0 = activity;
      this.val$rootView = rootView;
      this.val$fullScreenPopup = fullScreenPopup;
   }

   /**
    * Order: reveal the pointer, detach the popup from the decor view, then record it as shown.
    */
   public void onClick(View view) {
      this.val$rootView.findViewById(R.id.target_view_pointer).setVisibility(View.VISIBLE);
      ((ViewGroup)this.this$0.getWindow().getDecorView()).removeView(this.val$fullScreenPopup);
      // Mode 0 is MODE_PRIVATE; apply() writes in the background without blocking the click.
      this.this$0.getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit().putBoolean("dashboard_f5_pool_popup_shown", true).apply();
   }
}
