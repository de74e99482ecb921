// Stand-in for the GreedyGame ad SDK's EventObject (one queued event row).
package com.greedygame.android.sql;

import org.json.JSONException;
import org.json.JSONObject;

public class EventObject implements DungeonInterface {
    private final int id;
    private final String event;
    private final long created;
    private final long synced;
    private final int tries;
    private final String extras;
    private final boolean is_offline;

    public EventObject(int id, String event, long created, long synced, int tries, String extras, boolean is_offline) {
        this.id = id;
        this.event = event;
        this.created = created;
        this.synced = synced;
        this.tries = tries;
        this.extras = extras;
        this.is_offline = is_offline;
    }

    public int getId() {
        return id;
    }

    public long getCreated() {
        return created;
    }

    /** The event as sent in a sync batch. */
    public JSONObject getJSONObject() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("id", id);
        object.put("event", event);
        object.put("created_at", created);
        object.put("synced_at", synced);
        object.put("tries", tries);
        object.put("extras", extras);
        object.put("is_offline", is_offline);
        return object;
    }

    public String getEventName() {
        return event;
    }

    public long getEventTime() {
        return created;
    }

    public String getExtras() {
        return extras;
    }

    public int getOffline() {
        return is_offline ? 1 : 0;
    }
}
