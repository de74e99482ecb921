/*
 * On click, shows a "Please wait..." loading dialog, sets has_watched_live_match_video to true and
 * starts video ad caching.
 */
package com.evrira;

import android.view.View;

class MatchViewActivity$8 implements View.OnClickListener {
    final MatchViewActivity activity;

    MatchViewActivity$8( MatchViewActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        this.activity.showLoadingDialog( "Please wait..." );
        this.activity.has_watched_live_match_video = true;
        this.activity.initiateVideoAdCaching();
    }
}
