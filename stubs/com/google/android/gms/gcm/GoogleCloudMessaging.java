// Stand-in for Google Play services' GoogleCloudMessaging: registration answers a plain test
// registration id; message types are read from the intent as GCM delivers them.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;

public class GoogleCloudMessaging {
    public static final String TEST_REGISTRATION_ID = "test-gcm-registration-id";
    private static GoogleCloudMessaging instance;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null)
            instance = new GoogleCloudMessaging();
        return instance;
    }

    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type == null ? "gcm" : type;
    }

    public String register(String... sender_ids) throws IOException {
        return TEST_REGISTRATION_ID;
    }
}
