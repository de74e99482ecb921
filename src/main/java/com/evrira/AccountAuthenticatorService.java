/*
 * Bound service that builds a new EvriraAuthenticator for this context on every bind and returns
 * its binder.
 */
package com.evrira;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AccountAuthenticatorService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        EvriraAuthenticator authenticator = new EvriraAuthenticator(this);
        return authenticator.getIBinder();
    }
}
