/*
 * Runs on the UI thread to handle a new chat message event. The message is rendered by id unless
 * it came from this activity's own subscriber.
 */
package com.evrira;

import org.json.JSONException;
import org.json.JSONObject;

class TeamViewActivity$88$1 implements Runnable {

    TeamViewActivity$88$1(TeamViewActivity$88 myparent, Object[] myargs) {
        parent = myparent;
        args = myargs;
    }

    public void run() {
        JSONObject jsonData = (JSONObject) args[0];
        // A payload missing either key throws JSONException, which is caught, so the event is
        // dropped without rendering.
        try {
            // Skip messages sent by this subscriber
            if(!jsonData.getString("chatbox_subscriber_id").equals(parent.activity.chatbox_subscriber_id)) {
                parent.activity.renderNewChatBoxMessageId(jsonData.getString("message_id"));
            }
        } catch (JSONException e) {
        }

    }

    final TeamViewActivity$88 parent;
    private final Object args[];
}
