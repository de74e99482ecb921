/*
 * Click listener that switches the all-star area back from the division view to the league view.
 */
package com.evrira;

import android.view.View;

final class LeagueViewActivity$49 implements View.OnClickListener {
	final LeagueViewActivity activity;
	final View root_view;
	
	LeagueViewActivity$49(LeagueViewActivity league_view_activity, View view) {
		super();
		activity = league_view_activity;
		root_view = view;
	}
	
	@Override
	public void onClick(View view) {
		
		// This mirrors the division switch: the division nav and container are hidden, and the
		// league pair is shown.
		root_view.findViewById(R.id.division_all_star_top_nav).setVisibility(View.GONE);
		root_view.findViewById(R.id.division_all_star_container).setVisibility(View.GONE);
		root_view.findViewById(R.id.league_all_star_top_nav).setVisibility(View.VISIBLE);
		root_view.findViewById(R.id.league_all_star_container).setVisibility(View.VISIBLE);
		// The all-star loader is hidden here as well, so it does not stay on screen over the
		// league view.
		root_view.findViewById(R.id.all_star_loader).setVisibility(View.GONE);
		
		
	}
}
