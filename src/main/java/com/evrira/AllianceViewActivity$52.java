/*
 * Pull-to-refresh listener that loads earlier chat messages. A request starts only when the
 * activity reports more messages and none is loading. Otherwise the gesture just stops the
 * spinner.
 */
package com.evrira;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.RelativeLayout;

class AllianceViewActivity$52 implements SwipeRefreshLayout.OnRefreshListener {
	final RelativeLayout tab_view;
	final AllianceViewActivity activity;

	AllianceViewActivity$52(
		AllianceViewActivity alliance_view_activity,
		RelativeLayout layout
	) {
		activity = alliance_view_activity;
		tab_view = layout;
	}

	public void onRefresh() {
		if (activity.has_more_messages && !activity.loading_more_messages) {
			// Set before the call so refreshes during the pending request fall to the else branch;
			// the callback clears it.
			activity.loading_more_messages = true;
			activity.refreshLayout.setRefreshing(false);
			// Sends the count of messages already held and the starting message id along with the
			// chat box id.
			activity.application.getApiService().getChatBoxMessages(
				activity.chat_box_id,
				activity.messages.size(),
				activity.starting_message_id,
				new AllianceViewActivity$52$1(this)
		   );
		} else {
			activity.refreshLayout.setRefreshing(false);
		}
	}
}
