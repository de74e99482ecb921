// Stand-in for the Facebook SDK's GraphRequest. There is no Graph API here: a post made with the
// stand-in login's token is taken as posted (an answer without error, on the main looper), so
// the app's own follow-up runs; without a token the answer carries an error.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken access_token;
    private final Callback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken access_token, Callback callback) {
        this.access_token = access_token;
        this.callback = callback;
    }

    public static GraphRequest newPostRequest(AccessToken access_token, String graph_path, JSONObject graph_object, Callback callback) {
        return new GraphRequest(access_token, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        final GraphResponse response = new GraphResponse(access_token == null ? new FacebookRequestError("An active access token must be used to query information about the current user.") : null);
        if (callback == null)
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onCompleted(response);
            }
        });
    }
}
