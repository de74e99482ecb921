/*
 * Click handler for setting the lineup. For matches of type "Alliance Series All Star Match" it
 * only shows a toast pointing to the website; otherwise it calls gotoSetOrder with the match id.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

class MatchViewActivity$33 implements View.OnClickListener {
	final MatchViewActivity activity;

	MatchViewActivity$33( MatchViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view) {
		if (this.activity.match.type.equals( "Alliance Series All Star Match")) {
			Toast.makeText(this.activity.getApplicationContext(), "Kindly set the lineup for the alliance all star match on the Website.", Toast.LENGTH_LONG).show();
		} else {
			this.activity.gotoSetOrder(this.activity.match.id);
		}

	}
}
