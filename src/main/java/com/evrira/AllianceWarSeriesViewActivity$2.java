/*
 * Counts down for the series overview tab, showing the time left in hours in the given TextView on
 * each tick. When the timer ends, it hides the countdown container. The activity supplies the
 * total and the tick interval.
 */
package com.evrira;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.evrira.helpers.ApplicationHelper;

class AllianceWarSeriesViewActivity$2 extends CountDownTimer {

	AllianceWarSeriesViewActivity$2(AllianceWarSeriesViewActivity allianceWarSeriesViewActivity, long millisInFuture, long countDownInterval, TextView textview, View view) {
		super(millisInFuture, countDownInterval);
		activity = allianceWarSeriesViewActivity;
		countdown_timer = textview;
		alliance_war_series_overview_tab = view;
	}

	public void onTick(long millisUntilFinished) {

		// Integer division turns milliseconds into whole seconds, so 3,725,400 ms becomes 3725
		// seconds before the helper formats it.
		SpannableString string = new SpannableString(ApplicationHelper.getHoursDisplayTimeLeftFromSeconds((int)(millisUntilFinished / 1000L)));
		string.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4d4d")), 0, string.length(), 33);
		// The colored text sits between an empty string and a trailing space, and setText replaces
		// the previous tick's text.
		countdown_timer.setText(TextUtils.concat(new CharSequence[] {
				"", string, " "
		}));
	}

	public void onFinish() {
		// Gone, so the finished countdown takes no space in the tab.
		alliance_war_series_overview_tab.findViewById(R.id.alliance_countdown_container).setVisibility(View.GONE);
	}

	final AllianceWarSeriesViewActivity activity;
	final TextView countdown_timer;
	final View alliance_war_series_overview_tab;
}
