// Stand-in for Google Play services' GoogleCloudMessaging: registration answers a plain test
// registration id; message types are read from the intent as GCM delivers them.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;

public class a_2 {
    public static final String TEST_REGISTRATION_ID = "test-gcm-registration-id";
    private static a_2 instance;

    public static synchronized a_2 a(Context context) {
        if (instance == null)
            instance = new a_2();
        return instance;
    }

    /** getMessageType */
    public String a(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type == null ? "gcm" : type;
    }

    /** register */
    public String register(String... sender_ids) throws IOException {
        return TEST_REGISTRATION_ID;
    }

    /** register (short-named rendering) */
    public String a(String... sender_ids) throws IOException {
        return register(sender_ids);
    }
}
