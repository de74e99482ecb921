/*
 * Counts down for the series overview tab, showing the time left in days and hours in the given
 * TextView on each tick. When the timer ends, it hides the countdown container.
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

class AllianceWarSeriesViewActivity$3 extends CountDownTimer {

	AllianceWarSeriesViewActivity$3(AllianceWarSeriesViewActivity allianceWarSeriesViewActivity, long millisInFuture, long countDownInterval, TextView textview, View view) {
		super(millisInFuture, countDownInterval);
		activity = allianceWarSeriesViewActivity;
		countdown_timer = textview;
		alliance_war_series_overview_tab = view;
	}

	public void onTick(long millisUntilFinished) {

		// Integer division drops the milliseconds, so 90,061,500 ms becomes 90061 seconds before
		// the days-and-hours helper formats it.
		SpannableString string = new SpannableString(ApplicationHelper.getDaysHoursDisplayTimeLeftFromSeconds((int)(millisUntilFinished / 1000L)));
		string.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4d4d")), 0, string.length(), 33);
		// The colored span is placed between an empty string and a trailing space, and each tick
		// overwrites the last.
		countdown_timer.setText(TextUtils.concat(new CharSequence[] {
				"", string, " "
		}));
	}
	public void onFinish() {
		// Hides the whole countdown container, not just the text, once the timer runs out.
		alliance_war_series_overview_tab.findViewById(R.id.alliance_countdown_container).setVisibility(View.GONE);
	}

	final AllianceWarSeriesViewActivity activity;
	final TextView countdown_timer;
	final View alliance_war_series_overview_tab;
	
}
