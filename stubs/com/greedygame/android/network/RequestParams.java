// Stand-in for the GreedyGame ad SDK's RequestParams: the parameters of one ad-server request.
package com.greedygame.android.network;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    private final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

    /** A null value is left out. */
    public void set(String key, String value) {
        if (value != null)
            params.put(key, value);
    }

    public void remove(String key) {
        params.remove(key);
    }

    public void removeAll() {
        params.clear();
    }

    public void setParamsMap(Map<String, String> map) {
        params.putAll(map);
    }

    public HashMap<String, String> getParamMap() {
        return params;
    }

    public String urlGETFormat() throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0)
                query.append('&');
            query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return query.toString();
    }

    @Override
    public String toString() {
        return new org.json.JSONObject(params).toString();
    }
}
