/*
 * Confirm handler for donating an ace player. It opens the "Submitting.." loading dialog first,
 * then sends the captured alliance user id and the chosen player's id.
 */
package com.evrira;

import android.content.DialogInterface;

import com.evrira.models.Player;

class AllianceWarSeriesViewActivity$29
	implements android.content.DialogInterface.OnClickListener
{
	public void onClick(DialogInterface dialoginterface, int i) {
		activity.showLoadingDialog("Submitting..");
		activity.sendDonateAcePlayerData(alliance_user_id, player.id);
	}

	final AllianceWarSeriesViewActivity activity;
	final int alliance_user_id;
	final Player player;

	AllianceWarSeriesViewActivity$29(AllianceWarSeriesViewActivity allianceWarSeriesViewActivity, int i, Player player1) {
		super();
		activity = allianceWarSeriesViewActivity;
		alliance_user_id = i;
		player = player1;
	}
}
