// Stand-in for Google Play services' GoogleApiClient (sign-in). There is no Play services here.
// The device starts with no Google account signed in to the app: connect() then fails with a
// ConnectionResult that has a resolution (sign-in required); resolving it plays the account
// picker, which signs in the test account (ACCOUNT_NAME) unless user_cancels is set (tests
// only). Once signed in, connect() succeeds and GoogleAuthUtil hands out a test token.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public abstract class GoogleApiClient {
    public static final String ACCOUNT_NAME = "test.player@example.com";
    public static boolean user_cancels = false;
    static boolean signed_in = false;

    public interface ConnectionCallbacks {
        void onConnected(Bundle connection_hint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public abstract void connect();

    public abstract void disconnect();

    public abstract boolean isConnected();

    public abstract boolean isConnecting();

    /** The signed-in account's name, null before sign-in (used by the Plus stand-in). */
    public abstract String getAccountName();

    public static synchronized boolean isSignedIn() {
        return signed_in;
    }

    /** The account picker's answer: the test account is signed in unless the user cancels. */
    public static synchronized boolean pickAccount() {
        if (!user_cancels)
            signed_in = true;
        return signed_in;
    }

    public static final class Builder {
        private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
        private final List<OnConnectionFailedListener> failed_listeners = new ArrayList<OnConnectionFailedListener>();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failed_listeners.add(listener);
            return this;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new Client(new ArrayList<ConnectionCallbacks>(callbacks), new ArrayList<OnConnectionFailedListener>(failed_listeners));
        }
    }

    private static final class Client extends GoogleApiClient {
        private final List<ConnectionCallbacks> callbacks;
        private final List<OnConnectionFailedListener> failed_listeners;
        private boolean connected;
        private boolean connecting;

        Client(List<ConnectionCallbacks> callbacks, List<OnConnectionFailedListener> failed_listeners) {
            this.callbacks = callbacks;
            this.failed_listeners = failed_listeners;
        }

        public void connect() {
            if (connected || connecting)
                return;
            connecting = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    connecting = false;
                    if (isSignedIn()) {
                        connected = true;
                        for (ConnectionCallbacks callback : callbacks)
                            callback.onConnected(null);
                    } else {
                        ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED);
                        for (OnConnectionFailedListener listener : failed_listeners)
                            listener.onConnectionFailed(result);
                    }
                }
            });
        }

        public void disconnect() {
            connected = false;
        }

        public boolean isConnected() {
            return connected;
        }

        public boolean isConnecting() {
            return connecting;
        }

        public String getAccountName() {
            return connected ? ACCOUNT_NAME : null;
        }
    }
}
