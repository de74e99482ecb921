/*
 * Countdown timer for the checklist tab's alliance counter. Each tick writes the remaining time,
 * formatted by ApplicationHelper from whole seconds, in yellow and padded with spaces. onFinish is
 * empty, so the counter keeps showing the last ticked value after the timer ends.
 */
package com.evrira;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.evrira.helpers.ApplicationHelper;
import com.evrira.views.CountDownTimer;

class UserDashboardActivity$15 extends com.evrira.views.CountDownTimer {

    final UserDashboardActivity activity;

    public void onFinish() { }

    public void onTick(long millisUntilFinished) {
        // An empty lead span; only the spaces around the time show.
        SpannableString spannablestring = new SpannableString("");
        // Milliseconds are truncated to seconds, so 3600999 ms displays as 3600 seconds' worth.
        SpannableString spannablestring1 = new SpannableString(ApplicationHelper.getDisplayTimeLeftforNextLeagueMatch((int) (millisUntilFinished / 1000L)));
        // 33 equals Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the colour spans the entire time string.
        spannablestring1.setSpan(new ForegroundColorSpan(Color.parseColor("#e5e500")), 0, spannablestring1.length(), 33);
        ((TextView) this.activity.checklist_tab.findViewById(R.id.alliance_counter)).setText(TextUtils.concat(spannablestring, " ", spannablestring1, " "));
    }

    UserDashboardActivity$15(UserDashboardActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }
}
