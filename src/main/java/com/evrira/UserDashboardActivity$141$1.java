package com.evrira;

import org.json.JSONException;
import org.json.JSONObject;

class UserDashboardActivity$141$1 implements Runnable {

    final UserDashboardActivity$141 this$1;
    final Object val$args[];

    public void run() {
        // The first event argument must be a JSONObject. An empty array or another type throws
        // here.
        JSONObject jsonobject = (JSONObject) val$args[0];

        // A message lacking either field throws JSONException and is dropped without rendering.
        try {
            // Skip messages posted by this subscriber itself
            if (!jsonobject.getString("chatbox_subscriber_id").equals(this.this$1.this$0.chatbox_subscriber_id)) {
                this.this$1.this$0.renderNewChatBoxMessageId(jsonobject.getString("message_id"));
            }
        } catch (JSONException e) {
        }
    }

    UserDashboardActivity$141$1(UserDashboardActivity$141 outer, Object obj[]) {
        this.this$1 = outer;
        this.val$args = obj;
    }
}
