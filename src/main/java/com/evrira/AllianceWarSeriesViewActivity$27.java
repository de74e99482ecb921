/*
 * Positive-button handler for the opponent confirmation dialog that passes the captured opponent
 * id to sendOpponentPlayerSelectionData, ignoring the button index i.
 */
package com.evrira;

import android.content.DialogInterface;

class AllianceWarSeriesViewActivity$27
	implements android.content.DialogInterface.OnClickListener
{
	public void onClick(DialogInterface dialoginterface, int i) {
		activity.sendOpponentPlayerSelectionData(opponent_id);
	}

	final AllianceWarSeriesViewActivity activity;
	final int opponent_id;

	AllianceWarSeriesViewActivity$27(AllianceWarSeriesViewActivity allianceWarSeriesViewActivity, int i) {
		super();
		activity = allianceWarSeriesViewActivity;
		opponent_id = i;
	}
}
