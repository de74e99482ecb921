/*
 * Handles Update Speed in the speed dialog. It asks the API service to switch the match to the id
 * of the selected entry, and passes a callback that applies the change on success.
 */
package com.evrira;

import android.content.DialogInterface;
import android.widget.SeekBar;

class MatchViewActivity$9$2 implements DialogInterface.OnClickListener {
    final MatchViewActivity$9 owner;
    final SeekBar matchSpeedSeekBar;

    MatchViewActivity$9$2( MatchViewActivity$9 owner, SeekBar seekBar ) {
        this.owner = owner;
        this.matchSpeedSeekBar = seekBar;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        // Read once and passed to both the request and the callback, so both use the same index.
        final int progress = this.matchSpeedSeekBar.getProgress();
        this.owner.activity.application.getApiService().changeMatchSpeed(
                this.owner.activity.match.id,
                this.owner.activity.match_speeds.get( progress ).id, new MatchViewActivity$9$2$1( this, progress ) );
    }
}
