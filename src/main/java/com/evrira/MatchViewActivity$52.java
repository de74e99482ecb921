/*
 * Scrolls a captured ScrollView all the way when run; wrapping the call in a Runnable lets it be
 * queued and executed later.
 */
package com.evrira;

import android.widget.ScrollView;

class MatchViewActivity$52 implements Runnable {
    final MatchViewActivity activity;
    final ScrollView scrollView;

    MatchViewActivity$52( MatchViewActivity activity, ScrollView scrollView ) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // This scrolls to the bottom of the view.
        this.scrollView.fullScroll( 130 );
    }
}
