/*
 * Hides the clicked view, shows the end-match loader, then calls endMatchNow. Hiding the view
 * first stops a second tap while the request runs.
 */
package com.evrira;

import android.view.View;

class MatchViewActivity$7 implements View.OnClickListener {
    final MatchViewActivity activity;

    MatchViewActivity$7( MatchViewActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        view.setVisibility( View.GONE );
        this.activity.tab_live_view.findViewById( R.id.end_match_loader_container )
                .setVisibility( View.VISIBLE );
        this.activity.endMatchNow();
    }
}
