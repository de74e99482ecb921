/*
 * Runnable that holds a ScrollView and scrolls it fully in one direction each time it runs.
 */
package com.evrira;

import android.widget.ScrollView;

final class LeagueViewActivity$58 implements Runnable {
	final LeagueViewActivity activity;
	final ScrollView scrollview;

	LeagueViewActivity$58(LeagueViewActivity league_view_activity,
			ScrollView scrollview2) {
		super();
		activity = league_view_activity;
		scrollview = scrollview2;
	}

	@Override
	public void run() {
		// The 0x82 constant is passed straight through as the direction argument of fullScroll.
		scrollview.fullScroll(0x82);
	}
}
