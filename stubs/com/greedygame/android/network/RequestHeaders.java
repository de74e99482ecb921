// Stand-in for the GreedyGame ad SDK's RequestHeaders: the headers of one ad-server request.
package com.greedygame.android.network;

import java.util.HashMap;

public class RequestHeaders {
    private final HashMap<String, String> headers = new HashMap<String, String>();

    public void set(String key, String value) {
        if (value != null)
            headers.put(key, value);
    }

    public void removeAll() {
        headers.clear();
    }

    public HashMap<String, String> getHeaderMap() {
        return headers;
    }
}
