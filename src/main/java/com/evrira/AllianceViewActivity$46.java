/*
 * On click, sums the values of a map of amounts and flags any negative value. It rejects a total
 * above the alliance's current_mrp or not above zero, and shows any error as a long toast.
 * Otherwise it opens a loading dialog and sends the map with a nested callback.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

import java.util.Collection;
import java.util.Map;

class AllianceViewActivity$46 implements View.OnClickListener {
	final Map alliance_mrp_distribution;
	final AllianceViewActivity activity;

	AllianceViewActivity$46(
		AllianceViewActivity alliance_view_activity,
		Map map
	) {
		activity = alliance_view_activity;
		alliance_mrp_distribution = map;
	}

	public void onClick(View view) {
		// Cleared first, because any non-empty message left at the end blocks the request.
		activity.error_message = "";
		int agg = 0;
		for (Integer mrp : (Collection<Integer>) alliance_mrp_distribution.values()) {
			agg += mrp;
			if (mrp < 0) {
				activity.error_message = "Invalid input";
			}
		}
		
		// Runs after the loop, so this message replaces a negative-value one; {-5, 3} sums to -2
		// and keeps "Invalid input".
		if(agg > activity.alliance.current_mrp) {
			activity.error_message = "You cannot distribute amount greater than the total Bank Balance";
		} else if (agg <= 0) {
			activity.error_message = "Invalid input";
		}
		
		if (!activity.error_message.equalsIgnoreCase("")) {
			Toast.makeText(activity.getApplicationContext(), activity.error_message, Toast.LENGTH_LONG).show();
		} else {
			activity.showLoadingDialog("Submitting..");
			activity.application.getApiService().sendAllianceMrpData(alliance_mrp_distribution, new AllianceViewActivity$46$1(this));
		}
	}
}
