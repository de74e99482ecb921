/*
 * Countdown timer for the current training on the checklist tab. On each tick it formats the
 * remaining time and writes it in yellow into the current_training_timer text view. It does
 * nothing on finish.
 */
package com.evrira;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.evrira.helpers.ApplicationHelper;
import com.evrira.views.CountDownTimer;

    class UserDashboardActivity$11 extends CountDownTimer {

        final UserDashboardActivity activity;

        public void onTick(long millisUntilFinished) {
            SpannableString spanText1 = new SpannableString("");
            // Remaining milliseconds are truncated to whole seconds before formatting, so 90500 ms
            // becomes 90.
            SpannableString spanText2 = new SpannableString(ApplicationHelper.getDisplayTimeLeftforNextLeagueMatch((int) (millisUntilFinished / 1000L)));
            spanText2.setSpan(new ForegroundColorSpan(Color.parseColor("#e5e500")), 0, spanText2.length(), 33);
            ((TextView) activity.checklist_tab.findViewById(R.id.current_training_timer)).setText(TextUtils.concat(new CharSequence[] {
                spanText1, " ", spanText2, " "
            }));
        }

        public void onFinish() {
        }

        UserDashboardActivity$11(UserDashboardActivity activity1, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            activity = activity1;
        }
    }
