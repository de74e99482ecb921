/*
 * Countdown that writes the remaining time, formatted by the hours helper, into the given TextView
 * on every tick. When it finishes, it calls the activity's gotoDashboard.
 */
package com.evrira;

import android.widget.TextView;

import com.evrira.helpers.ApplicationHelper;
import com.evrira.views.CountDownTimer;

class UserDashboardActivity$76 extends CountDownTimer {
   final UserDashboardActivity activity;
   final TextView countdownTimerText;

   UserDashboardActivity$76(UserDashboardActivity activity, long millisInFuture, long countDownInterval, TextView countdownTimerText) {
      super(millisInFuture, countDownInterval);
      this.activity = activity;
      this.countdownTimerText = countdownTimerText;
   }

   public void onFinish() {
      this.activity.gotoDashboard();
   }

   public void onTick(long millisUntilFinished) {
      // Seconds are truncated, so 90500 ms is passed to the formatter as 90.
      this.countdownTimerText.setText(ApplicationHelper.getHoursDisplayTimeLeftFromSeconds((int)(millisUntilFinished / 1000L)));
   }
}
