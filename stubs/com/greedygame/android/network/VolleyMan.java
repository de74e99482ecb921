// Stand-in for the GreedyGame ad SDK's VolleyMan: the SDK's one Volley request queue (the real
// Volley library does the work). Null until the agent has an application context.
package com.greedygame.android.network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.greedygame.android.agent.GreedyGameAgent;

public class VolleyMan {
    private static VolleyMan instance;
    private final RequestQueue queue;

    private VolleyMan(RequestQueue queue) {
        this.queue = queue;
    }

    public static synchronized VolleyMan getInstance() {
        if (instance == null && GreedyGameAgent.getAppContext() != null)
            instance = new VolleyMan(Volley.newRequestQueue(GreedyGameAgent.getAppContext()));
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        queue.add(request);
    }

    public void startQueue() {
        queue.start();
    }

    public void stopQueue() {
        queue.stop();
    }
}
