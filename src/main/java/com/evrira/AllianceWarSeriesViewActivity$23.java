/*
 * Click handler that closes the PopupWindow captured at construction, with no effect on the
 * selected home team ids.
 */
package com.evrira;

import android.view.View;
import android.widget.PopupWindow;

class AllianceWarSeriesViewActivity$23
	implements android.view.View.OnClickListener
{
	public void onClick(View view) {
		popupWindow.dismiss();
	}

	final AllianceWarSeriesViewActivity activity;
	final PopupWindow popupWindow;

	AllianceWarSeriesViewActivity$23(AllianceWarSeriesViewActivity allianceWarSeriesViewActivity, PopupWindow popupwindow) {
		super();
		activity = allianceWarSeriesViewActivity;
		popupWindow = popupwindow;
	}
}
