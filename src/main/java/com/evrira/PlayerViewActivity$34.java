/*
 * Countdown that, on each tick, fills a text view with a label followed by the remaining time in
 * red, and hides the view once the countdown finishes.
 */
package com.evrira;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.evrira.helpers.ApplicationHelper;
import com.evrira.views.CountDownTimer;

class PlayerViewActivity$34 extends CountDownTimer {
    final PlayerViewActivity activity;
    final TextView countdown_timer;
    
    PlayerViewActivity$34(final PlayerViewActivity activity, final long millisInFuture, final long countDownInterval, final TextView countdown_timer) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.countdown_timer = countdown_timer;
    }
    
    public void onFinish() {
        this.countdown_timer.setVisibility(View.GONE);
    }
    
    public void onTick(final long millisUntilFinished) {
        final SpannableString spannableString = new SpannableString((CharSequence)"TIME MACHINE CAN BE USED AGAIN IN: ");
        // Integer division turns the remaining milliseconds into whole seconds, so 90500 ms
        // becomes 90 before formatting.
        final SpannableString spannableString2 = new SpannableString((CharSequence)ApplicationHelper.getDaysHoursDisplayTimeLeftFromSeconds((int)(millisUntilFinished / 1000L)));
        // Colors the whole time string; flag 33 equals Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text
        // added at either end is not colored.
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4d4d")), 0, spannableString2.length(), 33);
        // TextUtils.concat keeps each piece's spans, so only the time part appears red in the
        // combined text.
        this.countdown_timer.setText(TextUtils.concat(new CharSequence[] { spannableString, " ", spannableString2, " " }));
    }
}
