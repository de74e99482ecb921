/*
 * Click handler that only calls gotoF5Pool on the activity.
 */
package com.evrira;

import android.view.View;

class MatchViewActivity$45 implements View.OnClickListener {
	final MatchViewActivity activity;

	MatchViewActivity$45( MatchViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view) {
		this.activity.showRatingDialogTwo( "MATCH", this.activity.rating_dialog_data);
		this.activity.tab_scorecard_view.findViewById( R.id.match_one_popup).setVisibility( 8);
	}
}
