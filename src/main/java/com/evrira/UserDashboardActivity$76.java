package com.evrira;

import android.widget.TextView;

import com.evrira.helpers.ApplicationHelper;
import com.evrira.views.CountDownTimer;

/**
 * Plain, uncoloured countdown in the passed view; at zero it reloads the dashboard.
 */
class UserDashboardActivity$76 extends CountDownTimer {
   final UserDashboardActivity this$0;
   final TextView val$countdownTimerText;

   UserDashboardActivity$76(UserDashboardActivity activity, long millisInFuture, long countDownInterval, TextView countdownTimerText) {
      super(millisInFuture, countDownInterval);
      this.this$0 = activity;
      this.val$countdownTimerText = countdownTimerText;
   }

   public void onFinish() {
      this.this$0.gotoDashboard();
   }

   public void onTick(long millisUntilFinished) {
      // Truncates to whole seconds, so 999 ms displays as 0.
      this.val$countdownTimerText.setText(ApplicationHelper.getHoursDisplayTimeLeftFromSeconds((int)(millisUntilFinished / 1000L)));
   }
}
