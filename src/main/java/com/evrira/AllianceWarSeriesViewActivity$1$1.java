package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.Player;

import java.util.List;

// Captures the List<Player> type for deserializing the donatable players
class AllianceWarSeriesViewActivity$1$1 extends TypeToken<List<Player>> {

	/**
	 * The instance is built in the callback only to call getType(); this field is never read here.
	 */
	final AllianceWarSeriesViewActivity$1 callback;

	AllianceWarSeriesViewActivity$1$1(AllianceWarSeriesViewActivity$1 callback) {
		this.callback = callback;
	}
}
