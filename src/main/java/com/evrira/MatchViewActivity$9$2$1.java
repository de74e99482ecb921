/*
 * Handles the reply to a change-speed request. The reply always passes through
 * processServerResponse. Only on SUCCESS does the chosen index become current_match_speed_index,
 * which updates the live tab's speed label and ball_event_time. Failure only toasts, leaving all
 * speed state unchanged.
 */
package com.evrira;

import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class MatchViewActivity$9$2$1 implements Callback<JsonObject> {
    final MatchViewActivity$9$2 owner;
    final int savingSpeedIndex;

    MatchViewActivity$9$2$1( MatchViewActivity$9$2 owner, int progress ) {
        this.owner = owner;
        // The index is taken when the button is pressed, so later seek bar movement cannot change
        // what is applied.
        this.savingSpeedIndex = progress;
    }

    @Override
    public void failure( RetrofitError error ) {
        Toast.makeText( this.owner.owner.activity.getApplicationContext(),
                "Something went wrong, please try again later.", Toast.LENGTH_LONG ).show();
    }

    @Override
    public void success( JsonObject jsonObject, Response response ) {
        this.owner.owner.activity.processServerResponse( jsonObject, true, null );
        if ( jsonObject.get( "status" ).getAsString().equals( "SUCCESS" ) ) {
            this.owner.owner.activity.current_match_speed_index = this.savingSpeedIndex;
            ( ( TextView ) this.owner.owner.activity.tab_live_view
                    .findViewById( R.id.match_speed_indicator ) )
                    .setText( this.owner.owner.activity.match_speeds
                            .get( this.owner.owner.activity.current_match_speed_index ).speed );
            // Taken from the same entry as the label, so the speed shown and the timing stay in
            // step; the events retry delay also uses this value.
            this.owner.owner.activity.ball_event_time = this.owner.owner.activity.match_speeds
                    .get( this.owner.owner.activity.current_match_speed_index ).ball_event_time;
        }
    }
}
