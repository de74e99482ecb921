package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.AllianceUser;

import java.util.List;

// Captures the List<AllianceUser> type for deserializing the opponent home teams
class AllianceWarSeriesViewActivity$1$2 extends TypeToken<List<AllianceUser>> {

	final AllianceWarSeriesViewActivity$1 callback;

	/**
	 * Created fresh for each parse; the callback uses only its type, not its fields.
	 */
	AllianceWarSeriesViewActivity$1$2(AllianceWarSeriesViewActivity$1 callback) {
		this.callback = callback;
	}
}
