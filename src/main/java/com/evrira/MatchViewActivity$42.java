/*
 * Click handler that builds the first innings scorecards only on first use, while their container
 * has no children, then toggles that container's visibility.
 */
package com.evrira;

import android.view.View;

class MatchViewActivity$42 implements View.OnClickListener {
	final MatchViewActivity activity;

	MatchViewActivity$42( MatchViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view) {
		if (this.activity.first_inning_scorecard_container.getChildCount() == 0) {
			this.activity.renderInningScoreCardsInContainer(this.activity.match.first_innings, this.activity.first_inning_scorecard_container);
		}

		this.activity.toggleScorecardContainerVisibility( "FIRST");
	}
}
