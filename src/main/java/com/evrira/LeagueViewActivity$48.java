/*
 * Click listener that switches the all-star area from the league view to the division view, and
 * builds the division content on demand the first time it is needed.
 */
package com.evrira;

import android.view.View;

final class LeagueViewActivity$48 implements View.OnClickListener {
	final LeagueViewActivity activity;
	final View root_view;
	
	LeagueViewActivity$48(LeagueViewActivity league_view_activity, View view) {
		super();
		activity = league_view_activity;
		root_view = view;
	}
	
	@Override
	public void onClick(View view) {
		// renderDivision runs only while has_rendered_division is false, so the division content
		// is not rebuilt on a tap once that flag is set.
		if (activity.has_rendered_division == false)
			activity.renderDivision(root_view);

		// The division nav and container are shown and the league pair is hidden, so only one
		// all-star view is visible at a time.
		root_view.findViewById(R.id.division_all_star_top_nav).setVisibility(View.VISIBLE);
		root_view.findViewById(R.id.division_all_star_container).setVisibility(View.VISIBLE);
		root_view.findViewById(R.id.league_all_star_top_nav).setVisibility(View.GONE);
		root_view.findViewById(R.id.league_all_star_container).setVisibility(View.GONE);
		
		
	}
}
