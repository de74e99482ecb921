/*
 * Click listener for joining the tour league. It shows a "Joining League..." dialog, then starts
 * joinTourLeague with a callback that reads back this listener's activity and checklist tab.
 */
package com.evrira;

import android.view.View;

final class LeagueViewActivity$5 implements View.OnClickListener {
	final LeagueViewActivity activity;
	final View checklist_tab;
	
	LeagueViewActivity$5(LeagueViewActivity league_view_activity,View view) {
		super();
		activity = league_view_activity;
		checklist_tab = view;
	}
	
	@Override
	public void onClick(View view) {
		activity.showLoadingDialog("Joining League...");
		activity.application.getApiService().joinTourLeague(new LeagueViewActivity$5$1(this));
	}

}
