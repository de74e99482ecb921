/*
 * Spinner listener that reloads championship rounds whenever a division is chosen. It shows the
 * loader, hides the round list, and requests data for the selected division. The nested callback
 * reads the captured views, inflater and current team id to render the result.
 */
package com.evrira;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

class AllianceViewActivity$58 implements AdapterView.OnItemSelectedListener {
	final View loader;
	final LinearLayout alliance_round_list;
	final Spinner alliance_division_type_filter;
	final LayoutInflater inflater;
	final int current_user_team_id;
	final AllianceViewActivity activity;

	AllianceViewActivity$58(
		AllianceViewActivity alliance_view_activity,
		View view,
		LinearLayout linearlayout,
		Spinner spinner,
		LayoutInflater layoutinflater,
		int team_id
	) {
		activity = alliance_view_activity;
		loader = view;
		alliance_round_list = linearlayout;
		alliance_division_type_filter = spinner;
		inflater = layoutinflater;
		current_user_team_id = team_id;
	}

	public void onItemSelected(AdapterView<?> adapterview, View view, int position, long id) {
		loader.setVisibility(View.VISIBLE);
		alliance_round_list.setVisibility(View.GONE);
		// The spinner's label maps to the API value: "Elite" sends "ELITE", and any other item
		// sends "RISING".
		activity.application.getApiService().getAllianceChampionshipData(
			alliance_division_type_filter.getSelectedItem().equals("Elite") ? "ELITE" : "RISING",
			new AllianceViewActivity$58$1(this)
		);
	}

	public void onNothingSelected(AdapterView<?> adapterview) {
	}
}
