/*
 * On each tick, formats the remaining whole seconds and writes them, coloured, into the
 * form_update_time view inside the activity's checklist tab. Finishing does nothing.
 */
package com.evrira;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.evrira.helpers.ApplicationHelper;
import com.evrira.views.CountDownTimer;

class UserDashboardActivity$7 extends CountDownTimer {
   final UserDashboardActivity activity;

   UserDashboardActivity$7(UserDashboardActivity activity, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.activity = activity;
   }

   public void onFinish() {}

   public void onTick(long millisUntilFinished) {
      // The label is empty, so the shown text is a space, the time and a trailing space.
      SpannableString label = new SpannableString("");
      SpannableString timeLeft = new SpannableString(ApplicationHelper.getDisplayTimeLeftforNextLeagueMatch((int)(millisUntilFinished / 1000L)));
      // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
      timeLeft.setSpan(new ForegroundColorSpan(Color.parseColor("#e5e500")), 0, timeLeft.length(), 33);
      ((TextView)this.activity.checklist_tab.findViewById(R.id.form_update_time)).setText(TextUtils.concat(new CharSequence[]{label, " ", timeLeft, " "}));
   }
}
