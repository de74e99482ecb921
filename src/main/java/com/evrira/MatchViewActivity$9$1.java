/*
 * Seek bar listener for the speed dialog. Each position change shows the speed label of the
 * matching match_speeds entry, and nothing is saved.
 */
package com.evrira;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

class MatchViewActivity$9$1 implements SeekBar.OnSeekBarChangeListener {
    final MatchViewActivity$9 owner;
    final View dialogView;

    MatchViewActivity$9$1( MatchViewActivity$9 owner, View view ) {
        this.owner = owner;
        this.dialogView = view;
    }

    /**
     * progress is used directly as a list index, which holds because the bar's max is the size of
     * match_speeds minus one.
     */
    @Override
    public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser ) {
        ( ( TextView ) this.dialogView.findViewById( R.id.match_speed_indicator ) )
                .setText( this.owner.activity.match_speeds.get( progress ).speed );
    }

    /**
     * Touch events need no action; the value is sent only when Update Speed is pressed.
     */
    @Override
    public void onStartTrackingTouch( SeekBar seekBar ) {
    }

    @Override
    public void onStopTrackingTouch( SeekBar seekBar ) {
    }
}
