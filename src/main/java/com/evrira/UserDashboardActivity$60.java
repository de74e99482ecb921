/*
 * Countdown that shows "NEXT LEAGUE MATCH:" and the coloured remaining time in the TextView passed
 * in, refreshing the text on each tick. When the countdown finishes, it calls the activity's
 * gotoOwnMatches.
 */
package com.evrira;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.evrira.helpers.ApplicationHelper;
import com.evrira.views.CountDownTimer;

class UserDashboardActivity$60 extends CountDownTimer {
   final UserDashboardActivity activity;
   final TextView countdownTimer;

   UserDashboardActivity$60(UserDashboardActivity activity, long millisInFuture, long countDownInterval, TextView countdownTimer) {
      super(millisInFuture, countDownInterval);
      this.activity = activity;
      this.countdownTimer = countdownTimer;
   }

   public void onFinish() {
      this.activity.gotoOwnMatches();
   }

   public void onTick(long millisUntilFinished) {
      SpannableString label = new SpannableString("NEXT LEAGUE MATCH:");
      // Milliseconds are cut to whole seconds, so 7199999 ms is formatted as 7199 seconds.
      SpannableString timeLeft = new SpannableString(ApplicationHelper.getDisplayTimeLeftforNextLeagueMatch((int)(millisUntilFinished / 1000L)));
      // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the span covers the full time string.
      timeLeft.setSpan(new ForegroundColorSpan(Color.parseColor("#e5e500")), 0, timeLeft.length(), 33);
      this.countdownTimer.setText(TextUtils.concat(new CharSequence[]{label, " ", timeLeft, " "}));
   }
}
