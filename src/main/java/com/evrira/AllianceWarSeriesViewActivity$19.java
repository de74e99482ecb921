/*
 * Click handler that dismisses the PopupWindow it was built with and changes no selection or other
 * activity state.
 */
package com.evrira;

import android.view.View;
import android.widget.PopupWindow;

class AllianceWarSeriesViewActivity$19
	implements android.view.View.OnClickListener
{
	public void onClick(View view) {
		popupWindow.dismiss();
	}

	final AllianceWarSeriesViewActivity activity;
	final PopupWindow popupWindow;

	AllianceWarSeriesViewActivity$19(AllianceWarSeriesViewActivity allianceWarSeriesViewActivity, PopupWindow popupwindow) {
		super();
		activity = allianceWarSeriesViewActivity;
		popupWindow = popupwindow;
	}
}
