package com.evrira;

import android.view.View;
import android.widget.TextView;

import com.evrira.helpers.ApplicationHelper;

/**
 * A countdown shown in a text view of a page: each tick writes the time left (days, then
 * HH:MM:SS); the subclass says what happens at the end.
 */
public abstract class CountdownTimer extends com.evrira.views.CountDownTimer {
    protected final TextView countdown_textview;
    protected final View page_view;

    public CountdownTimer(long millis_in_future, int countdown_interval, TextView countdown_textview, View page_view) {
        super(millis_in_future, countdown_interval);
        this.countdown_textview = countdown_textview;
        this.page_view = page_view;
    }

    @Override
    public void onTick(long millis_until_finished) {
        countdown_textview.setText(ApplicationHelper.getDisplayTimeLeftforNextLeagueMatch((int) (millis_until_finished / 1000)));
    }
}
