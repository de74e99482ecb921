/*
 * Countdown timer that writes the remaining time into a text view. When the time runs out, it
 * reopens the own-training screen, either straight on the training report or at its default view,
 * depending on the flag given at construction.
 */
package com.evrira;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.evrira.helpers.ApplicationHelper;
import com.evrira.views.CountDownTimer;

class TeamTrainingActivity$40 extends CountDownTimer {
    final /* synthetic */ TeamTrainingActivity activity;
    final /* synthetic */ TextView countdown_timer;
    final /* synthetic */ boolean open_report_on_finish;

    TeamTrainingActivity$40(TeamTrainingActivity activity, long millisInFuture, long countDownInterval, TextView textView, boolean openReportOnFinish) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.countdown_timer = textView;
        this.open_report_on_finish = openReportOnFinish;
    }

    public void onTick(long millisUntilFinished) {
        // Integer division cuts the milliseconds to whole seconds before formatting, so 90500 ms
        // becomes 90 s.
        SpannableString time_left = new SpannableString(ApplicationHelper.getDaysHoursDisplayTimeLeftFromSeconds((int) (millisUntilFinished / 1000)));
        // The whole formatted string is spanned with one fixed foreground colour.
        time_left.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4d4d")), 0, time_left.length(), 33);
        this.countdown_timer.setText(time_left);
    }

    public void onFinish() {
        // The flag set at construction picks between the report view and the plain own-training
        // view.
        if (this.open_report_on_finish) {
            this.activity.gotoOwnTraining("TRAINING_REPORT");
        } else {
            this.activity.gotoOwnTraining();
        }
    }
}
