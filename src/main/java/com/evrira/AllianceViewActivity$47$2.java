/*
 * Gson type token for a list of lists of distribution history rows, used to keep the nested
 * generic type when the MRP history is parsed.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.AllianceDistributionHistoryData;

import java.util.List;

class AllianceViewActivity$47$2 extends TypeToken<List<List<AllianceDistributionHistoryData>>> {
	final AllianceViewActivity$47 callback;

	AllianceViewActivity$47$2(AllianceViewActivity$47 allianceviewactivity$47) {
		callback = allianceviewactivity$47;
	}
}
