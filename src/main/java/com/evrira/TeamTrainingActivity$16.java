/*
 * Match countdown timer that rewrites the given TextView on every tick as "TIME LEFT:" followed by
 * the remaining time in red. onFinish does nothing, so the last tick's text stays on screen.
 */
package com.evrira;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.evrira.helpers.ApplicationHelper;
import com.evrira.views.CountDownTimer;

class TeamTrainingActivity$16 extends CountDownTimer {
    final TeamTrainingActivity activity;
    final TextView match_countdown_view;
    TeamTrainingActivity$16 (final TeamTrainingActivity activity, final long millisInFuture, final long countDownInterval, final TextView match_countdown_view) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.match_countdown_view = match_countdown_view;
    }
    public void onTick(long millisUntilFinished) {
        SpannableString dar = new SpannableString("TIME LEFT:");
        // Milliseconds are cut down to whole seconds before formatting; for example, 3,599,999 ms
        // becomes 3599 s.
        SpannableString right = new SpannableString(ApplicationHelper.getHoursDisplayTimeLeftFromSeconds((int)(millisUntilFinished / 1000)));
        // The span covers only the remaining-time string, so the label keeps the view's default
        // color.
        right.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4d4d")), 0, right.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.match_countdown_view.setText(TextUtils.concat(dar, " ", right, " "));
    }

    public void onFinish() {
    }
}
