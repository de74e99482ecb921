/*
 * Click handler that opens a revenge challenge when can_play_revenge_match is set. Otherwise it
 * opens an instant challenge with the first innings batting team's id and name.
 */
package com.evrira;

import android.view.View;

class MatchViewActivity$39 implements View.OnClickListener {
	final MatchViewActivity activity;

	MatchViewActivity$39( MatchViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view) {
		if (this.activity.can_play_revenge_match) {
			this.activity.gotoRevengeChallenge(this.activity.match.id);
		} else {
			this.activity.gotoInstantChallenge(this.activity.match.id, this.activity.match.first_innings.batting_team_id, this.activity.match.first_innings.batting_team_name);
		}

	}
}
