/*
 * Handles the JSON reply of a live-match events request. Success hands the JSON and renderSlow to
 * handleLiveMatchEvents. Failure may first queue another fetch through the activity's alarm
 * manager, then always shows an error toast.
 */
package com.evrira;

import android.app.AlarmManager;
import android.os.SystemClock;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class MatchViewActivity$49 implements Callback<JsonObject> {
    final MatchViewActivity activity;
    final boolean renderSlow;

    MatchViewActivity$49( MatchViewActivity activity, boolean renderSlow ) {
        this.activity = activity;
        this.renderSlow = renderSlow;
    }

    @Override
    public void failure( RetrofitError error ) {
        // A retry is queued only when the tutorial step title is non-empty and the match status is
        // exactly "LIVE"; in every other case the failure just toasts.
        if ( !this.activity.getCurrentTutorialStepTitle().equals( "" ) && this.activity.match.status.equals( "LIVE" ) ) {
            // The delay is ball_event_time times 10 on the elapsed-realtime clock, in
            // milliseconds. With ball_event_time 500, fetch_events_intent fires 5000 ms later,
            // waking the device if needed.
            this.activity.alarm_manager.set(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + this.activity.ball_event_time * 10,
                    this.activity.fetch_events_intent );
        }
        Toast.makeText( this.activity.getApplicationContext(), "Something went wrong, please try again later!",
                Toast.LENGTH_LONG ).show();
    }

    @Override
    public void success( JsonObject jsonObject, Response response ) {
        this.activity.handleLiveMatchEvents( jsonObject, this.renderSlow );
    }
}
