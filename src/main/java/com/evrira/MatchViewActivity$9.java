/*
 * Builds and shows the Change Match Speed dialog from match_speeds. Labels show the first, last
 * and current entries, and each seek bar position maps to one entry. Moving the bar only relabels
 * the dialog. Update Speed sends the request, and Cancel closes the dialog with no change.
 */
package com.evrira;

import android.app.AlertDialog;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

class MatchViewActivity$9 implements View.OnClickListener {
    final MatchViewActivity activity;

    MatchViewActivity$9( MatchViewActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        AlertDialog.Builder builder = new AlertDialog.Builder( this.activity );
        // Inflated with no parent because the dialog, set up below through setView, hosts this
        // view.
        final View dialogView = this.activity.getLayoutInflater()
                .inflate( R.layout.match_speed_change_dialog, null );
        ( ( TextView ) dialogView.findViewById( R.id.min_match_speed_indicator ) )
                .setText( this.activity.match_speeds.get( 0 ).speed );
        ( ( TextView ) dialogView.findViewById( R.id.max_match_speed_indicator ) )
                .setText( this.activity.match_speeds.get( this.activity.match_speeds.size() - 1 ).speed );
        ( ( TextView ) dialogView.findViewById( R.id.match_speed_indicator ) )
                .setText( this.activity.match_speeds.get( this.activity.current_match_speed_index ).speed );
        final SeekBar matchSpeedSeekBar = ( SeekBar ) dialogView.findViewById( R.id.match_speed_seek_bar );
        // Max is size minus one, so each position indexes match_speeds directly: with 4 speeds the
        // positions run from 0 to 3.
        matchSpeedSeekBar.setMax( this.activity.match_speeds.size() - 1 );
        // The dialog opens on the saved speed, so the bar and the label above agree.
        matchSpeedSeekBar.setProgress( this.activity.current_match_speed_index );
        // Attached after setProgress, so setting the starting position does not fire the relabel
        // listener.
        matchSpeedSeekBar.setOnSeekBarChangeListener( new MatchViewActivity$9$1( this, dialogView ) );
        builder.setView( dialogView );
        builder.setTitle( "Change Match Speed" );
        builder.setPositiveButton( "Update Speed", new MatchViewActivity$9$2( this, matchSpeedSeekBar ) );
        builder.setNegativeButton( "Cancel", null );
        builder.show();
    }
}
