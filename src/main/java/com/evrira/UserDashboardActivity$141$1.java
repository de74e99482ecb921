/*
 * Runnable posted to the UI thread with the arguments of a chat socket event. It reads the first
 * argument as a JSON object. Unless the activity's own subscriber id sent the message, it renders
 * the message by its id.
 */
package com.evrira;

import org.json.JSONException;
import org.json.JSONObject;

class UserDashboardActivity$141$1 implements Runnable {

    final UserDashboardActivity$141 parent;
    final Object args[];

    public void run() {
        // Assumes the first event argument is an org.json JSONObject; any other type throws
        // ClassCastException here.
        JSONObject jsonobject = (JSONObject) args[0];

        // A missing chatbox_subscriber_id or message_id throws JSONException, which is caught, so
        // that event is dropped without rendering.
        try {
            // Skip messages posted by this subscriber itself
            if (!jsonobject.getString("chatbox_subscriber_id").equals(this.parent.activity.chatbox_subscriber_id)) {
                this.parent.activity.renderNewChatBoxMessageId(jsonobject.getString("message_id"));
            }
        } catch (JSONException e) {
        }
    }

    UserDashboardActivity$141$1(UserDashboardActivity$141 outer, Object obj[]) {
        this.parent = outer;
        this.args = obj;
    }
}
