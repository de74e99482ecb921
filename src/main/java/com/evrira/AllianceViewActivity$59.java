/*
 * Click handler that clears the open-alliances container and shows the initial loader. It then
 * requests war alliances with argument 1, and the nested callback fills in the results.
 */
package com.evrira;

import android.view.View;
import android.widget.LinearLayout;

class AllianceViewActivity$59 implements View.OnClickListener {
	final View root_view;
	final AllianceViewActivity activity;

	AllianceViewActivity$59(
		AllianceViewActivity alliance_view_activity,
		View view
	) {
		activity = alliance_view_activity;
		root_view = view;
	}

	public void onClick(View view) {
		((LinearLayout) root_view.findViewById(R.id.open_alliances_container)).removeAllViews();
		root_view.findViewById(R.id.initial_loader_1).setVisibility(View.VISIBLE);
		activity.application.getApiService().getWarAlliances(1, new AllianceViewActivity$59$1(this));
	}
}
