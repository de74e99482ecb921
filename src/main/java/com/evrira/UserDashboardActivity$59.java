/*
 * Countdown that writes "TIME LEFT:" and the coloured remaining time into the TextView given at
 * construction on every tick. When the countdown finishes, it calls the activity's gotoF5Pool.
 * Both the activity and the view are kept in fields so the two callbacks can reach them.
 */
package com.evrira;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.evrira.helpers.ApplicationHelper;
import com.evrira.views.CountDownTimer;

class UserDashboardActivity$59 extends CountDownTimer {
   final UserDashboardActivity activity;
   final TextView countdownTimer;

   UserDashboardActivity$59(UserDashboardActivity activity, long millisInFuture, long countDownInterval, TextView countdownTimer) {
      super(millisInFuture, countDownInterval);
      this.activity = activity;
      this.countdownTimer = countdownTimer;
   }

   public void onFinish() {
      this.activity.gotoF5Pool();
   }

   public void onTick(long millisUntilFinished) {
      SpannableString label = new SpannableString("TIME LEFT:");
      SpannableString timeLeft = new SpannableString(ApplicationHelper.getHoursDisplayTimeLeftFromSeconds((int)(millisUntilFinished / 1000L)));
      timeLeft.setSpan(new ForegroundColorSpan(Color.parseColor("#e5e500")), 0, timeLeft.length(), 33);
      this.countdownTimer.setText(TextUtils.concat(new CharSequence[]{label, " ", timeLeft, " "}));
   }
}
