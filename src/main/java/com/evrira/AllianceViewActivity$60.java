/*
 * Search handler: it clears the open-alliances container, shows the loader, and calls
 * allianceSearch. The call carries the members-filter value, the type-filter position and the
 * typed name, and results return through the nested callback to handleSearchData.
 */
package com.evrira;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

class AllianceViewActivity$60 implements View.OnClickListener {
	final Spinner alliance_members_filters;
	final Spinner alliance_members_type_filters;
	final View root_view;
	final AllianceViewActivity activity;

	AllianceViewActivity$60(
		AllianceViewActivity alliance_view_activity,
		View view,
		Spinner spinner,
		Spinner spinner1
	) {
		activity = alliance_view_activity;
		root_view = view;
		alliance_members_filters = spinner;
		alliance_members_type_filters = spinner1;
	}

	public void onClick(View view) {
		((LinearLayout) root_view.findViewById(R.id.open_alliances_container)).removeAllViews();
		root_view.findViewById(R.id.initial_loader_1).setVisibility(View.VISIBLE);
		int member_filter;
		// Position 0 of the members filter is sent as -1, and other positions are sent unchanged;
		// position 2 sends 2.
		if (alliance_members_filters.getSelectedItemPosition() == 0) {
			member_filter = -1;
		} else {
			member_filter = alliance_members_filters.getSelectedItemPosition();
		}
		
		// The type filter's position is sent as is, including 0.
		int type_filter = alliance_members_type_filters.getSelectedItemPosition();
		activity.application.getApiService().allianceSearch(
			member_filter,
			type_filter,
			((EditText) root_view.findViewById(R.id.alliance_search_name_filters)).getText().toString(),
			new AllianceViewActivity$60$1(this)
);
	}
}
